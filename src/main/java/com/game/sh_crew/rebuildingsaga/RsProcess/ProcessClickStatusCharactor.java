/*
 * Handles the pick of a character on the status list. The pre hook clears the model's activity
 * data map and the main hook only logs and returns Normal. doPostProcessing starts the status
 * detail screen on top of the list.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusDetail;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * ステータス一覧画面：キャラクター選択
 *
 */
public class ProcessClickStatusCharactor extends ProcessBase {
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

        // Events from any other activity start nothing and return Error.
        if (event.getActivity() instanceof ActivityStatus) {
        	ActivityStatus activity = (ActivityStatus)event.getActivity();
	        // ステータス詳細画面に遷移
	    	Intent intent = new Intent(activity, ActivityStatusDetail.class);
	        activity.startActivity(intent);
	        result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
