/*
 * Handles an item button on the drug screen. doPostProcessing fetches the Drug object stored in
 * the model under the key "Drug". It passes the controller's current focus for "ActivityDrug" to
 * select, then calls display so the screen shows the new selection. The Drug entry has to be in
 * the model before this runs, because it is cast and used with no null check.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityDrug;
import com.game.sh_crew.rebuildingsaga.RsCommon.Drug;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

//***********************************************************************************************
//	プロセス：薬系統制御フォーカスアイテムボタン押下
//***********************************************************************************************
public class ProcessClickDrugItem extends ProcessBase
{
	//コンストラクタ
	public ProcessClickDrugItem()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Only logs entry and exit and returns Normal; the Drug entry is not checked for presence
		// here.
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
		// Stays Error when the event is not from the drug screen; then the Drug entry is neither
		// read nor changed.
		RsResult result = RsResult.Error;

		// 薬画面からの遷移
		if ( event.getActivity() instanceof ActivityDrug ) {
			// 薬画面キャスト
			ActivityDrug oActivity = (ActivityDrug)(event.getActivity());
			// 薬情報取得
			Drug oDrug = (Drug)RsModel.getInstance().getActivityData("Drug");
			// 選択処理
			oDrug.select( RsController.getInstance().getCurrentForcus( "ActivityDrug" ) );
			// 選択項目を表示
			oDrug.display( oActivity );
			// 正常終了
			result = RsResult.Normal;
		}
		// Normal whenever the drug-screen branch ran; the select and display calls report nothing
		// back.
		RsLogger.end();
		return result;		
	}
}
