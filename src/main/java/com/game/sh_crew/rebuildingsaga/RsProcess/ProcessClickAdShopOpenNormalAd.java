/*
 * Asks the shared AdShop, stored in the model under "AdShop", to open its normal ad when the event
 * comes from an ActivityAdShop, and returns Error otherwise. The class name has no "Display", so
 * ProcessBase does not change BGM afterwards.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.AdShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

public class ProcessClickAdShopOpenNormalAd extends ProcessBase {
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

            AdShop adShop = (AdShop) RsModel.getInstance().getActivityData("AdShop");

            // Called without arguments, so what it shows depends only on the state the AdShop
            // object already holds.
            adShop.openNormalAd();

            returnValue = RsResult.Normal;
        }

        RsLogger.end();
        return returnValue;
    }
}
