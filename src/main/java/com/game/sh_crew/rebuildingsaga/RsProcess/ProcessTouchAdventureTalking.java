/*
 * When a touch reaches post-processing, runs the current game event against the adventure screen;
 * the pre and main steps only log and return Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

public class ProcessTouchAdventureTalking extends ProcessBase {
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

        // Stays Error for any non-adventure activity, and then no event runs.
        RsResult result = RsResult.Error;

        if(event.getActivity() instanceof ActivityAdventure) {
            @SuppressWarnings("unchecked")
            ActivityAdventure activity=(ActivityAdventure) event.getActivity();

            // The event is read from the shared role status at touch time, so whichever event is
            // set there runs.
            RsModel.getInstance().getRoleStatus().getCurrentGameEvent().exe(activity);

            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
