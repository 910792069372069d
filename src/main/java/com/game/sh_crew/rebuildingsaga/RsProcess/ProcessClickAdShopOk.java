/*
 * Confirms the focused ad-shop choice through AdShop.ok, which returns whether an ad was shown.
 * When one was shown, BGM is stopped and an "ad_watch" event carrying the current time as text is
 * logged through the activity's Firebase Analytics instance. Error is returned only for an event
 * from another activity; a choice that shows no ad still returns Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.os.Bundle;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.AdShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.Music;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.Date;

public class ProcessClickAdShopOk extends ProcessBase {
	/* (非 Javadoc)
	 * @see ProcessBase#doPreProcessing(com.game.sh_crew.rebuildingsaga.RsCommon.Event)
	 */
	@Override
	public RsResult doPreProcessing(Event event) {
        RsLogger.start();

		RsLogger.end();
		return RsResult.Normal;
	}


	/* (非 Javadoc)
	 * @see ProcessBase#doMainProcessing(com.game.sh_crew.rebuildingsaga.RsCommon.Event)
	 */
	@Override
	public RsResult doMainProcessing(Event event) {
        RsLogger.start();

		RsLogger.end();
		return RsResult.Normal;
	}

	/* (非 Javadoc)
	 * @see ProcessBase#doPostProcessing(com.game.sh_crew.rebuildingsaga.RsCommon.Event)
	 */
	@Override
    public RsResult doPostProcessing(Event event) {
        RsLogger.start();

        RsResult returnValue = RsResult.Error;

        if( event.getActivity() instanceof  ActivityAdShop) {
            ActivityAdShop activity = (ActivityAdShop) event.getActivity();

            Forcus fs = RsController.getInstance().getCurrentForcus("ActivityAdShop");

            AdShop adShop = (AdShop) RsModel.getInstance().getActivityData("AdShop");

            boolean isAdDisplayed = adShop.ok(fs, activity);

            // 広告再生時はBGMを止める
            if (isAdDisplayed) {
                // Stopping BGM keeps it from playing over the ad, and since this class name has no
                // "Display", ProcessBase's changeBgm does not restart it afterwards.
                Music.getInstance().stopBgm();

                // 広告を視聴した事をFireBaseログに出力
                Date date = new Date();
                Bundle params = new Bundle();
                // Date.toString gives a text form in the default time zone, not a number of
                // milliseconds.
                params.putString("time", date.toString());
                activity.getmFirebaseAnalytics().logEvent("ad_watch", params);
            }

            returnValue = RsResult.Normal;
        }

        RsLogger.end();
        return returnValue;
    }
}
