/*
 * Shows the new game screen. The pre phase empties the model's activity data map, and the main
 * phase does nothing. The post phase runs only for an ActivityNewgame: it has ProcessUtil list the
 * new game entries and then, if a role status is loaded, forces its current location to
 * location_title. Any other activity type returns RsResult.Error.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityNewgame;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * 表示処理：新しく始める画面
 *
 */
public class ProcessDisplayNewgame extends ProcessBase {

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

        if (event.getActivity() instanceof ActivityNewgame) {
            ActivityNewgame activity = (ActivityNewgame)event.getActivity();
            // 新しく始めるの一覧を表示
            ProcessUtil.displayNewgameList(activity);
            // The null check covers the case where no role status exists yet; only an existing one
            // is moved back to the title location.
            if (RsModel.getInstance().getRoleStatus() != null) {
                RsLogger.debug("強制的にタイトルのロケーションに変更します");
                RsModel.getInstance().getRoleStatus().setCurrentLocation(LocationId.location_title);
            }
            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
