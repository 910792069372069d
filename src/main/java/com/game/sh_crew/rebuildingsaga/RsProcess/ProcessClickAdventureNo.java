/*
 * Forwards a "no" answer to the current game event of the model's role status through selectNo
 * with the activity. The pre and main steps do nothing. The post step returns Error and skips
 * selectNo when the event's activity is not an ActivityAdventure. Nothing is saved here.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * 「いいえ」プロセス
 */
public class ProcessClickAdventureNo extends ProcessBase {

    @Override
    public RsResult doPreProcessing(Event event) {
        RsLogger.start();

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

            // 「いいえ」押下時

            RsModel.getInstance().getRoleStatus().getCurrentGameEvent().selectNo(activity);

            returnValue = RsResult.Normal;
        }

        RsLogger.end();
        return returnValue;
    }
}
