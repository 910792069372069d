/*
 * Prepares the equipment screen for the party member chosen on the status screen. Post-processing
 * acts only for an ActivityStatusEquip and returns Error for any other activity. It stores a fresh
 * ItemListEquip under the "ItemList" key in the activity data map that pre-processing cleared. It
 * then redraws the screen through ProcessUtil.updateActivityStatusEquip with that member, and last
 * resets the "ActivityStatusEquip" focus to Default.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusEquip;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.ItemListEquip;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.List;

public class ProcessDisplayStatusEquip extends ProcessBase {

	/* (非 Javadoc)
	 * 前処理
	 */
	@Override
	public RsResult doPreProcessing(Event event) {
		RsLogger.start();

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
		
		if(event.getActivity() instanceof ActivityStatusEquip) {
			// 画面
			ActivityStatusEquip thisActivity = (ActivityStatusEquip)event.getActivity();
			// メンバー一覧
			List<Charactor> charactorList = RsModel.getInstance().getRoleStatus().getCharactorList();
			
			// 選択したメンバーを取得
			Charactor selectedCharactor = charactorList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex());

			// 所持アイテム
			ItemListEquip itemListEquip = new ItemListEquip(6);
			// The list is stored before the redraw call, so it is already in the activity data map
			// while ProcessUtil runs. The item screen uses a different key, "ItemListItem".
			RsModel.getInstance().putActivityData("ItemList", itemListEquip);
			
			// 画面を更新
			ProcessUtil.updateActivityStatusEquip(thisActivity, selectedCharactor);
			// フォーカスを設定
			RsController.getInstance().setCurrentForcus("ActivityStatusEquip", Forcus.Default);
			
			result = RsResult.Normal;
		}
		
		RsLogger.end();
		
		return result;
	}

}
