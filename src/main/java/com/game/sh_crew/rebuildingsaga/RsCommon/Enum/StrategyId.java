/*
 * Strategy choices from free to attack, numbered 0 to 4, with a lookup from a stored code back to
 * the constant.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

public enum StrategyId {
     strategy_free(0)
    ,strategy_active(1)
    ,strategy_negative(2)
    ,strategy_guard(3)
    ,strategy_attack(4)
    ;

    private int code = -1;

    StrategyId(int code){
        this.code = code;
    }

    public int code(){
        return this.code;
    }


    public static StrategyId toEnum(int code) {
        // Stays null when no constant has the code, for example 5.
        StrategyId target = null;
        for(StrategyId sid : values()) {
            if (code == sid.code()) {
                target = sid;
                break;
            }
        }
        return target;
    }
}
