/*
 * Strategy effect kinds, each with a numeric code, a Japanese display name and a settable
 * percentage, plus a one-line summary built from them. Codes are grouped by tens: 0 is growth, the
 * 10s are attack, the 20s are defence and 30 is agility.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

public enum StrategyEffect {
    growup(0,"成長率")
    ,attack(10,"攻撃力")
    ,attack_skill(11,"技の攻撃力")
    ,attack_magic(12,"術の攻撃力")
    ,attack_magic_earth(13,"地術の攻撃力")
    ,attack_magic_heaven(14,"天術の攻撃力")

    ,defence(20,"防御力")
    ,defence_skill(21,"技の防御力")
    ,defence_magic(22,"術の防御力")
    ,defence_magic_earth(23,"地術の防御力")
    ,defence_magic_heaven(24,"天術の防御力")

    ,agility(30,"素早さ")
    ;

    private int code = -1;
    private String name = "";
    /**
     * Held on the shared enum constant, so a setValue call is seen by every user of that constant
     * until the next call.
     */
    private int value = 0;

    StrategyEffect(int code, String name){
        this.code = code;
        this.name = name;
    }

    public int code(){
        return this.code;
    }

    public void setValue(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }

    public static StrategyEffect toEnum(int code) {
        StrategyEffect target = null;
        RsLogger.debug("code=" + code);
        for(StrategyEffect target_ : values()) {
            if(target_.code() == code) {
                target = target_;
                break;
            }
        }
        return target;
    }

    /**
     * 見やすい形式で「有効な作戦の要約」を作成する。
     */
    public String createSummary(){
        StringBuilder sb = new StringBuilder();

        sb.append("　" + this.name);

        if(this.value > 0){
            sb.append("　" + Math.abs(this.value) + "％　アップ");
        }
        else{
            sb.append("　" + Math.abs(this.value) + "％　ダウン");

        }

        sb.append("\n");

        return sb.toString();
    }
}
