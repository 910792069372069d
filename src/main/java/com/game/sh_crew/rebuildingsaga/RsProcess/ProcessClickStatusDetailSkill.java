/*
 * Opens the skill screen from the skill button on the status detail screen. The pre hook clears
 * the model's activity data map, the main hook only logs and returns Normal, and doPostProcessing
 * starts the new screen.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusDetail;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusSkill;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * ステータス詳細画面：スキルボタンクリック
 *
 */
public class ProcessClickStatusDetailSkill extends ProcessBase {
    public RsResult doPreProcessing(Event event) {
    	RsLogger.start();
        RsResult result = RsResult.Normal;

        // data
        RsModel.getInstance().clearActivityDataMap();

        // view

        RsLogger.end();
        return result;
    }

    public RsResult doMainProcessing(Event event) {
    	RsLogger.start();
        RsResult result = RsResult.Normal;

        // data

        // view

        RsLogger.end();
        return result;
    }

    public RsResult doPostProcessing(Event event) {
    	RsLogger.start();
        RsResult result = RsResult.Error;

        // Only a detail-screen event opens the skill screen. Anything else returns Error.
        if (event.getActivity() instanceof ActivityStatusDetail) {
        	ActivityStatusDetail activity = (ActivityStatusDetail)event.getActivity();
	        // スキル画面に遷移
	    	Intent intent = new Intent(activity, ActivityStatusSkill.class);
	        activity.startActivity(intent);
	        result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
