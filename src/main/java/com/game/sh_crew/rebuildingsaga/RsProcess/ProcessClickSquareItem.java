/*
 * Handles a tap on an item button in the square screen. The post phase first enables the use
 * button. It then resets every item button to enabled and white, and finally colors the focused
 * item yellow. Because both passes run over the same map, every item button ends up enabled and
 * only the focused one is highlighted. The pre and main phases only log.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySquare;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;

import java.util.Map;

/**
 * [クラス概要] <br>
 * アイテムボタン選択時の処理を行います。<br>
 *<br>
 */
public class ProcessClickSquareItem extends ProcessBase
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
        // When the event's activity is not the square screen, nothing is touched and Error is
        // returned.
        RsResult result = RsResult.Error;
        
        if(event.getActivity() instanceof ActivitySquare) {
                /* 呼び出し元を取得 */
                ActivitySquare activity = (ActivitySquare)event.getActivity();
                
                /* 使用ボタンを有効化する */
                Utility.enableButton(activity.getViewButtonSure());

                // The focus kept for the square screen decides which item is highlighted, and its
                // index is compared with the map keys in the second loop.
                Forcus fs = RsController.getInstance().getCurrentForcus("ActivitySquare");

                /* まずは全てを初期化 */
                for(Map.Entry<Integer, TextView> e : activity.getTextViewItemMap().entrySet()) {
                    /* ボタン自身も有効化する */
                    Utility.enableButton(e.getValue());

                    // After this loop no button is yellow, so the previous highlight is cleared
                    // even if the new focus matches no key.
                    e.getValue().setTextColor(Color.WHITE);
                }

                /* 選択中のアイテムを黄色にする */
                for(Map.Entry<Integer, TextView> e : activity.getTextViewItemMap().entrySet()) {
                    /* 対応するアイテムを有効化する */
                    if(e.getKey() == fs.getIndex()) {
                        /* ボタン自身も有効化する */
                        Utility.enableButton(e.getValue());

                        // For example, focus index 3 leaves the button keyed 3 yellow and enabled
                        // and every other button white; if no key equals the index, all buttons
                        // stay white.
                        e.getValue().setTextColor(Color.YELLOW);
                    }
                    /* それ以外は白くする */
                    else {
                        e.getValue().setTextColor(Color.WHITE);
                    }
                }

                result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
