/*
 * Recolours the town destination rows after one is tapped. It reads the focus that the controller
 * keeps under the key "ActivityTown", paints the row whose key matches the focus item index yellow
 * and every other row white, then enables the Sure button so the choice can be confirmed. The pre-
 * and main steps only log.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;

import java.util.Map;

/*
 * 街の行き先をクリックした場合の処理
 */
public class ProcessClickTownItem extends ProcessBase {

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

        // Unlike the other town handlers, the result starts as Normal, so an event from another
        // activity also returns Normal.
        RsResult result = RsResult.Normal;

        if (event.getActivity() instanceof ActivityTown) {

            //
            // 後処理
            //

            // 現在Activityを取得
            ActivityTown activity = (ActivityTown) event.getActivity();

            // 現在のフォーカスを取得
            Forcus currentForcus = RsController.getInstance().getCurrentForcus("ActivityTown");

            // The raw map entries hold an Integer row position 0 to 3 as key and the row's
            // TextView as value, which is why both are cast.
            for (@SuppressWarnings("rawtypes") Map.Entry entry : activity.getViewItemMap().entrySet()) {

                // フォーカスのあるテキストは黄色にする
                int value = (Integer)entry.getKey();
                // The focus index is a position on the visible page, not a town item map index;
                // the Ok handler adds the page offset later.
                if (currentForcus.getItemIndex() == value) {
                    ((TextView) entry.getValue()).setTextColor(Color.YELLOW);
                } else {
                    ((TextView) entry.getValue()).setTextColor(Color.WHITE);
                }
            }

            // Sureボタンを活性化する
            activity.getViewButtonSure().setEnabled(true);

        }

        RsLogger.end();

        return result;
    }
}
