/*
 * Town identifiers, each with a Japanese display name, looked up by constant name rather than by
 * display name.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

public enum TownId {
     Default("デフォルト")
    ,town_id_fuchu("フチューの街")
    ,town_id_tioji("チオジの街")
    ,town_id_safun("サフーンの街")
    ,town_id_gina("ギーナの街")
    ,town_id_beast("亜獣族の集落")
    ;

    private String name = null;

    public String getName() {return this.name;}
    TownId(String name){
        this.name = name;
    }

    /**
     * 文字列をTownIdに変換する。
     */
    public static TownId toEnum(String id){
        RsLogger.debug("id=" + id);
        TownId target = null;
        for(TownId townId : values()) {
            // Compares against the constant name, so "town_id_fuchu" matches but "フチューの街" does
            // not; a null or unmatched id returns null.
            if (townId.toString().equals(id)) {
                target = townId;
                break;
            }
        }
        return target;
    }
}
