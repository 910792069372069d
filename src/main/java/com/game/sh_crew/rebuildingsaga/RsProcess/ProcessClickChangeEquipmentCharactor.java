/*
 * Handles a character button on the change-equipment screen by opening the equipment selection
 * screen above it. Only doPostProcessing does work, and only when the event carries the
 * change-equipment screen. Nothing in this class records which character was pressed. The
 * selection screen has to get that from state held elsewhere.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusChangeEquipment;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusEquip;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

//***********************************************************************************************
//	プロセス：装備替え画面キャラクタボタン押下
//***********************************************************************************************
public class ProcessClickChangeEquipmentCharactor extends ProcessBase
{
	//コンストラクタ
	public ProcessClickChangeEquipmentCharactor()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Only logs entry and exit and returns Normal; the pressed character is not read before
		// the screen change.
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
		// Error unless the event comes from the change-equipment screen; any other source screen
		// launches nothing.
		RsResult result = RsResult.Error;
		// 装備替え画面からの遷移
		if ( event.getActivity() instanceof ActivityStatusChangeEquipment ) {
			// 装備替え画面キャスト
			ActivityStatusChangeEquipment oDestActivity = (ActivityStatusChangeEquipment)( event.getActivity() );
			// 画面遷移(装備替え選択画面)
			Intent oIntent = new Intent( oDestActivity, ActivityStatusEquip.class );
			// The change-equipment screen is the Context, so the selection screen opens above it.
			oDestActivity.startActivity( oIntent );
			result = RsResult.Normal;
		}
		RsLogger.end();
		return result;		
	}
}
