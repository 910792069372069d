/*
 * Sets up the guild screen's menu state. The pre phase empties the model's activity data map, and
 * the main phase does nothing. The post phase runs only for an ActivityGuild: it clears the
 * controller's current focus and colours the first item white. In the last story it also shows
 * items two to four, and then enables item two only while the role status's current game event id
 * is "geid_last_idle". The confirm button is disabled in every case, and a non-matching activity
 * yields RsResult.Error with no view changes.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;
import android.view.View;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuild;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * 表示処理：旅行者ギルド画面
 *
 */
public class ProcessDisplayGuild extends ProcessBase {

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

        if (event.getActivity() instanceof ActivityGuild) {
            ActivityGuild activity = (ActivityGuild)event.getActivity();

            // コントローラーの選択項目枠名をクリア
            RsController.getInstance().clearCurrentForcus();

            // 1つ目は有効状態にする
            activity.getViewItem001().setTextColor(Color.WHITE);

            // Outside the last story, items two to four are not touched by this method at all.
            if (RsModel.getInstance().isLastStory()) {
                // ラストストーリーの場合は2つ目から4つ目までを表示する
                activity.getViewItem002().setVisibility(View.VISIBLE);
                activity.getViewItem002().setTextColor(Color.WHITE);
                activity.getViewItem003().setVisibility(View.VISIBLE);
                activity.getViewItem003().setTextColor(Color.WHITE);
                activity.getViewItem004().setVisibility(View.VISIBLE);
                activity.getViewItem004().setTextColor(Color.WHITE);


                // Item two was made white just above, and this branch overrides that with either
                // enabled and white or disabled and gray, so its final state depends only on this
                // check. In the last story, getCurrentGameEvent() must be non-null, or the id()
                // call throws.
                if (RsModel.getInstance().getRoleStatus().getCurrentGameEvent().id().equals("geid_last_idle")) {
                    // ラストストーリーの待機中の場合は2つ目を有効にする
                    Utility.enableButton(activity.getViewItem002());
                    activity.getViewItem002().setTextColor(Color.WHITE);
                } else {
                    // 待機中でなければ2つ目は無効状態とする
                    Utility.disableButton(activity.getViewItem002());
                    activity.getViewItem002().setTextColor(Color.GRAY);
                }
            }

            // 確定ボタンを無効化
            Utility.disableButton(activity.getViewButtonSure());

            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
