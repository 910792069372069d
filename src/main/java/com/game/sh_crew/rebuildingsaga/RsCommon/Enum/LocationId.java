/*
 * Lists every place the game can show, each with a display name and a BGM key. It also answers
 * questions about them: whether a location is a plaza, a shopping street or an ancient monument,
 * and which town-top location a TownId starts from. Names are not unique, because several entries
 * share one, so code should compare constants rather than names. The same BGM key is reused across
 * many places, such as field or dungeon_deep_01.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

/**
 * ロケーションID
 *
 */
public enum LocationId {

	// ゲーム状態
	location_default("", ""),

	// テーマ
	location_title("タイトル", "theme"),

	location_battle("バトル", "battle"),

	location_tamama("タママ平原", "field"),
	location_fubai("フバイの廃墟", "field"),
	location_higasiv("ヒガシフの地中塔", "dungeon_01"),

	location_guild("冒険者組合", "bgm_guild"),
	location_square("中央広場", "bgm_square"),

	location_ship("定期船", "sea"),

	location_east_monument("東の古代遺跡", "monument"),

	location_palace("聖ニムロ王宮", "bgm_nimro"),
	/**
	 * Like location_square, this square constant carries the name 中央広場 and the bgm_square key, so
	 * only the constant itself tells which plaza is meant.
	 */
	location_square2("中央広場", "bgm_square"),
	location_shop_town("商店街", "bgm_shop"),

	/**
	 * The four outdoor exits share one name and the field BGM; each is tied to its town only by
	 * its constant name.
	 */
	location_outdoor_in_fuchu("外へ出る", "field"),
	location_outdoor_in_tioji("外へ出る", "field"),
	location_outdoor_in_safun("外へ出る", "field"),
	location_outdoor_in_gina("外へ出る", "field"),


	location_katao("カタオ坑道", "dungeon_01"),
	location_takino("タキーノの森", "field"),
	location_romezida("ロメジーダの洞窟", "dungeon_01"),
	location_west_monument("西の古代遺跡", "monument"),

	location_yia_village("イーアの里", "bgm_yia"),


	location_square3("中央広場", "bgm_square"),
	location_shop_town2("商店街", "bgm_shop"),
	location_meou("メーオウの城跡", "field"),
	location_rayama("廃都ラヤマ", "field"),
	location_ise("イセの墓所", "dungeon_deep_01"),
	location_kirno("キルノ戦士廟", "dungeon_01"),

	location_north_monument("北の古代遺跡", "monument"),

	location_square4("中央広場", "bgm_square"),
	location_shop_town3("商店街", "bgm_shop"),
	location_badai("バダイの丘", "field"),
	location_uriran("ウリランの遺跡", "dungeon_01"),
	location_ronoyah("ロノヤー古戦場跡", "field"),
	location_namita("ナミタの集落", "bgm_namita"),

	location_unknown_monument("未知の遺跡", "monument"),
	location_south_monument("南の古代遺跡", "monument"),

	location_palace_santama("サンタマ城", "bgm_santama"),

	location_drug("生薬市場", "bgm_shop"),
	location_ability("古代遺物取扱店", "bgm_shop"),
	location_arts_shop("術具店", "bgm_shop"),
	location_curse("呪術屋", "bgm_shop"),

	location_fuchu_top("フチューの街", "bgm_fuchu"),
	location_tioji_top("チオジの街", "bgm_tioji"),
	location_safun_top("サフーンの街", "bgm_safun"),
	location_gina_top("ギーナの街", "bgm_gina"),
	location_beast_top("亜獣族の集落", "bgm_beast"),

	location_imperial_capital("古代リビング帝都", "imperial_capital"),					//	古代リビング帝国首都

	location_forest_monument("樹海の古代遺跡", "monument"),
	location_square5("亜獣族の水飲み場", "bgm_square"),
	location_shop_town5("亜獣族の商店", "bgm_shop"),
	location_muraha("ムラーハの氷穴", "dungeon_01"),
	location_kubunji("クブンジ寺院跡", "dungeon_01"),

	location_unknown("？？？", ""),



	// ダンジョン
	location_castle_ise("イセの古城", "bgm_dungeon_deep_02"),

	/**
	 * Has the same name and BGM as location_ise but is a separate constant, so the two never
	 * compare equal.
	 */
	location_grave_ise("イセの墓所", "dungeon_deep_01"),
	location_village_ia_obaba("イーアの里　オババの庵", "bgm_yia"),
	location_village_ia_battlefield("イーアの里　訓練場", "field"),

	location_uriran_altar("ウリランの遺跡　祭壇", "dungeon_deep_01"),
	location_katao_room("カタオ坑道　隠し部屋", "dungeon_deep_01"),
	location_katao_deep("カタオ坑道 深部", "dungeon_deep_01"),
	location_kirno_workshop("キルノ戦士廟　工房", "dungeon_deep_01"),
	location_kirno_deep("キルノ戦士廟　深部", "dungeon_deep_01"),
	location_gina_night("ギーナの街　夜道", "bgm_gina_night"),
	location_kubunji_altar("クブンジ寺院跡　祭壇", "dungeon_deep_01"),
	location_safun_library("サフーン公立図書館", "bgm_living"),
	location_grave_suya("スーヤの墓所", "bgm_living"),
	location_takino_monument("タキーノの遺跡", "bgm_living"),
	location_village_tovita("トヴィータの村", "bgm_namita"),
	location_badai_lake("バダイの湖", "bgm_badai_lake"),
	location_higasiv_deep("ヒガシフの地中塔　最深部", "dungeon_deep_01"),
	location_fubai_labo("フバイの研究所", "dungeon_deep_01"),
	location_muraha_deep("ムラーハの氷穴　深部", "dungeon_deep_01"),
	location_muraha_warehouse("ムラーハの氷穴　備蓄庫", "dungeon_deep_01"),
	location_meou_labo("メーオウの研究所", "dungeon_deep_01"),
	location_nest_monster("モンスターの巣　祭壇", "dungeon_deep_01"),
	location_living("リビング帝国　騎士団の庭", "bgm_living"),
	location_tioji_office("リビング島統括庁", "guild_wating_room"),
	location_romezida_deep("ロメジーダの洞窟　深部", "dungeon_deep_01"),

	location_night("岩陰", "bgm_gina_night"),

	location_weather("気象調整局跡地", "dungeon_deep_01"),
	location_south_monument_deep("南の古代遺跡　深部", "dungeon_deep_01"),
	location_guild_cafe("冒険者組合カフェ", "bgm_guild_cafe"),
	location_guild_wating_room("冒険者待合室", "guild_wating_room"),
	location_deep_forest("魔王の山　麓の樹海", "bgm_deep_forest"),
	location_imperial_palace("古代リビング宮殿", "bgm_dungeon_deep_02"),
	location_unknown_space("異空間", "bgm_dungeon_deep_02"),
	location_ending("エンディング", "bgm_last_ending"),

	;

	/**
	 * The constructor assigns both fields for every constant, so the null initializers never
	 * survive.
	 */
	private String name = null;
	private String bgm = null;
	public String getName() {
		return name;
	}
	
	LocationId(String name, String bgm) {
		this.name = name;
		this.bgm = bgm;
	}

	public String getBgm() {
		return this.bgm;
	}


	/**
	 * True only for location_square through location_square4. location_square5 returns false even
	 * though it uses the square BGM.
	 */
	public boolean isSquare() {
		if(
				location_square.equals(this)
				|| location_square2.equals(this)
				|| location_square3.equals(this)
				|| location_square4.equals(this)
				) {
			return true;
		}
		return false;
	}


	/**
	 * True only for location_shop_town, location_shop_town2 and location_shop_town3.
	 * location_shop_town5 returns false.
	 */
	public boolean isShop() {
		if(
				location_shop_town.equals(this)
				|| location_shop_town2.equals(this)
				|| location_shop_town3.equals(this)
				) {
			return true;
		}
		return false;
	}



	/**
	 * 出発地点変換	TownId　＞　LocationId
	 * @param town
	 * @return LocationId
	 */
	public static LocationId convert(final TownId town) {
		LocationId result = LocationId.location_default;

		// Switching on a null town throws NullPointerException. Any town without a case here falls
		// through to location_default, while town_id_gina, for example, gives location_gina_top.
		switch (town) {
		case town_id_safun:
			result = LocationId.location_safun_top;
			break;

		case town_id_fuchu:
			result = LocationId.location_fuchu_top;
			break;

		case town_id_tioji:
			result = LocationId.location_tioji_top;
			break;

		case town_id_gina:
			result = LocationId.location_gina_top;
			break;

		case town_id_beast:
			result = LocationId.location_beast_top;
			break;

		default:
			break;
		}

		return result;
	}


	/**
	 * 古代遺跡判定
	 * @return
	 */
	public boolean isMonument() {

		// Covers six monument constants: east, north, south, west, forest and unknown.
		// location_takino_monument and location_south_monument_deep are not among them and return
		// false.
		if (
				location_east_monument.equals(this)
				|| location_north_monument.equals(this)
				|| location_south_monument.equals(this)
				|| location_west_monument.equals(this)
				|| location_forest_monument.equals(this)
				|| location_unknown_monument.equals(this)
				) {
			return true;
		}

		return false;
	}

}
