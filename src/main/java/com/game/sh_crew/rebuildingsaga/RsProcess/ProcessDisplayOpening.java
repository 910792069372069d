/*
 * Prepares the opening screen. The pre phase empties the model's activity data map, and the main
 * phase does nothing. The post phase runs only for an ActivityOpening and reads all save slots
 * through TrnSave.select. It enables the continue item in white when at least one slot exists, or
 * disables it in gray when none do. It then resets any loaded role status to the title location
 * and colours the settings item white; any other activity returns RsResult.Error.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityOpening;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.Map;

/**
 * 表示処理：起動画面
 *
 */
public class ProcessDisplayOpening extends ProcessBase {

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

        if (event.getActivity() instanceof ActivityOpening) {
            ActivityOpening activity = (ActivityOpening)event.getActivity();
            // Only whether the map is empty matters here; its keys and save contents are not
            // inspected. The map must be non-null, since isEmpty is called on it directly.
            Map<Integer, TrnSaveData> map = TrnSave.select(activity);
            if (map.isEmpty()) {
                // セーブデータが1つも存在しない場合
                RsLogger.debug("セーブデータが存在しません");
                Utility.disableButton(activity.getViewContinue());
                activity.getViewContinue().setTextColor(Color.GRAY);
            } else {
                // セーブデータが存在する場合
                RsLogger.debug("セーブデータが存在します");
                Utility.enableButton(activity.getViewContinue());
                activity.getViewContinue().setTextColor(Color.WHITE);
            }
            if (RsModel.getInstance().getRoleStatus() != null) {
                RsLogger.debug("強制的にタイトルのロケーションに変更します");
                RsModel.getInstance().getRoleStatus().setCurrentLocation(LocationId.location_title);
            }

            activity.getViewSettings().setTextColor(Color.WHITE);

            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
