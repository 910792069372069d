/*
 * Holds the state of one shop screen, buying or selling, and draws it onto an ActivityShopDetail.
 * The constructor fixes the mode and loads the item list. The activity then calls display after
 * each change, while next, prev and select move the page and choose an item. ok carries out the
 * trade through RsModel's role status. Items show six per page, and the selection is stored as an
 * index into the whole list rather than into the page.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.graphics.Color;
import android.view.View;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShopDetail;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsData.MstItem;
import com.game.sh_crew.rebuildingsaga.RsData.MstItemData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ショップのステータスを表すクラス
 *
 */
public class Shop {

	/** ショップの状態 */
	private int status = -1;
	/** ページ数(0始まり) */
	private int page = 0;
	/** アイテムを選択しているかを表すフラグ */
	private boolean selected = false;
	/** 選択した商品のリスト内でのIndex */
	private int selectedIndex = -1;
	/** 商品リスト */
	private List<MstItemData> itemList = new ArrayList<MstItemData>();

	public Shop(ActivityShopDetail artsshopdetail, int forcus){

		RsLogger.start();

		// The focus index doubles as the mode; a value other than the buy or sell index leaves the
		// list empty and the OK label unchanged.
		status = forcus;

		if (forcus == Forcus.ActShopItem01.getIndex()){ // 購入
			// Buy lists are filtered by the rank of the first character in the party list, passed
			// as a string.
			int rank = RsModel.getInstance().getRoleStatus().getCharactorList().get(0).getRank();
			String townid = RsModel.getInstance().getRoleStatus().getCurrentTown().toString();

			if(RsModel.getInstance().getRoleStatus().getCurrentLocation() == LocationId.location_arts_shop){
				// 命術屋
				itemList = MstItem.getDataListBySaleTimingInArtsShop(String.valueOf(rank), artsshopdetail.getApplicationContext());
			} else if (RsModel.getInstance().getRoleStatus().getCurrentLocation() == LocationId.location_ability) {
				// アビリティ屋
				itemList = MstItem.getDataListBySaleTimingInAbilityShop(String.valueOf(rank), artsshopdetail.getApplicationContext());
			} else{
				// Outside the arts and ability shops, the list also depends on the current town.
				itemList = MstItem.getDataListBySaleTiming(String.valueOf(rank), townid, artsshopdetail.getApplicationContext());
			}

			artsshopdetail.getViewButtonOk().setText("買う");

		}else if(forcus == Forcus.ActShopItem02.getIndex()){ // 売却
			this.updateSellItemList(artsshopdetail);
			artsshopdetail.getViewButtonOk().setText("売る");
		}

		RsLogger.end();
	}

	private void  updateSellItemList(ActivityShopDetail artsshopdetail){
		// The list is rebuilt from scratch so that it matches the inventory after each sale.
		itemList.clear();
		for(Map.Entry<String, Item> e: RsModel.getInstance().getRoleStatus().getItemMap().entrySet()){
			MstItemData mstItemData = MstItem.getDataByPrimaryKey(e.getKey(), artsshopdetail.getApplicationContext());
			if(mstItemData.is_selling == false){
				RsLogger.debug("売却不可アイテムです");
				continue;
			}
			// 装備中であれば、表示しない。
			if((e.getValue().count()-e.getValue().equipCount())==0){
				RsLogger.debug("装備中アイテムです");
				continue;
			}

			itemList.add(mstItemData);
		}
	}

	public void display(ActivityShopDetail artsshopdetail){

		// Page 1 starts at list index 6 and fills the slots with items 6 to 11.
		int fromIndex = page*6;

		RsLogger.debug("itemList Size = " + itemList.size());

		for(int i=0; i<6; i++){

			// Slots past the end of the list are hidden, so the last page may show fewer than six
			// items.
			if(itemList.size()-1 >= fromIndex+i){

				String name = itemList.get(fromIndex+ i).name;
				int cost = itemList.get(fromIndex+ i).cost;
				if(status == Forcus.ActShopItem02.getIndex()){
					// The sell price is half the master cost using integer division, so 15 shows
					// as 7.
					cost /= 2;
				}

				artsshopdetail.getTextViewItemMap().get(i).setVisibility(View.VISIBLE);
				String n1 = Utility.formatStringWithBytes("  " + name, 26);
				String n2 = Utility.formatStringWithBytes(cost + " ", 6);
				artsshopdetail.getTextViewItemMap().get(i).setText(n1 + n2 + "Ω");

				// The comparison uses the absolute list index, so a selection made on another page
				// highlights no slot here.
				if(fromIndex+i == selectedIndex){
					artsshopdetail.getTextViewItemMap().get(i).setTextColor(Color.YELLOW);
				}
				else{
					artsshopdetail.getTextViewItemMap().get(i).setTextColor(Color.WHITE);
				}
			}
			else{
				artsshopdetail.getTextViewItemMap().get(i).setVisibility(View.INVISIBLE);
			}
		}

		if(selected){
		    artsshopdetail.getViewMain().setText(Utility.createSummaryItemMain(itemList.get(selectedIndex)));
		}

		// 一番前のページなら前へボタンは非活性。
		if(page==0){ Utility.disableButton(artsshopdetail.getViewButtonPrev()); }
		else { Utility.enableButton(artsshopdetail.getViewButtonPrev()); }

		// 最終ページなら次へボタンは非活性。
		if(itemList.size() <= (page + 1) * 6){ Utility.disableButton(artsshopdetail.getViewButtonNext()); }
		else { Utility.enableButton(artsshopdetail.getViewButtonNext()); }

		// 購入時は所持金が足りる場合のみ、売却時は選択していれば活性。
		if(selected && status == Forcus.ActShopItem01.getIndex()){
			// Buying checks money against the full master cost, while selling enables OK whenever
			// an item is selected.
			if(RsModel.getInstance().getRoleStatus().getMoney() >= itemList.get(selectedIndex).cost){
				Utility.enableButton(artsshopdetail.getViewButtonOk());
			}
			else{
				Utility.disableButton(artsshopdetail.getViewButtonOk());
			}
		}
		else if(selected && status == Forcus.ActShopItem02.getIndex()){ Utility.enableButton(artsshopdetail.getViewButtonOk()); }
		else{ Utility.disableButton(artsshopdetail.getViewButtonOk()); }

		// 所持金額の表示
		artsshopdetail.getViewExplain().setText("　資金　" + RsModel.getInstance().getRoleStatus().getMoney() + "Ω");
	}

	public void displayShopFirstMessage(ActivityShopDetail artsshopdetail) {
		RsLogger.start();

		if(status == Forcus.ActShopItem01.getIndex()){ // 購入
			artsshopdetail.getViewMain().setText(Utility.createSummaryShopDetailMainBuy());
		}else if(status == Forcus.ActShopItem02.getIndex()){ // 売却
			artsshopdetail.getViewMain().setText(Utility.createSummaryShopDetailMainSell());
		}

		RsLogger.end();
	}

	public void next() {
		// There is no bounds check here; the page stays in range only because display disables
		// Prev and Next at the ends.
		page++;
	}

	public void prev() {
		page--;
	}

	public void select(Forcus forcus) {
		selected = true;
		// Converts the slot's index on the page to a list index, so slot 2 on page 1 becomes 8.
		selectedIndex = forcus.getIndex() + (6 * page);
	}

	/**
	 * 購入・売却実行メソッド
	 */
	public void ok( ActivityShopDetail shopdetail){

		if(status == Forcus.ActShopItem01.getIndex()){ // 購入
		    // Requires a prior select; with selectedIndex at -1 the list lookup throws.
		    MstItemData mstItem = itemList.get(selectedIndex);

		    RsModel.getInstance().getRoleStatus().buyItem(mstItem);

		}else if(status == Forcus.ActShopItem02.getIndex()){ // 売却
			MstItemData mstItem = itemList.get(selectedIndex);

			RsModel.getInstance().getRoleStatus().sellItem(mstItem);

			// Rebuilding after a sale can shift or remove entries, so the old selectedIndex would
			// no longer match; it is cleared below in both modes.
			this.updateSellItemList(shopdetail); // 売却リストを更新
		}

		shopdetail.getViewMain().setText(Utility.createSummaryShopDetailMainComplete());
		shopdetail.getViewExplain().setText("　資金　" + RsModel.getInstance().getRoleStatus().getMoney() + "Ω");

		// With the selection cleared, the next display disables OK until another item is chosen.
		selected = false;
		selectedIndex = -1;
	}

}
