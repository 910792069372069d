/*
 * Closes the skill screen. The pre-step first empties the model's per-screen data map, and the
 * main step does nothing. The post-step then finishes the activity when the event came from
 * ActivityStatusSkill.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusSkill;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * スキル：戻るボタン押下
 */
public class ProcessClickStatusSkillBack extends ProcessBase
{


	@Override
	public RsResult doPreProcessing(Event event)
	{
		RsLogger.start();
		// RsModel内のActivityDataMapを全て削除
		RsModel.getInstance().clearActivityDataMap();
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

		// Error is returned for any other activity, but by then the pre-step has already cleared
		// the data map.
		RsResult res = RsResult.Error;
		if(event.getActivity() instanceof ActivityStatusSkill)
		{
			ActivityStatusSkill activity = (ActivityStatusSkill)event.getActivity();

			// 単に自分の画面を終了する
			Utility.finishActivity(activity);
			res = RsResult.Normal;
		}


		RsLogger.end();
		return res;

	}

}
