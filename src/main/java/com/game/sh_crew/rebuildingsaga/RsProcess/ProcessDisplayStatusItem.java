/*
 * Post-processing acts only for an ActivityStatusItem and returns Error for any other activity. It
 * puts a fresh ItemListItem under the "ItemListItem" key in the activity data map cleared by
 * pre-processing, resets the "ActivityStatusItem" focus to Default, and then redraws through
 * ProcessUtil.updateActivityStatusItem. No party member is looked up here.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusItem;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ItemListItem;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

/*
 * アイテム情報の表示処理
 */
public class ProcessDisplayStatusItem extends ProcessBase {

	/* (非 Javadoc)
	 * 前処理
	 */
	@Override
	public RsResult doPreProcessing(Event event) {
		RsLogger.start();

		// ActivityDataを初期化
		RsModel.getInstance().clearActivityDataMap();
		
		RsLogger.end();
		
		return RsResult.Normal;
	}

	/* (非 Javadoc)
	 * 本処理
	 */
	@Override
	public RsResult doMainProcessing(Event event) {
		RsLogger.start();
		
		
		RsLogger.end();
		
		return RsResult.Normal;
	}

	/* (非 Javadoc)
	 * 後処理
	 */
	@Override
	public RsResult doPostProcessing(Event event) {
		RsLogger.start();
		
		RsResult result = RsResult.Error;
		
		if(event.getActivity() instanceof ActivityStatusItem) {
			// 画面
			ActivityStatusItem displayActivity = (ActivityStatusItem)event.getActivity();
			
			// 所持アイテム
			ItemListItem itemListItem = new ItemListItem(6);
			RsModel.getInstance().putActivityData("ItemListItem", itemListItem);
			
			// フォーカスを設定
			RsController.getInstance().setCurrentForcus("ActivityStatusItem", Forcus.Default);
			
			// 画面を更新
			ProcessUtil.updateActivityStatusItem(displayActivity);
			
			// Unlike the equipment screen, this screen resets the focus before the redraw rather
			// than after it, so the redraw runs with the focus already at Default.
			result = RsResult.Normal;
		}
		
		RsLogger.end();
		
		return result;
	}

}
