/*
 * Registers the MstMonsterAdd table and its monster_id, key and value columns on MstBase.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

/**
 * モンスター追加情報マスタークラス。
 *
 */
public class MstMonsterAdd extends MstBase {

	public MstMonsterAdd() {
		this.tableName = "MstMonsterAdd";
		this.keys = new String[]{
				"monster_id"
				,"key"
				,"value"
		};
	}

}
