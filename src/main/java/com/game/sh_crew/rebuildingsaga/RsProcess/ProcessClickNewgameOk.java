/*
 * Starts a game from the new-game screen once OK is pressed. The post step first merges the
 * save-select data for the model's current save index. It then picks a branch from the
 * controller's game mode and the model's last-story flag, and inside that branch from the focused
 * item on "ActivityNewgame". Each branch runs one NewGame initializer, loads the first event of a
 * fixed opening event id, stores that event and its location on the role status, and starts
 * ActivityAdventure. Game mode 1 is the value ProcessClickOpeningOk sets for CONTINUE.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityNewgame;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.GameEvent;
import com.game.sh_crew.rebuildingsaga.RsCommon.NewGame;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEvent;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEventData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveSelect;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * ニューゲーム画面でOKを押した時の処理です。
 *
 */
public class ProcessClickNewgameOk extends ProcessBase {

	@Override
	public RsResult doPreProcessing(Event inEvent) {
		RsLogger.start();
		RsLogger.end();

		return RsResult.Normal;

	}

	@Override
	public RsResult doMainProcessing(Event inEvent) {
		RsLogger.start();
		RsLogger.end();

		return RsResult.Normal;

	}

	@Override
	public RsResult doPostProcessing(Event inEvent) {
		RsLogger.start();
		RsResult result = RsResult.Error;

		if (inEvent.getActivity() instanceof ActivityNewgame) {
			ActivityNewgame actNewgame = (ActivityNewgame)inEvent.getActivity();

			// セーブ選択データをマージします。
			TrnSaveSelect.merge(RsModel.getInstance().getSaveDataIndex(), actNewgame);

			Forcus fs = RsController.getInstance().getCurrentForcus("ActivityNewgame");
			// Both conditions must hold for the final-scenario branch; game mode 1 with
			// isLastStory false falls through to the ordinary openings below, the same as a new
			// game.
			if (RsController.getInstance().getGameMode() == 1 && RsModel.getInstance().isLastStory()) {
				// コンティニューモードでファイナルシナリオを実行する場合

				if (fs == Forcus.ActNewgameItem01) {
					// 1番目を押下した場合はジョヴァンニを追加
					NewGame newgame = new NewGame();
					newgame.initNewgameGiovanni(actNewgame);

					// オープニングのイベントデータを読み込みます。
					MstGameEventData mged = MstGameEvent.getDataFirstGameEvent("geid_last_opening", actNewgame);
					GameEvent ge = new GameEvent();
					ge.setMstGameEventData(mged);
					// Both the event and its location are stored on the shared role status before
					// the adventure activity is started.
					RsModel.getInstance().getRoleStatus().setCurrentGameEvent(ge);
					RsModel.getInstance().getRoleStatus().setCurrentLocation(LocationId.valueOf(mged.mstLocationData.location_id));

					// アドベンチャー画面に遷移します。
					Intent i = new Intent(actNewgame, ActivityAdventure.class);
					actNewgame.startActivity(i);

				} else if (fs == Forcus.ActNewgameItem02) {
					// 2番目を押下した場合はカンパネラを追加
					NewGame newgame = new NewGame();
					newgame.initNewgameCampanella(actNewgame);

					// オープニングのイベントデータを読み込みます。
					MstGameEventData mged = MstGameEvent.getDataFirstGameEvent("geid_last_opening", actNewgame);
					GameEvent ge = new GameEvent();
					ge.setMstGameEventData(mged);
					RsModel.getInstance().getRoleStatus().setCurrentGameEvent(ge);
					RsModel.getInstance().getRoleStatus().setCurrentLocation(LocationId.valueOf(mged.mstLocationData.location_id));

					// アドベンチャー画面に遷移します。
					Intent i = new Intent(actNewgame, ActivityAdventure.class);
					actNewgame.startActivity(i);

				}


			} else {
				// Outside the final scenario, items 01 to 04 each choose one initializer and one
				// opening event id; a focus outside those four does nothing.
				if (fs == Forcus.ActNewgameItem01) {
					// ニューゲーム時にタウを追加
					NewGame newgame = new NewGame();
					newgame.initNewgameTau(actNewgame);

					// オープニングのイベントデータを読み込みます。
					MstGameEventData mged = MstGameEvent.getDataFirstGameEvent("geid_tau_opening", actNewgame);
					GameEvent ge = new GameEvent();
					ge.setMstGameEventData(mged);
					RsModel.getInstance().getRoleStatus().setCurrentGameEvent(ge);
					RsModel.getInstance().getRoleStatus().setCurrentLocation(LocationId.valueOf(mged.mstLocationData.location_id));

					// アドベンチャー画面に遷移します。
					Intent i = new Intent(actNewgame, ActivityAdventure.class);
					actNewgame.startActivity(i);

				} else if (fs == Forcus.ActNewgameItem02) {
					// ニューゲーム時にフロルを追加
					NewGame newgame = new NewGame();
					newgame.initNewgameFrol(actNewgame);

					// オープニングのイベントデータを読み込みます。
					MstGameEventData mged = MstGameEvent.getDataFirstGameEvent("geid_frol_opening", actNewgame);
					GameEvent ge = new GameEvent();
					ge.setMstGameEventData(mged);
					RsModel.getInstance().getRoleStatus().setCurrentGameEvent(ge);
					RsModel.getInstance().getRoleStatus().setCurrentLocation(LocationId.valueOf(mged.mstLocationData.location_id));

					// アドベンチャー画面に遷移します。
					Intent i = new Intent(actNewgame, ActivityAdventure.class);
					actNewgame.startActivity(i);

				} else if (fs == Forcus.ActNewgameItem03) {
					// ニューゲーム時にフィロを追加
					NewGame newgame = new NewGame();
					newgame.initNewgamePhiro(actNewgame);

					// オープニングのイベントデータを読み込みます。
					MstGameEventData mged = MstGameEvent.getDataFirstGameEvent("geid_phiro_opening", actNewgame);
					mged.dump();
					GameEvent ge = new GameEvent();
					ge.setMstGameEventData(mged);
					RsModel.getInstance().getRoleStatus().setCurrentGameEvent(ge);
					RsModel.getInstance().getRoleStatus().setCurrentLocation(LocationId.valueOf(mged.mstLocationData.location_id));

					// アドベンチャー画面に遷移します。
					Intent i = new Intent(actNewgame, ActivityAdventure.class);
					actNewgame.startActivity(i);

				} else if (fs == Forcus.ActNewgameItem04) {
					// ニューゲーム時にナスタシアを追加
					NewGame newgame = new NewGame();
					newgame.initNewgameNastasia(actNewgame);

					// オープニングのイベントデータを読み込みます。
					MstGameEventData mged = MstGameEvent.getDataFirstGameEvent("geid_nastasia_opening", actNewgame);
					GameEvent ge = new GameEvent();
					ge.setMstGameEventData(mged);
					RsModel.getInstance().getRoleStatus().setCurrentGameEvent(ge);
					RsModel.getInstance().getRoleStatus().setCurrentLocation(LocationId.valueOf(mged.mstLocationData.location_id));

					// アドベンチャー画面に遷移します。
					Intent i = new Intent(actNewgame, ActivityAdventure.class);
					actNewgame.startActivity(i);

				}

			}

			// Normal is returned for any ActivityNewgame event, even when no branch matched the
			// focus and no screen change took place.
			result = RsResult.Normal;

		}

		RsLogger.end();
		return result;
	}

}
