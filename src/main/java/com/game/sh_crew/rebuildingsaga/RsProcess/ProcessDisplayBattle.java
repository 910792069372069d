/*
 * Prepares the battle screen in three steps. The pre step empties the model's per-screen data map,
 * and the main step only logs. The post step reads the shared battle object from the singleton
 * model. If that battle is already running, it disables the main, formation and strategy buttons.
 * Otherwise it initialises the battle against the activity and enables those buttons. The result
 * is Error unless the event's activity is an ActivityBattle.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;
import com.game.sh_crew.rebuildingsaga.RsCommon.Battle;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * アクティビティを変更するイベントの処理を行う。
 * 戦闘(ActivityBattle)画面の表示処理。
 */
public class ProcessDisplayBattle extends ProcessBase{

    /**
     * 前処理.
     * @param event
     * @return
     */
    @Override
    public RsResult doPreProcessing(Event event) {

        RsLogger.start() ;

        // PostProcessingで行う
        // (3)画面に現在の戦闘の状況を表示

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

        // Error is the default, and only the ActivityBattle branch below replaces it, so an event
        // carrying any other activity reports failure without touching the screen.
        RsResult result = RsResult.Error ;

        // (3)画面に現在の戦闘の状況を表示
        if(event.getActivity() instanceof ActivityBattle){
            // アクティビティ上の画像やテキストの設定を実施する。
            ActivityBattle activity = (ActivityBattle)event.getActivity() ;
            Battle battle = RsModel.getInstance().getBattle() ;
            // A running battle is left untouched and the player's three command buttons are
            // locked. init, and the enabling of the buttons, is reached only when the battle is
            // not running.
            if(battle.isRunning() ){
                RsLogger.debug("戦闘処理中のため、ボタンを非活性にします");
                Utility.disableButton(activity.getViewBattleButtonMain());
                Utility.disableButton(activity.getViewBattleButtonChgFormation());
                Utility.disableButton(activity.getViewBattleButtonChgStrategy());
            }else{
                // (1)戦闘の初期化処理と画面の初期表示を行う
                battle.init(activity);
                Utility.enableButton(activity.getViewBattleButtonMain());
                Utility.enableButton(activity.getViewBattleButtonChgFormation());
                Utility.enableButton(activity.getViewBattleButtonChgStrategy());
            }


            result = RsResult.Normal ;
        }

        RsLogger.end();

        return result ;
    }

}
