/*
 * Handles the back action on the new-game screen. The pre step clears the model's activity data
 * map and the main step only logs. The post step runs only when the event comes from
 * ActivityNewgame: it clears the model's field data and then finishes that activity.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityNewgame;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * ニューゲーム画面で戻るを押した時の処理です。
 *
 */
public class ProcessClickNewgameBack extends ProcessBase {

	@Override
	public RsResult doPreProcessing(Event inEvent) {
		RsLogger.start();
		RsModel.getInstance().clearActivityDataMap();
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

		// Any other activity leaves the result at Error, and then no field is cleared and no
		// activity is finished.
		if (inEvent.getActivity() instanceof ActivityNewgame) {
			ActivityNewgame actNewGame = (ActivityNewgame)inEvent.getActivity();

			// フィールド初期化
			RsModel.getInstance().clearField();

			// アクティビティを終了
			actNewGame.finish();

			result = RsResult.Normal;

		}

		RsLogger.end();
		return result;
	}

}
