/*
 * Condition kinds for adding story content, each with a fixed integer code from 0 to 6 that stored
 * data refers to.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

public enum StoryAddType {
	  clearStory(0)
	, joinedCharactor(1)
	, haveItem(2)
	, notHaveItem(3)
	, joiningCharactor(4)
	, notJoinningCharactor(5)
	, clearGameEvent(6)
	;
	
	// データ用
	private int code = -1;
	
	public int getCode() {
		return this.code;
	}

	StoryAddType(int code){
		this.code = code;
	}

	public static StoryAddType toEnum(int code) {
		StoryAddType target = null;
		for(StoryAddType t : StoryAddType.values()) {
			if(t.getCode() == code) {
				target = t;
				break;
			}
		}
		// An unknown code, such as 7, returns null.
		return target;
	}
}
