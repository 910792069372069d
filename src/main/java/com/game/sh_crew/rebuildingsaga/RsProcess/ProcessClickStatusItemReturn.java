/*
 * Closes the item screen. The pre and main steps only log. The post-step passes the activity to
 * Utility.finishActivity when the event came from ActivityStatusItem, and returns Error otherwise.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusItem;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;

/**
 * アイテム：戻るボタン押下
 */
public class ProcessClickStatusItemReturn extends ProcessBase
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

		// Unlike the formation and skill back handlers, this one never clears the model's
		// per-screen data map, so any stored item state is left in place.
		RsResult res = RsResult.Error;
		if(event.getActivity() instanceof ActivityStatusItem)
		{
			ActivityStatusItem activity = (ActivityStatusItem)event.getActivity();
			Utility.finishActivity(activity);
			res = RsResult.Normal;
		}

		RsLogger.end();
		return res;

	}

}
