/*
 * Opens the status screen from the town when its status button is pressed. Only post-processing
 * acts: it checks that the event came from the town activity and starts ActivityStatus with a bare
 * intent, leaving the town activity open below it.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/*
 * 街のちからボタンが押された場合の処理
 */
public class ProcessClickTownStatus extends ProcessBase {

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

        // Error is returned when the event did not come from the town activity, and then nothing
        // is started.
        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityTown) {

            //
            // 後処理
            //

            // 現在Activityを取得
            ActivityTown activity = (ActivityTown) event.getActivity();

            // ちからActivityへ遷移する
            Intent intent = new Intent(activity, ActivityStatus.class);
            // The town activity is not finished, so returning from the status screen brings the
            // player back to the town.
            activity.startActivity(intent);

            result = RsResult.Normal;
        }

        RsLogger.end();

        return result;
    }
}
