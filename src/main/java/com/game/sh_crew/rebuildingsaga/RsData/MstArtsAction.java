/*
 * Names the MstArtsAction table and its column order for registerList inserts.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class MstArtsAction extends MstBase {


	public MstArtsAction() {
		this.tableName = "MstArtsAction";
		this.keys      = new String[]{"arts_id", "charactor_id", "cut_no", "image", "width_type", "height_type", "action_type"};
	}


}
