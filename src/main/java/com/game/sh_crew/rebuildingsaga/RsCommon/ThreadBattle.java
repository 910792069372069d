/*
 * Runnable that runs the main battle logic for an ActivityBattle on whichever thread executes it,
 * with start and end debug logs around it.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;

public class ThreadBattle implements Runnable {

	Battle battle = null;
	ActivityBattle activity = null;

	public ThreadBattle(Battle battle, ActivityBattle activity){
		this.battle = battle;
		this.activity = activity;
	}

	@Override
	public void run() {
		RsLogger.start();
		// 戦闘メインロジック実行
		battle.start(activity);
		RsLogger.end();

	}
}
