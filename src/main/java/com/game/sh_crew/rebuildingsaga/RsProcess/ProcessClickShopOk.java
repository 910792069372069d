/*
 * Opens the shop detail screen when the investigate button is pressed on the shop list. The post
 * phase reads the shop screen's current focus from the controller. It passes that focus's index to
 * ActivityShopDetail as an extra under the key "forcus".
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShop;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShopDetail;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;

/**
 * [クラス概要] <br>
 * 「しらべる」ボタン選択時の処理を行います。<br>
 *<br>
 */
public class ProcessClickShopOk extends ProcessBase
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
        // Error is returned, and no screen opens, when the event is not from the shop screen.
        RsResult result = RsResult.Error;


        if(event.getActivity() instanceof ActivityShop) {
                /* 呼び出し元を取得 */
                ActivityShop activity = (ActivityShop)event.getActivity();

                /* 選択中の施設を詳細画面に渡す */
                Forcus fs = RsController.getInstance().getCurrentForcus("ActivityShop");
                
                Intent intent = new Intent(activity, ActivityShopDetail.class);
                // The detail screen has to read this same key, "forcus", to learn which facility
                // was chosen.
                intent.putExtra("forcus", fs.getIndex());
                // No intent flags are set, so the shop screen stays below the detail screen and
                // becomes visible again when the detail screen finishes.
                activity.startActivity(intent);
                
                result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
