/*
 * Opens the formation screen from either the status screen or the battle screen. doPostProcessing
 * checks the event's activity against both types and starts ActivityStatusFormation from whichever
 * it is, leaving the calling screen open beneath it. The pre and main hooks only log and return
 * Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusFormation;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/**
 * ステータス画面・戦闘画面：編成ボタンクリック
 *
 */
public class ProcessClickStatusFormation extends ProcessBase {
    public RsResult doPreProcessing(Event event) {
    	RsLogger.start();
        RsResult result = RsResult.Normal;

        // data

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

        // The two branches differ only in the cast, and an activity of any other type skips both
        // and returns Error.
        if (event.getActivity() instanceof ActivityStatus) {
        	ActivityStatus activity = (ActivityStatus)event.getActivity();
	        // ステータス編成画面に遷移
	        Intent intent = new Intent(activity, ActivityStatusFormation.class);
	        activity.startActivity(intent);
	        result = RsResult.Normal;
        } else if (event.getActivity() instanceof ActivityBattle) {
        	ActivityBattle activity = (ActivityBattle)event.getActivity();
	        // ステータス編成画面に遷移
	        Intent intent = new Intent(activity, ActivityStatusFormation.class);
	        activity.startActivity(intent);
	        result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
