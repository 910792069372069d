/*
 * Defines the fixed set of skill families that characters and enemies can use, each with a display
 * name and a magic flag given at construction. Callers look a constant up by its constant name
 * through toEnum, read its label and flag through the getters, and call getLevelUpParam to get a
 * random level-up value drawn from a per-family table. convertSkillIdByItemEffectType maps an
 * item's effect type to the skill family it uses. The enum holds no mutable shared state; the only
 * variable input is the random numbers drawn on each getLevelUpParam call.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;

public enum SkillId {

    /**
     * The first constructor argument is the display label returned by getName, and the second is
     * the value returned by magicFlg(). The same family can carry true in one constant and false
     * in another, so the flag belongs to each constant rather than to its label.
     */
    skill_default("デフォルト",false),
    skill_sword("剣技",false),
    skill_sword_heaven("天剣技",false),
    skill_sword_earth("地剣技",false),
    skill_spear("槍技",false),
    skill_katana("刀技",false),
    skill_throwing("投擲技",true),
    skill_adventure("冒険技",true),
    skill_hammer("槌技",false),
    skill_support("支援技",true),
    skill_summon("召喚",false),
    skill_whip("鞭技",false),
    skill_old_sword("古代剣技",false),
    skill_short_sword("短剣技",false),
    skill_rod("棒術",false),
    skill_headbutt("頭突き",false),
    skill_knife("包丁技",false),
    skill_fight("格闘技",false),
    skill_ax("斧技",false),
    skill_soul("精霊の術",true),
    skill_nature("自然の術",true),
    skill_life("生命の術",true),
    skill_star("星の術",true),
    skill_moon("月の術",true),
    skill_sun("太陽の術",true),
    skill_heaven("天術",true),
    skill_earth("地術",true),
    skill_red_sword("赤剣技",false),
    skill_adv_sword("冒険刀技",false),
    skill_aura("気術",false),
    skill_evel("魔術",true),
    /**
     * Constants from here on whose names start with skill_enemy_ take labels ending in の技. None of
     * them appears in getLevelUpParam's switch, so each gets the starting value 1 there.
     */
    skill_enemy_hedoron("へドロンの技",false),
    skill_enemy_ussa("ウッサーの技",false),
    skill_enemy_tombow("トンボーの技",false),
    skill_enemy_simejin("シメジンの技",false),
    skill_enemy_putidebi("プチデビの技",false),
    skill_enemy_darkman("ダークマンの技",false),
    skill_enemy_smoke("スモークの技",false),
    skill_enemy_tsubo("ツボの技",false),
    skill_enemy_nagi_001("ナギの技１",true),
    skill_enemy_akama("アカマの技",true),
    skill_enemy_udo("ウドーの技",false),
    skill_enemy_purp("パープの技",false),
    skill_enemy_hilhil("ヒルヒルの技",false),
    skill_enemy_redhat("レッドハットの技",false),
    skill_enemy_selmushi("セルムシの技",false),
    skill_enemy_aousagi("アオウサギの技",false),
    skill_enemy_ussa_knight("ウッサーナイトの技",false),
    skill_enemy_mimizu_box("ハコイリミミズの技",false),
    skill_enemy_kagegumo("カゲグモの技",false),
    skill_enemy_kodai_knight("古代騎士の技",false),
    skill_enemy_gorotuki("ごろつきの技",false),
    skill_enemy_gang("ギャングの技",false),
    skill_enemy_brono("ブローノの技",false),
    skill_enemy_tuntutun("ツンツツンの技",false),
    skill_enemy_ussa_woria("ウッサーウォリアの技",false),
    skill_enemy_tobiutubo("トビウツボの技",false),
    skill_enemy_guardian("ガーディアンの技",false),
    skill_enemy_bluegolem("ブルーゴーレムの技",true),
    skill_enemy_postoto("ポストットの技",true),
    skill_enemy_escap("エスケップの技",false),
    skill_enemy_midorizyakusi("ミドリジャクシの技",true),
    skill_enemy_karahururizen("カラフルリーゼンの技",true),
    skill_enemy_dekaaka("デカアカの技",false),
    skill_enemy_hummergyo("ハンマーギョの技",false),
    skill_enemy_tada("タダの技",true),
    skill_enemy_fighter_001("戦士長の技",false),
    skill_bow("弓技",false),
    skill_enemy_nyaos("ニャオスの技",false),
    skill_enemy_asides("アシデスの技",false),
    skill_enemy_kamek("カメックの技",false),
    skill_enemy_koromaru("コロマルの技",false),
    skill_enemy_summnar("サマナールの技",false),
    skill_enemy_doron("ドロンの技",false),
    skill_enemy_nyaoknight("ニャオナイトの技",false),
    skill_enemy_nyaoboxer("ニャオボクサーの技",false),
    skill_enemy_wankos("ワンコスの技",false),
    skill_enemy_hobnyaos("ホブニャオスの技",false),
    skill_enemy_nuigur("ヌイグルの技",false),
    skill_enemy_tory("トリィの技",false),
    skill_enemy_matutaken("マツタケンの技",false),
    skill_enemy_goblin("ゴブリンの技",false),
    skill_enemy_tedes("テデスの技",false),
    skill_enemy_mimides("ミミデスの技",false),
    skill_enemy_hizades("ヒザデスの技",false),
    skill_enemy_hijides("ヒジデスの技",false),
    skill_enemy_bansoko("バンソコの技",true),
    skill_enemy_alphatee("アルファティの技",true),
    skill_enemy_redeyes("レッドアイズの技",true),
    skill_enemy_ise_001("イセの技",false),
    skill_enemy_totugeki_banana("トツゲキバナナの技",false),
    skill_enemy_gaburi_tomato("ガブリトマトの技",false),
    skill_enemy_cherrys("チェリーズの技",false),
    skill_enemy_ki("キの技",false),
    skill_enemy_girori("ジロリの技",false),
    skill_enemy_teppekin("テッペキンの技",true),
    skill_enemy_mogurakko("モグラッコの技",true),
    skill_enemy_hedoron_uncle("ヘドロンアンクルの技",false),
    skill_enemy_chobibatto("チョビバットの技",true),
    skill_enemy_swd_eater("ソードイーターの技",false),
    skill_enemy_deamon_001("プラムデーモンの技",true),
    skill_old_earth("古地術",true),
    skill_old_heaven("古天術",true),
    skill_enemy_aniki("あにきの技",true),
    skill_enemy_morisa("モリサの技",true),
    skill_bk_2("チビ黒騎士の技",false),
    skill_cat("ニャオス戦技",false),
    skill_dog("ワンコス戦技",false),
    skill_rabit("ウッサー剣技",false),
    skill_black_sword("黒剣技",false),
    skill_bk_1_1("ノッポ黒騎士１の技",true),
    /**
     * These three constants share the label 魔術 with skill_evel, so getName cannot tell them apart.
     * They are the targets for the UseEvel_1 to UseEvel_3 item effects in
     * convertSkillIdByItemEffectType.
     */
    skill_evel_1("魔術",true),
    skill_evel_2("魔術",true),
    skill_evel_3("魔術",true),
    skill_enemy_haae("ハーエの技",false),
    skill_enemy_hobgoblin("ホブゴブリンの技",false),
    skill_enemy_mizgame("ミズガーメの技",false),
    skill_enemy_nyaosubox("ニャオボックスの技",false),
    skill_enemy_smokemaker("スモークメイカーの技",false),
    skill_enemy_toto("トットの技",true),
    skill_enemy_zenramonk("ゼンラモンクの技",false),
    skill_enemy_black_magician("クロマの技",true),
    skill_enemy_cube("キュベの技",true),
    skill_enemy_ganko("ガンコの技",false),
    skill_dorirun("ドーリルンの技",false),
    skill_enpiturider("エンピツライダーの技",false),
    skill_evel_bird("イビルバードの技",false),
    skill_kuza("クーザの技",false),
    skill_sirousa("シロウッサ－の技",false),
    skill_aoman("アオーマンの技",false),
    skill_bulzon("ブルゾンの技",false),
    skill_deamon_monk("デーモンモンクの技",false),
    skill_hedoron_highclass("ヘドロンハイの技",true),
    skill_midoridairu("ダイルの技",false),
    skill_ussa_master("ウッサーマスターの技",false),
    skill_zombi("ゾンビの技",false),
    skill_deamon_knight("デーモンナイトの技",false),
    skill_deamon_mage("デーモンメイジの技",true),
    skill_deamon_ranser("デーモンランサーの技",false),
    skill_deamon_warrior("デーモンウォリアの技",false),
    /**
     * The skill_eneny_ constants use the same labels as the skill_enemy_ constants further down
     * but are separate constants, and some flags differ. For example, skill_eneny_bigsheep is true
     * while skill_enemy_bigsheep is false. toEnum tells them apart only by constant name.
     */
    skill_eneny_banken("バンケンの技",true),
    skill_eneny_bigsheep("ビッグシープの技",true),
    skill_eneny_copparfield("カッパーフィールドの技",true),
    skill_eneny_dragonhead("ドラゴンヘッドの技",true),
    skill_eneny_hedronsky("ヘドロンスカイの技",true),
    skill_eneny_huyu("フユーの技",true),
    skill_eneny_icemonster("アイスモンスターの技",true),
    skill_eneny_longsippo("ロングシッポの技",true),
    skill_eneny_perzyakusi("パージャクシの技",true),
    skill_eneny_potton("ポットンの技",true),
    skill_eneny_reisiki("レイシキの技",true),
    skill_eneny_selotep("セロテプの技",true),
    skill_eneny_sheepknight("シープナイトの技",true),
    skill_eneny_syautsu("シャウツの技",true),
    skill_eneny_watermelon("ウォーターメロンの技",true),
    skill_eneny_yashi("ヤーシの技",true),
    skill_tarnar("ターナーの技",false),
    skill_suya_1("スーヤの技",true),
    skill_suya_2("スーヤ２の技",true),
    skill_suya_3("憎しみの塊の技",false),
    skill_suya_4_1("良心の思念体の技",true),
    skill_enemy_banken("バンケンの技",false),
    skill_enemy_bigsheep("ビッグシープの技",false),
    skill_enemy_copparfield("カッパーフィールドの技",true),
    skill_enemy_dragonhead("ドラゴンヘッドの技",false),
    skill_enemy_hedronsky("ヘドロンスカイの技",true),
    skill_enemy_huyu("フユーの技",false),
    skill_enemy_icemonster("アイスモンスターの技",true),
    skill_enemy_longsippo("ロングシッポの技",false),
    skill_enemy_perzyakusi("パージャクシの技",false),
    skill_enemy_potton("ポットンの技",true),
    skill_enemy_reisiki("レイシキの技",false),
    skill_enemy_selotep("セロテプの技",true),
    skill_enemy_sheepknight("シープナイトの技",false),
    skill_enemy_syautsu("シャウツの技",false),
    skill_enemy_watermelon("ウォーターメロンの技",true),
    skill_enemy_yashi("ヤーシの技",false),
    skill_enemy_onion("オニオンの技",false),
    skill_enemy_retasunoko("レタスノコの技",true),
    skill_enemy_rizadora("リザドラの技",false),
    skill_enemy_runrun("ランランの技",false),
    skill_enemy_syaboton("ジャボトンの技",false),
    skill_enemy_tibimaho("チビマホの技",true),
    skill_enemy_touzoku("バッドマンの技",false),
    skill_enemy_face("フェイスの技",true),
    skill_enemy_faceapple("フェイスアプルの技",true),
    skill_enemy_faiba("ファイバの技",false),
    skill_enemy_ga("ガの技",false),
    skill_enemy_husibusi("フシブシの技",false),
    skill_enemy_kurokosyo("クロコショの技",false),
    skill_enemy_misidi("ミシディの技",true),
    skill_enemy_iwao("イワオの技",false),
    skill_enemy_supido("スピドーの技",false),
    skill_kata_earth("地の形",true),
    skill_kata_heaven("天の形",true),
    /**
     * Declaration order fixes ordinal() and the order of values(), which toEnum scans from first
     * to last.
     */
    ;

    /**
     * Display label set once by the constructor. The "" initializer is always overwritten because
     * every constant passes a label.
     */
    private String name = "";
    /**
     * Flag fixed per constant at construction and read through magicFlg().
     */
    private boolean magicFlg = false;


    /**
     * Returns the display label. Labels are not unique across constants, so the label cannot serve
     * as a lookup key; toEnum uses the constant name instead.
     */
    public String getName(){
        return this.name;
    }

    /**
     * Enum constructors run once per constant when the class initializes, so both fields are
     * effectively constant after that.
     */
    private SkillId(String name,boolean magicFlg){
        this.name = name;
        this.magicFlg = magicFlg;
    }

    /**
     * Accessor named like the field; it returns the boolean given as the second constructor
     * argument.
     */
    public boolean magicFlg(){
        return this.magicFlg;
    }

    /**
     * Resolves a constant from its exact constant name, for example "skill_sword" returns
     * skill_sword. The match is case-sensitive and compares against the name, not the display
     * label. An unknown string or a null id returns null instead of throwing, so callers must
     * check the result.
     */
    public static SkillId toEnum (String id) {
        // Logs every lookup attempt before the scan, including ones that end up returning null.
        RsLogger.debug("id="+id);
        for (SkillId cur : SkillId.values() ) {
           // toString is not overridden here, so it yields the declared constant name.
           // equals(null) is false, so a null id never matches.
           if (cur.toString().equals(id)) {
                return cur;
            }
        }
        // Reached when no constant name matches; unlike valueOf, no exception is raised.
        return null;
    }

    /**
     * Picks a level-up value for this skill family from a hard-coded table keyed by a random draw.
     * Families not listed in the switch, including skill_default, skill_evel and its numbered
     * variants, and every enemy-specific constant, return the starting value 1. Each call draws
     * new random numbers, so repeated calls on the same constant can give different results.
     */
    public int getLevelUpParam() {
        // Starting value kept for any constant with no case below. It is also why the magic tables
        // use 1 as their fallback while most weapon tables overwrite it with 0 or 3.
        int ret = 1;
        // Both numbers are drawn on every call even though a given branch reads at most one of
        // them. Tables keyed on rnd list cases 1 to 3, and tables keyed on rnd2 list cases 1 to
        // 10. Any drawn value outside a table's listed cases takes that table's default.
        int rnd = Utility.getRandomNum(4);
        int rnd2 = Utility.getRandomNum(10);
        RsLogger.debug("rnd = " + rnd);
        RsLogger.debug("rnd2 = " + rnd2);
        switch (this){
            // Three families share one table. rnd 1 gives 5, 2 gives 6, 3 gives 4, and anything
            // else gives 0.
            case skill_sword_heaven:
            case skill_red_sword:
            case skill_rabit:{
                switch (rnd) {
                    case 1:
                        ret = 5;
                        break;
                    case 2:
                        ret = 6;
                        break;
                    case 3:
                        ret = 4;
                        break;
                    default:
                        ret = 0;
                        break;
                }
                break;
            }
            // Same shape as the table above with higher values: rnd 1 gives 9, 2 gives 8, 3 gives
            // 7, and anything else gives 0.
            case skill_sword_earth:{
                switch (rnd) {
                    case 1:
                        ret = 9;
                        break;
                    case 2:
                        ret = 8;
                        break;
                    case 3:
                        ret = 7;
                        break;
                    default:
                        ret = 0;
                        break;
                }
                break;
            }
            // Ten-slot table on rnd2. Slots 4 to 8 all give 9, so a draw of 6 returns 9, while 1
            // gives 5, 9 gives 8, 10 gives 7, and any other value gives 1.
            case skill_soul:{
                switch (rnd2) {
                    case 1:
                        ret = 5;
                        break;
                    case 2:
                        ret = 6;
                        break;
                    case 3:
                        ret = 4;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        ret = 9;
                        break;
                    case 9:
                        ret = 8;
                        break;
                    case 10:
                        ret = 7;
                        break;
                    default:
                        ret = 1;
                        break;
                }
                break;
            }
            // Same slot layout as skill_soul, but the five shared slots 4 to 8 give 7 and slot 10
            // gives 9. For example, rnd2 = 5 returns 7.
            case skill_nature:{
                switch (rnd2) {
                    case 1:
                        ret = 5;
                        break;
                    case 2:
                        ret = 6;
                        break;
                    case 3:
                        ret = 4;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        ret = 7;
                        break;
                    case 9:
                        ret = 8;
                        break;
                    case 10:
                        ret = 9;
                        break;
                    default:
                        ret = 1;
                        break;
                }
                break;
            }
            // Shared slots 4 to 8 give 8 here, slot 9 gives 7 and slot 10 gives 9; slots 1 to 3
            // match the soul and nature tables.
            case skill_life:{
                switch (rnd2) {
                    case 1:
                        ret = 5;
                        break;
                    case 2:
                        ret = 6;
                        break;
                    case 3:
                        ret = 4;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        ret = 8;
                        break;
                    case 9:
                        ret = 7;
                        break;
                    case 10:
                        ret = 9;
                        break;
                    default:
                        ret = 1;
                        break;
                }
                break;
            }
            // Differs from the tables above in slot 2 (8 instead of 6); the shared slots 4 to 8
            // give 6. For example, rnd2 = 2 returns 8.
            case skill_star:{
                switch (rnd2) {
                    case 1:
                        ret = 5;
                        break;
                    case 2:
                        ret = 8;
                        break;
                    case 3:
                        ret = 4;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        ret = 6;
                        break;
                    case 9:
                        ret = 7;
                        break;
                    case 10:
                        ret = 9;
                        break;
                    default:
                        ret = 1;
                        break;
                }
                break;
            }
            // Slot 1 gives 6 and the shared slots 4 to 8 give 5, so rnd2 = 7 returns 5. Unlisted
            // draws give 1 as in the other magic tables.
            case skill_moon:{
                switch (rnd2) {
                    case 1:
                        ret = 6;
                        break;
                    case 2:
                        ret = 8;
                        break;
                    case 3:
                        ret = 4;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        ret = 5;
                        break;
                    case 9:
                        ret = 7;
                        break;
                    case 10:
                        ret = 9;
                        break;
                    default:
                        ret = 1;
                        break;
                }
                break;
            }
            // Shared slots 4 to 8 give the lowest value in this table, 4, and slot 3 gives 5. For
            // example, rnd2 = 4 returns 4.
            case skill_sun:{
                switch (rnd2) {
                    case 1:
                        ret = 6;
                        break;
                    case 2:
                        ret = 8;
                        break;
                    case 3:
                        ret = 5;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        ret = 4;
                        break;
                    case 9:
                        ret = 7;
                        break;
                    case 10:
                        ret = 9;
                        break;
                    default:
                        ret = 1;
                        break;
                }
                break;
            }
            // Paired slots instead of a five-slot block: 1 and 2 give 5, 3 and 4 give 6, 5 and 6
            // give 4, 7 gives 9, 8 gives 8, 9 gives 7. Slot 10 has no case, so rnd2 = 10 falls to
            // the default 1.
            case skill_heaven:
            case skill_old_heaven:{
                switch (rnd2) {
                    case 1:
                    case 2:
                        ret = 5;
                        break;
                    case 3:
                    case 4:
                        ret = 6;
                        break;
                    case 5:
                    case 6:
                        ret = 4;
                        break;
                    case 7:
                        ret = 9;
                        break;
                    case 8:
                        ret = 8;
                        break;
                    case 9:
                        ret = 7;
                        break;
                    default:
                        ret = 1;
                        break;
                }
                break;
            }
            // Same pairing as the heaven table with the high values first: 1 and 2 give 9, 3 and 4
            // give 8, 5 and 6 give 7, then 7 gives 5, 8 gives 6, 9 gives 4. rnd2 = 10 also gives 1
            // here.
            case skill_earth:
            case skill_old_earth:{
                switch (rnd2) {
                    case 1:
                    case 2:
                        ret = 9;
                        break;
                    case 3:
                    case 4:
                        ret = 8;
                        break;
                    case 5:
                    case 6:
                        ret = 7;
                        break;
                    case 7:
                        ret = 5;
                        break;
                    case 8:
                        ret = 6;
                        break;
                    case 9:
                        ret = 4;
                        break;
                    default:
                        ret = 1;
                        break;
                }
                break;
            }
            // Nine families share a two-way table on rnd: 1 or 2 gives 0, and any other value
            // gives 1. For example, rnd = 3 on skill_spear returns 1.
            case skill_katana:
            case skill_hammer:
            case skill_ax:
            case skill_rod :
            case skill_sword :
            case skill_short_sword :
            case skill_headbutt :
            case skill_spear :
            case skill_dog:
            {
                switch (rnd) {
                    case 1:
                    case 2:
                        ret = 0;
                        break;
                    default:
                        ret = 1;
                        break;
                }
                break;
            }
            // rnd 1 gives 1, 2 gives 0, and any other value, including 3, gives 3.
            case skill_adventure:
            case skill_support: {
                switch (rnd) {
                    case 1:
                        ret = 1;
                        break;
                    case 2:
                        ret = 0;
                        break;
                    default:
                        ret = 3;
                        break;
                }
                break;
            }
            // Fixed result of 2 whatever was drawn; both random numbers are ignored.
            case skill_throwing:{
                ret = 2;
                break;
            }
            // Like the weapon table above but the non-zero result is 2: rnd 1 or 2 gives 0, and
            // anything else gives 2.
            case skill_fight: {
                switch (rnd) {
                    case 1:
                    case 2:
                        ret = 0;
                        break;
                    default:
                        ret = 2;
                        break;
                }
                break;
            }
            // rnd 1 gives 1, 2 gives 2, and any other value gives 0, so rnd = 3 returns 0.
            case skill_bow:{
                switch (rnd) {
                    case 1:
                        ret = 1;
                        break;
                    case 2:
                        ret = 2;
                        break;
                    default:
                        ret = 0;
                        break;
                }
                break;
            }
            // Uses a comparison instead of listed cases, so every value below 3 gives 9, not just
            // 1 and 2. For example, rnd = 2 returns 9 and rnd = 3 returns 3.
            case skill_summon:{
                if (rnd < 3) {
                    ret = 9;
                } else {
                    ret = 3;
                }
                break;
            }
            // Ten-slot table on rnd2 for four families: 1 to 3 give 0, 4 to 6 give 1, 7 and 8 give
            // 2, 9 gives 8, 10 gives 4. Unlisted values also give 0, so for these families 0
            // covers the most slots.
            case skill_old_sword:
            case skill_adv_sword:
            case skill_aura:
            case skill_cat: {
                switch (rnd2) {
                    case 1:
                    case 2:
                    case 3:
                        ret = 0;
                        break;
                    case 4:
                    case 5:
                    case 6:
                        ret = 1;
                        break;
                    case 7:
                    case 8:
                        ret = 2;
                        break;
                    case 9:
                        ret = 8;
                        break;
                    case 10:
                        ret = 4;
                        break;
                    default:
                        ret = 0;
                        break;
                }
                break;
            }
            // rnd 1 gives 1, and every other value gives 3.
            case skill_black_sword : {
                switch (rnd) {
                    case 1:
                        ret = 1;
                        break;
                    default:
                        ret = 3;
                        break;
                }
                break;
            }
        }
        // Returns the table value, or 1 when this constant has no case in the switch.
        return ret;
    }

    /**
     * Maps an item effect to the skill family it draws on, for example UseSoul to skill_soul.
     * Thirteen effect types are listed; any other effect type returns null. UseEvel_1 to UseEvel_3
     * map to the numbered skill_evel constants, which have no case in getLevelUpParam and so give
     * 1 there.
     */
    public static SkillId convertSkillIdByItemEffectType (ItemEffectType effectType) {
        // Stays null when the effect type matches no case below.
        SkillId tmp = null;
        // A switch on a null enum reference throws NullPointerException, so effectType must not be
        // null.
        switch (effectType) {
            case UseSoul:
                tmp = SkillId.skill_soul;
                break;
            case UseNature:
                tmp = SkillId.skill_nature;
                break;
            case UseLife:
                tmp = SkillId.skill_life;
                break;
            case UseMoon:
                tmp = SkillId.skill_moon;
                break;
            case UseStar:
                tmp = SkillId.skill_star;
                break;
            case UseSun:
                tmp = SkillId.skill_sun;
                break;
            case UseEarth:
                tmp = SkillId.skill_earth;
                break;
            case UseHeaven:
                tmp = SkillId.skill_heaven;
                break;
            case UseEvel_1:
                tmp = SkillId.skill_evel_1;
                break;
            case UseEvel_2:
                tmp = SkillId.skill_evel_2;
                break;
            case UseEvel_3:
                tmp = SkillId.skill_evel_3;
                break;
            // The old earth and old heaven effects map to their own constants, which share
            // level-up tables with skill_earth and skill_heaven in getLevelUpParam.
            case UseOldEarth:
                tmp = SkillId.skill_old_earth;
                break;
            case UseOldHeaven:
                tmp = SkillId.skill_old_heaven;
                break;
        }
        // The result may be null, so callers must check it before calling instance methods such as
        // getLevelUpParam.
        return tmp;
    }
}
