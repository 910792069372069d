/*
 * Maps integer codes to the outcomes that follow a game event: join is 0 and escape is 1. toEnum
 * checks each value in turn and returns null for an unknown code, for example 2.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/**ゲームイベント後情報クラス(後のステートマシン)
 *
 */
public enum GameEventAfter {
	
	/** 0:加入 */
	join(0),
	/** 1:逃げる */
	escape(1);
			
	private int code = -1;

    /** 機能コード */
    public int getCode() {
        return code;
    }

    private GameEventAfter(int code) {
        this.code = code;
    }
    
    
    public static GameEventAfter toEnum(int code){

    	RsLogger.debug("code=" + code);

		for(GameEventAfter enumge: GameEventAfter.values()){
            if(enumge.getCode() == code){
                return enumge;
            }
        }
		
		return null;
    }
}
