/*
 * Marks CONTINUE as the chosen mode on the opening screen. The post step stores "CONTINUE" under
 * the "GameMode" activity data key that ProcessClickOpeningOk reads. It highlights the continue
 * label yellow, sets the new-game and settings labels white, and shows and enables the OK button.
 * The pre and main steps only log.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;
import android.view.View;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityOpening;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * オープニング画面でコンティニューを押した時の処理です。
 *
 */
public class ProcessClickOpeningContinue  extends ProcessBase {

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
			// 同じモードが選択されていないときだけ処理を実行
			String GameMode = (String)RsModel.getInstance().getActivityData("GameMode");
			// A second tap while CONTINUE is already stored returns Normal early and leaves the
			// colors and the OK button as they are.
			if ("CONTINUE".equals(GameMode)) {
				// 既に同じモードが選択済みの場合
				RsLogger.debug("既に選択中のため、処理をスキップ");
				RsLogger.end();
				return RsResult.Normal;
			}

			ActivityOpening actOpening = (ActivityOpening)inEvent.getActivity();

			// オープニングメニュー画面変化処理
			RsModel.getInstance().putActivityData("GameMode", "CONTINUE"); // 現在選択されているゲームモードとして選択されたもの
			// Unlike the other two mode handlers, this one whitens the settings label without
			// checking isEnabled.
			actOpening.getViewContinue().setTextColor(Color.YELLOW);
			actOpening.getViewNewGame().setTextColor(Color.WHITE);
			actOpening.getViewSettings().setTextColor(Color.WHITE);
			actOpening.getViewOk().setVisibility(View.VISIBLE);

			// OKボタンを画面上に表示します。
			Utility.enableButton(actOpening.getViewOk());

			result = RsResult.Normal;

		}

		RsLogger.end();
		return result;
	}

}
