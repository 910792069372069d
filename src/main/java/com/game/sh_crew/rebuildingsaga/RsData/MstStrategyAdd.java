/*
 * Registers the MstStrategyAdd table and its strategy_id, effect and value columns on MstBase.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

/**
 * テーブル : MstStrategyAdd　のクラスです。<br>
 *
 */
public class MstStrategyAdd extends MstBase {

	public MstStrategyAdd() {
		this.tableName = "MstStrategyAdd";
		this.keys = new String[]{
				"strategy_id"
				,"effect"
				,"value"
		};
	}
}
