/*
 * Closes the walk screen when its back button is pressed by finishing the ActivityWalk that raised
 * the event. The pre- and main steps only log.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityWalk;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/*
 * 歩く戻るが押された場合の処理
 */
public class ProcessClickWalkBack extends ProcessBase {

    @Override
    public RsResult doPreProcessing(Event event) {

        RsLogger.start();

        //
        // 前処理
        //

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

        // Only a walk activity is finished; any other source activity is left open and the handler
        // returns Error.
        if (event.getActivity() instanceof ActivityWalk) {

            //
            // 後処理
            //

            // 現在Activityを取得
            ActivityWalk activity = (ActivityWalk) event.getActivity();

            // 歩く画面を閉じる
            activity.finish();

            result = RsResult.Normal;
        }

        RsLogger.end();

        return result;
    }
}
