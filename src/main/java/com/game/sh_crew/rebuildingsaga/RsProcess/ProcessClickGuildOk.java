/*
 * Handles the guild screen's OK button by mapping the focused item index to the next screen. Index
 * 0 opens ActivityGuildInfo. Index 1 lets the current game event select a story and then opens
 * ActivityAdventure. Indexes 2 and 3 both open ActivityFellowAdd, with the "isAdd" extra set to
 * true or false. Any other index opens nothing but still returns Normal, and pre and main steps
 * only log.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityFellowAdd;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuild;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuildInfo;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * ギルド画面OKボタン処理
 */
public class ProcessClickGuildOk extends ProcessBase {

    /**
     * ギルド画面OKボタン関連前処理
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
     * ギルド画面OKボタン関連メイン処理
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
     * ギルド画面OKボタン関連後処理
     *
     * @param event イベント情報
     * @return 後処理結果
     */
    @Override
    public RsResult doPostProcessing(Event event) {
        RsLogger.start();
        // Error remains only when the activity is not ActivityGuild.
        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityGuild) {
            ActivityGuild activity = (ActivityGuild) event.getActivity();
            Forcus fs = RsController.getInstance().getCurrentForcus("ActivityGuild");
            // This is the same focus item index that ProcessClickGuildItem used to highlight the
            // chosen entry.
            int index = fs.getItemIndex();

            RsLogger.debug("index = " + index);

            Intent intent = null;
            switch(index) {
                case 0:
                    intent = new Intent(activity, ActivityGuildInfo.class);
                    activity.startActivity(intent);
                    break;
                case 1:
                    // selectStory runs before the intent is built, so anything it stores is in
                    // place when ActivityAdventure starts.
                    RsModel.getInstance().getRoleStatus().getCurrentGameEvent().selectStory(activity);
                    intent = new Intent(activity, ActivityAdventure.class);
                    activity.startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(activity, ActivityFellowAdd.class);
                    // The "isAdd" extra is the only difference between cases 2 and 3: true here,
                    // false for index 3.
                    intent.putExtra("isAdd", true);
                    activity.startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(activity, ActivityFellowAdd.class);
                    intent.putExtra("isAdd", false);
                    activity.startActivity(intent);
                    break;
                // Indexes outside 0 to 3 start no screen, and this activity stays open.
                default:
                    break;
            }
            result = RsResult.Normal;
        }


        RsLogger.end();
        return result;
    }
}
