/*
 * Enumerates item effects under integer codes grouped in ranges: 0 for heal, 10-19 for stat
 * increases, 20-29 for matching decreases, 90-92 for equip and sale flags, 100-112 for generation,
 * 200-217 for learned techniques and 301-305 for skill levels. toEnum maps a stored code back to
 * its constant.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

public enum ItemEffectType {

	Default(-1),

	// 基本アイテム
	Heal(0),		

	// ステータスアップ
	UpStr(10),			// 筋力
	UpVit(11),			// エネルギー
	UpAgi(12),			// 俊敏性
	UpLuk(13),			// 運勢

	UpLife(14),	
	UpSoul(15),	
	UpNature(16),

	UpStar(17),	
	UpMoon(18),	
	UpSun(19),



	// ステータスダウン
	DownStr(20),			// 筋力
	DownVit(21),			// エネルギー
	DownAgi(22),			// 俊敏性
	DownLuk(23),			// 運勢

	DownLife(24),	
	DownSoul(25),	
	DownNature(26),

	DownStar(27),	
	DownMoon(28),	
	DownSun(29),


	// その他
	EquipOK(90),
	EquipNG(91),

	SaleOnly(92),



	// 生成系アイテム
	UseSoul(100),

	UseNature(101),

	UseLife(102),

	UseMoon(103),

	UseStar(104),

	UseSun(105),

	UseEarth(106),

	UseHeaven(107),

	UseEvel_1(108),

	UseEvel_2(109),

	UseEvel_3(110),

	UseOldEarth(111),

	UseOldHeaven(112),





	// 技術系アイテム
	LearnAutoHeal(200),			// 自動回復

	LearnNoChangeStatus(201),	// 状態異常にならない

	LearnRegistanceSoul(202),	// タイプ耐性
	LearnRegistanceNature(203),
	LearnRegistanceSun(204),
	LearnRegistanceMoon(205),
	LearnRegistanceStar(206),
	LearnRegistanceEvel(207),
	LearnRegistanceHeaven(208),
	LearnRegistanceEarth(209),
	LearnRegistanceArts(210),

	LearnAvatar(211),			// 分身の術

	LearnNoEffectArts(212),			// 無効にする
	LearnNoEffectHeaven(213),

	LearnBreakBeast(214),		// 耐性破壊
	LearnBreakSoul(215),
	LearnBreakDevel(216),

	LearnSnipe(217),			// 狙撃の術



	// スキル系アイテム
	SkillLv1(301),
	SkillLv2(302),
	SkillLv3(303),
	SkillLv4(304),
	SkillLv5(305),
	;

	/**
	 * Package-private, so classes in this package can read it directly as well as through code().
	 */
	int code = -1;

	ItemEffectType(final int id) {
		this.code = id;
	}


	public int code() {
		return this.code;
	}


	/**
	 * Scans in declaration order and returns the first constant with that code, or null for gaps
	 * such as 30 or 300. For example, 22 gives DownAgi, ten above its UpAgi counterpart at 12.
	 */
	public static ItemEffectType toEnum(final int id) {

		ItemEffectType result = null;

		for (final ItemEffectType t : ItemEffectType.values()) {
			if (t.code() == id) {
				result = t;
				break;
			}
		}

		return result;
	}
}
