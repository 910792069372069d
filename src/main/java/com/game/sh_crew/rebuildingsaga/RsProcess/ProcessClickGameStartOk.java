/*
 * Acts on the game start screen's OK button. The post step stores the focused slot index in
 * RsModel as the save index, then branches on the controller's game mode. Mode 1 loads that slot
 * and opens either the new game screen or the town screen. Mode 0 opens the new game screen. Mode
 * 2 copies the recorded source slot to the destination slot, but only once
 * ProcessClickGameStartItem has set the copy-confirm status. Pre and main steps only log.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGameStart;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityNewgame;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.Db;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveSelect;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.List;

/**
 * ゲーム開始画面OKボタン処理
 */
public class ProcessClickGameStartOk extends ProcessBase {

    /**
     * ゲーム開始画面OKボタン関連前処理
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
     * ゲーム開始画面OKボタン関連メイン処理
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
     * ゲーム開始画面OKボタン関連後処理
     *
     * @param event イベント情報
     * @return 後処理結果
     */
    @Override
    public RsResult doPostProcessing(Event event) {
        RsLogger.start();
        // Stays Error only when the activity is not ActivityGameStart; any ActivityGameStart event
        // ends Normal, even when no mode branch matches.
        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityGameStart) {
            ActivityGameStart activity = (ActivityGameStart) event.getActivity();
            Forcus fs = RsController.getInstance().getCurrentForcus("ActivityGameStart");
            // The focus item index is the selected slot, and it is stored in RsModel before any
            // branch runs.
            int index = fs.getItemIndex();
            RsLogger.debug("index = " + index);
            RsModel.getInstance().setSaveDataIndex(index);

            if ( RsController.getInstance().getGameMode() == 1) {
                // loadData fills the role status from this slot, so the event check below reads
                // the loaded save.
                RsModel.getInstance().loadData(index, activity);
                // The null check guards equals. A current event of "geid_charactor_select" leads
                // to the new game screen, as the debug line states.
                if(RsModel.getInstance().getRoleStatus().getCurrentGameEvent().id() != null &&
                        RsModel.getInstance().getRoleStatus().getCurrentGameEvent().id().equals("geid_charactor_select")) {
                    RsLogger.debug("ゲームクリア直後のため、ニューゲーム画面へ遷移します");
                    Intent intent = new Intent(activity, ActivityNewgame.class);
                    activity.startActivity(intent);
                } else {
                    // Otherwise the chosen save index is passed to TrnSaveSelect.merge before the
                    // town screen opens.
                    TrnSaveSelect.merge(RsModel.getInstance().getSaveDataIndex(), activity);
                    Intent intent = new Intent(activity, ActivityTown.class);
                    activity.startActivity(intent);
                }
            } else if ( RsController.getInstance().getGameMode() == 0 ) {
                Intent intent = new Intent(activity, ActivityNewgame.class);
                activity.startActivity(intent);
            } else if( RsController.getInstance().getGameMode() == 2) {
                // Writes happen only in the confirm status; an OK in mode 2 without it changes
                // nothing and still returns Normal.
                if( RsModel.getInstance().getSetting().isStatusDataCopyConfirm()) {
                    Db hlpr = Db.getInstance(activity);
                    SQLiteDatabase db = hlpr.getWritableDatabase();
                    // The source slot is loaded and its characters are read before anything is
                    // written to the destination index.
                    RsModel.getInstance().loadData(RsModel.getInstance().getSetting().getDataCopySrcIndex(), activity);

                    List<TrnCharactorData> charactorDataList =
                            TrnCharactor.select(RsModel.getInstance().getSetting().getDataCopySrcIndex(), activity);

                    TrnSave.insert(RsModel.getInstance().getSetting().getDataCopyDstIndex(), activity);
                    // Characters under the destination index are deleted before the source rows
                    // are inserted there. Each row is rebuilt as a Charactor and inserted through
                    // the one writable handle.
                    TrnCharactor.delete( RsModel.getInstance().getSetting().getDataCopyDstIndex(), activity);
                    for(TrnCharactorData data: charactorDataList) {
                        Charactor c = new Charactor(data, activity);
                        TrnCharactor.insert( RsModel.getInstance().getSetting().getDataCopyDstIndex(), c, db);
                    }
                    // After the copy, RsModel is reset with init and the location is set to the
                    // title before this screen finishes.
                    RsModel.getInstance().init(activity);

                    RsModel.getInstance().getRoleStatus().setCurrentLocation(LocationId.location_title);

                    activity.finish();
                }
            }
            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
