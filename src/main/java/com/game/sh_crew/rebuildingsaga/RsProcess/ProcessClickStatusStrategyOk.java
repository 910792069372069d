/*
 * Closes the strategy screen and, when a strategy was picked there, makes it the current one. If
 * the focus stored under ActivityStatusStrategy is not Default, its index selects a StrategyId
 * from the learned-strategy list. The id's string form is the key for loading the MstStrategyData
 * row, and that row is stored in the role status. The activity finishes whether or not anything
 * changed.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusStrategy;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.StrategyId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.MstStrategy;
import com.game.sh_crew.rebuildingsaga.RsData.MstStrategyData;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * 作戦選択画面の戻る
 */
public class ProcessClickStatusStrategyOk extends ProcessBase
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
		if(event.getActivity() instanceof ActivityStatusStrategy)
		{
			ActivityStatusStrategy activity = (ActivityStatusStrategy)event.getActivity();

			
			// 選択していたものがあったら、それに書き換え
			Forcus fs = RsController.getInstance().getCurrentForcus("ActivityStatusStrategy");
			// This runs before the Default check, so the Default focus's index is logged too when
			// nothing was picked.
			RsLogger.debug("index="+fs.getIndex());
			if(fs != Forcus.Default) {
				// 作戦IDから作戦名も読み込んでおく
				StrategyId sid = RsModel.getInstance().getRoleStatus().getLearningStrategyIdList().get(fs.getIndex()) ;
				MstStrategyData strategyData = MstStrategy.getDataByPrimaryKey(sid.toString() , activity.getApplicationContext());
				// 現在の作戦を作戦一覧から選択したものに切り替え
				RsModel.getInstance().getRoleStatus().setStrategyData(strategyData);
				RsLogger.debug("作戦変更 = "+sid.toString());
				
				// Resetting only inside the branch is enough, since outside it the focus is
				// already Default.
				RsController.getInstance().setCurrentForcus("ActivityStatusStrategy", Forcus.Default);
			}
			

			Utility.finishActivity(activity);
			res = RsResult.Normal;
		}


		RsLogger.end();
		return res;

	}

}
