/*
 * Opens the skill screen with the chosen party member's skill summary for the front formation.
 * Pre-processing clears the activity data map, and main processing only logs. Post-processing acts
 * only for an ActivityStatusSkill: it writes the summary into the skill text view and greys out
 * the front button. For any other activity it returns Error.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusSkill;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Formation;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.List;

public class ProcessDisplayStatusSkill extends ProcessBase {

	/* (非 Javadoc)
	 * 前処理
	 */
	@Override
	public RsResult doPreProcessing(Event event) {
		RsLogger.start();

		// ActivityDataを初期化
		RsModel.getInstance().clearActivityDataMap();
		
		RsLogger.end();
		
		return RsResult.Normal;
	}

	/* (非 Javadoc)
	 * 本処理
	 */
	@Override
	public RsResult doMainProcessing(Event event) {
		RsLogger.start();
		
		RsLogger.end();
		
		return RsResult.Normal;
	}

	/* (非 Javadoc)
	 * 後処理
	 */
	@Override
	public RsResult doPostProcessing(Event event) {
		RsLogger.start();
		
		RsResult result = RsResult.Error;
		
		if(event.getActivity() instanceof ActivityStatusSkill) {
			// 画面
			ActivityStatusSkill thisActivity = (ActivityStatusSkill)event.getActivity();
			// リスト
			List<Charactor> modelStatusList = RsModel.getInstance().getRoleStatus().getCharactorList();
			
			// スキルサマリ表示
			TextView view = thisActivity.getStatusSkill();
			// The member comes from the index under the "ActivityStatus" focus. The summary is
			// built for Formation.Front with the activity passed in. The front button is disabled
			// next because the front summary is the one now on screen.
			view.setText(modelStatusList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex()).createStatusSkillSummary(Formation.Front, thisActivity));
			
			// 前衛をグレーアウト
			Utility.disableButton(thisActivity.getStatusSkillFront());
			
			result = RsResult.Normal;
		}
		
		RsLogger.end();
		
		return result;
	}

}
