/*
 * Handles the OK button on the add-companion screen. doPostProcessing reads the item index of the
 * controller's current focus for "ActivityFellowAdd" and passes it to Fellow.ok. It then saves
 * through TrnSave.insert under the model's save data index, plays the "fellow" sound once, and
 * closes the screen. ok runs before the save, so the saved data is taken after ok has run. The
 * pre- and main-processing steps only log and return Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityFellowAdd;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.Fellow;
import com.game.sh_crew.rebuildingsaga.RsCommon.Music;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsModel;

//***********************************************************************************************
//	プロセス：仲間追加画面OKボタン押下
//***********************************************************************************************
public class ProcessClickFellowAddOk extends ProcessBase
{
	//コンストラクタ
	public ProcessClickFellowAddOk()
	{
		// なし
	}
	
	//-----------------------------------------------------------------------------------------------
	//	前処理
	//-----------------------------------------------------------------------------------------------
	public RsResult doPreProcessing(Event event)
	{
		// Only logs entry and exit and returns Normal; the selected index is not checked here.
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
		// Stays Error when the event is not from the add-companion screen; then nothing is added,
		// saved or played.
		RsResult result = RsResult.Error;
		// 仲間からの遷移
		if ( event.getActivity() instanceof ActivityFellowAdd ) {
			// 仲間画面キャスト
			ActivityFellowAdd oActivity = (ActivityFellowAdd)(event.getActivity());
			// カーソルキー制御情報取得
			Forcus fs = RsController.getInstance().getCurrentForcus( "ActivityFellowAdd" );
			// 選択中の項目のインデックスを取得
			int index = fs.getItemIndex();
			// This item index is the one passed to Fellow.ok. It comes from getItemIndex, not from
			// getIndex, which the character-button handler uses to pick the highlighted frame. The
			// save that follows is written under the model's current save data index, with this
			// screen as its context.
			RsLogger.debug( "index = " + index );
			// 仲間情報取得
			Fellow oFellow = (Fellow)RsModel.getInstance().getActivityData( "Fellow" );
			// OKボタン処理
			oFellow.ok( oActivity, index );
			// 保存
			TrnSave.insert(	RsModel.getInstance().getSaveDataIndex(), oActivity );
			// 音を鳴らす
			Music.getInstance().startOnce( oActivity, "fellow" );
			// 画面終了
			oActivity.finish();
			// The screen is closed directly with finish, after the sound was started with this
			// screen as its context. Normal means every step in the branch was called.
			result = RsResult.Normal;	
		}
		// Error is returned only for a wrong source screen; ok, insert and the sound report
		// nothing back to this method.
		RsLogger.end();
		return result;		
	}
}
