/*
 * Redraws the item screen after an entry in the item list is selected. The pre and main steps only
 * log. The post-step changes no model state itself and hands the activity to
 * ProcessUtil.updateActivityStatusItem.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusItem;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/**
 * アイテムリスト選択
 */
public class ProcessClickStatusItemItem extends ProcessBase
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

		// Any activity other than ActivityStatusItem leaves the result at Error and skips the
		// redraw.
		RsResult res = RsResult.Error;
		if(event.getActivity() instanceof ActivityStatusItem)
		{
			ActivityStatusItem activity = (ActivityStatusItem)event.getActivity();
			
			// かわった項目に応じてアイテム表示切替
			ProcessUtil.updateActivityStatusItem(activity);
			res = RsResult.Normal;
		}

		RsLogger.end();
		return res;

	}

}
