/*
 * Enumerates drug item ids, each paired with a display name returned by toName; toEnum maps an id
 * string back to its constant.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

public enum DrugId{
	drug_up_str("戦丹"),
	drug_up_vit("耐々液"),
	drug_up_agi("飛翔丹"),
	drug_up_life("生命溌剌丹"),
	drug_up_soul("精霊丸"),
	drug_up_nature("自然轟々液"),
	drug_up_sun("陽々粉"),
	drug_up_moon("月明丸"),
	drug_up_star("星陰促進丹"),
	drug_up_sense("舎武経露陰丸"),
	drug_down_str("減力の呪い"),
	drug_down_vit("減体の呪い"),
	drug_down_agi("減速の呪い"),
	drug_down_luk("減運の呪い"),
	drug_down_earth("地脈枯渇の呪い"),
	drug_down_heaven("天脈枯渇の呪い")
	;
	private String name = "";
	private DrugId(String name){
		this.name = name;
	}
	public String toName(){
		return name;
	}
	/**
	 * Matches the constant's identifier, such as drug_up_str, not its display name; an unknown or
	 * null id returns null.
	 */
	public static DrugId toEnum(String id){
		for(DrugId dId : DrugId.values()){
			if(dId.toString().equals(id)){
				return dId;
			}
		}
		return null;
	}
}
