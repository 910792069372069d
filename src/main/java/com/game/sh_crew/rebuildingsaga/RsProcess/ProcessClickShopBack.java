/*
 * Closes the shop screen when its back button is pressed. The pre and main phases only log, and
 * the post phase finishes the activity through Utility.finishActivity.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;

/**
 * [クラス概要] <br>
 * 戻るボタン選択時の処理を行います。<br>
 *<br>
 */
public class ProcessClickShopBack extends ProcessBase
{
    /**
     * 事前処理を行う。<br>
     *<br>
     * @param event 処理概要
     * @return 処理結果
     */
    @Override
    public RsResult doPreProcessing(Event event)
    {
        RsLogger.start();
        RsLogger.end();
        return RsResult.Normal;
    }


    /**
     * メイン処理を行う。<br>
     *<br>
     * @param event 処理概要
     * @return 処理結果
     */
    @Override
    public RsResult doMainProcessing(Event event)
    {
        RsLogger.start();
        RsLogger.end();
        return RsResult.Normal;
    }


    /**
     * 事後処理を行う。<br>
     *<br>
     * @param event 処理概要
     * @return 処理結果
     */
    @Override
    public RsResult doPostProcessing(Event event)
    {
        RsLogger.start();
        // The result stays Error, and nothing is closed, when the event's activity is not the shop
        // screen.
        RsResult result = RsResult.Error;

        // The instanceof check guards the cast below, so a tap routed from another screen cannot
        // cause a ClassCastException here.
        if(event.getActivity() instanceof ActivityShop) {
                /* 呼び出し元を取得 */
                ActivityShop activity = (ActivityShop)event.getActivity();

                /* Activityを閉じる */
                Utility.finishActivity(activity);

                result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
