/*
 * Handles the OK button on the change-equipment screen. It resets the focus that the controller
 * stores under the key "ActivityStatus" to Forcus.Default, then closes the change-equipment screen
 * through Utility.finishActivity. The focus is reset before the screen closes, so it is already at
 * Default by the time the close is requested. The pre- and main-processing steps only log and
 * return Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusChangeEquipment;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;

//***********************************************************************************************
//	プロセス：装備替え画面OKボタン押下
//***********************************************************************************************
public class ProcessClickChangeEquipmentOk extends ProcessBase
{
	//コンストラクタ
	public ProcessClickChangeEquipmentOk()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Only logs entry and exit and returns Normal; no equipment state is checked here.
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
		// Stays Error when the event is not from the change-equipment screen. In that case neither
		// the focus reset nor the close is done, so the stored focus keeps its old value.
		RsResult result = RsResult.Error;
		// 装備替え画面からの遷移
		if ( event.getActivity() instanceof ActivityStatusChangeEquipment ) {
			// 装備替え画面キャスト
			ActivityStatusChangeEquipment oActivity = (ActivityStatusChangeEquipment)(event.getActivity());
			// ステータス画面のフォーカスを初期状態に戻す
			RsController.getInstance().setCurrentForcus( "ActivityStatus", Forcus.Default );
			// 画面終了
			Utility.finishActivity( oActivity );
			// Normal once both the focus reset and the finish request have been made.
			result = RsResult.Normal;
		}
		RsLogger.end();
		// Callers get Error only for a wrong source screen; this method reports no other failure.
		return result;		
	}
}
