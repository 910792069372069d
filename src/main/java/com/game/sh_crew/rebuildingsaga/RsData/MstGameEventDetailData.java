/*
 * One event line; no is kept as text and parsed to an int key by MstGameEvent, which also resolves
 * placeholders in images and sentences.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class MstGameEventDetailData {

	public String gameeventdetail_id = null;
	public String gameevent_id = null;
	public String no = null;
	public String img_main = null;
	public String img_left = null;
	public String img_right = null;
	public String sentences = null;
	public String title = null;
	public String detail_location_id = null;
}
