package com.game.sh_crew.rebuildingsaga.RsData;

import java.util.ArrayList;
import java.util.List;

/**
 * ストーリー情報データクラス
 *
 */
public class MstStoryData {

	/** ストーリーID */
	public String story_id = null;
	/** ストーリー名 */
	public String name = null;
	/** 戦闘数 */
	public int battle_count = 0;
	/** 街ID */
	public String town_id = null;
	/** 空き仲魔数 */
	public int blank_charactor_count = 0;
	/** ゲームイベントID */
	public String gameevent_id = null;

	/** 付加レコードのリスト */
	public List<MstStoryAddData> mstStoryAddDataList = new ArrayList<MstStoryAddData>();

}
