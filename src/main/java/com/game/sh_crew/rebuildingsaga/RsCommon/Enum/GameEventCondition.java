/*
 * Lists the conditions under which a game event can fire, each keyed by an integer code, and
 * resolves a code back to its constant through toEnum.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/**
 * ゲームイベント条件
 */
public enum GameEventCondition {

	visit_guild(1),
	visit_outdoor(2),
	visit_square(3),
	adventure_parcents(4),
	visit_shop(5),
	visit_fuchu_top(10),
	visit_tioji_top(11),
	visit_safun_top(12),
	visit_gina_top(13),

	visit_location(90),

	;

	private int code = 0;
	private int conditionNum = 0;
	private String conditionStr = null;

	private GameEventCondition(int code) {
		this.code = code;
	}

	private GameEventCondition(int code, int num, String str ) {
		this.code = code;
		this.conditionNum = num;
		this.conditionStr = str;
	}


	// Getter
	public int getCode() {
		return this.code;
	}

	/**
	 * コードＩＤよりイベント条件取得
	 *
	 * @param code
	 * @return
	 */
	public static GameEventCondition toEnum(int code) {
		// Logs every lookup at debug level before scanning, so each call leaves a trace even when
		// no condition matches.
		RsLogger.debug("code=" + code);
		for (GameEventCondition condition : GameEventCondition.values()) {
			if (condition.getCode() == code) {
				return condition;
			}
		}

		// Unknown codes, such as 6, fall through to null, so callers must handle a missing
		// condition.
		return null;
	}


}
