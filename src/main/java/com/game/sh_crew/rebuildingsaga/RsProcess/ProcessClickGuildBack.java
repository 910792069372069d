/*
 * Handles the guild screen's back key: pre and main steps only log, and the post step closes
 * ActivityGuild through Utility.finishActivity.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuild;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;

/**
 * ギルド画面BACKキー処理
 */
public class ProcessClickGuildBack extends ProcessBase {

    /**
     * ギルド画面BACKキー関連前処理
     *
     * @param event イベント情報
     * @return 前処理結果
     */
    @Override
    public RsResult doPreProcessing(Event event) {
        RsLogger.start();

        RsLogger.end();
        return RsResult.Normal;
    }

    /**
     * ギルド画面BACKキー関連メイン処理
     *
     * @param event イベント情報
     * @return メイン処理結果
     */
    @Override
    public RsResult doMainProcessing(Event event) {
        RsLogger.start();

        RsLogger.end();
        return RsResult.Normal;
    }

    /**
     * ギルド画面BACKキー関連後処理
     *
     * @param event イベント情報
     * @return 後処理結果
     */
    @Override
    public RsResult doPostProcessing(Event event) {
        RsLogger.start();
        // Error is returned for an event from any other activity; only an ActivityGuild event is
        // finished and reported as Normal.
        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityGuild) {
            ActivityGuild activity = (ActivityGuild) event.getActivity();

            Utility.finishActivity(activity);
            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
