/*
 * Fills allItemList with every Item from the role status item map in RsModel, in the map's
 * iteration order, and pages it max items at a time.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 装備アイテムリストクラス
 *
 */
public class ItemListEquip extends ItemListBase {

	public ItemListEquip(int max) {
		this.allItemList = new ArrayList();
		this.displayItemList = new ArrayList();

		// maxItem must be set before init, because init uses it to size the first page.
		this.maxItem = max;

		Map<String, Item> itemMap = RsModel.getInstance().getRoleStatus().getItemMap();
		for (Map.Entry<String, Item> mapDate : itemMap.entrySet()) {
			RsLogger.debug("id=" + mapDate.getValue().item_id());
			RsLogger.debug("equip=" + mapDate.getValue().equipCount());
			RsLogger.debug("count=" + mapDate.getValue().count());

			allItemList.add(mapDate.getValue());
		}

		RsLogger.debug("allItemList Size = " + this.allItemList.size());

		this.init();
	}

}
