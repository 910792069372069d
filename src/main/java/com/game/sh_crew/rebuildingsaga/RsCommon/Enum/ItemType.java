/*
 * Classifies where an item comes from, such as initial stock, drops, sales or particular shops,
 * under codes 0 to 6.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

/**
 * アイテム種類
 */
public enum ItemType {

	Default(0),
	Init(1),
	Drop(2),
	Sale(3),
	ArtsShop(4),
	AbilityShop(5),
	ClearMonuments(6),
	;

	private int code = -1;

	private ItemType(int code) {
		this.code = code;
	}

	public static ItemType toEnum(final int type)
	{
		ItemType result = null;
		// Returns null for any code outside 0 to 6.
		for(ItemType t : ItemType.values()) {
			if(t.code == type) {
				result = t;
				break;
			}
		}

		return result;
	}


}
