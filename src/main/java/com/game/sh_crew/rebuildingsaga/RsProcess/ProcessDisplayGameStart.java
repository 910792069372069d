/*
 * Prepares the game start screen in three phases: doPreProcessing empties the model's per-activity
 * data map, doMainProcessing does nothing, and doPostProcessing passes the model's save data for
 * the activity to ProcessUtil.displayGameStart. Each phase returns RsResult.Normal. The one
 * exception is doPostProcessing, which returns RsResult.Error and displays nothing when the
 * event's activity is not an ActivityGameStart.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGameStart;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * 表示処理：ゲーム開始画面
 *
 */
public class ProcessDisplayGameStart extends ProcessBase {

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

        // Stays Error unless the activity type check below passes.
        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityGameStart) {
            ActivityGameStart activity = (ActivityGameStart)event.getActivity();
            ProcessUtil.displayGameStart(RsModel.getInstance().getSaveDataMap(activity), activity);
            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
