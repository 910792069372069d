/*
 * Highlights the save slot picked on the save screen and lets the player confirm it. The post step
 * reads the controller's current focus for "ActivitySave" and takes its getIndex value. It paints
 * the text of the matching SaveViewSet yellow and every other slot white, then enables the save OK
 * button that ProcessClickSaveOk acts on. The pre and main steps only log.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySave;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;

import java.util.Map;

public class ProcessClickSaveItem extends ProcessBase {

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

		if (inEvent.getActivity() instanceof ActivitySave) {
			ActivitySave actSave = (ActivitySave)inEvent.getActivity();
			Forcus fs = RsController.getInstance().getCurrentForcus("ActivitySave");
			int index = fs.getIndex();

			// Recoloring every entry clears the previous highlight; if the index matches no key,
			// all slots turn white but OK is still enabled.
			for (Map.Entry<Integer,ActivitySave.SaveViewSet> e : actSave.getSaveViewSetMap().entrySet()) {
				if (e.getKey() == index) {
					// 選択されたインデックスに色を適用
					e.getValue().text.setTextColor(Color.YELLOW);
				} else {
					// それ以外は白に設定
					e.getValue().text.setTextColor(Color.WHITE);
				}
			}

			// OKボタンを押せるようにする
			Utility.enableButton(actSave.getViewSaveOk());

			// 処理結果セット
			result = RsResult.Normal;

		}

		RsLogger.end();
		return result;
	}

}
