/*
 * Holds one MstCharactor row, filled field by field by MstCharactor. Integer fields default to -1
 * and string fields to null until a row is read.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class MstCharactorData {

	public Integer _id = -1;
	public String charactor_id = null;
	public String name = null;
	public Integer age = -1;
	public String type = null;
	/**
	 * formation defaults to null, unlike the other Integer fields, so unboxing it on an object no
	 * row has filled throws NullPointerException.
	 */
	public Integer formation = null;
	public Integer sex = -1;

	public String skill_f = null;
	public String skill_m = null;
	public String skill_b = null;

	public Integer hp = -1;
	public Integer str = -1;
	public Integer vit = -1;
	public Integer agi = -1;
	public Integer luk = -1;
	public Integer sense = -1;

	public Integer magic_sun = -1;
	public Integer magic_moon = -1;
	public Integer magic_star = -1;
	public Integer magic_nature = -1;
	public Integer magic_life = -1;
	public Integer magic_soul = -1;

	public String ability_fix = null;
	public String ability_learn = null;
	public String ability_item = null;

	public Integer battle_cnt_f = -1;
	public Integer battle_cnt_m = -1;
	public Integer battle_cnt_b = -1;

	public String equip = null;
	public Integer guarantee = -1;
	public Integer frinendship = -1;

	public String img_name_l_nml = null;
	public String img_name_r_nml = null;
	public String img_name_l_btl = null;
	public String img_name_r_btl = null;
	public String img_name_dead = null;
	public Integer priority = -1;
}
