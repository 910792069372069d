/*
 * Names the MstGameEventDetail table and its columns; each row is one numbered line of an event,
 * read by MstGameEvent.createData.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

/**
 * ゲームイベント詳細
 *
 */
public class MstGameEventDetail extends MstBase {

	public MstGameEventDetail() {
		super();
		tableName = "MstGameEventDetail";
		keys = new String[] { "gameeventdetail_id", "gameevent_id", "no", "img_main"
				            , "img_left" , "img_right" , "sentences" , "title" , "detail_location_id" };
	}

}
