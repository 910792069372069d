/*
 * Marks NEWGAME as the chosen mode on the opening screen. The post step stores "NEWGAME" under the
 * "GameMode" activity data key that ProcessClickOpeningOk reads. It highlights the new-game label
 * yellow, whitens the other labels, and shows and enables the OK button. The pre and main steps
 * only log.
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
 * オープニング画面でニューゲームを押した時の処理です。
 *
 */
public class ProcessClickOpeningNewGame  extends ProcessBase {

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
			// Choosing the same mode again returns Normal at once, so the display is not redrawn.
			if ("NEWGAME".equals(GameMode)) {
				// 既に同じモードが選択済みの場合
				RsLogger.debug("既に選択中のため、処理をスキップ");
				RsLogger.end();
				return RsResult.Normal;
			}

			ActivityOpening actOpening = (ActivityOpening)inEvent.getActivity();

			// オープニングメニュー画面変化処理
			RsModel.getInstance().putActivityData("GameMode", "NEWGAME"); // 現在選択されているゲームモードとして選択されたもの
			actOpening.getViewNewGame().setTextColor(Color.YELLOW);

			// The continue and settings labels are recolored only while enabled, so a disabled
			// label keeps whatever color it already has.
			if (actOpening.getViewContinue().isEnabled()) {
				actOpening.getViewContinue().setTextColor(Color.WHITE);
			}

			if (actOpening.getViewSettings().isEnabled()) {
				actOpening.getViewSettings().setTextColor(Color.WHITE);
			}

			// The OK button is made visible and then enabled, and both steps run on every change
			// of mode.
			actOpening.getViewOk().setVisibility(View.VISIBLE);

			// OKボタンを画面上に表示します。
			Utility.enableButton(actOpening.getViewOk());

			result = RsResult.Normal;

		}

		RsLogger.end();
		return result;
	}

}
