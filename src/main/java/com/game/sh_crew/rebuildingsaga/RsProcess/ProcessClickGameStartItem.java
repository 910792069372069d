/*
 * Handles a tap on one of the game start screen's save slot rows. Pre and main steps only log, and
 * the post step does the work. It recolours every slot from the focused index and the game mode,
 * and in mode 1 it greys out and disables the slots that have no save data. In mode 2, with copy
 * chosen in the setting, it runs a two-tap selection. The first tap records the source slot and
 * reopens the empty slots. The second tap records the destination, sets the copy-confirm status
 * and enables OK, which ProcessClickGameStartOk then checks.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGameStart;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.Map;

/**
 * ゲーム開始画面アイテム選択処理
 */
public class ProcessClickGameStartItem extends ProcessBase {

    /**
     * ゲーム開始画面アイテム選択関連前処理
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
     * ゲーム開始画面アイテム選択関連メイン処理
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
     * ゲーム開始画面アイテム選択関連後処理
     *
     * @param event イベント情報
     * @return 後処理結果
     */
    @Override
    public RsResult doPostProcessing(Event event) {
        RsLogger.start();
        // Starts as Normal, so an event from an activity other than ActivityGameStart also returns
        // Normal.
        RsResult result = RsResult.Normal;

        if (event.getActivity() instanceof ActivityGameStart) {
            ActivityGameStart activity = (ActivityGameStart) event.getActivity();
            // The focus registered under "ActivityGameStart" gives the tapped slot's index, and
            // every step below compares slot keys with it.
            int index = RsController.getInstance().getCurrentForcus("ActivityGameStart").getIndex();

            // Keys are Integer and index is int, so == unboxes and compares values. The selected
            // slot turns red in mode 2 and yellow otherwise. Unselected slots turn white, except
            // in mode 2, where they keep their current colour.
            for (Map.Entry<Integer, ActivityGameStart.GameStartViewSet> e : activity.getGameStartViewSetMap().entrySet()) {
                if (e.getKey() == index && RsController.getInstance().getGameMode() == 2) {
                    e.getValue().text.setTextColor(Color.RED);
                } else if (e.getKey() == index) {
                    e.getValue().text.setTextColor(Color.YELLOW);
                } else if (e.getKey() != index && RsController.getInstance().getGameMode() == 2) {
                    // nop
                } else {
                    e.getValue().text.setTextColor(Color.WHITE);
                }
            }

            // In mode 1, slots 0 to 3 with no entry in the save map turn grey and stop taking
            // clicks, overriding the white set just above. The view map must hold every key from 0
            // to 3, or get(i) gives null and the field access throws.
            if (RsController.getInstance().getGameMode() == 1) {
                Map<Integer, TrnSaveData> trnSaveDataMap = RsModel.getInstance().getSaveDataMap(activity);
                for (int i = 0; i < 4; i++) {
                    TrnSaveData savedata = trnSaveDataMap.get(i);
                    if (savedata == null) {
                        activity.getGameStartViewSetMap().get(i).text.setTextColor(Color.GRAY);
                        Utility.disableButton(activity.getGameStartViewSetMap().get(i).text);
                        activity.getGameStartViewSetMap().get(i).click.setClickable(false);
                    }
                }
            }

            // In the copy flow the first tap picks the source and the second tap picks the
            // destination. Any other mode, or mode 2 without copy, just enables OK after a tap.
            if (RsController.getInstance().getGameMode() == 2 && RsModel.getInstance().getSetting().isDataActionCopy()) {
                if (RsModel.getInstance().getSetting().isRegisterdDataCopySrcIndex()) {
                    // Example: source 0 is already registered and slot 2 is tapped, so src is 0
                    // and dst is 2. Slots 1 and 3 are disabled and greyed, while 0 and 2 are only
                    // disabled.
                    int src = RsModel.getInstance().getSetting().getDataCopySrcIndex();
                    int dst = index;
                    RsModel.getInstance().getSetting().setDataCopyDstIndex(index);
                    // This confirm status is what ProcessClickGameStartOk checks before it writes
                    // the copy.
                    RsModel.getInstance().getSetting().setStatusDataCopyConfirm();
                    for (Map.Entry<Integer, ActivityGameStart.GameStartViewSet> e : activity.getGameStartViewSetMap().entrySet()) {
                        if(e.getKey() != src && e.getKey() != dst) {
                            e.getValue().setDisableAndGray();
                        } else {
                            e.getValue().setDisable();
                        }
                    }
                    // Slots are shown one-based, so the example above asks to copy save 1 to save
                    // 3.
                    String msg = (src+1) + "番目のセーブデータを" + (dst+1) + "番目のセーブデータに\nコピーしますが、よろしいですか？";
                    activity.getViewGameStartExplain().setText(msg);
                    Utility.enableButton(activity.getViewGameStartOk());
                } else {
                    // First tap: the tapped slot is disabled and stored as the copy source.
                    activity.getGameStartViewSetMap().get(index).setDisable();
                    RsModel.getInstance().getSetting().setDataCopySrcIndex(index);
                    activity.getViewGameStartExplain().setText("コピー先データを選択してください");
                    // Empty slots are re-enabled in white so they can be tapped as the
                    // destination; slots holding data keep the state they already had.
                    Map<Integer, TrnSaveData> trnSaveDataMap = RsModel.getInstance().getSaveDataMap(activity);
                    for (int i = 0; i < 4; i++) {
                        TrnSaveData savedata = trnSaveDataMap.get(i);
                        if(savedata == null) {
                            activity.getGameStartViewSetMap().get(i).text.setTextColor(Color.WHITE);
                            Utility.enableButton(activity.getGameStartViewSetMap().get(i).text);
                            activity.getGameStartViewSetMap().get(i).click.setClickable(true);
                        }
                    }
                }
            } else {
                Utility.enableButton(activity.getViewGameStartOk());
            }

            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
