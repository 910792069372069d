/*
 * Passes the controller's current focus for the ad shop screen, together with the activity, to
 * AdShop.select. Unlike the other ad-shop processes, returnValue starts as Normal, so an event
 * from another activity still returns Normal and only skips the selection.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.AdShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

public class ProcessClickAdShopItem extends ProcessBase {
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

        RsResult returnValue = RsResult.Normal;

        if( event.getActivity() instanceof  ActivityAdShop) {
            ActivityAdShop activity = (ActivityAdShop) event.getActivity();

            // Focus is looked up by the screen key "ActivityAdShop"; select receives whatever
            // focus the controller holds for that key.
            Forcus fs = RsController.getInstance().getCurrentForcus("ActivityAdShop");

            AdShop adShop = (AdShop) RsModel.getInstance().getActivityData("AdShop");

            // The AdShop comes from the model's activity data, so it must have been stored under
            // "AdShop" before this click; if it is missing, the call throws and ProcessBase
            // returns Error.
            adShop.select(fs, activity);
        }

        RsLogger.end();
        return returnValue;
    }
}
