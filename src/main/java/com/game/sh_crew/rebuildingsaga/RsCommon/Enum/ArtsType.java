/*
 * Lists art kinds, each holding a Japanese display name; DEFAULT holds an empty one.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

public enum ArtsType {
	DEFAULT(""),
	SWORD_LV1("斬りつける"),
	THROW_LV1("ナイフ投げ"),
	MAGIC_LIFE_LV1("ヒーリング");

    private String name = "";

	/**
	 * コンストラクタ
	 */
	ArtsType(String name) {
		this.name = name;
	}


}
