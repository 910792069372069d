/*
 * Handles the change-equipment button by opening the change-equipment screen. doPostProcessing
 * accepts the event from either the battle screen or the status screen, and both branches launch
 * the same target screen with the source screen as the Context. An event from any other screen
 * launches nothing and yields Error. The pre- and main-processing steps only log and return
 * Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusChangeEquipment;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

//***********************************************************************************************
//	プロセス：戦闘画面装備替えボタン押下
//***********************************************************************************************
public class ProcessClickBattleChangeEquipment extends ProcessBase
{
	//コンストラクタ
	public ProcessClickBattleChangeEquipment()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Only logs entry and exit and returns Normal; nothing is checked before the
		// post-processing step.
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
		// Error is kept unless one of the two screen checks below matches.
		RsResult result = RsResult.Error;
		// 戦闘画面からの遷移
		if ( event.getActivity() instanceof ActivityBattle ) {
			// The debug line records which source screen was matched, since both branches
			// otherwise behave the same.
			RsLogger.debug("遷移元は戦闘画面");
			// 戦闘画面キャスト
			ActivityBattle oDestActivity = (ActivityBattle)(event.getActivity());
			// 画面遷移
			Intent oIntent = new Intent( oDestActivity, ActivityStatusChangeEquipment.class );
			// Launched from the battle screen, the change-equipment screen opens above it.
			oDestActivity.startActivity( oIntent );
			result = RsResult.Normal;
		}
		// ステータス画面からの遷移
		else if ( event.getActivity() instanceof ActivityStatus ) {
			// Checked only after the battle-screen test fails; the two screen types are handled
			// the same way.
			RsLogger.debug("遷移元はステータス画面");
			// ステータス画面キャスト
			ActivityStatus oDestActivity = (ActivityStatus)(event.getActivity());
			// 画面遷移
			Intent oIntent = new Intent( oDestActivity, ActivityStatusChangeEquipment.class );
			// The same target screen is launched, but with the status screen as its Context.
			oDestActivity.startActivity( oIntent );
			result = RsResult.Normal;
		}
		RsLogger.end();
		// Normal when either branch ran, otherwise Error.
		return result;		
	}
}
