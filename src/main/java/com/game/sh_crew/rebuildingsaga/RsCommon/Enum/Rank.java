/*
 * Maps the rank constants B, A, S and SS to the integer codes 0 to 3 and back.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

/**
 * ランク種別
 */
public enum Rank {
    B(0)
    ,A(1)
    ,S(2)
    ,SS(3)
    ;
    int code = -1;
    Rank(int c){
        code = c;
    }

    public int code(){
        return this.code;
    }

    /**
     * 数値をランクに変換する。
     */
    public static Rank toEnum(int code){
        Rank target = null;
        for(Rank rank : Rank.values()){
            if(rank.code() == code){
                target = rank;
                break;
            }
        }
        // An unmatched code, such as 4 or -1, returns null.
        return target;
    }

}
