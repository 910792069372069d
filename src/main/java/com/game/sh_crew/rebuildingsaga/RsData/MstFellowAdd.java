/*
 * Names the MstFellowAdd table and its charactor_id, type and value columns.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

/**
 * 仲間マスター付加情報
 *
 */
public class MstFellowAdd extends MstBase {

	public MstFellowAdd() {
		super();
		tableName = "MstFellowAdd";
		keys = new String[] { "charactor_id", "type", "value" };

	}
}
