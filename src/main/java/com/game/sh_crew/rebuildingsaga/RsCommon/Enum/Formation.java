/*
 * Defines battle formations. Each one pairs a display name and a numeric code with four modifiers:
 * physical hit, magic hit, guard and evasion. Callers read the modifiers through the getters and
 * can look up a formation by its code with toEnum.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

public enum Formation {

	/**
	 * 名称とコード
	 */
	Default("" , -1, 0, 0, 0, 0), 	// Default

	/**
	 * 陣形
	 */
	Front("前衛",		0, 20, 	 -20,  -20, 20),		// 命中、回避UP
	/**
	 * Middle applies no modifiers. Front and Back mirror each other: Front adds 20 to physical hit
	 * and evasion and takes 20 from magic hit and guard, and Back does the reverse.
	 */
	Middle("中衛",		1, 0, 	  0,    0,  0),		// そのまま
	Back("後衛",			2, -20,  20,   20, -20),		// 命中、回避DOWN

	;


	private String name 					= "";
	private int code 						= -1;
	private int attackSkillRate 			= 0;
	private int attackMagicRate 			= 0;
	private int defenceRate 				= 0;
	private int agilityRate 				= 0;


	/** 陣形属性*/
	private Formation(	String name, int code, int attackSkillRate, int attackMagicRate, int defenceRate,
						int agilityRate
	) {
		this.name              		= name;
		this.code                   = code;
		this.attackSkillRate 	 	= attackSkillRate;
		this.attackMagicRate		= attackMagicRate;
		this.defenceRate		  	= defenceRate;
		this.agilityRate		 	= agilityRate;
	}


	/**
	 * 名称
	 */
	public String toName() {
		return this.name;
	}


	/**
	 * コード
	 */
	public int toCode() {
		return this.code;
	}


	/**
	 * 命中修正(物理)取得
	 */
	public int getAttackSkillRate() {
		return this.attackSkillRate;
	}


	/**
	 * 命中修正(魔法)取得
	 */
	public int getAttackMagicRate() {
		return this.attackMagicRate;
	}


	/**
	 * ガード率修正取得
	 */
	public int getDefenceRate() {
		return this.defenceRate;
	}


	/**
	 * 回避修正取得
	 */
	public int getAgilityRate() {
		return this.agilityRate;
	}


	/**
	 * コードからEnumを検索
	 *
	 * @param lvCode
	 * @return
	 */
	public Formation toEnum(int lvCode) {
		// Scans values() in order and returns the first formation whose code matches, or null when
		// none does. For example, 2 gives Back, -1 gives Default and 3 gives null. This is an
		// instance method, so it needs some Formation to be called on, but it never reads that
		// receiver.
		Formation formation = null;

		// フォーメーション
		for (Formation t : Formation.values()) {
			if (t.toCode() == lvCode) {
				formation = t;
				break;
			}
		}

		return formation;
	}

}
