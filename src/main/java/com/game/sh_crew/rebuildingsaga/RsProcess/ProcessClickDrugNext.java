/*
 * Handles the next button on the drug screen. doPostProcessing fetches the Drug object stored in
 * the model under "Drug", calls next to change its page, and then calls display to redraw the
 * screen. The page change comes before display, so the screen shows the new page. The Drug entry
 * must already be in the model.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityDrug;
import com.game.sh_crew.rebuildingsaga.RsCommon.Drug;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

//***********************************************************************************************
//	プロセス：薬系統制御次へボタン押下
//***********************************************************************************************
public class ProcessClickDrugNext extends ProcessBase
{
	//コンストラクタ
	public ProcessClickDrugNext()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Only logs entry and exit and returns Normal; the page is not changed before the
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
		// Stays Error when the event is not from the drug screen; in that case the page is left as
		// it was.
		RsResult result = RsResult.Error;

		// 薬画面からの遷移
		if ( event.getActivity() instanceof ActivityDrug ) {
			// 薬画面キャスト
			ActivityDrug oActivity = (ActivityDrug)(event.getActivity());
			// 薬情報取得
			Drug oDrug = (Drug)RsModel.getInstance().getActivityData("Drug");
			// ページ切替
			oDrug.next();
			// 画面内容表示
			oDrug.display( oActivity );
			// 正常終了
			result = RsResult.Normal;
		}
		// Normal after the drug-screen branch; whether next actually moved the page is not
		// reported here.
		RsLogger.end();
		return result;		
	}
}
