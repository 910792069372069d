/*
 * Handles the OK button on the drug screen. doPostProcessing fetches the Drug object stored in the
 * model under "Drug" and calls its ok method with the drug screen. It then disables that screen's
 * OK button. The screen stays open, so later presses depend on how the disabled button behaves.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityDrug;
import com.game.sh_crew.rebuildingsaga.RsCommon.Drug;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsModel;

//***********************************************************************************************
//	プロセス：薬OKボタン押下
//***********************************************************************************************
public class ProcessClickDrugOk extends ProcessBase
{
	//コンストラクタ
	public ProcessClickDrugOk()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Only logs entry and exit and returns Normal; the current selection is not checked before
		// ok runs.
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
		// Stays Error when the event is not from the drug screen; then ok is not called and the
		// button is left enabled.
		RsResult result = RsResult.Error;

		// 薬画面からの遷移
		if ( event.getActivity() instanceof ActivityDrug ) {
			// 薬画面キャスト
			ActivityDrug oActivity = (ActivityDrug)(event.getActivity());
			// 薬情報取得
			Drug oDrug = (Drug)RsModel.getInstance().getActivityData("Drug");
			// OK処理
			oDrug.ok( oActivity );
			// OKボタン無効化
			Utility.disableButton( oActivity.getViewButtonOk() );
			// 正常終了
			result = RsResult.Normal;
		}
		// Normal once ok has returned and the button has been disabled; ok reports no result of
		// its own here.
		RsLogger.end();
		return result;		
	}
}
