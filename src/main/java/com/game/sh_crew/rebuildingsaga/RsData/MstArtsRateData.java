/*
 * Result of an MstArtsRate lookup: the requested id plus rate lists keyed by skill.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MstArtsRateData {

	public String arts_rate_id = null;
	// <rate種別(スキルのレベル), rate値リスト>
	public Map<Integer, List<Integer>> artsRateMap = new HashMap<Integer, List<Integer>>();

	public MstArtsRateData () {}
}
