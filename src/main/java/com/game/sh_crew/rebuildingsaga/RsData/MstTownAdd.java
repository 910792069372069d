/*
 * Describes the MstTownAdd table and its five column keys for MstBase.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class MstTownAdd extends MstBase {
	public MstTownAdd(){

		this.tableName = "MstTownAdd";
		this.keys = new String[] {"town_id", "no", "location_id", "lastflg", "clear_story"};
	}


}
