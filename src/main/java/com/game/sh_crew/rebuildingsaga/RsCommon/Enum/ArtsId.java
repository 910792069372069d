/*
 * Enumerates the arts identifiers, from weapon techniques in five-step series to enemy-only and
 * status entries, and attaches a Japanese display label to each constant. code() reads the label
 * back. toEnum maps a constant name back to its constant. The two lookups are independent: labels
 * repeat across constants, and only the constant names are unique.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

/**
 * アーツIDを定義したクラス
 *
 */
public enum ArtsId {

	/**
	 * Declaration order fixes the order of values(), which toEnum scans, and each constant's
	 * ordinal(). Adding a constant anywhere but the end shifts the ordinals of all constants that
	 * follow it.
	 */
	arts_nothing("アビリティなし"),

	/**
	 * Series such as this one are named with a _1 to _5 suffix. The number lives only in the
	 * constant name, so code() never exposes it, and toEnum needs the full name, for example
	 * "arts_sword_3".
	 */
	arts_sword_1("斬りつける"),
	arts_sword_2("二段斬り"),
	arts_sword_3("真空斬り"),
	arts_sword_4("みだれ斬り"),
	arts_sword_5("無双斬り"),

	arts_sword_heaven_1("星屑の剣"),
	arts_sword_heaven_2("月読の剣"),
	arts_sword_heaven_3("陽涙の剣"),
	arts_sword_heaven_4("天恵果敢の剣"),
	arts_sword_heaven_5("下水如天の剣"),
	arts_sword_earth_1("精霊発破の剣"),
	arts_sword_earth_2("疾風怒涛の剣"),
	arts_sword_earth_3("生命瀑布の剣"),
	arts_sword_earth_4("鬼下妖々の剣"),
	arts_sword_earth_5("白雲愁色の剣"),

	arts_spear_1("なぎ払う"),
	arts_spear_2("二段突き"),
	arts_spear_3("燕飛"),
	arts_spear_4("慈恩"),
	arts_spear_5("抜塞"),

	arts_katana_1("袈裟斬り"),
	arts_katana_2("先の先"),
	arts_katana_3("後の先"),
	arts_katana_4("流し斬り"),
	arts_katana_5("剣閃返し"),

	arts_throwing_1("投石"),
	arts_throwing_2("ナイフ"),
	arts_throwing_3("くない"),
	arts_throwing_4("手裏剣"),
	arts_throwing_5("気弾"),

	arts_adventure_1("俊敏の陣"),
	arts_adventure_2("破壊の陣"),
	arts_adventure_3("堅固の陣"),
	arts_adventure_4("思索の陣"),
	arts_adventure_5("闘気放出"),

	arts_hammer_1("小突く"),
	arts_hammer_2("振り回す"),
	arts_hammer_3("ぶっ叩く"),
	arts_hammer_4("叩いて叩く"),
	arts_hammer_5("叩き潰す"),

	arts_support_1("応急手当"),
	arts_support_2("目潰し"),
	arts_support_3("毒消しの術"),
	arts_support_4("傷薬"),
	arts_support_5("煙玉"),

	arts_summon_1("力の精霊召喚"),
	arts_summon_2("風の輪"),
	arts_summon_3("火の輪"),
	arts_summon_4("土の輪"),
	arts_summon_5("水の輪"),

	arts_whip_1("ひっぱたく"),
	arts_whip_2("二回打ち"),
	arts_whip_3("三回打ち"),
	arts_whip_4("乱れ打ち"),
	arts_whip_5("無双打ち"),

	arts_old_sword_1("幻の剣"),
	arts_old_sword_2("妖の剣"),
	arts_old_sword_3("魔の剣"),
	arts_old_sword_4("暗の剣"),
	arts_old_sword_5("黒の剣"),

	arts_short_sword_1("突き出す"),
	arts_short_sword_2("三段突き"),
	arts_short_sword_3("六段突き"),
	arts_short_sword_4("十段突き"),
	arts_short_sword_5("十六段突き"),

	arts_rod_1("逆手打"),
	arts_rod_2("打落"),
	arts_rod_3("乱留"),
	arts_rod_4("夢枕"),
	arts_rod_5("導母"),

	arts_headbutt_1("頭突き"),
	arts_headbutt_2("飛び頭突き"),
	arts_headbutt_3("二段頭突き"),
	arts_headbutt_4("駆け頭突き"),
	arts_headbutt_5("本気頭突き"),

	arts_knife_1("菜切包丁"),
	arts_knife_2("柳刃包丁"),
	arts_knife_3("肉切包丁"),
	arts_knife_4("蛸引包丁"),
	arts_knife_5("出刃包丁"),

	arts_ax_1("叩き斬る"),
	arts_ax_2("破砕撃"),
	arts_ax_3("粉砕撃"),
	arts_ax_4("神速三角撃"),
	arts_ax_5("飛翔怒髪天撃"),

	arts_soul_1("風刃"),
	arts_soul_2("土斧"),
	arts_soul_3("火剣"),
	arts_soul_4("氷槍"),
	arts_soul_5("雷矢"),

	arts_nature_1("かまいたち"),
	arts_nature_2("砂嵐"),
	arts_nature_3("鬼火"),
	arts_nature_4("氷雨"),
	arts_nature_5("招雷"),

	arts_life_1("癒気"),
	arts_life_2("守護の気"),
	arts_life_3("戦意の気"),
	arts_life_4("迅速の気"),
	arts_life_5("大癒気"),

	arts_star_1("みずがめ"),
	arts_star_2("ろくぶんぎ"),
	arts_star_3("てんびん"),
	arts_star_4("りゅうこつ"),
	arts_star_5("さそり"),

	arts_moon_1("月蝶"),
	arts_moon_2("月蛾"),
	arts_moon_3("月蚯蚓"),
	arts_moon_4("月百足"),
	arts_moon_5("月蜻蛉"),

	arts_sun_1("春翅"),
	arts_sun_2("曙"),
	arts_sun_3("妖々白駆"),
	arts_sun_4("鳴逝"),
	arts_sun_5("耶真極"),

	arts_fight_1("刻み突き"),
	arts_fight_2("手刀打ち"),
	arts_fight_3("前蹴り"),
	arts_fight_4("三本突き"),
	arts_fight_5("貫手"),

	/**
	 * These labels repeat ones declared above: arts_heaven_1 and arts_star_1 both carry "みずがめ",
	 * and arts_heaven_2 and arts_moon_1 both carry "月蝶". A label therefore cannot be turned back
	 * into a single constant; use the constant name.
	 */
	arts_heaven_1("みずがめ"),
	arts_heaven_2("月蝶"),
	arts_heaven_3("ろくぶんぎ"),
	arts_heaven_4("月蛾"),
	arts_heaven_5("春翅"),


	/**
	 * Labels here repeat earlier ones too: arts_earth_1 shares "風刃" with arts_soul_1, and
	 * arts_earth_2 shares "癒気" with arts_life_1.
	 */
	arts_earth_1("風刃"),
	arts_earth_2("癒気"),
	arts_earth_3("砂嵐"),
	arts_earth_4("守護の気"),
	arts_earth_5("氷雨"),
	/** 特殊スキル　赤い剣 */
	arts_red_sword_1("日輪の剣"),
	/** 特殊スキル　赤い剣 */
	arts_red_sword_2("月影の剣"),
	/** 特殊スキル　赤い剣 */
	arts_red_sword_3("彗星剣"),
	/** 特殊スキル　赤い剣 */
	arts_red_sword_4("無天の剣"),
	/** 特殊スキル　赤い剣 */
	arts_red_sword_5("銀河の剣"),

	arts_adv_sword_1("撫で斬り"),
	arts_adv_sword_2("無心招蝶"),
	arts_adv_sword_3("精霊冥漠"),
	arts_adv_sword_4("死生命有"),
	arts_adv_sword_5("槿花一朝"),

	arts_aura_1("霊気丸"),
	arts_aura_2("具現剣"),
	arts_aura_3("気散弾"),
	arts_aura_4("具現矛"),
	arts_aura_5("気流瀑布"),

	arts_evel_1("黒炎"),
	arts_evel_2("呪霊"),
	arts_evel_3("腐濁氷針"),
	arts_evel_4("暗黒剣"),
	arts_evel_5("黒龍閃"),


	/**
	 * Enemy entries do not follow the five-step pattern, and several share labels with series
	 * above, such as arts_enemy_tsubo_1 and arts_headbutt_1, which both carry "頭突き".
	 */
	arts_enemy_hedoron_1("粘液"),
	arts_enemy_ussa_1("振り下ろす"),
	arts_enemy_tombow_1("噛み付く"),
	arts_enemy_simejin_1("体当たり"),
	arts_enemy_putidebi_1("衝撃波"),
	arts_enemy_darkman_1("闇の一撃"),
	arts_enemy_smoke_1("腐食の霧"),
	arts_enemy_tsubo_1("頭突き"),
	arts_enemy_tsubo_2("飛び頭突き"),
	arts_enemy_akama_1("悪霊召還"),

	arts_enemy_udo_1("ぶんなぐる"),

	arts_enemy_purp_1("天風"),
	arts_enemy_hilhil_1("吸い付き"),
	arts_enemy_redhat_1("星影の剣"),
	arts_enemy_selmushi_1("太陽光線"),
	arts_enemy_aousagi_1("ウサギキック"),
	arts_enemy_ussa_knight_1("月読の剣"),
	arts_enemy_mimizu_box_1("のたうち"),
	arts_enemy_kagegumo_1("毒針"),
	arts_enemy_kodai_knight_1("暗の剣"),
	arts_enemy_kodai_knight_2("魔の剣"),
	arts_enemy_kodai_knight_3("真空斬り"),
	arts_enemy_gorotuki_1("なぐる"),
	arts_enemy_gang_1("蹴り"),
	arts_enemy_brono_1("みねうち"),

	/**
	 * 毒状態
	 */
	arts_poison("毒のダメージ"),

	/** 触手 */
	arts_enemy_tuntutun_1("触手"),

	arts_enemy_tuntutun_2("光球"),

	/** 麻痺状態 */
	arts_stun("麻痺"),

	arts_enemy_ussa_woria_1("切り落とし"),

	arts_enemy_tobiutubo_1("尾びれ"),

	arts_enemy_guardian_1("暗の剣"),

	arts_enemy_escap_1("影縛り"),

	arts_enemy_dekaaka_1("突進"),

	arts_enemy_hummergyo_1("ぶったたく"),

	arts_enemy_fighter_001("斬り返し"),

	/** 弓矢術 */
	arts_bow_1("ばらまき矢"),
	/** 弓矢術 */
	arts_bow_2("毒矢"),
	/** 弓矢術 */
	arts_bow_3("痺れ矢"),
	/** 弓矢術 */
	arts_bow_4("竜巻矢"),
	/** 弓矢術 */
	arts_bow_5("天雷矢"),

	arts_enemy_nyaos_1("ネコパンチ"),

	arts_enemy_asides_1("足裏の匂い"),

	arts_enemy_kamek_1("噛み千切る"),

	arts_enemy_koromaru_1("激しいダンス"),

	arts_enemy_summnar_1( "突風起こし"),

	arts_enemy_doron_1("のしかかる"),

	arts_enemy_nyaoknight_1("ニャオス斬り"),

	arts_enemy_nyaoboxer_1("ニャオス拳"),

	arts_enemy_wankos_1( "後ろ蹴り"),

	arts_enemy_hobnyaos_1("ニャオブラスト"),

	arts_enemy_nuigur_1("モフパンチ"),

	arts_enemy_tory_1("くちばし"),

	arts_enemy_matutaken_1("菌糸パンチ"),

	arts_enemy_goblin_1("つらぬく"),

	arts_enemy_tedes_1("ビンタ"),

	arts_enemy_mimides_1("みみたぶ攻撃"),

	arts_enemy_hizades_1("ニーキック"),

	arts_enemy_hijides_1("ひじてつ"),

	arts_enemy_totugeki_banana("突撃"),

	arts_enemy_gaburi_tomato("キバアタック"),

	arts_enemy_cherrys("体力吸収"),

	arts_enemy_ki("木の葉乱舞"),

	arts_enemy_girori("見つめる"),

	arts_enemy_hedoron_uncle("超粘液"),

	arts_autoheal("自動HP回復"),
	/**
	 * Label duplicates continue here: arts_cat_1 shares "ネコパンチ" with arts_enemy_nyaos_1, and
	 * arts_dog_1 shares "後ろ蹴り" with arts_enemy_wankos_1.
	 */
	arts_cat_1("ネコパンチ"),
	arts_cat_2("ニャオブラスト"),
	arts_cat_3("ネコキック"),
	arts_dog_1("後ろ蹴り"),
	arts_dog_2("噛み付く"),
	arts_dog_3("ワンコスボンバー"),
	arts_rabit_1("月読の剣"),
	arts_rabit_2("月影の剣"),
	arts_rabit_3("妖の剣"),
	/**特殊スキル　黒い剣*/
	arts_black_sword_1("月隠雲の剣"),
	/**特殊スキル　黒い剣*/
	arts_black_sword_2("星濁霧の剣"),
	/**特殊スキル　黒い剣*/
	arts_black_sword_3("蝕の剣"),
	/**特殊スキル　黒い剣*/
	arts_black_sword_4("天脈散逸の剣"),
	/**特殊スキル　黒い剣*/
	arts_black_sword_5("無の剣"),

	arts_enemy_haae("超高速体当たり"),

	arts_enemy_hobgoblin("流星の剣"),

	arts_enemy_mizgame("濁った霧"),

	arts_enemy_nyaosubox("正四面体攻撃"),

	arts_enemy_smokemaker("焼き魚の匂い"),
	/**
	 * 全裸三本突き
	 */
	arts_enemy_zenramonk("全裸三本突き"),
	/**
	 * 頑なアタック
	 */
	arts_enemy_ganko("頑なアタック"),
	/**
	 * ドリルラン
	 */
	arts_dorirun("回転突撃"),
	/**
	 * エンピツアタック
	 */
	arts_enpiturider("エンピツアタック"),
	arts_evel_bird("ついばみ"),
	/**
	 * クーザマシンガン
	 */
	arts_kuza("クーザマシンガン"),
	/**
	 * 月上兎踊の陣
	 */
	arts_sirousa("月上兎踊の陣"),
	/**
	 * 彗星の剣
	 */
	arts_aoman("彗星の剣"),
	/**
	 * ブルゾンバスター
	 */
	arts_bulzon("ブルゾンバスター"),
	/**
	 * パンチ＆キック
	 */
	arts_deamon_monk("パンチ＆キック"),
	/**
	 * ゾンビアタック
	 */
	arts_zombi_1("ゾンビアタック"),

	arts_midoridairu_1("蹴上げ"),
	arts_midoridairu_2("蹴込み"),
	arts_ussa_master_1("月別の剣"),
	arts_ussa_master_2("星逢の剣"),
	arts_deamon_knight_1("しびれ斬り"),
	arts_deamon_knight_2("音速斬り"),
	arts_deamon_knight_3("魔術の波動"),

	arts_deamon_warrior_1("滅殺剣"),
	arts_deamon_warrior_2("地吹雪の剣"),
	arts_deamon_warrior_3("魔術の波動"),

	/**
	 * 復活アーツ
	 */
	arts_rivaival("復活"),
	arts_suya_3_1("最後の真心"),
	arts_suya_3_2("消し飛ばす"),
	arts_suya_3_3("魔弾"),
	arts_suya_3_4("生命消滅"),

	arts_suya_3_5("触手"),

	/**
	 * 生命力逆転用アーツ
	 */
	arts_life_reverse_1("暖かい光"),
	/**
	 * 生命力逆転用アーツ
	 */
	arts_life_reverse_2("柔らかい風"),
	/**
	 * 生命力逆転用アーツ
	 */
	arts_life_reverse_3("甘い水"),
	arts_enemy_banken("狂いかみつき"),

	arts_enemy_bigsheep("羊毛アタック"),

	arts_enemy_dragonhead("竜頭突き"),

	arts_enemy_huyu("古代の呪い"),

	arts_enemy_longsippo( "尻尾ではたく"),

	arts_enemy_perzyakusi("爆風起こし"),

	arts_enemy_reisiki("20mm機銃"),

	arts_enemy_sheepknight("羊の剣"),

	arts_enemy_syautsu("叫ぶ"),

	arts_enemy_yashi( "表皮アタック"),

	arts_enemy_onion("カッティング"),

	arts_enemy_rizadora("乱れ突き"),

	arts_enemy_runrun("ランナーズハイ"),

	arts_enemy_syaboton("メスカリン攻撃"),

	arts_enemy_touzoku("悪党斬り"),

	arts_enemy_faiba("火を噴く"),

	arts_enemy_ga("鱗粉散らし"),

	arts_enemy_husibusi("猛毒の針"),

	arts_enemy_kurokosyo("ふりかける"),

	arts_enemy_iwao("岩石アタック"),

	arts_enemy_supido("追い突き"),

	/** 大地初段 */
	arts_kata_earth_1("大地初段"),

	/** 大地二段 */
	arts_kata_earth_2("大地二段"),

	/** 大地三段 */
	arts_kata_earth_3("大地三段"),

	/** 清水 */
	arts_kata_earth_4("清水"),


	/** 天空初段 */
	arts_kata_heaven_1("天空初段"),

	/** 天空二段 */
	arts_kata_heaven_2("天空二段"),

	/** 天空三段 */
	arts_kata_heaven_3("天空三段"),

	/** 蒼雲 */
	arts_kata_heaven_4("蒼雲"),

	/** 自然体 */
	arts_kata_5("自然体");


	/**
	 * 各定数のコード
	 */
	private String code = "";
	/**
	 * コンストラクタ
	 * 各列挙定数で呼び出し
	 * @param code コードを指定
	 */
	private ArtsId(String code){
		// Every constant passes a string literal, so the "" initializer is always overwritten and
		// code() never returns null.
		this.code = code;
	}
	/**
	 * コードを返す
	 */
	public String code(){
		// Returns the display label, not the constant name. For arts_sword_2 this is "二段斬り", while
		// name() or toString() gives "arts_sword_2".
		return code;
	}
	/**
	 * Stringからこのクラスへと変換する
	 * @param id 列挙定数名
	 * @return 該当するEnum、存在しないときはnull
	 */
	public static ArtsId toEnum(String id){
		// Linear scan over a fresh values() array on each call, so lookup cost grows with the
		// number of constants declared above.
		for(ArtsId i : ArtsId.values()){
			// Matches on toString(), which this enum does not override, so the comparison is
			// against the exact, case-sensitive constant name. A label such as "二段斬り" never
			// matches.
			if(i.toString().equals(id)){
				return i;
			}
		}
		// Reached for unknown names and for a null id, because equals(null) is false for every
		// constant, so callers must check for null.
		return null;
	}
}
