/*
 * One MstDrug row as read by MstDrug; the int fields stay -1 until filled from a row.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class MstDrugData extends MstBase {

	public String drug_id = null;
	public String location_id = null;
	public String kana = null;
	public String name = null;
	public String explain = null;
	public int sale_timing = -1;
	public int cost = -1;
}
