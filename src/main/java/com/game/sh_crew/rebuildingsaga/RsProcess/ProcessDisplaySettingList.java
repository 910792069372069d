/*
 * Sets up the settings list screen. The pre phase empties the model's activity data map, and the
 * main phase does nothing. The post phase runs only for an ActivitySettingList: it disables the OK
 * button and colours every entry in the activity's text view item map white. Any other activity
 * returns RsResult.Error.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySettingList;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.Map;

/**
 * 表示処理：設定一覧画面
 *
 */
public class ProcessDisplaySettingList extends ProcessBase {

    @Override
    public RsResult doPreProcessing(final Event event) {
        RsLogger.start();

        // アクティビティデータの初期化
        RsModel.getInstance().clearActivityDataMap();

        RsLogger.end();
        return RsResult.Normal;
    }

    @Override
    public RsResult doMainProcessing(final Event event) {
        RsLogger.start();

        // NOP

        RsLogger.end();
        return RsResult.Normal;
    }

    @Override
    public RsResult doPostProcessing(final Event event) {
        RsLogger.start();

        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivitySettingList) {
            ActivitySettingList activity = (ActivitySettingList)event.getActivity();

            // OK starts disabled, and nothing in this class enables it again.
            Utility.disableButton(activity.getViewButtonOk());

            // Only the map's values are used, so the Integer keys do not affect the result; an
            // empty map leaves every item unchanged.
            for (Map.Entry<Integer, TextView> e: activity.getTextViewItemMap().entrySet()) {
                e.getValue().setTextColor(Color.WHITE);
            }

            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
