/*
 * Handles a tap on a character row in the formation screen. The pre-step empties the model's
 * per-screen data map, the main step does nothing, and the post-step toggles that character's
 * formation and rewrites the row's summary text. Both the character and the on-screen row are
 * picked by the same focus index, stored under the ActivityStatusFormation key. The character list
 * and the activity's status-info list must therefore line up position for position.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusFormation;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.List;

/**
 * 隊列編成：キャラクター選択
 */
public class ProcessClickStatusFormationCharactor extends ProcessBase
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

		// Starts as Error, so an event from any other activity returns failure and touches no
		// character.
		RsResult res = RsResult.Error;
		if(event.getActivity() instanceof ActivityStatusFormation)
		{
			ActivityStatusFormation activity = (ActivityStatusFormation)event.getActivity();

			// キャラクターの隊列を変更する
			List<Charactor> charactorList = RsModel.getInstance().getRoleStatus().getCharactorList();
			// The focus index must be a valid position in the character list, or get throws
			// IndexOutOfBoundsException.
			Charactor charactor = charactorList.get(RsController.getInstance().getCurrentForcus("ActivityStatusFormation").getIndex());
			charactor.changeFormation();

			// 概要表示用組み立てを行い、表示を更新する。
			ActivityStatusFormation.StatusInfo s = activity.getStatusInfoList().get(RsController.getInstance().getCurrentForcus("ActivityStatusFormation").getIndex());
			s.getCharSummry().setText(charactor.createFormaionSummary(activity));

			res = RsResult.Normal;
		}


		RsLogger.end();
		return res;

	}

}
