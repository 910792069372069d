/*
 * Fills the status screen with the party. The pre phase empties the model's activity data map, and
 * the main phase does nothing. The post phase runs only for an ActivityStatus and walks five
 * status slots. A slot with a matching entry in the role status's character list gets that
 * character's normal image and status summary, while the remaining slots are made invisible and
 * unclickable. It then sets the role status page to 1 and shows the money info text.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.view.View;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.List;

/**
 * 表示処理：ステータス画面
 *
 */
public class ProcessDisplayStatus extends ProcessBase {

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

        if (event.getActivity() instanceof ActivityStatus) {
            ActivityStatus activity = (ActivityStatus)event.getActivity();

            List<Charactor> modelStatusList = RsModel.getInstance().getRoleStatus().getCharactorList();

            // Five slots are fixed here, so the activity's status info list needs at least five
            // entries, and characters beyond the fifth are not shown.
            for (int i = 0; i < 5; i++) {
                // Index i is past the end of the list when i >= size. For example, with three
                // characters, slots 3 and 4 are hidden and slots 0 to 2 are filled.
                if (i > modelStatusList.size() -1) {
                    // 非表示キャラクター
                    activity.getStatusInfoList().get(i).getCharImage().setClickable(false);
                    activity.getStatusInfoList().get(i).getCharSummry().setClickable(false);
                    activity.getStatusInfoList().get(i).getCharImage().setVisibility(View.INVISIBLE);
                    activity.getStatusInfoList().get(i).getCharSummry().setVisibility(View.INVISIBLE);
                    RsLogger.debug("キャラクターなし[index=" + i + "]");
                    continue;
                } else {
                    activity.getStatusInfoList().get(i).getCharImage().setImageResource(Utility.getImgRscId(modelStatusList.get(i).normalImageName()));
                    activity.getStatusInfoList().get(i).getCharSummry().setText(modelStatusList.get(i).createStatusSummary());
                }
            }

            RsModel.getInstance().getRoleStatus().setPage(1);
            activity.getExplain().setText(ProcessUtil.createMoneyInfo());

            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
