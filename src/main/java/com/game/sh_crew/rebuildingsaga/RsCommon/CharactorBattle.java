/*
 * Holds one combatant's battle-time state: an id, a HitPoint object, eleven integer parameters,
 * the skills for the front, middle and back positions, three ability slots, a counter per position
 * and one integer status code. The parameters start at zero, and all but Sense are changed by
 * adding or subtracting. Every status setter overwrites the same field, so a combatant has exactly
 * one status at a time. The status-change flag is a separate field that is set on its own.
 * Aggregate getters sum the magic levels into two groups of three and sum all parameters into one
 * total, and recoverParam sets every parameter back to zero.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.AbilityId;

public class CharactorBattle {
    
    //汎用ステータス
    public static final int STATUS_NORMAL = -1;
    //キャラクター用ステータス
    public static final int STATUS_POISON = 10;
    public static final int STATUS_STUN   = 11;
    public static final int STATUS_BREAK  = 12;
    public static final int STATUS_KILL   = 13;
    //パーティ用ステータス
    public static final int STATUS_CURE_STATUS = 20;
    public static final int STATUS_CURE_PARAM  = 21;
    public static final int STATUS_CURE_ALL    = 22;
    //モンスター用ステータス
    public static final int STATUS_RIVAIVAL = 23;

    //ID
    private String id = "";
    //HP・状態
    private HitPoint hitPoint = null;
    //基本能力
    private int paramStr = 0; //力
    private int paramVit = 0; //魔力
    private int paramAgi = 0; //素早さ
    private int paramLuk = 0; //運
    private int paramSense = 0; //感覚
    //魔術Lv
    private int paramMagicLvSun;
    private int paramMagicLvStar;
    private int paramMagicLvMoon;
    private int paramMagicLvNature;
    private int paramMagicLvLife;
    private int paramMagicLvSoul;
    //スキル
    private Skill frontSkill = null;
    private Skill middleSkill = null;
    private Skill backSkill = null;
    //特殊能力
    private AbilityId abilityFix = null;
    private AbilityId abilityLearn = null;
    private AbilityId abilityAccesary = null;
    //戦場時間
    private int battleCountFront = 0;
    private int battleCountMiddle = 0;
    private int battleCountBack = 0;
    //戦闘用ステータス
    private int status = STATUS_NORMAL;
    //状態変化フラグ
    private boolean statusChangeFlg = false;
    
    
    /**
     * Only the id is set here, so the HitPoint, skills and abilities must be assigned before
     * callers rely on them.
     */
    public CharactorBattle( String _id ){
        id = _id;
    }
    
    public int getStatus() {
        return status;
    }
    
    public void setStatusNormal() {
        this.status = STATUS_NORMAL;
    }

    public void setStatusCureStatus() {
        this.status = STATUS_CURE_STATUS;
    }

    public void setStatusCureParam() {
        this.status = STATUS_CURE_PARAM;
    }

    public void setStatusCureAll() {
        this.status = STATUS_CURE_ALL;
    }
    
    public void setStatusChangeFlg( boolean flg )
    {
        // The value goes to RsLogger.debug first and is then stored unchanged.
        RsLogger.debug( "statusChangeFlg = " + flg );
        statusChangeFlg = flg;
    }
    
    public boolean isStatusChangeFlg() {
        return statusChangeFlg;
    }
    
    public void setStatusPoison() {
        this.status = STATUS_POISON;
    }
    
    public void setStatusStun() {
        this.status = STATUS_STUN;
    }
    
    public void setStatusBreak() {
        this.status = STATUS_BREAK;
    }
    
    public void setStatusKill() {
        this.status = STATUS_KILL;
    }

    public void setStatusRivaival() {
        this.status = STATUS_RIVAIVAL;
    }

    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }

    public HitPoint getHitPoint() {
        return hitPoint;
    }

    public void setHitPoint(HitPoint hitPoint) {
        this.hitPoint = hitPoint;
    }

    public int getParamStr() {
        return paramStr;
    }

    /**
     * Adds to the current value instead of replacing it, and a negative argument lowers it: with
     * Str at 5, plusParamStr(-3) gives 2.
     */
    public void plusParamStr(int paramStr) {
        this.paramStr += paramStr;
    }

    /**
     * There is no floor: with Str at 3, minusParamStr(4) gives -1.
     */
    public void minusParamStr(int paramStr) {
        this.paramStr -= paramStr;
    }

    public int getParamVit() {
        return paramVit;
    }

    public void plusParamVit(int paramVit) {
        this.paramVit += paramVit;
    }

    public void minusParamVit(int paramVit) {
        this.paramVit -= paramVit;
    }
    
    public int getParamAgi() {
        return paramAgi;
    }
    
    public void plusParamAgi(int paramAgi) {
        this.paramAgi += paramAgi;
    }

    public void minusParamAgi(int paramAgi) {
        this.paramAgi -= paramAgi;
    }
    
    public int getParamLuk() {
        return paramLuk;
    }
    
    public void plusParamLuk(int paramLuk) {
        this.paramLuk += paramLuk;
    }

    public void minusParamLuk(int paramLuk) {
        this.paramLuk -= paramLuk;
    }
    
    /**
     * Sense has no plus or minus method here, but recoverParam resets it and getParamSum includes
     * it.
     */
    public int getParamSense() {
        return paramSense;
    }

    public int getParamMagicLvSun() {
        return paramMagicLvSun;
    }


    public void plusParamMagicLvSun(int paramMagicLvSun) {
        this.paramMagicLvSun += paramMagicLvSun;
    }


    public int getParamMagicLvStar() {
        return paramMagicLvStar;
    }


    public void plusParamMagicLvStar(int paramMagicLvStar) {
        this.paramMagicLvStar += paramMagicLvStar;
    }


    public int getParamMagicLvMoon() {
        return paramMagicLvMoon;
    }

    
    /**
     * Subtracts with no lower bound, like the other per-school minus methods below.
     */
    public void minusMagicLvMoon(int p)
    {
        paramMagicLvMoon -= p;
    }

    
    public void minusMagicLvStar(int p)
    {
        paramMagicLvStar -= p;
    }

    
    public void minusMagicLvSun(int p)
    {
        paramMagicLvSun -= p;
    }

    
    public void minusMagicLvSoul(int p)
    {
        paramMagicLvSoul -= p;
    }

    
    public void minusMagicLvLife(int p)
    {
        paramMagicLvLife -= p;
    }

    
    public void minusMagicLvNature(int p)
    {
        paramMagicLvNature -= p;
    }

    
    public void plusParamMagicLvMoon(int paramMagicLvMoon) {
        this.paramMagicLvMoon += paramMagicLvMoon;
    }


    public int getParamMagicLvNature() {
        return paramMagicLvNature;
    }


    public void plusParamMagicLvNature(int paramMagicLvNature) {
        this.paramMagicLvNature += paramMagicLvNature;
    }


    public int getParamMagicLvLife() {
        return paramMagicLvLife;
    }


    public void plusParamMagicLvLife(int paramMagicLvLife) {
        this.paramMagicLvLife += paramMagicLvLife;
    }


    public int getParamMagicLvSoul() {
        return paramMagicLvSoul;
    }


    public void plusParamMagicLvSoul(int paramMagicLvSoul) {
        this.paramMagicLvSoul += paramMagicLvSoul;
    }

    
    /**
     * Lowers all six magic levels by the same amount. For example, with each level at 5,
     * minusParamMagic(2) leaves each at 3, and both group totals fall from 15 to 9.
     */
    public void minusParamMagic( int param )
    {
        paramMagicLvSun -= param;
        paramMagicLvStar -= param;
        paramMagicLvMoon -= param;
        paramMagicLvNature -= param;
        paramMagicLvLife -= param;
        paramMagicLvSoul -= param;
    }
    
    /**
     * Resets all eleven parameters only, leaving status, the flag, skills, abilities, position
     * counts and hitPoint unchanged.
     */
    public void recoverParam() {
        paramStr = 0;
        paramVit = 0;
        paramAgi = 0;
        paramLuk = 0;
        paramSense = 0;
        paramMagicLvSun = 0;
        paramMagicLvStar = 0;
        paramMagicLvMoon = 0;
        paramMagicLvNature = 0;
        paramMagicLvLife = 0;
        paramMagicLvSoul = 0;
    }

    public Skill getFrontSkill() {
        return frontSkill;
    }


    public void setFrontSkill(Skill frontSkill) {
        this.frontSkill = frontSkill;
    }


    public Skill getMiddleSkill() {
        return middleSkill;
    }


    public void setMiddleSkill(Skill middleSkill) {
        this.middleSkill = middleSkill;
    }


    public Skill getBackSkill() {
        return backSkill;
    }


    public void setBackSkill(Skill backSkill) {
        this.backSkill = backSkill;
    }


    public AbilityId getAbilityFix() {
        return abilityFix;
    }


    public void setAbilityFix(AbilityId abilityFix) {
        this.abilityFix = abilityFix;
    }


    public AbilityId getAbilityLearn() {
        return abilityLearn;
    }


    public void setAbilityLearn(AbilityId abilityLearn) {
        this.abilityLearn = abilityLearn;
    }


    public AbilityId getAbilityAccesary() {
        return abilityAccesary;
    }


    public void setAbilityAccesary(AbilityId abilityAccesary) {
        this.abilityAccesary = abilityAccesary;
    }
    
    public int getBattleCountFront() {
        return battleCountFront;
    }

    public void setBattleCountFront(int battleCountFront) {
        this.battleCountFront = battleCountFront;
    }

    public int getBattleCountMiddle() {
        return battleCountMiddle;
    }

    public void setBattleCountMiddle(int battleCountMiddle) {
        this.battleCountMiddle = battleCountMiddle;
    }

    public int getBattleCountBack() {
        return battleCountBack;
    }

    public void setBattleCountBack(int battleCountBack) {
        this.battleCountBack = battleCountBack;
    }

    /**
     * Sums the Star, Sun and Moon levels: Star 2, Sun 3 and Moon 4 give 9.
     */
    public int getBattleParamMagicHeaven() {
        return paramMagicLvStar + paramMagicLvSun + paramMagicLvMoon;
    }

    /**
     * Sums the Soul, Life and Nature levels, the three that getBattleParamMagicHeaven leaves out.
     */
    public int getBattleParamMagicEarth() {
        return paramMagicLvSoul + paramMagicLvLife + paramMagicLvNature;
    }

    /**
     * Signed values cancel: +10 Str and -10 Agi leave the sum unchanged. Plain int addition wraps
     * on overflow.
     */
    public int getParamSum() {
        int ret = paramStr + paramVit + paramAgi + paramLuk + paramSense
                + paramMagicLvSun + paramMagicLvStar + paramMagicLvMoon
                + paramMagicLvNature + paramMagicLvLife + paramMagicLvSoul;
        return ret;
    }

}
