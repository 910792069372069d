/*
 * One character's fellow entry: MstFellow sets town_id from the first joined row and lists every
 * joined value under its type in addMap.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 仲間マスター
 *
 */
public class MstFellowData extends MstBase {

	public CharactorId charactor_id = null;
	public String town_id = null;
	public Map<Integer , List<String>> addMap = new HashMap<Integer,List<String>>();

}
