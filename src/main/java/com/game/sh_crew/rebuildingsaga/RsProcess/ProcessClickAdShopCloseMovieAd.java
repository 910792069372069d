/*
 * Grants the movie-ad reward and saves the game when the event comes from an ActivityAdShop. The
 * pre and main steps do nothing. The post step gets the AdShop object stored in the model under
 * "AdShop", calls rewardMovieAd and then saves to the current save slot. For any other activity it
 * returns Error, so ProcessBase skips the BGM change. changeBgm is overridden so that this class,
 * whose name lacks "Display", still switches BGM by location after a successful run.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.app.Activity;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.AdShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.Music;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsModel;

public class ProcessClickAdShopCloseMovieAd extends ProcessBase {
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

            // This expects an AdShop stored earlier under this key; a missing entry gives null,
            // the next call throws, and ProcessBase turns that into Error plus recovery.
            AdShop adShop = (AdShop) RsModel.getInstance().getActivityData("AdShop");

            // 動画広告の報酬を付与する
            adShop.rewardMovieAd(activity);

            // SAVEデータ保存
            TrnSave.insert(RsModel.getInstance().getSaveDataIndex(), activity);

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

        // The second test matches this class's own name, so every successful run changes BGM, even
        // though the name has no "Display".
        if( Utility.isMatch(getClass().getName(), "Display") || Utility.isMatch(getClass().getName(), "ProcessClickAdShopCloseMovieAd")) {
            // BGMを変更する(指定場所)
            RsLogger.debug("BGM変更");
            // BGMを変更する(指定場所)
            Music.getInstance().changeBgmByLocation(activity);
        }
    }
}
