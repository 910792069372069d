/*
 * Defines the fixed set of character identifiers (party members, then enemies and other figures),
 * each carrying a Japanese display name and an ArtsImageType. Every constant here passes
 * ArtsImageType.RoleAction. The constructor sets both values once per constant when the enum class
 * initializes. toEnum turns a stored identifier string back into a constant by scanning all
 * values, and getName and artsType read the two fields. Declaration order fixes each constant's
 * ordinal() and the order values() returns, so inserting or reordering constants changes both.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/**
 * Display names are not unique across constants, so the constant identifier, not the name, is the
 * only reliable key for lookup and storage.
 */
public enum CharactorId  {
	/**
	 * Declared first, so its ordinal is 0. It has the same art type as the real characters, so
	 * code that skips it must test for this constant itself.
	 */
	charactor_nothing("キャラクターなし", ArtsImageType.RoleAction),// キャラクターなし
	/**
	 * The trailing comment on each line only repeats the display name passed to the constructor.
	 */
	charactor_tau("タウ", ArtsImageType.RoleAction),// タウ
	charactor_yaki("ヤキ", ArtsImageType.RoleAction),// ヤキ
	charactor_rena("レナ", ArtsImageType.RoleAction),// レナ
	charactor_koide("コイデ", ArtsImageType.RoleAction),// コイデ
	charactor_tsubo("ツボ", ArtsImageType.RoleAction),// ツボ

	charactor_frol("フロル", ArtsImageType.RoleAction),// フロル
	charactor_apde("アプデ", ArtsImageType.RoleAction),// アプデ
	charactor_nick("ニック", ArtsImageType.RoleAction),// ニック
	charactor_brono("ブローノ", ArtsImageType.RoleAction),// ブローノ
	charactor_sash("サッシュ", ArtsImageType.RoleAction),// サッシュ
	charactor_phiro("ファイロ", ArtsImageType.RoleAction),// ファイロ
	charactor_rawiny("ラウィニー", ArtsImageType.RoleAction),// ラウィニー
	charactor_elary("エラリー", ArtsImageType.RoleAction),// エラリー
	charactor_selec("セレク", ArtsImageType.RoleAction),// セレク
	charactor_ise("イセ", ArtsImageType.RoleAction),// イセ
	charactor_nastasia("ナスターシア", ArtsImageType.RoleAction),// ナスターシア
	charactor_lazmihin("ラズミーヒン", ArtsImageType.RoleAction),// ラズミーヒン
	charactor_isat("イサト", ArtsImageType.RoleAction),// イサト
	charactor_rogion("ロジオン", ArtsImageType.RoleAction),// ロジオン
	charactor_giovanni("ジョバンニ", ArtsImageType.RoleAction),// ジョバンニ
	charactor_campanella("カンパネルラ", ArtsImageType.RoleAction),// カンパネルラ
	charactor_nekomaru("ネコマル", ArtsImageType.RoleAction),// ネコマル
	charactor_syogun("ショーグン", ArtsImageType.RoleAction),// ショーグン
	charactor_usarion("ウサリオン", ArtsImageType.RoleAction),// ウサリオン
	charactor_yuspof("ユスポフ", ArtsImageType.RoleAction),// ユスポフ
	charactor_del("デール", ArtsImageType.RoleAction),// デール
	/**
	 * This is the last of the block without the enemy_ prefix before the enemy section that the
	 * existing comment below marks.
	 */
	charactor_sub("サブ主人公", ArtsImageType.RoleAction),// サブ主人公

	// 敵
	charactor_enemy_hedoron("へドロン", ArtsImageType.RoleAction),
	charactor_enemy_ussa("ウッサー", ArtsImageType.RoleAction),
	charactor_enemy_tombow("トンボー", ArtsImageType.RoleAction),
	charactor_enemy_simejin("シメジン", ArtsImageType.RoleAction),
	charactor_enemy_putidebi("プチデビ", ArtsImageType.RoleAction),
	charactor_enemy_darkman("ダークマン", ArtsImageType.RoleAction),
	charactor_enemy_smoke("スモーク", ArtsImageType.RoleAction),
	/**
	 * This shares the display name ツボ with charactor_tsubo above. getName cannot tell them apart,
	 * but toEnum can, because it compares identifiers.
	 */
	charactor_enemy_tsubo("ツボ", ArtsImageType.RoleAction),
	charactor_enemy_nagi_001("ナギ", ArtsImageType.RoleAction),
	charactor_enemy_akama("アカマ", ArtsImageType.RoleAction),
	charactor_enemy_udo("ウドー", ArtsImageType.RoleAction),
	charactor_enemy_purp("パープ", ArtsImageType.RoleAction),
	charactor_enemy_hilhil("ヒルヒル", ArtsImageType.RoleAction),
	charactor_enemy_redhat("レッドハット", ArtsImageType.RoleAction),
	charactor_enemy_selmushi("セルムシ", ArtsImageType.RoleAction),
	charactor_enemy_aousagi("アオウサギ", ArtsImageType.RoleAction),
	charactor_enemy_ussa_knight("ウッサーナイト", ArtsImageType.RoleAction),
	charactor_enemy_mimizu_box("ハコイリミミズ", ArtsImageType.RoleAction),
	charactor_enemy_kagegumo("カゲグモ", ArtsImageType.RoleAction),
	charactor_enemy_kodai_knight("古代騎士", ArtsImageType.RoleAction),
	/**
	 * Like charactor_gang below, this sits among the enemies but lacks the enemy_ prefix, so the
	 * identifier prefix alone does not show which block a constant is in.
	 */
	charactor_gorotuki("ごろつき", ArtsImageType.RoleAction),
	charactor_gang("ギャング", ArtsImageType.RoleAction),


	/**
	 * This is distinct from charactor_brono, with a longer display name. A saved "charactor_brono"
	 * resolves only to the party entry.
	 */
	charactor_enemy_brono("ブローノ・レオーネ", ArtsImageType.RoleAction),
	charactor_enemy_tuntutun("ツンツツン", ArtsImageType.RoleAction),
	charactor_enemy_ussa_woria("ウッサーウォリア", ArtsImageType.RoleAction),
	charactor_enemy_tobiutubo("トビウツボ", ArtsImageType.RoleAction),
	charactor_enemy_guardian("ガーディアン", ArtsImageType.RoleAction),
	charactor_enemy_bluegolem("ブルーゴーレム", ArtsImageType.RoleAction),
	charactor_enemy_postoto("ポストット", ArtsImageType.RoleAction),
	charactor_enemy_escap("エスケップ", ArtsImageType.RoleAction),
	charactor_enemy_midorizyakusi("ミドリジャクシ", ArtsImageType.RoleAction),
	charactor_enemy_karahururizen("カラフルリーゼン", ArtsImageType.RoleAction),
	charactor_enemy_dekaaka("デカアカ", ArtsImageType.RoleAction),
	charactor_enemy_hummergyo("ハンマーギョ", ArtsImageType.RoleAction),
	charactor_enemy_sash("サッシュ", ArtsImageType.RoleAction),
	charactor_falenopsis("ファレノプシス", ArtsImageType.RoleAction),
	charactor_enemy_tada("タダ", ArtsImageType.RoleAction),
	charactor_enemy_fighter_001("戦士長", ArtsImageType.RoleAction),
	charactor_enemy_nyaos("ニャオス", ArtsImageType.RoleAction),
	charactor_enemy_asides("アシデス", ArtsImageType.RoleAction),
	charactor_enemy_kamek("カメック", ArtsImageType.RoleAction),
	charactor_enemy_koromaru("コロマル", ArtsImageType.RoleAction),
	charactor_enemy_summnar("サマナール", ArtsImageType.RoleAction),
	charactor_enemy_doron("ドロン", ArtsImageType.RoleAction),
	charactor_enemy_nyaoknight("ニャオナイト", ArtsImageType.RoleAction),
	charactor_enemy_nyaoboxer("ニャオボクサー", ArtsImageType.RoleAction),
	charactor_enemy_wankos("ワンコス", ArtsImageType.RoleAction),
	charactor_enemy_hobnyaos("ホブニャオス", ArtsImageType.RoleAction),
	charactor_enemy_nuigur("ヌイグル", ArtsImageType.RoleAction),
	charactor_enemy_tory("トリィ", ArtsImageType.RoleAction),
	charactor_enemy_matutaken("マツタケン", ArtsImageType.RoleAction),

	charactor_enemy_goblin("ゴブリン", ArtsImageType.RoleAction),
	charactor_enemy_tedes("テデス", ArtsImageType.RoleAction),

	charactor_enemy_mimides("ミミデス", ArtsImageType.RoleAction),

	charactor_enemy_hizades("ヒザデス", ArtsImageType.RoleAction),

	charactor_enemy_hijides("ヒジデス", ArtsImageType.RoleAction),
	charactor_enemy_bansoko("バンソコ", ArtsImageType.RoleAction),
	charactor_enemy_alphatee("アルファティ", ArtsImageType.RoleAction),
	charactor_enemy_redeyes("レッドアイズ", ArtsImageType.RoleAction),
	/**
	 * enemy_ise_001, _002 and _003 all display イセ, as does charactor_ise. Each is its own
	 * constant, so toEnum("charactor_enemy_ise_002") returns only the one declared further down.
	 */
	charactor_enemy_ise_001("イセ", ArtsImageType.RoleAction),
	charactor_enemy_totugeki_banana("トツゲキバナナ", ArtsImageType.RoleAction),
	charactor_enemy_gaburi_tomato("ガブリトマト", ArtsImageType.RoleAction),
	charactor_enemy_cherrys("チェリーズ", ArtsImageType.RoleAction),
	charactor_enemy_ki("キ", ArtsImageType.RoleAction),
	charactor_enemy_girori("ジロリ", ArtsImageType.RoleAction),
	charactor_enemy_teppekin("テッペキン", ArtsImageType.RoleAction),
	charactor_enemy_mogurakko("モグラッコ", ArtsImageType.RoleAction),

	charactor_enemy_hedoron_uncle("ヘドロンアンクル", ArtsImageType.RoleAction),
	charactor_enemy_chobibatto("チョビバット", ArtsImageType.RoleAction),

	charactor_enemy_swd_eater("ソードイーター", ArtsImageType.RoleAction),
	charactor_enemy_ise_002("イセ", ArtsImageType.RoleAction),
	charactor_enemy_deamon_001("プラムデーモン", ArtsImageType.RoleAction),


	/**
	 * From here on, several non-enemy identifiers (aniki, morisa, bk_*, rabi, tarnar_1) are mixed
	 * in with enemy constants. Ordinal position does not separate the two groups.
	 */
	charactor_aniki("あにき", ArtsImageType.RoleAction),
	charactor_morisa("モリサ", ArtsImageType.RoleAction),
	charactor_bk_2_1("チビ黒騎士", ArtsImageType.RoleAction),
	charactor_rabi("ラビ", ArtsImageType.RoleAction),
	charactor_bk_1_1("ノッポ黒騎士１", ArtsImageType.RoleAction),
	charactor_bk_3_1("女黒騎士１", ArtsImageType.RoleAction),

	charactor_enemy_haae("ハーエ", ArtsImageType.RoleAction),
	charactor_enemy_hobgoblin("ホブゴブリン", ArtsImageType.RoleAction),
	charactor_enemy_mizgame("ミズガーメ", ArtsImageType.RoleAction),
	charactor_enemy_nyaosubox("ニャオボックス", ArtsImageType.RoleAction),
	charactor_enemy_smokemaker("スモークメイカー", ArtsImageType.RoleAction),
	charactor_enemy_toto("トット", ArtsImageType.RoleAction),
	charactor_enemy_zenramonk("ゼンラモンク", ArtsImageType.RoleAction),
	charactor_enemy_black_magician("クロマ", ArtsImageType.RoleAction),

	charactor_enemy_cube("キュベ", ArtsImageType.RoleAction),
	charactor_enemy_ganko("ガンコ", ArtsImageType.RoleAction),
	/**
	 * charactor_tarnar_1 and charactor_enemy_tarnar_1 both display ターナー. Only their identifiers
	 * differ.
	 */
	charactor_tarnar_1("ターナー", ArtsImageType.RoleAction),

	charactor_enemy_dorirun("ドーリルン", ArtsImageType.RoleAction),
	charactor_enemy_enpiturider("エンピツライダー", ArtsImageType.RoleAction),
	charactor_enemy_evel_bird("イビルバード", ArtsImageType.RoleAction),
	charactor_enemy_kuza("クーザ", ArtsImageType.RoleAction),
	charactor_enemy_mogumo("モグモ", ArtsImageType.RoleAction),
	charactor_enemy_osioki("オーシオキ", ArtsImageType.RoleAction),
	charactor_enemy_petit_deamon("プチデーモン", ArtsImageType.RoleAction),
	charactor_enemy_picture_1("ピクチャフジ", ArtsImageType.RoleAction),
	charactor_enemy_picture_2("ピクチャガル", ArtsImageType.RoleAction),
	charactor_enemy_sirousa("シロウッサー", ArtsImageType.RoleAction),
	charactor_enemy_teesyu("ティッシューン", ArtsImageType.RoleAction),
	charactor_enemy_aoman("アオーマン", ArtsImageType.RoleAction),
	charactor_enemy_beer("ビーアー", ArtsImageType.RoleAction),
	charactor_enemy_bulzon("ブルゾン", ArtsImageType.RoleAction),
	charactor_enemy_deamon_monk("デーモンモンク", ArtsImageType.RoleAction),
	charactor_enemy_hedoron_highclass("ヘドロンハイ", ArtsImageType.RoleAction),
	charactor_enemy_kakasi("カッカーシ", ArtsImageType.RoleAction),
	charactor_enemy_midoridairu("ダイル", ArtsImageType.RoleAction),
	charactor_enemy_midoridama("ミドリダマ", ArtsImageType.RoleAction),
	charactor_enemy_ussa_master("ウッサーマスター", ArtsImageType.RoleAction),
	charactor_enemy_zombi("ゾンビ", ArtsImageType.RoleAction),
	charactor_enemy_deamon_knight("デーモンナイト", ArtsImageType.RoleAction),
	charactor_enemy_deamon_mage("デーモンメイジ", ArtsImageType.RoleAction),
	charactor_enemy_deamon_ranser("デーモンランサー", ArtsImageType.RoleAction),
	charactor_enemy_deamon_warrior("デーモンウォリア", ArtsImageType.RoleAction),
	charactor_enemy_banken("バンケン", ArtsImageType.RoleAction),
	charactor_enemy_bigsheep("ビッグシープ", ArtsImageType.RoleAction),
	charactor_enemy_copparfield("カッパーフィールド", ArtsImageType.RoleAction),
	charactor_enemy_dragonhead("ドラゴンヘッド", ArtsImageType.RoleAction),
	charactor_enemy_hedronsky("ヘドロンスカイ", ArtsImageType.RoleAction),
	charactor_enemy_huyu("フユー", ArtsImageType.RoleAction),
	charactor_enemy_icemonster("アイスモンスター", ArtsImageType.RoleAction),
	charactor_enemy_longsippo("ロングシッポ", ArtsImageType.RoleAction),
	charactor_enemy_perzyakusi("パージャクシ", ArtsImageType.RoleAction),
	charactor_enemy_potton("ポットン", ArtsImageType.RoleAction),
	charactor_enemy_reisiki("レイシキ", ArtsImageType.RoleAction),
	charactor_enemy_selotep("セロテプ", ArtsImageType.RoleAction),
	charactor_enemy_sheepknight("シープナイト", ArtsImageType.RoleAction),
	charactor_enemy_syautsu("シャウツ", ArtsImageType.RoleAction),
	charactor_enemy_watermelon("ウォーターメロン", ArtsImageType.RoleAction),
	charactor_enemy_yashi("ヤーシ", ArtsImageType.RoleAction),
	charactor_enemy_zaneri("黒騎士ザネリ", ArtsImageType.RoleAction),
	charactor_enemy_ise_003("イセ", ArtsImageType.RoleAction),
	charactor_enemy_tarnar_1("ターナー", ArtsImageType.RoleAction),
	/**
	 * suya_1 and suya_2 share the display name スーヤ. The three 思念体 entries that follow have their
	 * own names.
	 */
	charactor_enemy_suya_1("スーヤ", ArtsImageType.RoleAction),
	charactor_enemy_suya_2("スーヤ", ArtsImageType.RoleAction),
	charactor_enemy_suya_3("憎悪の思念体", ArtsImageType.RoleAction),
	charactor_enemy_suya_1_1("後悔の思念体", ArtsImageType.RoleAction),
	charactor_enemy_suya_4_1("良心の思念体", ArtsImageType.RoleAction),
	charactor_enemy_onion("オニオン", ArtsImageType.RoleAction),
	charactor_enemy_retasunoko("レタスノコ", ArtsImageType.RoleAction),
	charactor_enemy_rizadora("リザドラ", ArtsImageType.RoleAction),
	charactor_enemy_runrun("ランラン", ArtsImageType.RoleAction),
	charactor_enemy_syaboton("ジャボトン", ArtsImageType.RoleAction),
	charactor_enemy_tibimaho("チビマホ", ArtsImageType.RoleAction),
	charactor_enemy_touzoku("バッドマン", ArtsImageType.RoleAction),
	charactor_enemy_face("フェイス", ArtsImageType.RoleAction),
	charactor_enemy_faceapple("フェイスアプル", ArtsImageType.RoleAction),
	charactor_enemy_faiba("ファイバ", ArtsImageType.RoleAction),
	charactor_enemy_ga("ガ", ArtsImageType.RoleAction),
	charactor_enemy_husibusi("フシブシ", ArtsImageType.RoleAction),
	charactor_enemy_kurokosyo("クロコショ", ArtsImageType.RoleAction),
	charactor_enemy_misidi("ミシディ", ArtsImageType.RoleAction),
	charactor_enemy_iwao("イワオ", ArtsImageType.RoleAction),
	charactor_enemy_supido("スピドー", ArtsImageType.RoleAction),
	/**
	 * This semicolon ends the constant list. It is required because fields and methods follow in
	 * the enum body.
	 */
	;



	/**
	 * The empty default is always replaced in the constructor. No setter is shown, so the value
	 * stays fixed after class initialization.
	 */
	private String name = "";
	/**
	 * The null default is overwritten by the constructor argument. With the shown constants it is
	 * always RoleAction.
	 */
	private ArtsImageType artsType = null;

	/**
	 * Enum constructors can only be invoked by the constant declarations above. Each runs exactly
	 * once per constant during class initialization.
	 */
	private CharactorId( String name, ArtsImageType artsType) {
		this.name = name;
		this.artsType = artsType;
	}

	/** IDからenumに変換 */
	public static CharactorId toEnum(String id) {
		// This logs every lookup, including a null id, before the scan starts.
		RsLogger.debug("id=" + id);

		// values() returns a fresh copy of the constant array on each call. This is a linear scan
		// of about 190 entries per lookup, and the first match in declaration order wins.
		for (CharactorId c: CharactorId.values()) {
			// With no toString override, toString yields the declared identifier. So
			// "charactor_tau" matches, while the display name "タウ" or a differently cased
			// "Charactor_Tau" matches nothing. A null id makes equals false for every constant, so
			// no exception is thrown.
			if (c.toString().equals(id)) {
				return c;
			}
		}
		// When nothing matches, the method returns null instead of throwing as valueOf would.
		// Callers must check the result before dereferencing it.
		return null;
	}


	/**
	 * This returns the Japanese display name, not the identifier. Because display names repeat
	 * (イセ, ターナー, スーヤ, ツボ), the result cannot be passed back to toEnum or used as a unique key.
	 */
	public String getName() {
		return name;
	}
	/**
	 * Unlike getName, this accessor has no get prefix. For every constant shown it returns
	 * ArtsImageType.RoleAction, so branching on it currently selects the same case for all
	 * characters.
	 */
	public ArtsImageType artsType() {
		return this.artsType;
	}
}
