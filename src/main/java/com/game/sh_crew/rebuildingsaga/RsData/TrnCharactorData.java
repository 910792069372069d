package com.game.sh_crew.rebuildingsaga.RsData;

/**
 * Row holder for one character. Integers start at -1 and strings at null, so a value that was
 * never loaded differs from a real zero or empty text.
 */
public class TrnCharactorData {
    /** プライマリーキー */
    public Integer _id = -1;
    /** プレイヤーアクター情報 */
    public String charactor_id = null,     // キャラクター情報ID
    name = null;                            // 名前
    public Integer age = -1;                // 年齢
    public String type = null;              // タイプ
    /**
     * formation starts at null, unlike the other integers. Unboxing it before it is assigned
     * throws NullPointerException.
     */
    public Integer formation = null,       // フォーメーション
            sex = -1;
    public String skill_f = null,           // スキルファイター
    skill_m = null,                         //   メイジ
    skill_b = null;                          //   ブレイブ
    /**
     * These stats share the -1 default, so a check for -1 shows the field was never filled from a
     * row.
     */
    public Integer hp = -1,                // HP
    str = -1,                               // 力     STR
    vit = -1,                               // 体力   VIT
    agi = -1,                               // 速度   AGI
    luk = -1,                               // 運     LUK
    sense = -1,                               // 感性   SENSE
    magic_sun = -1,                        // 太陽   SUN
    magic_moon = -1,                        //月     MOON
    magic_star = -1,                        //星     STAR
    magic_nature = -1,                      //自然   NATURE
    magic_life = -1,                        //生命   LIFE
    magic_soul = -1;                         //魂     SOUL
    public String ability_fix = null,      // 基礎能力
    ability_learn = null,                      // 習得能力
    ability_item = null;                  // 装備アイテム
    public Integer battle_cnt_f = -1,      // 戦闘回数（ファイター）
    battle_cnt_m = -1,                      //   （メイジ）
    battle_cnt_b = -1;                       //   （ブレイブ）
    public String equip = null;
    /** 出撃保証 */
    public Integer guarantee = -1;
    /** 友好度 */
    public Integer frinendship = -1;
    public String img_name_l_nml = null,
        img_name_r_nml = null,
        img_name_l_btl = null,
        img_name_r_btl = null,
        img_name_dead = null;
    public Integer priority = -1;
}
