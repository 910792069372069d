/*
 * Writes the game to the chosen save slot when OK is pressed on the save screen. The post step
 * reads the "ActivitySave" focus and passes its getItemIndex value, with the application context,
 * to TrnSave.insert. It then disables the OK button, which ProcessClickSaveItem enables again when
 * a slot is picked.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySave;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;

public class ProcessClickSaveOk extends ProcessBase {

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
			int index = fs.getItemIndex();

			RsLogger.debug("index = " + index);
			// The OK button is disabled only after insert returns, so an exception thrown by the
			// insert leaves the button enabled.
			TrnSave.insert(
					index,
					actSave.getApplicationContext()
					);

			// OKボタンを消す
			Utility.disableButton(actSave.getViewSaveOk());

			// 処理結果セット
			result = RsResult.Normal;

		}

		RsLogger.end();
		return result;
	}

}
