/*
 * Handles the back tap on the status detail screen. The pre hook clears the model's activity data
 * map, the main hook only logs and returns Normal, and doPostProcessing finishes the screen.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusDetail;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * ステータス詳細画面：戻るボタンをクリック
 *
 */
public class ProcessClickStatusDetailBack extends ProcessBase {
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

        // Any other activity stays open and the result stays Error.
        if (event.getActivity() instanceof ActivityStatusDetail) {
        	ActivityStatusDetail activity = (ActivityStatusDetail)event.getActivity();
	        // 現在の画面を終了
	        Utility.finishActivity(activity);
	        result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
