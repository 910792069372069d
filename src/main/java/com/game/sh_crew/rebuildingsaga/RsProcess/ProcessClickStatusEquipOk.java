/*
 * Closes the equipment screen when OK is tapped. Each item tap already applies the change in
 * ProcessClickStatusEquipItem, so nothing is applied or saved here. The pre and main hooks only
 * log and return Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusEquip;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;

/**
 * ステータス装備画面：OKボタンクリック
 *
 */
public class ProcessClickStatusEquipOk extends ProcessBase {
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

        // Other activities are left open and the result stays Error.
        if (event.getActivity() instanceof ActivityStatusEquip) {
        	ActivityStatusEquip activity = (ActivityStatusEquip)event.getActivity();
	        // 現在の画面を終了
	        Utility.finishActivity(activity);
	        result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
