/*
 * Pages through allItemList in pages of maxItem items. The current page is copied into
 * displayItemList, which is cleared, refilled and returned as the same list object. Subclasses
 * create both lists and set maxItem, then call init to load the first page while page is 1.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import java.util.List;

/**
 * アイテムリスト基底クラス
 *
 */
public class ItemListBase {

	protected List allItemList = null;
	protected List displayItemList = null;

	protected int page = 1;
	protected int maxItem = 0;

	/**
	 * 全アイテムリストを取得する
	 * @return
	 */
	public List getAllItemList() {
		return allItemList;
	}

	/**
	 * PAGEを取得する
	 * @return
	 */
	public int getPage() {
		return page;
	}

	/**
	 * MAX数を取得する
	 * @return
	 */
	public int getMaxItem() {
		return maxItem;
	}

	/**
	 * 次へ
	 * @return
	 */
	public List next() {
		this.displayItemList.clear();
		page++;
		// Page n covers indexes (n-1)*maxItem up to n*maxItem, cut off at the list size; e.g.
		// maxItem 8 with 20 items on page 3 gives start 16 and end 20.
		int start = (page - 1) * maxItem;
		int end = 0;
		if (maxItem + start > allItemList.size()) {
			end = allItemList.size();
		} else {
			end = maxItem + start;
		}

		RsLogger.debug("start = " + start + " end = " + end);

		for (int i=start; i<end; i++) {
			displayItemList.add(allItemList.get(i));
		}

		return this.displayItemList;
	}

	/**
	 * 戻る
	 * @return
	 */
	public List back() {
		this.displayItemList.clear();
		page--;
		// page is lowered before the range is worked out, so calling back from page 2 reloads
		// indexes 0 to maxItem.
		int start = (page - 1) * maxItem;
		int end = 0;
		if (maxItem + start > allItemList.size()) {
			end = allItemList.size();
		} else {
			end = maxItem + start;
		}

		RsLogger.debug("start = " + start + " end = " + end);

		for (int i=start; i<end; i++) {
			displayItemList.add(allItemList.get(i));
		}

		return this.displayItemList;
	}

	/**
	 * 表示するアイテムリストに先頭ページのアイテムをセットする
	 */
	public void init() {
		this.displayItemList.clear();
		int end = 0;
		// A list shorter than one page is loaded whole.
		if (this.allItemList.size() < this.maxItem) {
			end = this.allItemList.size();
		} else {
			end = this.maxItem;
		}
		for (int i=0; i<end; i++) {
			this.displayItemList.add(allItemList.get(i));
		}

		return;
	}

	/**
	 * 表示するアイテムリストを取得する
	 * @return
	 */
	public List getDisplayItemList() {
		return this.displayItemList;
	}

	/**
	 * 全てのアイテムリストの数を返却する
	 * @return
	 */
	public int allItemListSize() {
		return this.allItemList.size();
	}
}
