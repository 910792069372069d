/*
 * Handles selecting an entry on the guild info screen. The post step asks the GuildInfo stored in
 * RsModel under "GuildInfo" for the MstGuildInfoData at the current focus. A leaf entry goes to
 * explain, and any other entry goes to next. Pre and main steps only log, and every path returns
 * Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuildInfo;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.GuildInfo;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.MstGuildInfoData;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * ギルド情報画面アイテム選択処理
 */
public class ProcessClickGuildInfoItem extends ProcessBase {

    /**
     * ギルド情報画面アイテム選択関連前処理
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
     * ギルド情報画面アイテム選択関連メイン処理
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
     * ギルド情報画面アイテム選択関連後処理
     *
     * @param event イベント情報
     * @return 後処理結果
     */
    @Override
    public RsResult doPostProcessing(Event event) {
        RsLogger.start();
        // Normal whatever the activity or branch, since nothing below reassigns it.
        RsResult result = RsResult.Normal;

        if (event.getActivity() instanceof ActivityGuildInfo) {
            ActivityGuildInfo activity = (ActivityGuildInfo) event.getActivity();
            Forcus fs = RsController.getInstance().getCurrentForcus("ActivityGuildInfo");
            GuildInfo guildInfo = (GuildInfo) RsModel.getInstance().getActivityData("GuildInfo");
            // The focus picks the entry, so it must be read for "ActivityGuildInfo", the same key
            // the other guild info handlers use.
            MstGuildInfoData mstGuildInfoData = guildInfo.getMstGuildInfoData(fs);

            // Only a value of exactly 1 counts as a leaf; 0 or any other value takes the next
            // branch.
            if (mstGuildInfoData.is_leaf == 1) {
                guildInfo.explain(activity, mstGuildInfoData);
            } else{
                guildInfo.next(activity, mstGuildInfoData);
            }
        }

        RsLogger.end();
        return result;
    }
}
