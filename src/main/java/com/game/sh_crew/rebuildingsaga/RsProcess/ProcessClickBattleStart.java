/*
 * Handles the battle screen's start button by running the battle on a separate thread.
 * doPostProcessing takes the Battle object held by the model and hands it, together with the
 * battle screen, to a ThreadBattle. Starting that thread is the last step, so the button handler
 * returns while the battle is still running. The pre- and main-processing steps only log and
 * return Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;
import com.game.sh_crew.rebuildingsaga.RsCommon.Battle;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.ThreadBattle;
import com.game.sh_crew.rebuildingsaga.RsModel;

//***********************************************************************************************
//	プロセス：戦闘画面戦闘開始ボタン押下
//***********************************************************************************************
public class ProcessClickBattleStart extends ProcessBase
{
	//コンストラクタ
	public ProcessClickBattleStart()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Only logs entry and exit and returns Normal; the battle is not checked before it starts.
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
		// Stays Error when the event is not from the battle screen; no thread is created then.
		RsResult result = RsResult.Error;

		// 戦闘画面からの遷移
		if ( event.getActivity() instanceof ActivityBattle ) {
			// 戦闘画面キャスト
			ActivityBattle oActivity = (ActivityBattle)(event.getActivity());
			// 戦闘情報取得
			Battle oBattle = RsModel.getInstance().getBattle();
			// 戦闘スレッド起動
			Thread oThread = new Thread( new ThreadBattle( oBattle, oActivity ) );
			// start runs ThreadBattle on a new thread, so this method does not wait for the battle
			// to finish. Each call creates and starts a new thread around the same Battle object
			// taken from the model.
			oThread.start();
			// Normal means only that the thread was started; it says nothing about how the battle
			// went.
			result = RsResult.Normal;
		}
		RsLogger.end();
		return result;		
	}
}
