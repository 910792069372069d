/*
 * Handles a shared return button for any screen: it reinitialises the model's setting data and
 * then closes the activity that sent the event. There is no check of the screen type, so every
 * screen that routes its return button here goes through the same two steps. The pre- and
 * main-processing steps only log and return Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsModel;

//***********************************************************************************************
//	プロセス：共通戻る
//***********************************************************************************************
public class ProcessClickCommonReturn extends ProcessBase
{
	//コンストラクタ
	public ProcessClickCommonReturn()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Only logs entry and exit and returns Normal; the screen is not checked before closing.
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
	public RsResult doPostProcessing(Event event)
	{
		RsLogger.start();
		// Starts as Normal and is never changed, because no screen type check can fail in this
		// method.
		RsResult result = RsResult.Normal;

		// モデルの設定情報初期化
		RsModel.getInstance().getSetting().init();

		// アクティビティ終了
		Utility.finishActivity( event.getActivity() );
				
		// The setting reset comes before the finish request, so the settings are already back to
		// their initial state when the screen is asked to close.
		RsLogger.end();
		return( result );
	}
	
}
