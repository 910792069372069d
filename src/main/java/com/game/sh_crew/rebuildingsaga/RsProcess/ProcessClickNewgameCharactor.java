/*
 * Reacts to a character being picked on the new-game screen by restyling the list and enabling OK.
 * The post step reads the current focus for "ActivityNewgame" from the controller. It paints the
 * entry whose key matches the focus item index yellow and every other entry white, refreshes the
 * shown character details through ProcessUtil, and then enables the OK button. The pre and main
 * steps only log.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityNewgame;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;

import java.util.Map;

/**
 * ニューゲーム画面でキャラクターを選択した時の処理です。
 *
 */
public class ProcessClickNewgameCharactor extends ProcessBase {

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

			// 選択状態に応じて選択された項目に色を反映します。
			Forcus fs = RsController.getInstance().getCurrentForcus("ActivityNewgame");
			// Every entry is recolored, so an item that was yellow before turns white again; for
			// example, with item index 2, only the TextView under key 2 ends up yellow.
			for (Map.Entry<Integer,TextView> e : actNewgame.getViewItemMap().entrySet()) {
				if (fs.getItemIndex() == e.getKey()) {
					e.getValue().setTextColor(Color.YELLOW);
				}else {
					e.getValue().setTextColor(Color.WHITE);
				}
			}
			// 選択されたキャラの情報を表示します。
			ProcessUtil.displayNewgameList(actNewgame);

			// OKボタンを有効化します。
			Utility.enableButton(actNewgame.getViewNewGameOk());

			result = RsResult.Normal;

		}

		RsLogger.end();
		return result;
	}

}
