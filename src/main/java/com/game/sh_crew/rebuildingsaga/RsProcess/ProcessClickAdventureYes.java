/*
 * Handles the yes button on the adventure screen by passing the choice to the game event the model
 * currently holds. Only doPostProcessing does work: it reads the current game event from the
 * model's role status and calls selectYes with the adventure screen. What happens after the choice
 * is decided by that event, not here.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

//***********************************************************************************************
//	プロセス：冒険[はい]ボタン押下
//***********************************************************************************************
public class ProcessClickAdventureYes extends ProcessBase
{
	//コンストラクタ
	public ProcessClickAdventureYes()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Only logs entry and exit and returns Normal; no state is read or changed before
		// doPostProcessing.
		RsLogger.start();
		RsLogger.end();
		return( RsResult.Normal );
	}
	
	//-----------------------------------------------------------------------------------------------
	//	主処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doMainProcessing(Event event)
	{
		RsLogger.start();
		RsLogger.end();
		return( RsResult.Normal );
	}
	
	//-----------------------------------------------------------------------------------------------
	//	後処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPostProcessing(Event event) {
		RsLogger.start();
		// Stays Error when the event comes from any screen other than the adventure screen; in
		// that case selectYes is never called.
		RsResult result = RsResult.Error;
		// 画面遷移
		if ( event.getActivity() instanceof ActivityAdventure ) {
			// 画面キャスト
			ActivityAdventure oActivity = (ActivityAdventure)(event.getActivity());
			// 現在のゲームイベントではい押下処理
			RsModel.getInstance().getRoleStatus().getCurrentGameEvent().selectYes(oActivity);
			// Normal is reported once selectYes returns; any outcome of selectYes itself is not
			// checked here.
			result = RsResult.Normal;
		}
		RsLogger.end();
		return result;		
	}
}
