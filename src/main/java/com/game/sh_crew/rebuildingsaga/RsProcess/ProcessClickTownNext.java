/*
 * Moves the town destination list forward one page when the next button is pressed. Only
 * post-processing does work. It increments and stores the page in the shared role status and then
 * fills exactly four rows from the current town item map, showing real locations and hiding empty
 * or missing slots. The Next button state is recomputed from the item count, Back is enabled, and
 * the focus and Sure button are reset so the player must choose again on the new page.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;
import android.view.View;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

/*
 * 街のネクストボタンが押された場合の処理
 */
public class ProcessClickTownNext extends ProcessBase {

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

        // Error is returned unless the event comes from the town activity.
        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityTown) {

            //
            // 後処理
            //

            // 現在Activityを取得
            ActivityTown activity = (ActivityTown) event.getActivity();

            // 現在ページを取得
            int page = RsModel.getInstance().getRoleStatus().getPage();

            // 次ページを算出
            page++;
            // The logged value is the page after the increment, for example 2 when the player was
            // on page 1.
            RsLogger.debug("現在ページ = " + page);

            // 開始インデックスを算出
            int start = (page - 1) * 4;
            // Page 2 starts at (2 - 1) * 4 = 4, so entries 4 to 7 are candidates for rows 0 to 3.
            RsLogger.debug("開始インデックス = " + start);

            // 現在ページの更新
            RsModel.getInstance().getRoleStatus().setPage(page);

            // 行き先一覧の表示を更新する
            int viewIndex = 0;
            RsLogger.debug("getCurrentTownItemMap Size = " + RsModel.getInstance().getRoleStatus().getCurrentTownItemMap().size());
            // Unlike the back handler, this loop always visits exactly four indices, even past the
            // end of the map, so get(i) can return null and the check below has to handle it.
            for (int i = start; i < start + 4; i++) {
                RsLogger.debug("i = " + i);
                RsLogger.debug("viewIndex = " + viewIndex);

                // Mapから行き先を取り出す
                LocationId location = RsModel
                        .getInstance()
                        .getRoleStatus()
                        .getCurrentTownItemMap()
                        .get(i);

                // 空白以外の場合
                if (location != null && location != LocationId.location_default) {
                    // 行き先名をセットする。
                    activity.getViewItemMap().get(viewIndex).setVisibility(View.VISIBLE);
                    // A real location fills the row with its name, makes it clickable and resets
                    // its colour to white.
                    activity.getViewItemMap().get(viewIndex).setText(location.getName());
                    activity.getViewItemMap().get(viewIndex).setClickable(true);
                    activity.getViewItemMap().get(viewIndex).setTextColor(Color.WHITE);
                } else {
                    // 非表示にする
                    activity.getViewItemMap().get(viewIndex).setVisibility(View.INVISIBLE);
                    // A null or location_default slot is hidden and made unclickable, but its text
                    // is left as it was.
                    activity.getViewItemMap().get(viewIndex).setClickable(false);
                }
                // The row counter moves with every visited index, so row n always shows entry
                // start + n.
                viewIndex++;
            }

            // 行き先の表示件数が4件未満の場合、
            // 空白で行を埋める
            for (int i = viewIndex; i < 4; i++) {
                activity.getViewItemMap().get(i).setText("");
                activity.getViewItemMap().get(i).setClickable(false);
                activity.getViewItemMap().get(i).setVisibility(View.INVISIBLE);
            }

            // Next is enabled only if items remain beyond this page: with 6 items, page 2 ends at
            // 8 and 6 > 8 is false, so Next is disabled.
            if (RsModel.getInstance().getRoleStatus().getCurrentTownItemMap().size() > page * 4) {

                // Nextボタンを活性化する
                Utility.enableButton(activity.getViewButtonNext());

            } else {

                // 最終ページでNextボタンを非活性化する
                Utility.disableButton(activity.getViewButtonNext());

            }

            // Back is enabled for any page other than 0 and is never disabled here.
            if (page != 0) {

                // 最初のページでない場合Backボタンを活性化する
                Utility.enableButton(activity.getViewButtonBack());
            }

            // フォーカスの初期化
            RsController.getInstance().setCurrentForcus("ActivityTown", Forcus.Default);

            // Sureボタンを非活性化する
            Utility.disableButton(activity.getViewButtonSure());

            // Normal is returned only after the page, rows, buttons and focus have been updated.
            result = RsResult.Normal;
        }

        RsLogger.end();

        return result;
    }
}
