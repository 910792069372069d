/*
 * Acts on the mode chosen on the opening screen when OK is pressed. The post step reads the
 * "GameMode" activity data string set by the three mode handlers. It sets the controller's game
 * mode to 0 for NEWGAME, 1 for CONTINUE or 2 for SETTING. It starts ActivityGameStart for the
 * first two modes and ActivitySettingList for the last.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGameStart;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityOpening;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySettingList;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * オープニング画面でOKを押した時の処理です。
 *
 */
public class ProcessClickOpeningOk  extends ProcessBase {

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

		if (inEvent.getActivity() instanceof ActivityOpening) {
			ActivityOpening actOpening = (ActivityOpening)inEvent.getActivity();
			String gamemode = (String)RsModel.getInstance().getActivityData("GameMode");
			// The string literals are the receivers of equals, so a missing or null GameMode
			// matches no branch instead of throwing.
			if ("NEWGAME".equals(gamemode)) {
				// NEWGAME モードを選択した場合
				// Activityを遷移します。
				Intent intent = new Intent(actOpening, ActivityGameStart.class);
				// The game mode is set before the activity starts, and ProcessClickNewgameOk later
				// tests it for the value 1.
				RsController.getInstance().setGameMode(0);
				actOpening.startActivity(intent);

			} else if ("CONTINUE".equals(gamemode)) {
				// CONTINUE モードを選択した場合
				// Activityを遷移します。
				Intent intent = new Intent(actOpening, ActivityGameStart.class);
				RsController.getInstance().setGameMode(1);
				actOpening.startActivity(intent);

			} else if ("SETTING".equals(gamemode)) {
				// SETTING モードを選択した場合
				// Activityを遷移します。
				Intent intent = new Intent(actOpening, ActivitySettingList.class);
				RsController.getInstance().setGameMode(2);
				actOpening.startActivity(intent);

			}

			// Normal is returned for any opening-screen event, including one where no mode was
			// stored and nothing was started.
			result = RsResult.Normal;

		}

		RsLogger.end();
		return result;
	}

}
