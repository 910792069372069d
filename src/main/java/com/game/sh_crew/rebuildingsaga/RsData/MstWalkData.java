/*
 * Holds one MstWalk row, filled by MstWalk.select.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class MstWalkData {
	public String town_id = null;
	public boolean is_last = false;
	public String txt = null;
}
