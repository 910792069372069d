/*
 * Runs the battle screen. onCreate builds the layout through RsResource and caches the battle
 * surface, the three command buttons and the enemy and player message views, which other code
 * reads through the getters. onStart makes this activity the controller's current one and issues
 * RS_BATTLE_00001 each time the activity starts. Each button handler first asks the model's Battle
 * whether it is running. While it is, a click is only logged; otherwise the matching event goes to
 * RsController, and the main button first disables all three buttons.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsCommon.Battle;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;

public class ActivityBattle extends ActivityBase {

	/**
	 * Surface view found under battle_main; this class only stores it and hands it out through its
	 * getter.
	 */
	private SurfaceView viewBattleMain      = null;
	private TextView viewBattleButtonChgFormation = null;
	private TextView viewBattleButtonMain   = null;
	private TextView viewBattleButtonChgStrategy  = null;
    private TextView viewBattleMsgEnemy     = null;
    private TextView viewBattleMsgPlayer    = null;

    private final int WC = -2;

    public SurfaceView getViewBattleMain() {
        return viewBattleMain;
    }

    public TextView getViewBattleButtonChgFormation() {
        return viewBattleButtonChgFormation;
    }

    public TextView getViewBattleButtonMain() {
        return viewBattleButtonMain;
    }

    public TextView getViewBattleButtonChgStrategy() {
        return viewBattleButtonChgStrategy;
    }

    public TextView getViewBattleMsgEnemy() {
        return viewBattleMsgEnemy;
    }

    public TextView getViewBattleMsgPlayer() {
        return viewBattleMsgPlayer;
    }

	/**
	 * onCreate
	 * Activity 初回起動時に行う処理です。
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

        RsLogger.start();

        // クラス名の設定
        className = getClass().getSimpleName();
        // Activityマップへの登録
        RsModel.getInstance().addActivityMap(className, this);

        super.onCreate(savedInstanceState);

        // レイアウト設定
        RsResource rsResource = new RsResource();
        // The layout must be in place before the findViewById calls below, since findViewById
        // returns null when no content view holds the id.
        rsResource.initLayoutResourceActivityBattle(this);

        // 各種ビュー設定
        this.viewBattleMain                = (SurfaceView)findViewById(R.id.battle_main);

        this.viewBattleButtonChgFormation  = Utility.getTextView(findViewById(R.id.battle_button_chg_formation), this);
        this.viewBattleButtonMain          = Utility.getTextView(findViewById(R.id.battle_button_main), this);
        // The strategy field holds the view whose id is battle_button_chg_equipment.
        this.viewBattleButtonChgStrategy   = Utility.getTextView(findViewById(R.id.battle_button_chg_equipment), this);

        this.viewBattleMsgEnemy            = Utility.getTextView(findViewById(R.id.msgEnemy), this);
        this.viewBattleMsgPlayer           = Utility.getTextView(findViewById(R.id.msgPlayer), this);

        // Only the formation button is enabled here; CLICK_MAIN later disables it together with
        // the other two.
        Utility.enableButton(this.viewBattleButtonChgFormation);

        RsLogger.end();
	}

	/**
	 * onStart
	 * Activity がユーザーに対して表示されている時に行う処理です
	 */
	@Override
	protected void onStart() {

        super.onStart();

        RsLogger.start();

        // 2. カレントActivity状態の保存
        RsController.getInstance().setCurrentActivity(this);

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_BATTLE_00001, this));

        RsLogger.end();
	}

	/**
	 * CLICK_MAIN
	 * メインボタンを押下した際のイベントが発生します。
	 * @param v
	 */
	public void CLICK_MAIN(View v) {

        RsLogger.start();

        // While the battle reports running, a press does nothing but log, so a second tap cannot
        // issue RS_BATTLE_00002 again.
        if (isRunning()) {
            RsLogger.debug("実行中です");
        }
        else {
            // ボタンの無効化
            Utility.disableButton(this.viewBattleButtonMain);

            // ボタンの無効化
            Utility.disableButton(this.viewBattleButtonChgFormation);

            // ボタンの無効化
            Utility.disableButton(this.viewBattleButtonChgStrategy);

        	// イベントの発行
            RsController.getInstance().doEvent(new Event(EventId.RS_BATTLE_00002, this));
        }
	}

	/**
	 * CLICK_FORMATION
	 * フォーメーションボタンを押下した際のイベントが発生します。
	 * @param v
	 */
	public void CLICK_FORMATION(View v){

        RsLogger.start();

        if (isRunning()) {
            RsLogger.debug("実行中です");
        }
        else {
        	// イベントの発行
            RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_00004, this));

            RsLogger.end();
        }
	}

	/**
	 * CLICK_CHANGE_EQUIPMENT
	 * 装備変更ボタンを押下した際のイベントが発生します
	 * @param v
	 */
	public void CLICK_CHANGE_EQUIPMENT(View v){

        RsLogger.start();

        if (isRunning()) {
            RsLogger.debug("実行中です");
        }
        else {
        	// イベントの発行
            RsController.getInstance().doEvent(new Event(EventId.RS_BATTLE_00003, this));

            RsLogger.end();
        }
	}

    /**
     * Reads the Battle held by the RsModel singleton at each call, so it reflects the state at
     * click time; getBattle must not return null here.
     */
    private boolean isRunning() {
        Battle battle = RsModel.getInstance().getBattle();
        return battle.isRunning();
    }

}
