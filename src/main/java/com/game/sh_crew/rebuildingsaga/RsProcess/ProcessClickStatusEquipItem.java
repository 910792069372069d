/*
 * Equips the tapped item to the character chosen on the status list. The slot comes from focus
 * under "ActivityStatusEquip", the character index from focus under "ActivityStatus", and the
 * paged list from the model's "ItemList" activity data, which must already be stored. The post
 * hook turns the slot into a full-list index, moves equip counts from the old item to the new one,
 * writes them to the role status, sets a new Equipment and redraws the screen.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusEquip;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Equipment;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.Item;
import com.game.sh_crew.rebuildingsaga.RsCommon.ItemListEquip;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.List;

/**
 * ステータス装備画面：アイテムボタンクリック
 *
 */
public class ProcessClickStatusEquipItem extends ProcessBase {
    public RsResult doPreProcessing(Event event) {
    	RsLogger.start();
        RsResult result = RsResult.Normal;

        // data

        // view

        RsLogger.end();
        return result;
    }

    public RsResult doMainProcessing(Event event) {
    	RsLogger.start();
        RsResult result = RsResult.Normal;

        // data

        // view

        RsLogger.end();
        return result;
    }

    public RsResult doPostProcessing(Event event) {
    	RsLogger.start();
        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityStatusEquip) {
        	ActivityStatusEquip activity = (ActivityStatusEquip)event.getActivity();
	        List<Charactor> charactorList = RsModel.getInstance().getRoleStatus().getCharactorList();
			// The character comes from the status list's focus, so that focus must still hold the
			// chosen character while this screen is open.
			Charactor charactor = charactorList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex());
			RsModel.getInstance().getRoleStatus().getItemMap();
	        // getIndex is a slot on the current page, not a position in the full list.
	        int index = RsController.getInstance().getCurrentForcus("ActivityStatusEquip").getIndex();
	        RsLogger.debug("index = " + index);

	        // 保有している武器の一覧
	        ItemListEquip itemListEquip = (ItemListEquip) Utility.cast(RsModel.getInstance().getActivityData("ItemList"));
	        List<Item> allItemList = itemListEquip.getAllItemList();
	        // アイテムのindexを取得(1スタートの為-1)
	        index = index + (itemListEquip.getPage() - 1) * itemListEquip.getMaxItem();
	        RsLogger.debug("itemListEquip.getPage() = " + itemListEquip.getPage());
	        RsLogger.debug("itemListEquip.getMaxItem() = " + itemListEquip.getMaxItem());
	        RsLogger.debug("index = " + index);
	        RsLogger.debug("選択したアイテム" + allItemList.get(index).item_id());

	        // 装備しているアイテムのequipを-1にする
	        for (int i = 0; i < allItemList.size(); i++) {
	        	// Every entry whose id matches the current equipment loses one equip count, so
	        	// duplicate entries are each decremented.
	        	if (allItemList.get(i).item_id().equals(charactor.equip().id())) {
	        		RsLogger.debug("装備解除　id = " + allItemList.get(i).item_id());
		        	allItemList.get(i).decrementEquipCount();
	        		// アイテム更新
	        		RsModel.getInstance().getRoleStatus().updateItem(allItemList.get(i).item_id(), allItemList.get(i));
	        	}
	        }
	        // 選択したアイテムのequipを+1
	        allItemList.get(index).incrementEquipCount();
	        // アイテム更新
	        RsModel.getInstance().getRoleStatus().updateItem(allItemList.get(index).item_id(), allItemList.get(index));
	        // 装備を変更
        	charactor.setEquip(new Equipment(allItemList.get(index).item_id(), activity), activity);

            // 武器の一覧を保存
            RsModel.getInstance().putActivityData("ItemList", itemListEquip);

	        // 画面を更新
	        ProcessUtil.updateActivityStatusEquip(activity, charactor);

	        result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
