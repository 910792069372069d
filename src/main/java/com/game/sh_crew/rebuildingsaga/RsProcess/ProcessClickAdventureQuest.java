/*
 * Moves the adventure on to a quest. The pre step clears the model's activity data map. The post
 * step, only for an ActivityAdventure, saves to the current slot, then advances the current game
 * event and adds one to its quest number. Any other activity gives Error.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * 「クエスト」へ移動プロセス
 */
public class ProcessClickAdventureQuest extends ProcessBase {

    @Override
    public RsResult doPreProcessing(Event event) {
        RsLogger.start();

        // The clear happens before post runs, so the activity data is gone even when the activity
        // check later fails.
        RsModel.getInstance().clearActivityDataMap();

        RsLogger.end();
        return RsResult.Normal;
    }

    @Override
    public RsResult doMainProcessing(Event event) {
        RsLogger.start();

        RsLogger.end();
        return RsResult.Normal;
    }

    @Override
    public RsResult doPostProcessing(Event event) {
        RsLogger.start();

        RsResult returnValue = RsResult.Error;

        if( event.getActivity() instanceof ActivityAdventure) {
            ActivityAdventure activity = (ActivityAdventure) event.getActivity();

            // 「クエスト」へ移動

            // セーブデータ保存
            TrnSave.insert(RsModel.getInstance().getSaveDataIndex(), activity);

            // 冒険を進め、クエスト番号を加算する
            RsModel.getInstance().getRoleStatus().getCurrentGameEvent().adventure(activity);
            // The save runs before adventure and this increment, so the stored slot holds the
            // quest number from before it was increased.
            RsModel.getInstance().getRoleStatus().getCurrentGameEvent().addCurrentQuestNumber();

            returnValue = RsResult.Normal;
        }

        RsLogger.end();
        return returnValue;
    }
}
