/*
 * Opens the strategy screen from the status screen. The pre and main steps only log, and the
 * post-step starts ActivityStatusStrategy with an explicit Intent that carries no extras.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusStrategy;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/**
 * ステータス 作戦
 */
public class ProcessClickStatusStrategy extends ProcessBase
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

		// Left as Error when the event's activity is not ActivityStatus, so nothing is launched.
		RsResult res = RsResult.Error;
		if(event.getActivity() instanceof ActivityStatus)
		{
			ActivityStatus activity = (ActivityStatus)event.getActivity();

			// The status screen is the Context, so by default the strategy screen opens above it
			// in the same task.
			Intent intent = new Intent(activity, ActivityStatusStrategy.class);
			
			activity.startActivity(intent);
			res = RsResult.Normal;
		}

		RsLogger.end();
		return res;

	}

}
