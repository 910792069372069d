/*
 * Handles the back key on the guild info screen. The post step reads the current focus and the
 * GuildInfo stored in RsModel under "GuildInfo", then passes both to GuildInfo.prev together with
 * the activity. Pre and main steps only log and return Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuildInfo;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.GuildInfo;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * ギルド情報画面BACKキー処理
 */
public class ProcessClickGuildInfoBack extends ProcessBase {

    /**
     * ギルド情報画面BACKキー関連前処理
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
     * ギルド情報画面BACKキー関連メイン処理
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
     * ギルド情報画面BACKキー関連後処理
     *
     * @param event イベント情報
     * @return 後処理結果
     */
    @Override
    public RsResult doPostProcessing(Event event) {
        RsLogger.start();
        // The result starts as Normal, so, unlike the guild screen's back key, events from another
        // activity also report Normal.
        RsResult result = RsResult.Normal;

        if (event.getActivity() instanceof ActivityGuildInfo) {
            ActivityGuildInfo activity = (ActivityGuildInfo) event.getActivity();
            Forcus fs = RsController.getInstance().getCurrentForcus("ActivityGuildInfo");
            // The stored entry must be a GuildInfo, or the cast throws ClassCastException; a null
            // entry would make the prev call throw NullPointerException.
            GuildInfo guildInfo = (GuildInfo) RsModel.getInstance().getActivityData("GuildInfo");
            guildInfo.prev(activity, fs);


            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
