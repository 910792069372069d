/*
 * Lists battle positions, each with a signed offset from -2 (ff) to 2 (bb), read through rate().
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

/**
 * 戦闘時の各キャラクターの配置位置
 *
 */
public enum BattleCharactorLocation {
	ff(-2),
	f(-1),
	m(0),
	b(1),
	bb(2);

	private int rate = 0;

	BattleCharactorLocation( int rate ) {
		this.rate = rate;
	}

	public int rate() {
		return rate;
	}
}
