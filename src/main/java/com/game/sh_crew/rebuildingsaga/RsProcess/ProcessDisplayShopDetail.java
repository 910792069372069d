/*
 * Builds the shop detail screen. The pre phase empties the model's activity data map, and the main
 * phase does nothing. The post phase runs only for an ActivityShopDetail: it reads the "forcus"
 * int extra from the intent, builds a Shop from it, and displays the shop and its first message.
 * It then stores the Shop in the activity data map under "Shop" and sets the title to the current
 * location's name. Other activities return RsResult.Error.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShopDetail;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Shop;
import com.game.sh_crew.rebuildingsaga.RsData.MstLocation;
import com.game.sh_crew.rebuildingsaga.RsData.MstLocationData;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * 表示処理：ショップ詳細画面
 *
 */
public class ProcessDisplayShopDetail extends ProcessBase {

    @Override
    public RsResult doPreProcessing(final Event event) {
        RsLogger.start();

        // アクティビティデータの初期化
        RsModel.getInstance().clearActivityDataMap();

        RsLogger.end();
        return RsResult.Normal;
    }

    @Override
    public RsResult doMainProcessing(final Event event) {
        RsLogger.start();

        // NOP

        RsLogger.end();
        return RsResult.Normal;
    }

    @Override
    public RsResult doPostProcessing(final Event event) {
        RsLogger.start();

        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityShopDetail) {
            ActivityShopDetail activity = (ActivityShopDetail)event.getActivity();

            // When the intent carries no "forcus" extra, -1 is passed to the Shop constructor.
            int forcus = activity.getIntent().getIntExtra("forcus", -1);
            RsLogger.debug("forcus = " + forcus);

            Shop shop = new Shop(activity, forcus);
            shop.display(activity);
            shop.displayShopFirstMessage(activity);
            // Stored under "Shop" in the map that every pre phase shown here clears.
            RsModel.getInstance().putActivityData("Shop", shop);

            LocationId locationId = RsModel.getInstance().getRoleStatus().getCurrentLocation();
            MstLocationData data = MstLocation.getDataByPrimaryKey(locationId.toString(), activity.getApplicationContext());
            activity.getViewTitle().setText(data.name);

            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
