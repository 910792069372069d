/*
 * Handles a tap on a facility in the shop list. The post phase reads the focus the controller
 * keeps for the shop screen and colors the tapped facility's row yellow and all other rows white.
 * It then enables the investigate button, which ProcessClickShopOk uses to open the detail screen.
 * The pre and main phases only log.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;

import java.util.Map;

/**
 * [クラス概要] <br>
 * 施設アイテム選択時の処理を行います。<br>
 *<br>
 */
public class ProcessClickShopItem extends ProcessBase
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
        // Error is kept when the event is not from the shop screen, and in that case no colors or
        // buttons change.
        RsResult result = RsResult.Error;


        if(event.getActivity() instanceof ActivityShop) {
                /* 呼び出し元を取得 */
                ActivityShop activity = (ActivityShop)event.getActivity();

                // Rows are matched against the focus's item index; for example, item index 1 turns
                // the row keyed 1 yellow and every other row white. When the map has entries, a
                // null focus would throw on the first pass.
                Forcus fs = RsController.getInstance().getCurrentForcus("ActivityShop");

                /* 選択アイテムを元に文字色を切り替える */
                for(Map.Entry<Integer, TextView> e : activity.getTextViewItemMap().entrySet()) {

                    /* 選択中の施設を黄色にする */
                    if(fs.getItemIndex() == e.getKey()) {
                        e.getValue().setTextColor(Color.YELLOW);
                    }
                    /* それ以外を白にする */
                    else {
                        e.getValue().setTextColor(Color.WHITE);
                    }
                }

                /* しらべるボタンを有効化 */
                activity.getViewButtonSure().setEnabled(true);

                result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
