/*
 * Pairs an ItemEffectType with a string value. The only constructor sets both and logs each at
 * debug level, and no method changes them afterwards.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ItemEffectType;

/**
 * アイテムEFF
 *
 */
public class ItemEffect {

	private ItemEffectType itemEffectType = ItemEffectType.Default;
	private String value = null;

	public ItemEffectType itemEffectType() {
		return this.itemEffectType;
	}

	public String value() {
		return this.value;
	}

	public ItemEffect(ItemEffectType itemEffectType, String value) {
		this.itemEffectType = itemEffectType;
		this.value = value;

		RsLogger.debug("itemEffectType = " + this.itemEffectType);
		RsLogger.debug("value = " + this.value);

	}

}
