package com.game.sh_crew.rebuildingsaga.RsData;

/**
 * モンスター情報データクラス。
 *
 */
public class MstMonsterData {

	/** モンスターID */
	public String monster_id = null;
	/** キャラクター名 */
	public String name = null;

	/** バトルの時に使用するスキルセット : F */
	public String skill_f = null;
	/** バトルの時に使用するスキルセット : M */
	public String skill_m = null;
	/** バトルの時に使用するスキルセット : B */
	public String skill_b = null;

	/** HP */
	public int hp = -1;
	/** 力 */
	public int str = -1;
	/** 体力  */
	public int vit = -1;
	/** 素早さ */
	public int agi = -1;
	/** 運 */
	public int luk = -1;
	/** センス */
	public int sense = -1;

	/** 太陽魔術 */
	public int magic_sun = -1;
	/** 月魔術 */
	public int magic_moon = -1;
	/** 星魔術 */
	public int magic_star = -1;
	/** 自然魔術 */
	public int magic_nature = -1;
	/** 生命魔術 */
	public int magic_life = -1;
	/** 魂魔術 */
	public int magic_soul = -1;

	/** 固定能力 */
	public String ability_fix = null;
	/** 習得できる能力 */
	public String ability_learn = null;
	/** アイテムで習得できる能力 */
	public String ability_item = null;

	/** バトル回数 : F */
	public int battle_cnt_f = -1;
	/** バトル回数 : M */
	public int battle_cnt_m = -1;
	/** バトル回数 : B */
	public int battle_cnt_b = -1;

	/** 戦闘時画像 : Right */
	public String img_name_r_btl = null;

	/** 戦闘回数 */
	public int battleCount = -1;

}
