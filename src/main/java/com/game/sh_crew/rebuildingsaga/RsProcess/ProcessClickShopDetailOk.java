/*
 * Confirms the chosen shop action when OK is pressed on the detail screen. The post phase applies
 * it to the shared shop object and redraws the screen. It then writes a save record at the model's
 * current save index, plays the buy-and-sell sound and disables the OK button. The save comes
 * after the shop object's ok call, so the record reflects the state that call leaves behind.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShopDetail;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.Music;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Shop;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * [クラス概要] <br>
 * 「決定」ボタン選択時の処理を行います。<br>
 *<br>
 */
public class ProcessClickShopDetailOk extends ProcessBase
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
        // If the event's activity is not the detail screen, nothing is applied or saved and Error
        // is returned.
        RsResult result = RsResult.Error;

        if(event.getActivity() instanceof ActivityShopDetail) {
                /* 呼び出し元を取得 */
                ActivityShopDetail activity = (ActivityShopDetail)event.getActivity();

                /* メッセージを表示 */
                Shop data = (Shop)RsModel.getInstance().getActivityData("Shop");

                // ok applies the action and display then shows the result; swapping the two would
                // redraw the state from before the action.
                data.ok(activity);
                data.display(activity);

                // A new TrnSave is created on each press, and insert is given the save index held
                // in the model, so the record goes to the slot currently in use.
                TrnSave save = new TrnSave();
                
                /* 値を書き込む */
                save.insert(RsModel.getInstance().getSaveDataIndex(), activity);

                /* 購入効果音 */
                Music.getInstance().startOnce(activity, "buyandsell");

                /* ボタンを押した後は無効化 */
                Utility.disableButton(activity.getViewButtonOk());

                result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
