/*
 * Maps integer codes to stability tiers and rolls a percentage for each tier; toEnum turns a
 * stored code back into a tier, and getStableRate adds a random value to the tier's fixed floor.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;

public enum ArtsStable {
	/**
	 * Default has code -1, so toEnum(-1) returns it rather than null.
	 */
	Default(-1),
	/** 100% */
	RATE_100_100(0),

	/** 80% */
	RATE_80_100(1),

	/** 60% */
	RATE_60_100(2),

	/** 40% */
	RATE_40_100(3),

	/** 20% */
	RATE_20_100(4),

	/** 00% */
	RATE_00_100(5);

	private int code = -1;

	public int code() {
		return code;
	}

	ArtsStable( int code ) {
		this.code = code;
	}

	/**
	 * 数値から「ArtsStable」に変換します。
	 * @param code
	 * @return
	 */
	public static ArtsStable toEnum(int code) {
		for( ArtsStable stable : values() ) {
			if( stable.code() == code ) return stable;
		}
		// Codes outside -1 through 5 give null, so check the result before calling getStableRate.
		return null;
	}

	/**
	 * このステータスに対応した安定率を算出します。
	 * @return
	 */
	public int getStableRate() {
		int rate = 100;
		switch (this) {
		case RATE_00_100:
			rate = Utility.getRandomNum(100);
			break;
		case RATE_20_100:
			// The floor of 20 plus a random value bounded by 80; for example, a roll of 15 gives
			// 35.
			rate = Utility.getRandomNum(80) + 20;
			break;
		case RATE_40_100:
			rate = Utility.getRandomNum(60) + 40;
			break;
		case RATE_60_100:
			rate = Utility.getRandomNum(40) + 60;
			break;
		case RATE_80_100:
			rate = Utility.getRandomNum(20) + 80;
			break;
		// Default and RATE_100_100 both come here and return 100 without a roll.
		default:
			rate = 100;
			break;
		}
		RsLogger.debug("rate = " + rate);
		return rate;
	}
}
