/*
 * Sets up a shop screen from the player's current location. The pre phase empties the model's
 * activity data map, and the main phase does nothing. The post phase runs only for an ActivityShop
 * and looks up the location master row for the role status's current location. It shows the row's
 * name as the title and its ImageTop entry as the image, then enables items one and two in white
 * and disables items three and four. Other activities return RsResult.Error.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationKey;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsData.MstLocation;
import com.game.sh_crew.rebuildingsaga.RsData.MstLocationData;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * 表示処理：ショップ画面
 *
 */
public class ProcessDisplayShop extends ProcessBase {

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

        if (event.getActivity() instanceof ActivityShop) {
            ActivityShop activity = (ActivityShop)event.getActivity();

            LocationId locationId = RsModel.getInstance().getRoleStatus().getCurrentLocation();
            // The location id's toString() is the primary key. This code assumes both a role
            // status and a matching row exist, since getCurrentLocation and data.name are read
            // without null checks.
            MstLocationData data = MstLocation.getDataByPrimaryKey(locationId.toString(), activity.getApplicationContext());

            activity.getViewTitle().setText(data.name);
            activity.getViewImage().setImageResource(Utility.getImgRscId(data.additionMap.get(LocationKey.ImageTop)));

            activity.getViewItem001().setTextColor(Color.WHITE);
            activity.getViewItem002().setTextColor(Color.WHITE);

            Utility.enableButton(activity.getViewItem001());
            Utility.enableButton(activity.getViewItem002());

            // Items three and four are only disabled here; their text colour is not set by this
            // method.
            Utility.disableButton(activity.getViewItem003());
            Utility.disableButton(activity.getViewItem004());

            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
