/*
 * Names the keys of per-location data, such as the top and battle images, the cleared battle count
 * and the destination town and location, each with an integer code.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

/**
 * ロケーション　キーID
 */
public enum LocationKey {

	Default(-1),
	ImageTop(0),
	ImageBattle(1),
	ClearBattleCount(2),
	DestTownId(3),
	DestLocationId(4),
	;

	private int code = -1;
	private LocationKey(int code) {
		this.code = code;
	}


	public int code() { return this.code; }


	/**
	 * Returns the first key whose code equals id, for example 3 gives DestTownId, or null for any
	 * code outside -1 to 4.
	 */
	public static LocationKey toEnum(final int id) {

		LocationKey result = null;

		for (final LocationKey t : LocationKey.values()) {
			if (id == t.code) {
				result = t;
				break;
			}
		}

		return result;
	}


}
