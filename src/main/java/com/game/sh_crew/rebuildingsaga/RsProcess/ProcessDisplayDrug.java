/*
 * Shows the drug screen. The pre step empties the model's per-screen data map, and the main step
 * only logs. The post step creates a Drug helper, initialises it against the activity, and has it
 * draw the first view. It then stores the helper in the model's data map under the key "Drug", so
 * later code can find it there. The result is Error unless the event's activity is an
 * ActivityDrug.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityDrug;
import com.game.sh_crew.rebuildingsaga.RsCommon.Drug;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * アクティビティを変更するイベントの処理を行う。
 * 薬画面の表示処理。
 *
 */

public class ProcessDisplayDrug extends ProcessBase{

    /**
     * 前処理.
     * @param event
     * @return
     */
    @Override
    public RsResult doPreProcessing(Event event) {

        RsLogger.start() ;

        // Emptying the map here means the "Drug" entry stored in the post step replaces any helper
        // left from an earlier screen.
        RsModel.getInstance().clearActivityDataMap();

        RsLogger.end();

        return RsResult.Normal ;
    }

    /**
     * メイン処理
     * @param event
     * @return
     */
    @Override
    public RsResult doMainProcessing(Event event) {

        RsLogger.start();


        RsLogger.end();

        return RsResult.Normal ;
    }

    /**
     * 後処理
     * @param event
     * @return
     */
    @Override
    public RsResult doPostProcessing(Event event) {

        RsLogger.start();

        // Stays Error when the event's activity is not the drug screen.
        RsResult result = RsResult.Error ;

        if(event.getActivity() instanceof ActivityDrug){
            ActivityDrug activity = (ActivityDrug)event.getActivity() ;

            // ドラッグオブジェクト、ドロップオブジェクトの初期化
            Drug drug = new Drug() ;
            // init must come before display, because display draws state that init sets up on the
            // activity.
            drug.init(activity);

            // 初期画面を表示する。
            drug.display(activity);

            // 画面操作のクラスをModelのActivityDataMapに設定する
            RsModel.getInstance().putActivityData("Drug", drug) ;

            result = RsResult.Normal ;
        }
        RsLogger.end();

        return result ;
    }



}
