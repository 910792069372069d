/*
 * Returns from the adventure. The post step resets the current game event's quest number to 0 and
 * its idle destination to null, saves to the current slot and finishes the activity. In the last
 * story it also sets the execution count to 0. When the current event's master data id matches
 * "last_battle", it puts the first master event for "geid_last_idle" in its place. Any activity
 * other than ActivityAdventure gives Error.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEvent;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEventData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * 「まだやめておく」プロセス
 */
public class ProcessClickAdventureReturn extends ProcessBase {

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

            // 「まだやめておく」押下時

            RsModel.getInstance().getRoleStatus().getCurrentGameEvent().setCurrentQuestNumber(0);
            RsModel.getInstance().getRoleStatus().getCurrentGameEvent().setIdleDestinationId(null);

            // 最終章で帰還する時に、ゲームイベント.執行回数を0にする
            if (RsModel.getInstance().isLastStory()) {
                RsLogger.info("最終章かつ古代リビング帝都から帰還します");
                // The execution count is reset only in the last story; in other stories it stays
                // as it was.
                RsModel.getInstance().getRoleStatus().getCurrentGameEvent().setExeCount(0);

                // ラストバトルの場合、ゲームイベントを空き状態に変更する
                if (RsModel.getInstance().getRoleStatus().getCurrentGameEvent() != null
                    && RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getMstGameEventData() != null
                    && RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getMstGameEventData().gameevent_id != null
                    && Utility.isMatch(RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getMstGameEventData().gameevent_id, "last_battle")) {
                    // Reached only when the master data and its id are both non-null and the id
                    // matches "last_battle"; each null check lets a missing link skip the
                    // replacement instead of throwing.
                    RsLogger.info("ラストバトルのゲームイベントを空き状態に変更します");
                    // Only the master data is replaced here; the quest number, idle destination
                    // and execution count were already reset above.
                    MstGameEventData mstGameEventData = MstGameEvent.getDataFirstGameEvent("geid_last_idle", activity);
                    RsModel.getInstance().getRoleStatus().getCurrentGameEvent().setMstGameEventData(mstGameEventData);
                }

            }

            // セーブデータ保存
            TrnSave.insert(RsModel.getInstance().getSaveDataIndex(), activity);
            // Finishing after the save closes the adventure screen with the reset state already
            // stored; Android then shows the activity below it in the task.
            activity.finish();

            returnValue = RsResult.Normal;
        }

        RsLogger.end();
        return returnValue;
    }
}
