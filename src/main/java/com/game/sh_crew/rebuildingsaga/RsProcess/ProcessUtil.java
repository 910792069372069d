/*
 * Static helpers that read the shared game model (RsModel) and controller (RsController)
 * singletons and write the results into the views of several screens: money captions, paged item
 * and equipment lists, save-slot listings, the new-game character choice, and a random walk pick.
 * The item and equipment updaters read a paged list object stored in the model's activity data and
 * fill text-view slots by index, hiding the slots they do not use. The save and game-start screens
 * look up character and event master data for each save and draw a scaled portrait of it. walk
 * stores its result back into the model's activity data under the key "Walk".
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGameStart;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityNewgame;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySave;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySquare;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusEquip;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusItem;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ItemEffectType;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ItemListItem;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.TownId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Item;
import com.game.sh_crew.rebuildingsaga.RsCommon.ItemEffect;
import com.game.sh_crew.rebuildingsaga.RsCommon.ItemListEquip;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.MstCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.MstCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEvent;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEventData;
import com.game.sh_crew.rebuildingsaga.RsData.MstItem;
import com.game.sh_crew.rebuildingsaga.RsData.MstItemData;
import com.game.sh_crew.rebuildingsaga.RsData.MstWalk;
import com.game.sh_crew.rebuildingsaga.RsData.MstWalkData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProcessUtil {

	/**
	 * 資金表示文字列を生成する
	 */
	public static String createMoneyInfo() {
		String text = "";
		// The money value comes straight from the role status, followed by the Ω unit; the second
		// line is a fixed hint for the status screen.
		text = "資金　" + RsModel.getInstance().getRoleStatus().getMoney() + " Ω";
		text += "\nキャラクターをタッチするとステータス詳細画面へ\n";
		return text;
	}

	/**
	 * 仲間メニューの場合の資金表示文字列を生成する
	 */
	public static String createMoneyInfoInFellow() {
		String text = "";
		text = "資金　" + RsModel.getInstance().getRoleStatus().getMoney() + " Ω";
		text += "\nキャラクターをタッチして決定ボタンで仲間にします\n";
		return text;
	}

	/**
	 * 表示アイテムリストをモデルから作成する。
	 */
	public static List<Item> createDisplayItemList() {
		// The list follows the iteration order of the role status item map, so display order
		// depends on that map's implementation.
		List<Item> displayItemList = new ArrayList<Item>();
		Map<String , Item> itemMap = RsModel.getInstance().getRoleStatus().getItemMap();
		for (Map.Entry<String, Item> map : itemMap.entrySet()) {
			displayItemList.add(map.getValue());
		}
		return displayItemList;
	}

	/**
	 * 画面上のアイテム表示を更新する
	 */
	public static void updateActivityStatusItem(ActivityStatusItem activity) {
		// The paged list is read from activity data under "ItemListItem"; a stored object of
		// another type makes this cast throw ClassCastException.
		ItemListItem itemListItem = (ItemListItem) RsModel.getInstance().getActivityData(
				"ItemListItem");
		List<Item> displayItemList = itemListItem.getDisplayItemList();
		RsLogger.debug("displayItemList.size() = " + displayItemList.size());
		String itemId = null;
		MstItemData itemData = null;
		int i = 0;
		Forcus fs = RsController.getInstance().getCurrentForcus(
				"ActivityStatusItem");
		// Each item on the current page fills the slot matching its position. Only the slot whose
		// index equals the focus index is highlighted, and its master-data summary goes to the
		// main view. For example, with three items and focus index 1, slot 1 is yellow, slots 0
		// and 2 are white, and slots 3 up to getMaxItem()-1 are hidden by the next loop.
		for (Item item : displayItemList) {
			itemId = item.item_id();
			itemData = MstItem.getDataByPrimaryKey(itemId, activity);
			activity.getTextViewItemMap().get(i).setText(itemData.name);
			activity.getTextViewItemMap().get(i).setVisibility(View.VISIBLE);
			Utility.enableButton(activity.getTextViewItemMap().get(i));
			if (i == fs.getIndex()) {
				activity.getTextViewItemMap().get(i).setTextColor(Color.YELLOW);
				activity.getViewMain().setText(Utility.createSummaryItemMain(itemData));
			} else {
				activity.getTextViewItemMap().get(i).setTextColor(Color.WHITE);
			}
			i++;
		}
		// Slots from the item count up to getMaxItem()-1 are hidden and disabled, so leftovers
		// from a fuller previous page disappear.
		for (int j = i; j < itemListItem.getMaxItem(); j++) {
			RsLogger.debug("i = " + j);
			activity.getTextViewItemMap().get(j).setVisibility(View.INVISIBLE);
			Utility.disableButton(activity.getTextViewItemMap().get(j));
		}
		RsLogger.debug("itemListItem.getAllItemList().size() = " + itemListItem.getAllItemList().size());
		RsLogger.debug("displayItemList.size() = " + displayItemList.size());
		// Next stays enabled on every page but the last, and Back only from page 2 on. For
		// example, page 2 of 3 enables both, and page 3 of 3 enables only Back.
		if (itemListItem.getPage() != itemListItem.getMaxPage()) {
			Utility.enableButton(activity.getViewButtonNext());
		} else {
			Utility.disableButton(activity.getViewButtonNext());
		}
		if (itemListItem.getPage() > 1) {
			Utility.enableButton(activity.getViewButtonBack());
		} else {
			Utility.disableButton(activity.getViewButtonBack());
		}
		activity.getViewItemExplain().setText("　現在ページ： "
				+ itemListItem.getPage() + " / " + "最大ページ： "
				+ itemListItem.getMaxPage());
	}

	/**
	 * 画面上のアイテム表示を更新する
	 */
	public static void updateActivityStatusEquip(ActivityStatusEquip activity,Charactor charactor) {
		// リセットする
		for (Map.Entry<Integer, TextView> set : activity.getTextViewItemMap().entrySet()) {
			// Every slot is first made visible, grey and enabled, so the per-item rules below only
			// need to override that state. Slots beyond the page's items are hidden after the
			// loop.
			set.getValue().setVisibility(View.VISIBLE);
			// 文字の色をグレーに設定する
			set.getValue().setTextColor(Color.GRAY);
			Utility.enableButton(set.getValue());
		}
		
		// The main view always shows the summary of the character's current equipment, whatever
		// slot is touched.
		activity.getViewMain().setText(Utility.createSummaryItemMain(charactor.equip().itemData()));
		
		// Unlike the item screen, this list is read under the key "ItemList" and passed through
		// Utility.cast before the cast to ItemListEquip.
		ItemListEquip itemListEquip = (ItemListEquip)Utility.cast(RsModel.getInstance().getActivityData("ItemList"));
		List<Item> displayItemList = itemListEquip.getDisplayItemList();
		RsLogger.debug("displayItemList.size() = " + displayItemList.size());
		String itemId = null;
		MstItemData itemData = null;
		int i = 0;
		for (Item item : displayItemList) {
			itemId = item.item_id();
			itemData = MstItem.getDataByPrimaryKey(itemId, activity);
			activity.getTextViewItemMap().get(i).setText(itemData.name);
			RsLogger.debug(itemData.name);

			// Rules are tried in order: non-equipment is disabled; the item this character already
			// wears turns yellow and unclickable; an item with all copies equipped is disabled;
			// otherwise the EquipOK effects decide. A disabled slot keeps the grey colour set by
			// the reset.
			if (itemData.is_equip == false) {
				RsLogger.debug("装備品ではない");
				Utility.disableButton(activity.getTextViewItemMap().get(i));
			} else {
				// 装着済みである場合、黄色にする
				if (item.equipCount() > 0 && charactor.equip().id().equals(item.item_id())) {
					RsLogger.debug("現在装備中 id = " + item.item_id());
					activity.getTextViewItemMap().get(i).setTextColor(Color.YELLOW);
					activity.getTextViewItemMap().get(i).setClickable(false);
				} else {
					// equipCount is compared with the owned count. For example, with 2 owned and 2
					// equipped the slot is disabled; with 1 equipped it goes on to the character
					// check.
					if (item.equipCount() >= item.count()) {
						RsLogger.debug("すべて装備されているため、装備不可能");
						Utility.disableButton(activity.getTextViewItemMap().get(i));
					} else {
						// EquipOK effects list the character type names allowed to equip. An item
						// with no EquipOK effect at all can be equipped by anyone, while one with
						// any EquipOK effect needs a value equal to charactor.type().toName(). For
						// example, values "A" and "B" with type name "B" allow it.
						boolean isExistEquipInfo = false;
						boolean canEquip = false;
						for (ItemEffect ie : itemData.itemEffectList) {
							if (ie.itemEffectType() == ItemEffectType.EquipOK) {
								isExistEquipInfo = true;
								if (charactor.type().toName().equals(ie.value())) {
									RsLogger.debug("装備可能");
									canEquip = true;
								}
							}
						}
						if (isExistEquipInfo && !canEquip) {
							RsLogger.debug("当該キャラクターには装備不可能");
							Utility.disableButton(activity.getTextViewItemMap().get(i));
						} else {
							RsLogger.debug("装備可能[" + item.item_id() + "]");
							Utility.enableButton(activity.getTextViewItemMap().get(i));
							activity.getTextViewItemMap().get(i).setTextColor(Color.WHITE);
							activity.getTextViewItemMap().get(i).setClickable(true);
						}
					}
				}
			}
			i++;
		}
		// As on the item screen, unused slots up to getMaxItem()-1 are disabled and hidden.
		for (int j = i; j < itemListEquip.getMaxItem(); j++) {
			RsLogger.debug("i = " + j);
			Utility.disableButton(activity.getTextViewItemMap().get(j));
			activity.getTextViewItemMap().get(j).setVisibility(View.INVISIBLE);
		}
		// Next depends on whether items remain past this page. For example, with 8 per page and 10
		// items in total, page 1 gives 8 < 10 and enables it, while page 2 gives 16, which is not
		// below 10, and disables it.
		if (itemListEquip.getMaxItem() * itemListEquip.getPage() < itemListEquip.allItemListSize()) {
			Utility.enableButton(activity.getViewButtonNext());
		} else {
			Utility.disableButton(activity.getViewButtonNext());
		}
		if (itemListEquip.getPage() > 1) {
			Utility.enableButton(activity.getViewButtonBack());
		} else {
			Utility.disableButton(activity.getViewButtonBack());
		}

	}


	/**
	 * セーブデータリストを表示する
	 */
	public static void displaySaveData(final List<TrnSaveData> trnSaveDataList, ActivitySave activity) {
		// Each save fills the view set of its own slot (its save_id). The first party character
		// supplies the portrait.
		for (int i = 0; i < trnSaveDataList.size(); i++) {
			// save_id must parse as an integer, or NumberFormatException is thrown. It is
			// zero-based for the view map key and shown one-based to the player.
			int slot = Integer.parseInt(trnSaveDataList.get(i).save_id);
			int no = slot + 1;
			String charactorId;
			charactorId = trnSaveDataList.get(i)
					.charactorIdList.get(0);
			MstCharactorData data = MstCharactor.getDataByPrimaryKey(
					CharactorId.toEnum(charactorId), activity.getApplicationContext());
			// The portrait is the character's large battle image, scaled to a square whose side is
			// getCaharactorRatio for this activity.
			Bitmap bm = Bitmap.createScaledBitmap(
					Utility.getBitmapByImageFileName(activity.getResources(),
							Utility.getImgRscId(data.img_name_l_btl)),
					Utility.getCaharactorRatio(activity),
							Utility.getCaharactorRatio(activity), false);
			activity.getSaveViewSetMap().get(slot).image.setImageBitmap(bm);
			// 保存時間
			String update_time = trnSaveDataList.get(i).update_time;
			// ゲームイベント名
			MstGameEventData mstGameEventData = MstGameEvent.getDataFirstGameEvent(
					trnSaveDataList.get(i).current_geid, activity.getApplicationContext());
			String name = mstGameEventData.name;
			activity.getSaveViewSetMap()
					.get(slot).text.setText("セーブデータ " + no +"\n" + update_time
							+"\n\n" + name  + "\n");
		}
	}

	/**
	 * ゲーム開始・コンティニュー画面を表示する
	 */
	public static void displayGameStart(Map<Integer, TrnSaveData> trnSaveDataMap, ActivityGameStart activity) {
		RsLogger.start();

		RsLogger.debug("trnSaveDataMap Size = " + trnSaveDataMap.size());


		// Mode 1 is continue and mode 0 is new game. Mode 2 takes its title from the copy or init
		// setting; if neither is set, the title and explanation are left untouched, as they are
		// for any other mode value.
		int mode = RsController.getInstance().getGameMode();

		if (mode == 1) {
			activity.getViewGameStartTitle().setText("コンティニュー");
			activity.getViewGameStartExplain().setText("ロードするデータを選んでください。");
		} else if (mode == 0) {
			activity.getViewGameStartTitle().setText("ニューゲーム");
			activity.getViewGameStartExplain().setText("ニューゲームするデータを選んでください。\n既にデータが存在する場合、消去されます。");
		} else if (mode == 2) {
			if (RsModel.getInstance().getSetting().isDataActionCopy()) {
				activity.getViewGameStartTitle().setText("データのコピー");
				activity.getViewGameStartExplain().setText("コピー元データを選択してください");
			} else if (RsModel.getInstance().getSetting().isDataActionInit()) {
				activity.getViewGameStartTitle().setText("データの初期化");
				activity.getViewGameStartExplain().setText("初期化するデータを選択してください");
			}
		}
		// There are four fixed slots, keyed 0 to 3 in the map. An empty slot is greyed and made
		// unclickable only in modes 1 and 2. In new-game mode it stays selectable so a new game
		// can be started there.
		for (int i = 0; i < 4; i++) {
			RsLogger.debug("index = " + i);
			int no = i + 1;
			TrnSaveData savedata = trnSaveDataMap.get(i);
			if (savedata == null) {
					RsLogger.debug("セーブデータ " + no + " は存在しません");
				if (mode == 1 || mode == 2) {
					activity.getGameStartViewSetMap().get(i).text.setTextColor(Color.GRAY);
					Utility.disableButton(activity.getGameStartViewSetMap().get(i).text);
					activity.getGameStartViewSetMap().get(i).click.setClickable(false);
				}
			} else {
				String charactorId;
				// The portrait and the event branch below both use the main character chosen by
				// getMainCharactorId, not simply the first party member as on the save screen.
				String mainCharactorId = getMainCharactorId(savedata);
				charactorId = mainCharactorId;

				MstCharactorData data = MstCharactor.getDataByPrimaryKey(
						CharactorId.toEnum(charactorId), activity.getApplicationContext());
				Bitmap bm = Bitmap.createScaledBitmap(
						Utility.getBitmapByImageFileName(activity.getResources(),
								Utility.getImgRscId(data.img_name_l_btl)),
								Utility.getCaharactorRatio(activity),
								Utility.getCaharactorRatio(activity), false);
				activity.getGameStartViewSetMap().get(i).image.setImageBitmap(bm);

				StringBuilder sb = new StringBuilder();
				sb.append("セーブデータ ");
				sb.append(no);
				sb.append("\n");
				sb.append(trnSaveDataMap.get(i).update_time);
				sb.append("\n");
				sb.append("\n");
				// Three texts are possible. "geid_charactor_select" means the game is cleared;
				// "geid_last_idle" shows the character staying in the current town; any other
				// event shows its name, looked up differently for giovanni and campanella.
				if (trnSaveDataMap.get(i).current_geid != null && 
						trnSaveDataMap.get(i).current_geid.equals("geid_charactor_select")) {
					sb.append("ゲームクリア" + "\nコンティニューで続けてプレイできます");
				} else {
					if (trnSaveDataMap.get(i).current_geid != null &&
							trnSaveDataMap.get(i).current_geid.equals("geid_last_idle")) {
						// Enum valueOf needs the stored ids to match constant names exactly,
						// otherwise it throws IllegalArgumentException.
						String charactorName = CharactorId.valueOf(mainCharactorId).getName();
						String townName = TownId.valueOf(
								trnSaveDataMap.get(i).current_town_id).getName();
						sb.append(charactorName + "、" + townName + "に滞在");
					} else {
						MstGameEventData mstGameEventData;
						if (mainCharactorId.equals(CharactorId.charactor_giovanni.toString())
								|| mainCharactorId.equals(CharactorId.charactor_campanella.toString())) {
							// For these two characters the event is found from the whole save
							// record, and the character's name is put on its own line before the
							// event name.
							mstGameEventData = MstGameEvent.getDataFirstGameEventByLast(
									trnSaveDataMap.get(i), activity.getApplicationContext());
							if (charactorId.equals(CharactorId.charactor_giovanni.toString())) {
								mstGameEventData.name = "ジョバンニ" + "\n" + mstGameEventData.name;
							} else {
								mstGameEventData.name = "カンパネルラ" + "\n" + mstGameEventData.name;
							}
						} else {
							mstGameEventData = MstGameEvent.getDataFirstGameEvent(
									trnSaveDataMap.get(i).current_geid, activity.getApplicationContext());
						}
						String name = mstGameEventData.name;
						sb.append(name);
					}
				}

				// A trailing newline ends the slot text, matching the save screen's layout.
				sb.append("\n");
				activity.getGameStartViewSetMap().get(i).text.setText(sb.toString());
			}
		}
		RsLogger.end();
	}

	/**
	 * ニューゲームキャラクター選択画面を表示する
	 */
	public static void displayNewgameList(ActivityNewgame activity) {

		// In continue mode during the last story, only two characters (giovanni and campanella)
		// are offered: their texts and images replace slots 1 and 2, and slots 3 and 4 are hidden.
		if (RsController.getInstance().getGameMode() == 1 &&
				RsModel.getInstance().isLastStory() == true) {
			String explainGiovanni = "　ジョバンニ　王族の戦士　男性\n" +
					"　\n"  +
					"　サンタマ王国の王族の戦士。冒険家。\n" +
					"　サンタマ国王の依頼により\n"  +
					"　リビング文明を永久に封印するため\n"  +
					"　リビング島へやってくる。";
			String explainCampanella = "　カンパネルラ　王族の術士　女性\n" +
					"　\n"  +
					"　サンタマ王国の王族の術士。冒険家。\n" +
					"　サンタマ国王の依頼により\n"  +
					"　リビング文明を永久に封印するため\n"  +
					"　リビング島へやってくる。";
			activity.getViewCharactor_1().setText(explainGiovanni);
			activity.getViewCharactor_2().setText(explainCampanella);
			activity.getViewCharactor_3().setVisibility(View.INVISIBLE);
			activity.getViewCharactor_4().setVisibility(View.INVISIBLE);

			activity.getImageCharactor_1().setImageBitmap(
					Utility.getBitmapByImageFileName(activity.getResources(), "giovanni_b_left"));
			activity.getImageCharactor_2().setImageBitmap(
					Utility.getBitmapByImageFileName(activity.getResources(), "campanella_b_left"));
			activity.getImageCharactor_3().setVisibility(View.INVISIBLE);
			activity.getImageCharactor_4().setVisibility(View.INVISIBLE);

			activity.getBackCharactor_1();
			activity.getBackCharactor_2();
			activity.getBackCharactor_3().setVisibility(View.INVISIBLE);
			activity.getBackCharactor_4().setVisibility(View.INVISIBLE);
		} else {
			// Otherwise, each of the four main characters already in the clear list has its slot
			// greyed and disabled; any other id in the list is ignored.
			for (CharactorId cid : RsModel.getInstance().getRoleStatus().getClearCharactorIdList()) {
				if (cid == CharactorId.charactor_tau) {
					RsLogger.debug("タウはクリア済み");
					activity.getViewCharactor_1().setTextColor(Color.GRAY);
					Utility.disableButton(activity.getViewCharactor_1());
				} else if (cid == CharactorId.charactor_frol) {
					RsLogger.debug("フロルはクリア済み");
					activity.getViewCharactor_2().setTextColor(Color.GRAY);
					Utility.disableButton(activity.getViewCharactor_2());
				} else if (cid == CharactorId.charactor_phiro) {
					RsLogger.debug("ファイロはクリア済み");
					activity.getViewCharactor_3().setTextColor(Color.GRAY);
					Utility.disableButton(activity.getViewCharactor_3());
				} else if (cid == CharactorId.charactor_nastasia) {
					RsLogger.debug("ナスターシアはクリア済み");
					activity.getViewCharactor_4().setTextColor(Color.GRAY);
					Utility.disableButton(activity.getViewCharactor_4());
				}
			}
		}
	}

	/**
	 * 花形のキャラクターIDを取得する
	 */
	public static String getMainCharactorId(TrnSaveData savedata) {
		String mainCharactorId = null;
		// With four or more cleared characters the save counts as the last chapter, and the first
		// party member is the main character.
		if (savedata.clearCharactorIdList.size() >= 4) {
			RsLogger.debug("最終章です");
			mainCharactorId = savedata
					.charactorIdList.get(0);
		}

		// Otherwise the last party member that is one of the four main characters wins, since the
		// loop does not stop at the first match. For example, with two cleared and party [x, frol,
		// y], the result is frol. If no party member matches, the result is null.
		if (mainCharactorId == null) {
			for (String charactorId : savedata.charactorIdList) {
				if (charactorId.equals(CharactorId.charactor_tau.toString())
					|| charactorId.equals(CharactorId.charactor_frol.toString())
					|| charactorId.equals(CharactorId.charactor_phiro.toString())
					|| charactorId.equals(CharactorId.charactor_nastasia.toString())) {
					mainCharactorId = charactorId;
				}
			}
		}

		RsLogger.info("charactorId=" + mainCharactorId);
		return mainCharactorId;
	}
	
	/**
	 * Picks one walk entry for the current town and story phase and stores it in activity data as
	 * "Walk".
	 */
	public static void walk(ActivitySquare activity){
		RsLogger.start();
		// 現在の街に対する移動情報を取得する
		List<MstWalkData> mstWalkDataList = MstWalk.select(
				RsModel.getInstance().getRoleStatus().getCurrentTown(),
				RsModel.getInstance().isLastStory(), activity);
		// 取得した移動情報からランダムに一件選んで設定する
		int mstWalkDataNum = Utility.getRandomNumZeroStart(mstWalkDataList.size());
		RsModel.getInstance().putActivityData("Walk",
				mstWalkDataList.get(mstWalkDataNum));
		RsLogger.end();
	}

}
