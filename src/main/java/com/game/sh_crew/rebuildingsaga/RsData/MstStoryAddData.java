package com.game.sh_crew.rebuildingsaga.RsData;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.StoryAddType;

/**
 * ストーリー・付加情報データクラス
 *
 */
public class MstStoryAddData {

	/** ストーリーID */
	public String story_id = null;
	/** タイプ */
	public StoryAddType type = null;
	/** 値 */
	public String value = null;

}
