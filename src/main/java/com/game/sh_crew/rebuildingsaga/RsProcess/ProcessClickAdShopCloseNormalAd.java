/*
 * Changes no game state. The post step only checks that the event comes from an ActivityAdShop and
 * returns Error otherwise. The changeBgm override matches this class's own name, so after a
 * successful run ProcessBase switches BGM to the one for the current location.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.app.Activity;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.Music;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;

public class ProcessClickAdShopCloseNormalAd extends ProcessBase {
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

        // Only the activity type decides the result; with any other activity Error is returned and
        // BGM is left unchanged.
        if( event.getActivity() instanceof  ActivityAdShop) {
            returnValue = RsResult.Normal;
        }

        RsLogger.end();
        return returnValue;
    }

    /**
     * BGMを変更する(指定場所)<br>
     *
     * @param activity 画面Activityクラス
     */
    @Override
    protected void changeBgm(Activity activity)
    {
        RsLogger.debug(getClass().getName());

        // Matching its own class name makes the BGM change happen on every successful run, not
        // just for display processes.
        if( Utility.isMatch(getClass().getName(), "Display") || Utility.isMatch(getClass().getName(), "ProcessClickAdShopCloseNormalAd")) {
            // BGMを変更する(指定場所)
            RsLogger.debug("BGM変更");
            // BGMを変更する(指定場所)
            Music.getInstance().changeBgmByLocation(activity);
        }
    }
}
