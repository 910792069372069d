/*
 * Handles a tap on an item in the shop detail screen. The post phase takes the shop object that
 * the model holds under the key "Shop" and selects the item the controller reports as focused for
 * the detail screen. It then redraws the screen from that object. The next, previous and OK
 * handlers use the same object, so its state carries over between them.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShopDetail;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Shop;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * [クラス概要] <br>
 * アイテム選択時の処理を行います。<br>
 *<br>
 */
public class ProcessClickShopDetailItem extends ProcessBase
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
        // Error is returned, and the shop object is left untouched, unless the event came from the
        // detail screen.
        RsResult result = RsResult.Error;

        if(event.getActivity() instanceof ActivityShopDetail) {
                /* 呼び出し元を取得 */
                ActivityShopDetail activity = (ActivityShopDetail)event.getActivity();

                /* メッセージを表示 */
                Shop data = (Shop)RsModel.getInstance().getActivityData("Shop");
                // Select has to run before display so the redraw shows the new selection. The cast
                // above throws ClassCastException if the object stored under "Shop" is not a Shop.
                data.select(RsController.getInstance().getCurrentForcus("ActivityShopDetail"));
                data.display(activity);

                result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
