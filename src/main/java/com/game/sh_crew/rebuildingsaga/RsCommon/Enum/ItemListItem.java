/*
 * Builds the paged list of items the player holds. It copies every entry of the role status item
 * map into allItemList and derives the page count from the page size passed in.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

import com.game.sh_crew.rebuildingsaga.RsCommon.Item;
import com.game.sh_crew.rebuildingsaga.RsCommon.ItemListBase;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * アイテムリスト情報
 * 所持アイテムのリスト
 */
public class ItemListItem extends ItemListBase {

	/** ページ総数*/
	public int maxPage = 0;

	public int getMaxPage() {
		return maxPage;
	}
	
	/**
	 * max is the number of items per page; it is also stored as maxItem.
	 */
	public ItemListItem(int max) {
		allItemList = new ArrayList<Item>();
		displayItemList = new ArrayList<Item>();
		maxItem = max;
		
		
				// 新しいリスト
				Map<String, Item> itemMap = RsModel.getInstance().getRoleStatus().getItemMap();
				for (Map.Entry<String, Item> map : itemMap.entrySet()) {

					RsLogger.debug("id=" + map.getValue().item_id());
					RsLogger.debug("equip=" + map.getValue().equipCount());
					RsLogger.debug("count=" + map.getValue().count());
					
					// List order follows the iteration order of the map's entrySet.
					allItemList.add(map.getValue());

					// ページ計算
					maxPage = allItemList.size() / max;
					// Rounds the division up, and because it is recomputed after each add, the
					// value left after the loop covers the whole list. For example, 13 items with
					// max 6 gives 13 / 6 = 2, plus 1 for the remainder, so 3 pages. An empty map
					// leaves maxPage at 0, and a max of 0 with any item throws
					// ArithmeticException.
					if (allItemList.size() % max > 0) {
						maxPage++;
					}
				}
				RsLogger.debug("allItemList Size = " + allItemList.size());
		
		
		
		// Runs only after both lists exist, maxItem is set and allItemList is filled.
		init();
		
	}

}
