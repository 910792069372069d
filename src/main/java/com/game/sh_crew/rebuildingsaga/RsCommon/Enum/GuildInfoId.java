/*
 * Associates guild information IDs with string codes and finds a constant by its name.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

/**
 * ギルド情報ID
 */
public enum GuildInfoId {

	;

	private String code = "";

	private GuildInfoId(final String code) {
		this.code = code;
	}



	/**
	 * 名前からEnumを検索
	 */
	public static GuildInfoId toEnum(final String lvCode) {

		GuildInfoId result = null;

		for (final GuildInfoId t : GuildInfoId.values()) {
			// Matches against the constant's name through toString(), not against its code field.
			// A null or unmatched input leaves the result as null.
			if (t.toString().equals(lvCode)) {
				result = t;
				break;
			}
		}

		return result;
	}

	/**
	 * コード取得
	 */
	public String code() {
		return this.code;
	}

}
