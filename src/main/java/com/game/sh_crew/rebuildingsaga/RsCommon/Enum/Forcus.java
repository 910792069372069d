/*
 * Enumerates every focusable entry in the game's menu screens. Each constant carries an index that
 * is its position within its own menu group, not a unique ID, so many constants share the same
 * number. getIndex and getItemIndex both return that stored value, while getCharactorIndex shifts
 * it down by four for the status and ability rows. Default holds -1.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

public enum Forcus {


	/**
	 * Default
	 */
	Default(-1),

	/**
	 * 村フォーカス
	 */
	// コマンド 店類
	ActTownItem01(0),
	ActTownItem02(1),
	ActTownItem03(2),
	ActTownItem04(3),

	// ステータス・アビリティ
	ActStatusCharactor01(4),
	ActStatusCharactor02(5),
	ActStatusCharactor03(6),
	ActStatusCharactor04(7),
	ActStatusCharactor05(8),

	/**
	 * 冒険者組合フォーカス
	 */

	// コマンド
	ActGuildItem01(0),
	ActGuildItem02(1),
	ActGuildItem03(2),
	ActGuildItem04(3),


	/**
	 * 並び替えフォーカス
	 */
	// キャラクター
	ActFormationCharactor01(0),
	ActFormationCharactor02(1),
	ActFormationCharactor03(2),
	ActFormationCharactor04(3),
	ActFormationCharactor05(4),

	// 陣形
	ActStrategyItem01(0),
	ActStrategyItem02(1),
	ActStrategyItem03(2),
	ActStrategyItem04(3),

	// 主な装備
	ActEquipItem01(0),
	ActEquipItem02(1),
	ActEquipItem03(2),
	ActEquipItem04(3),
	ActEquipItem05(4),
	ActEquipItem06(5),

	// アイテム
	ActItemItem01(0),
	ActItemItem02(1),
	ActItemItem03(2),
	ActItemItem04(3),
	ActItemItem05(4),
	ActItemItem06(5),

	// 買い店フォーカス
	ActShopItem01(0),
	ActShopItem02(1),
	ActShopItem03(2),
	ActShopItem04(3),

	// 買い物店フォーカス
	ActShopDetailItem01(0),
	ActShopDetailItem02(1),
	ActShopDetailItem03(2),
	ActShopDetailItem04(3),
	ActShopDetailItem05(4),
	ActShopDetailItem06(5),


	// 冒険者組合フォーカス TopMenu
	ActGuildIndotem01(0),
	ActGuildIndotem02(1),
	ActGuildIndotem03(2),
	ActGuildIndotem04(3),
	ActGuildIndotem05(4),


	// 新規つづきからフォーカス TopMenu
	ActGameStartItem01(0),
	ActGameStartItem02(1),
	ActGameStartItem03(2),
	ActGameStartItem04(3),


	// セーブフォーカス TopMenu
	ActSaveItem01(0),
	ActSaveItem02(1),
	ActSaveItem03(2),
	ActSaveItem04(3),

	// 新規フォーカス TopMenu
	ActNewgameItem01(0),
	ActNewgameItem02(1),
	ActNewgameItem03(2),
	ActNewgameItem04(3),

	// 中央広場フォーカス
	ActSquareItem01(0),
	ActSquareItem02(1),
	ActSquareItem03(2),

	// 薬屋フォーカス
	ActDrugItem01(0),
	ActDrugItem02(1),
	ActDrugItem03(2),
	ActDrugItem04(3),
	ActDrugItem05(4),
	ActDrugItem06(5),

	// 仲間フォーカス
	ActFellowItem01(0),
	ActFellowItem02(1),
	ActFellowItem03(2),
	ActFellowItem04(3),
	ActFellowItem05(4),

	// ゲーム設定フォーカス
	ActSettingListItem01(0),
	ActSettingListItem02(1),
	ActSettingListItem03(2),
	ActSettingListItem04(3),
	ActSettingListItem05(4),
	ActSettingListItem06(5),

	// 広告のショップフォーカス
	ActAdShopItem01(0),
	ActAdShopItem02(1),
	ActAdShopItem03(2),
	ActAdShopItem04(3),
	ActAdShopItem05(4),

	;

	/**
	 * Set once by the constructor; every constant passes an explicit index, so the -1 initializer
	 * is always overwritten.
	 */
	private int index = -1;

	Forcus(int index) {
		this.index = index;
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * Returns the same raw value as getIndex.
	 */
	public int getItemIndex() {
		return this.index;
	}

	/**
	 * Maps the status rows, which carry on the town menu numbering at 4 through 8, onto zero-based
	 * slots: ActStatusCharactor01 gives 4 - 4 = 0 and ActStatusCharactor05 gives 8 - 4 = 4. Any
	 * constant indexed below 4, such as ActGuildItem01, yields a negative result.
	 */
	public int getCharactorIndex() {
		return this.index - 4;
	}
}
