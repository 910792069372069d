/*
 * Handles tapping an item on the guild screen. The post step paints the focused entry of the
 * activity's text view map yellow and the others white. For key 1 it also decides, from the
 * current game event, whether the view from getViewItem002 is enabled. It then enables the confirm
 * button, so ProcessClickGuildOk can act on the same focused index. Pre and main steps only log.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuild;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.Map;

/**
 * ギルドアイテム選択処理
 */
public class ProcessClickGuildItem extends ProcessBase {

    /**
     * ギルドアイテム選択関連前処理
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
     * ギルドアイテム選択関連メイン処理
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
     * ギルドアイテム選択関連後処理
     *
     * @param event イベント情報
     * @return 後処理結果
     */
    @Override
    public RsResult doPostProcessing(Event event) {
        RsLogger.start();
        // Error only when the activity is not ActivityGuild.
        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityGuild) {
            ActivityGuild activity = (ActivityGuild) event.getActivity();
            Forcus fs = RsController.getInstance().getCurrentForcus("ActivityGuild");

            // Each entry's key is compared with the focused item index: yellow on a match, white
            // otherwise.
            for(Map.Entry<Integer, TextView> e: activity.getTextViewItemMap().entrySet()) {
                if( fs.getItemIndex() == e.getKey()) {
                    e.getValue().setTextColor(Color.YELLOW);
                } else {
                    e.getValue().setTextColor(Color.WHITE);
                }

                // When key 1 is not focused, the getViewItem002 view is enabled and white only
                // while the event id is "geid_last_idle", and disabled and grey for any other id.
                // The id must not be null, since equals is called on it directly.
                if(e.getKey() == 1) {
                    if( fs.getItemIndex() == e.getKey()) {
                        e.getValue().setTextColor(Color.YELLOW);
                    } else {
                        if(RsModel.getInstance().getRoleStatus().getCurrentGameEvent().id().equals("geid_last_idle")) {
                            Utility.enableButton(activity.getViewItem002());
                            activity.getViewItem002().setTextColor(Color.WHITE);
                        } else {
                            Utility.disableButton(activity.getViewItem002());
                            activity.getViewItem002().setTextColor(Color.GRAY);
                        }
                    }
                }
            }
            // Enabled after any tap, so OK can be pressed once an item is chosen.
            activity.getViewButtonSure().setEnabled(true);

            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
