/*
 * Handles the adventure screen's status button by opening the status screen on top of the
 * adventure screen. doPreProcessing and doMainProcessing only log their entry and exit and return
 * Normal. The screen change happens in doPostProcessing, which acts only when the event carries
 * the adventure screen.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

//***********************************************************************************************
//	プロセス：冒険ステータスボタン押下
//***********************************************************************************************
public class ProcessClickAdventureStatus extends ProcessBase
{
	//コンストラクタ
	public ProcessClickAdventureStatus()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Nothing is prepared here: the method only logs entry and exit, and its Normal result
		// lets the handler's other steps go ahead as far as this step is concerned.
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
		// The result starts as Error, so an event from any screen other than the adventure screen
		// starts no screen and reports Error.
		RsResult result = RsResult.Error;

		// ActivityAdventure からの遷移
		if ( event.getActivity() instanceof ActivityAdventure ) {
			// 冒険画面キャスト
			ActivityAdventure oDestActivity = (ActivityAdventure)(event.getActivity());
			// 画面遷移
			Intent oIntent = new Intent( oDestActivity, ActivityStatus.class );
			// The adventure screen is the Context of the Intent, so the status screen is launched
			// from it while the adventure screen stays below it.
			oDestActivity.startActivity( oIntent );
			result = RsResult.Normal;
		}

		RsLogger.end();
		// Normal here means only that startActivity was called; it says nothing about whether the
		// status screen finished starting.
		return( result );		
	}
}
