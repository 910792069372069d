/*
 * Shows the selected character's skills as they apply to the front row. The post-step takes the
 * character index from the focus stored under ActivityStatus and asks that character for a skill
 * summary built for Formation.Front. It places the summary in the skill TextView. It then disables
 * the Front button and enables Middle and Back, so afterwards the only disabled row button marks
 * the row being shown. The pre and main steps only log.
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

/**
 * スキル：前列ボタン
 */
public class ProcessClickStatusSkillFormationFront extends ProcessBase
{


	@Override
	public RsResult doPreProcessing(Event event)
	{
		RsLogger.start();
		// Activity実行直前にModelにデータ持たせるようなケースの場合、ここに記述
		RsLogger.end();
		return RsResult.Normal;

	}

	@Override
	public RsResult doMainProcessing(Event event)
	{
		RsLogger.start();
		RsLogger.end();
		return RsResult.Normal;

	}

	@Override
	public RsResult doPostProcessing(Event event)
	{
		RsLogger.start();

		RsResult res = RsResult.Error;
		if(event.getActivity() instanceof ActivityStatusSkill)
		{
			ActivityStatusSkill activity = (ActivityStatusSkill)event.getActivity();

			// キャラクター一覧を取得する
			List<Charactor> charactorList = RsModel.getInstance().getRoleStatus().getCharactorList();
			
			// 表示を隊列編成に応じたものに切り替える
			TextView b = activity.getStatusSkill();
			// The character comes from the ActivityStatus focus, not a skill-screen key, so that
			// focus must still hold a valid index into the character list.
			b.setText(charactorList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex()).createStatusSkillSummary(Formation.Front, activity));
			
			// ボタンの切り替え
			Utility.disableButton(activity.getStatusSkillFront());
			Utility.enableButton(activity.getStatusSkillMiddle());
			Utility.enableButton(activity.getStatusSkillBack());

			res = RsResult.Normal;
		}


		RsLogger.end();
		return res;

	}

}
