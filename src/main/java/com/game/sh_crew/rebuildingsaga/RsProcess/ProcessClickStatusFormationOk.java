/*
 * Closes the formation screen. The pre-step empties the model's per-screen data map and the main
 * step only logs. When the event came from ActivityStatusFormation, the post-step resets the focus
 * stored under that screen's key to Forcus.Default and then finishes the activity. Any row
 * selected before leaving is therefore not carried into the next visit.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusFormation;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * 隊列編成：戻るボタン押下
 */
public class ProcessClickStatusFormationOk extends ProcessBase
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

		// Stays Error for any other activity, in which case the focus is left as it was and no
		// screen is closed.
		RsResult res = RsResult.Error;
		if(event.getActivity() instanceof ActivityStatusFormation)
		{
			ActivityStatusFormation activity = (ActivityStatusFormation)event.getActivity();

			// フォーカスのクリア（隊列編成画面遷移時にセット情報初期化）
			RsController.getInstance().setCurrentForcus("ActivityStatusFormation", Forcus.Default);

			Utility.finishActivity(activity);
			res = RsResult.Normal;
		}


		RsLogger.end();
		return res;

	}

}
