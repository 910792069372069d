/*
 * Shows the save screen. The pre phase empties the model's activity data map, and the main phase
 * does nothing. The post phase runs only for an ActivitySave: it loads the save slots with
 * TrnSave.select and passes them to ProcessUtil.displaySaveData. Other activities get
 * RsResult.Error.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySave;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;

/**
 * 表示処理：セーブ画面
 *
 */
public class ProcessDisplaySave extends ProcessBase {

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

        if (event.getActivity() instanceof ActivitySave) {
            ActivitySave activity = (ActivitySave)event.getActivity();
            // The map's values are copied into a new ArrayList, so the list follows the map's
            // value iteration order and the Integer keys are dropped.
            ProcessUtil.displaySaveData(new ArrayList<>(TrnSave.select(activity).values()), activity);
            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
