/*
 * Sets up the ad shop screen when it is displayed and controls whether its BGM may change.
 * Post-processing reuses the AdShop kept in the model's activity data, or creates and initialises
 * one, and stores it back. If a movie message is pending, it redraws the shop with that message
 * and clears it. The changeBgm override skips the location BGM change while the shop's ad is still
 * open.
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
import com.game.sh_crew.rebuildingsaga.RsModel;

/*
 * AdShopの表示時の処理
 */
public class ProcessDisplayAdShop extends ProcessBase {

    @Override
    public RsResult doPreProcessing(Event event) {

        RsLogger.start();

        //
        // 前処理
        //

        RsLogger.end();

        return RsResult.Normal;
    }

    @Override
    public RsResult doMainProcessing(Event event) {

        RsLogger.start();

        //
        // 主処理
        //

        RsLogger.end();

        return RsResult.Normal;
    }

    @Override
    public RsResult doPostProcessing(Event event) {

        RsLogger.start();

        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityAdShop) {

            //
            // 後処理
            //

            // 現在Activityを取得
            ActivityAdShop activity = (ActivityAdShop) event.getActivity();

            // The AdShop lives in the model's activity data under "AdShop", so it survives the
            // activity being recreated.
            AdShop adShop;
            Object object = RsModel.getInstance().getActivityData("AdShop");
            // A new AdShop is built and initialised with the current activity only when no entry
            // exists yet.
            if (object == null) {

                RsLogger.debug("AdShopを新規生成します");

                adShop = new AdShop();
                adShop.init(activity);

            } else {

                RsLogger.debug("AdShopを取得します");
                adShop = (AdShop) object;

            }

            // The entry is written back on both paths, so changeBgm and later displays find the
            // same instance.
            RsModel.getInstance().putActivityData("AdShop", adShop);

            // A non-null movie message marks a redraw after a rewarded video; display is called
            // with it and false.
            if (adShop.getMovieMessage() != null) {

                RsLogger.debug("動画リワード後の再生成です");
                adShop.display(activity,
                        adShop.getMovieMessage(),
                        false);
                // The message is cleared after use so that the next display does not show it
                // again.
                adShop.setMovieMessage(null);
            }

            result = RsResult.Normal;

        }

        RsLogger.end();

        return result;
    }

    // 広告が表示中の場合はBGMを変更しない
    @Override
    protected void changeBgm(Activity activity) {
        RsLogger.debug(this.getClass().getName());
        // The BGM logic runs only when this class's name matches "Display".
        if (Utility.isMatch(this.getClass().getName(), "Display")) {
            AdShop adShop
                    = (AdShop) RsModel.getInstance().getActivityData("AdShop");
            if (adShop != null) {
                // With an AdShop present, the BGM changes only after isClosedAd reports the ad
                // closed, so music is not switched while the ad is showing.
                if (adShop.isClosedAd()) {
                    RsLogger.debug("BGM変更");
                    Music.getInstance().changeBgmByLocation(activity);
                }
            } else {
                // With no AdShop stored yet, nothing blocks the change, and the BGM follows the
                // location.
                RsLogger.debug("BGM変更");
                Music.getInstance().changeBgmByLocation(activity);
            }
        }
    }
}
