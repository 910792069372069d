package com.game.sh_crew.rebuildingsaga.RsData;

/**
 * スキルデータクラス
 *
 */
public class MstSkillData {

	/** スキルID */
	public String skill_id = null;
	/** スキル名 */
	public String name = null;
	/** アーツ1ID */
	public String arts1_id = null;
	/** アーツ2ID */
	public String arts2_id = null;
	/** アーツ3ID */
	public String arts3_id = null;
	/** アーツ4ID */
	public String arts4_id = null;
	/** アーツ5ID */
	public String arts5_id = null;
	/** アーツパーセントID */
	public String arts_rate_id = null;

}
