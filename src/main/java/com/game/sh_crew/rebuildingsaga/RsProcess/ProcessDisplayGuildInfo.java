/*
 * Builds the guild info screen's data. The pre phase empties the model's activity data map, and
 * the main phase does nothing. The post phase runs only for an ActivityGuildInfo: it creates a
 * GuildInfo, updates it from the activity with a null second argument, and stores it in the
 * activity data map under "GuildInfo".
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuildInfo;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.GuildInfo;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * 表示処理：ギルド情報画面
 *
 */
public class ProcessDisplayGuildInfo extends ProcessBase {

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

        if (event.getActivity() instanceof ActivityGuildInfo) {
            ActivityGuildInfo activity = (ActivityGuildInfo)event.getActivity();

            // ギルド説明情報を取得
            GuildInfo guild = new GuildInfo();
            guild.update(activity, null);

            // This entry lives in the map that the pre phase of this process, or of any of the
            // other display processes shown here, clears again.
            RsModel.getInstance().putActivityData("GuildInfo", guild);

            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
