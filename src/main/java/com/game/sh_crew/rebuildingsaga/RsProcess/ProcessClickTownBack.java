/*
 * Moves the town destination list back one page when the back button is pressed. Only the
 * post-processing step does any work; the pre- and main steps just log and return Normal. It reads
 * the page number from the shared role status, decrements and stores it, then repaints the town
 * activity's four destination rows from the current town item map, four entries per page. The Next
 * and Back button states are recomputed for the new page, and the focus and Sure button are reset
 * so the player must pick a destination again.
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
 * 街の戻るボタンが押された場合の処理
 */
public class ProcessClickTownBack extends ProcessBase {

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

        // The result stays Error unless the event came from the town activity, so a handler wired
        // to the wrong screen reports failure instead of touching its views.
        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityTown) {

            //
            // 後処理
            //

            // 現在Activityを取得
            ActivityTown activity = (ActivityTown) event.getActivity();

            // 現在ページを取得
            int page = RsModel.getInstance().getRoleStatus().getPage();

            // 前ページを算出
            page--;
            // The logged value is the page after the decrement, for example 2 when the player was
            // on page 3.
            RsLogger.debug("現在ページ = " + page);

            // 開始インデックスを算出
            int start = (page - 1) * 4;
            // Each page holds four entries, so page 2 gives (2 - 1) * 4 = 4, and map entries 4 to
            // 7 fill rows 0 to 3.
            RsLogger.debug("開始インデックス = " + start);

            // 現在ページの更新
            RsModel.getInstance().getRoleStatus().setPage(page);

            // 行き先一覧の表示を更新する
            int viewIndex = 0;
            // The loop runs from the page's first index to the end of the map and is cut off after
            // four rows by the break below; entries are looked up by integer key with get(i).
            for (int i = start; i < RsModel.getInstance().getRoleStatus().getCurrentTownItemMap().size(); i++) {
                RsLogger.debug("i = " + i);
                RsLogger.debug("viewIndex = " + viewIndex);

                // Mapから行き先を取り出す
                LocationId location = RsModel.getInstance().getRoleStatus().getCurrentTownItemMap().get(i);

                // 空白以外の場合
                if (location != LocationId.location_default) {
                    // 行き先名をセットする。
                    activity.getViewItemMap().get(viewIndex).setVisibility(View.VISIBLE);
                    // A shown row takes the location's display name and becomes visible, clickable
                    // and white, which clears any yellow left by an earlier focus.
                    activity.getViewItemMap().get(viewIndex).setText(location.getName());
                    activity.getViewItemMap().get(viewIndex).setClickable(true);
                    // 標準色を設定する。
                    activity.getViewItemMap().get(viewIndex).setTextColor(Color.WHITE);
                }
                // The row position advances even for a location_default entry, so a blank slot
                // still takes up its place in the page layout.
                viewIndex++;

                // 表示最大件数を超えていた場合
                if (viewIndex > 3) {
                    // Leaves the loop once rows 0 to 3 are used, that is when viewIndex reaches 4.
                    break;
                }
            }

            // 行き先の表示件数が4件未満の場合、
            // 空白で行を埋める
            for (int i = viewIndex; i < 4; i++) {
                // Rows the loop never reached, because the map ran out, are emptied, made
                // unclickable and hidden so that entries from the previous page do not stay on
                // screen.
                activity.getViewItemMap().get(i).setText("");
                activity.getViewItemMap().get(i).setClickable(false);
                activity.getViewItemMap().get(i).setVisibility(View.INVISIBLE);
            }

            // Next stays enabled while items lie beyond this page: with 10 items, page 2 ends at 8
            // and 10 > 8 keeps it on, while page 3 ends at 12 and turns it off.
            if (RsModel.getInstance().getRoleStatus().getCurrentTownItemMap().size() > page * 4) {

                // Nextボタンを活性化する
                Utility.enableButton(activity.getViewButtonNext());

            } else {

                // 最終ページでNextボタンを非活性化する
                Utility.disableButton(activity.getViewButtonNext());

            }

            // Back is disabled only when the new page is 1.
            if (page != 1) {

                // 最初のページでない場合Backボタンを活性化する
                Utility.enableButton(activity.getViewButtonBack());

            } else {

                // 最初のページでBackボタンを非活性化する
                Utility.disableButton(activity.getViewButtonBack());

            }

            // フォーカスの初期化
            RsController.getInstance().setCurrentForcus("ActivityTown", Forcus.Default);

            // Sureボタンを非活性化する
            Utility.disableButton(activity.getViewButtonSure());

            // Normal is returned only after the rows, buttons and focus have all been updated.
            result = RsResult.Normal;
        }

        RsLogger.end();

        return result;
    }
}
