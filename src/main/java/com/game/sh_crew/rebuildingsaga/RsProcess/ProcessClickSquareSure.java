/*
 * Handles the confirm tap on the square screen by reading which menu item has focus and starting
 * the matching screen. The pre and main hooks only log and return Normal, so doPostProcessing does
 * all the work. Focus is read from RsController under the key "ActivitySquare", so the square
 * screen must have stored a Forcus there. The first item runs ProcessUtil.walk before opening the
 * walk screen, and the second opens the ad shop.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdShop;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySquare;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityWalk;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;

/**
 * 広場画面：決定ボタンをクリック
 *
 */
public class ProcessClickSquareSure extends ProcessBase {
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

        // The result stays Error unless the event came from the square screen, and in that case no
        // screen is started.
        if (event.getActivity() instanceof ActivitySquare) {
        	ActivitySquare activity = (ActivitySquare)event.getActivity();
	        Intent intent;
	        Forcus forcus = RsController.getInstance().getCurrentForcus("ActivitySquare");
	        RsLogger.debug("forcus = " + forcus);
	        switch (forcus) {
	        case ActSquareItem01:
	            // 探索実行
	            ProcessUtil.walk(activity);
	            intent = new Intent(activity, ActivityWalk.class);
	            activity.startActivity(intent);
	            break;
	        case ActSquareItem02:
	            // 広告ショップに遷移
	        	intent = new Intent(activity, ActivityAdShop.class);
	            activity.startActivity(intent);
	            break;
	        // Any other focus starts nothing but still reports Normal, because the result is set
	        // after the switch.
	        default:
	            break;
	        }
	        result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
