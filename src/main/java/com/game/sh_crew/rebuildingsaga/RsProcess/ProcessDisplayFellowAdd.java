/*
 * Shows the screen for adding or handling party members. The pre step empties the model's
 * per-screen data map, and the main step only logs. The post step reads a boolean "isAdd" extra
 * from the starting intent and builds a Fellow helper with it. The helper draws the screen and is
 * then stored in the model's data map under the key "Fellow" for later lookups. The result is
 * Error unless the event's activity is an ActivityFellowAdd.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityFellowAdd;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.Fellow;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * アクティビティを変更するイベントの処理を行う。
 * 仲間追加画面の表示処理。
 *
 */

public class ProcessDisplayFellowAdd extends ProcessBase{

    /**
     * 前処理.
     * @param event
     * @return
     */
    @Override
    public RsResult doPreProcessing(Event event) {

        RsLogger.start() ;

        // Clears the map so the "Fellow" entry stored in the post step is the only helper from
        // this screen.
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

        // Stays Error when the event's activity is not the fellow screen.
        RsResult result = RsResult.Error ;

        if(event.getActivity() instanceof ActivityFellowAdd){
            ActivityFellowAdd activity = (ActivityFellowAdd)event.getActivity() ;

            // 遷移前画面のIntentからGUI設定情報を取得する
            Intent it = activity.getIntent();
            // A missing extra defaults to true. The helper is therefore built in add mode unless
            // the calling screen explicitly passes false.
            boolean isAdd = it.getBooleanExtra("isAdd", true);

            // 仲間のデータをModelから取得
            Fellow fellow = new Fellow(isAdd);
            // 画面を設定
            fellow.display(activity);

            // 画面操作のクラスをModelのActivityDataMapに設定する
            RsModel.getInstance().putActivityData("Fellow", fellow) ;

            result = RsResult.Normal ;
        }
        RsLogger.end();

        return result ;
    }




}
