package com.game.sh_crew.rebuildingsaga.RsCommon;

public class HitPoint {

	private int current = -1;
	private int max = -1;

	/**
	 * カレント取得
	 * @return
	 */
	public int current() {
		return this.current;
	}

	/**
	 * MAX取得
	 * @return
	 */
	public int max() {
		return this.max;
	}

	/**
	 * コンストラクタ
	 * @param current
	 * @param max
	 */
	public HitPoint(int current, int max) {
		this.current = current;
		this.max = max;
	}

	/**
	 * ダメージ算出
	 * @param damage
	 */
	public void calcDamage(int damage) {
		// Negative damage heals. Either way the result is clamped to the range 0 to max.
		this.current = this.current - damage;
		if (this.current < 0) {
			this.current = 0;
		} else if (this.current > this.max) {
			this.current = this.max;
		}

		return;
	}

	/**
	 * MAXまで回復
	 */
	public void cureMaxHp() {
		this.current = this.max;
	}

	/**
	 * 戦闘後の回復処理
	 */
	public void cureHpBattleEnd(int rate) {

		RsLogger.start();
		RsLogger.debug("rate=" + rate);

		// Adds max / rate points, capped at max. For example, max 300 and rate 4 restores 75. rate
		// must not be 0.
		this.current = this.current + (this.max / rate);
		if (this.current >= this.max) {
			this.current = this.max;
		}

		RsLogger.end();

		return;
	}

	public void levelUp() {
		// Raises max by 2% of the gap up to 999. For example, 500 becomes 509, since (499 * 2) /
		// 100 = 9.
		this.max = (this.max + (((999 - this.max) * 2) / 100));
		return;
	}

	public void levelDown() {
		// The new max is 80% to 99% of the old one. For example, max 250 with a random value of
		// 10 gives (250 * 90) / 100 = 225. current is refilled to the new max.
		int random = Utility.getRandomNumZeroStart(20);
		this.max = (this.max() * (80 + random)) / 100;
		this.current = this.max;

		return;
	}

	public void addMaxHp(int addHp) {
		this.max = this.max + addHp;
		this.current = this.max;
		return;
	}

}
