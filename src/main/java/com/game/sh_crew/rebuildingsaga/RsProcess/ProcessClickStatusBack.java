/*
 * Handles the back tap on the status list screen. The pre hook clears the model's activity data
 * map, and the main hook only logs and returns Normal. doPostProcessing writes the current state
 * through TrnSave.insert and then finishes the screen.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * ステータス一覧画面：戻るボタンをクリック
 *
 */
public class ProcessClickStatusBack extends ProcessBase {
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

        // Any other activity skips both the save and the finish, and the result stays Error.
        if (event.getActivity() instanceof ActivityStatus) {
        	ActivityStatus activity = (ActivityStatus)event.getActivity();
            // 現在の状態を保存
            // The state is saved under the model's save-data index while this activity is still
            // open. The screen is finished only after that.
            TrnSave.insert(RsModel.getInstance().getSaveDataIndex(), activity);
	        // 現在の画面を終了
	        Utility.finishActivity(activity);
	        // Normal is reported only after both the save call and the finish call have returned.
	        result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
