/*
 * Describes one skill: its id, name, level, the arts it grants per level and an arts rate id. A
 * skill built from a master data row has arts for levels 1 to 5 in a TreeMap sorted by level. A
 * skill built from a name, level and map keeps the default id and a null rate id.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.SkillId;
import com.game.sh_crew.rebuildingsaga.RsData.MstSkillData;

import java.util.Map;
import java.util.TreeMap;

public class Skill {

	private SkillId id = SkillId.skill_default;

	private String name = "";

	private int lv = 1;

	private Map<Integer, ArtsId> artsMap = new TreeMap<Integer, ArtsId>();

	private String artsRateId = null;

	public Skill(String name, int lv, Map<Integer, ArtsId> artsMap){
		this.name = name;
		this.lv = lv;
		// The given map is stored by reference, so later changes by the caller show through
		// getArtsMap.
		this.artsMap = artsMap;
	}

	public Skill(MstSkillData d) {
		// ID
		this.id = SkillId.toEnum(d.skill_id);
		// 名称
		this.name = d.name;
		// Arts
		this.artsMap.put(1, ArtsId.toEnum(d.arts1_id));
		this.artsMap.put(2, ArtsId.toEnum(d.arts2_id));
		this.artsMap.put(3, ArtsId.toEnum(d.arts3_id));
		this.artsMap.put(4, ArtsId.toEnum(d.arts4_id));
		this.artsMap.put(5, ArtsId.toEnum(d.arts5_id));
		// 割合ID
		this.artsRateId = d.arts_rate_id;

	}

	public int getLv() {
		return lv;
	}

	public String artsRateId() {
		return this.artsRateId;
	}

	public SkillId id() {
		return this.id;
	}

	public Map<Integer, ArtsId> getArtsMap() {
		return this.artsMap;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * スキルのレベル1の命術IDを取得します
	 * @return　命術ID
	 */
	public ArtsId getArtsIdByLevel1(){
		RsLogger.debug("artsMap Size = " + artsMap.size() );
		// Returns null when the map has no level-1 entry.
		return artsMap.get(1);
	}

}
