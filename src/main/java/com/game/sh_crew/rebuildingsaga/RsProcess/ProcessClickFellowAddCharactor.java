/*
 * Handles a character button on the add-companion screen. doPostProcessing redraws the screen from
 * the Fellow object stored in the model under "Fellow". It then reads the controller's current
 * focus for "ActivityFellowAdd" and turns the summary text of the focused character frame yellow.
 * Finally it enables the OK button. The yellow colour is applied after display, so it is the last
 * change made to that frame's text. The focus index has to point to an existing entry in the
 * screen's status info list.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityFellowAdd;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.Fellow;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

//***********************************************************************************************
//	プロセス：仲間追加画面キャラクタボタン押下
//***********************************************************************************************
public class ProcessClickFellowAddCharactor extends ProcessBase
{
	//コンストラクタ
	public ProcessClickFellowAddCharactor()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Only logs entry and exit and returns Normal; the focus is not checked before the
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
	public RsResult doPostProcessing(Event event)
	{
		RsLogger.start();
		// Stays Error when the event is not from the add-companion screen; then nothing is redrawn
		// and OK stays as it was.
		RsResult result = RsResult.Error;

		// 仲間画面からの遷移
		if ( event.getActivity() instanceof ActivityFellowAdd ) {
			// 仲間画面キャスト
			ActivityFellowAdd oActivity = (ActivityFellowAdd)(event.getActivity());
			// 仲間情報取得
			Fellow oFellow = (Fellow)RsModel.getInstance().getActivityData( "Fellow" );
			// 画面内容表示
			oFellow.display( oActivity );
			// カーソルキー制御情報取得
			Forcus fs = RsController.getInstance().getCurrentForcus( "ActivityFellowAdd" );
			// キャラクター表示枠のステータス情報取得
			ActivityFellowAdd.StatusInfo statusInfo = oActivity.getStatusInfoList().get( fs.getIndex() );
			// キャラクター表示枠の文字色を変更
			statusInfo.charSummry.setTextColor( Color.YELLOW );
			// 「Ok」ボタン有効化
			Utility.enableButton( oActivity.getOk() );
			// Normal once the redraw, the highlight and the button change are done. For example,
			// with a focus index of 2, the third entry of the status info list is the one turned
			// yellow.
			result = RsResult.Normal;
		}
		// No failure is reported here for a missing Fellow entry or an index outside the list;
		// such cases surface from the calls themselves.
		RsLogger.end();
		return result;		
	}
}
