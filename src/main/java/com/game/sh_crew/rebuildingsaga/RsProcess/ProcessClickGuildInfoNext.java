/*
 * Handles the guild info screen's next key by calling pageNext on the GuildInfo stored in RsModel
 * under "GuildInfo". Pre and main steps only log and return Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuildInfo;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.GuildInfo;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * ギルド情報画面NEXTキー処理
 */
public class ProcessClickGuildInfoNext extends ProcessBase {

    /**
     * ギルド情報画面NEXTキー関連前処理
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
     * ギルド情報画面NEXTキー関連メイン処理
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
     * ギルド情報画面NEXTキー関連後処理
     *
     * @param event イベント情報
     * @return 後処理結果
     */
    @Override
    public RsResult doPostProcessing(Event event) {
        RsLogger.start();
        // Normal is returned even when the activity is not ActivityGuildInfo and nothing is paged.
        RsResult result = RsResult.Normal;

        if (event.getActivity() instanceof ActivityGuildInfo) {
            ActivityGuildInfo activity = (ActivityGuildInfo) event.getActivity();
            RsController.getInstance().getCurrentForcus("ActivityGuildInfo");
            GuildInfo guildInfo = (GuildInfo) RsModel.getInstance().getActivityData("GuildInfo");

            // Only the activity is passed in, not the focus, so the page position comes from
            // GuildInfo or the activity. The stored entry must be a non-null GuildInfo.
            guildInfo.pageNext(activity);

        }

        RsLogger.end();
        return result;
    }
}
