/*
 * Starts an adventure when the adventure screen is first displayed. Pre-processing clears the
 * model's activity data map so that no screen data from earlier, such as a stored AdShop or town
 * data, carries over. Post-processing then calls exe on the role status's current game event with
 * the adventure activity. That event and the location or idle destination it acts on are set by
 * the town Ok handler before it opens this screen.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

/*
 * 冒険の初回表示時の処理
 */
public class ProcessDisplayAdventure extends ProcessBase {

    @Override
    public RsResult doPreProcessing(Event event) {

        RsLogger.start();

        //
        // 前処理
        //

        // 更新データの削除
        RsModel.getInstance().clearActivityDataMap();

        RsLogger.end();

        return RsResult.Normal;
    }

    @Override
    public RsResult doMainProcessing(Event event) {

        RsLogger.start();

        //
        // 主処理
        //

        RsLogger.end();

        return RsResult.Normal;
    }

    @Override
    public RsResult doPostProcessing(Event event) {

        RsLogger.start();

        RsResult result = RsResult.Error;

        // Error is returned for any other activity, and then no game event is executed.
        if (event.getActivity() instanceof ActivityAdventure) {

            //
            // 後処理
            //

            // 現在Activityを取得
            ActivityAdventure activity = (ActivityAdventure) event.getActivity();

            // ゲームイベントを起動して冒険を行う
            RsModel.getInstance().getRoleStatus().getCurrentGameEvent().exe(activity);

            result = RsResult.Normal;
        }

        RsLogger.end();

        return result;
    }
}
