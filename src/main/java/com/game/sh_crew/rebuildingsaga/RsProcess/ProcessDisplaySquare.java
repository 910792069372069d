/*
 * Sets up the square screen from the player's current location. The pre phase empties the model's
 * activity data map, and the main phase does nothing. The post phase runs only for an
 * ActivitySquare and looks up the location master row by the current location id. It shows the
 * row's name and ImageTop image, colours items one and two white, and disables the confirm button.
 * Other activities return RsResult.Error.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySquare;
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
 * 表示処理：広場画面
 *
 */
public class ProcessDisplaySquare extends ProcessBase {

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

        if (event.getActivity() instanceof ActivitySquare) {
            ActivitySquare activity = (ActivitySquare)event.getActivity();

            LocationId locationId = RsModel.getInstance().getRoleStatus().getCurrentLocation();
            // The role status and a matching location row must both exist, because
            // getCurrentLocation and data.name are dereferenced without null checks.
            MstLocationData data = MstLocation.getDataByPrimaryKey(locationId.toString(), activity.getApplicationContext());

            activity.getViewTitle().setText(data.name);
            // The image comes from the additionMap's ImageTop entry, turned into a resource id by
            // Utility.getImgRscId.
            activity.getViewImage().setImageResource(Utility.getImgRscId(data.additionMap.get(LocationKey.ImageTop)));

            activity.getViewItem001().setTextColor(Color.WHITE);
            activity.getViewItem002().setTextColor(Color.WHITE);

            // 確定ボタンを無効化
            Utility.disableButton(activity.getViewButtonSure());

            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
