/*
 * Names the MstGameEventAdd table, whose type and value rows MstGameEvent gathers into addInfoMap.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

/**
 * ゲームイベント付加情報（複数）
 *
 */
public class MstGameEventAdd extends MstBase {

	public MstGameEventAdd() {
		super();
		tableName = "MstGameEventAdd";
		keys = new String[] { "gameevent_id", "type", "value" };

	}
}
