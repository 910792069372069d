/*
 * Builds the game's SQLite schema from the CREATE TABLE strings held in the fields. upgrade drops
 * and recreates every master (Mst) table and then adds indexes on them. init drops and recreates
 * the transaction (Trn) tables and then calls upgrade, so it resets both groups.
 * IfNeededCreateMstSystem only adds TrnSystem when it is missing. Neither init nor upgrade touches
 * TrnSystem. The methods share no state beyond the DDL strings and act only on the SQLiteDatabase
 * they are given.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/**
 * DBクリエーター
 *
 */
public class DbCreator {

    /**
     * Master character table. Almost every column is declared not null, so an insert that leaves
     * one out fails. charactor_id, the ability and equip columns, the image names and priority are
     * the ones that may be null. Queries against this table must use the column names exactly as
     * they are spelled here.
     */
    private String createMstCharactor = "create table MstCharactor( "
        + "_id integer primary key autoincrement , charactor_id TEXT ,name TEXT not null,age INTEGER not null,sex INTEGER not null,"
        + "type TEXT not null,formation INTEGER not null,skill_f TEXT not null,skill_m TEXT not null,"
        + "skill_b TEXT not null,hp INTEGER not null,str INTEGER not null,vit INTEGER not null,agi INTEGER not null,"
        + "luk INTEGER not null,sense INTEGER not null,magic_sun INTEGER not null,magic_moon INTEGER not null,"
        + "magic_star INTEGER not null,magic_nature INTEGER not null,magic_life INTEGER not null,magic_soul INTEGER not null,"
        + "ability_fix TEXT,ability_learn TEXT,ability_item TEXT,"
        + "battle_cnt_f INTEGER not null,battle_cnt_m INTEGER not null,battle_cnt_b INTEGER not null,"
        + "equip TEXT,guarantee INTEGER not null,frinendship INTEGER not null,"
        + "img_name_l_nml TEXT,img_name_r_nml TEXT,img_name_l_btl TEXT,img_name_r_btl TEXT,img_name_dead TEXT,priority INTEGER )";

    /**
     * Monster table, with roughly the same stat columns as MstCharactor. Unlike MstCharactor, none
     * of its columns is not null, and it has only the right-side battle image column.
     */
    private String createMstMonster = "create table MstMonster( "
        + "_id integer primary key autoincrement , monster_id TEXT,name TEXT,skill_f TEXT,skill_m TEXT,skill_b TEXT,"
        + "hp INTEGER,str INTEGER,vit INTEGER,agi INTEGER,luk INTEGER,sense INTEGER,"
        + "magic_sun INTEGER,magic_moon INTEGER,magic_star INTEGER,magic_nature INTEGER,"
        + "magic_life INTEGER,magic_soul INTEGER,ability_fix TEXT,ability_learn TEXT,ability_item TEXT,"
        + "battle_cnt_f INTEGER,battle_cnt_m INTEGER,battle_cnt_b INTEGER,"
        + "img_name_r_btl TEXT)";

    /**
     * Holds key/value integer pairs for a monster, so one monster_id can own many rows. upgrade
     * creates no index for this table.
     */
    private String createMstMonsterAdd = "create table MstMonsterAdd( "
        + "_id integer primary key autoincrement , monster_id TEXT, key INTEGER, value INTEGER) ";

    /**
     * One skill row names up to five arts ids and one arts_rate_id. These links are plain TEXT
     * values with no foreign key, so SQLite does not check that they exist in MstArts or
     * MstArtsRate.
     */
    private String createMstSkill = "create table MstSkill( "
        + "_id integer primary key autoincrement , skill_id TEXT,name TEXT,arts1_id TEXT,arts2_id TEXT,arts3_id TEXT,"
        + "arts4_id TEXT,arts5_id TEXT,arts_rate_id TEXT)";

    /**
     * Arts definitions, with four numbered slots each for effect params, attrs and adds. upgrade
     * indexes this table on arts_id, the value that MstSkill's arts columns hold.
     */
    private String createMstArts = "create table MstArts( "
        + "_id integer primary key autoincrement , arts_id TEXT,name TEXT,name_kana TEXT,explain TEXT,target INTEGER,range INTEGER,"
        + "effects_param1 INTEGER,effects_param2 INTEGER,effects_param3 INTEGER,effects_param4 INTEGER,"
        + "attr1 INTEGER,attr2 INTEGER,attr3 INTEGER,attr4 INTEGER,add1 INTEGER,add2 INTEGER,add3 INTEGER,add4 INTEGER,"
        + "rate INTEGER,damageType INTEGER,stable INTEGER)";

    /**
     * One row per cut of an arts animation for a given character. The (arts_id, charactor_id)
     * index matches lookups that filter on both.
     */
    private String createMstArtsAction = "create table MstArtsAction( "
        + "_id integer primary key autoincrement , arts_id TEXT, charactor_id TEXT, cut_no INTEGER, image TEXT, width_type TEXT, height_type TEXT,"
        + " action_type INTEGER) ";

    /**
     * Stores a separate rate for each of five levels, keyed by arts_rate_id and skill.
     */
    private String createMstArtsRate = "create table MstArtsRate( "
        + "_id integer primary key autoincrement , arts_rate_id TEXT, skill INTEGER, lv1_rates INTEGER, lv2_rates INTEGER, lv3_rates INTEGER, lv4_rates INTEGER, lv5_rates INTEGER) ";

    private String createMstTown = "create table MstTown( "
        + "_id integer primary key autoincrement , town_id TEXT, name TEXT, img_main TEXT) ";

    /**
     * Extra town rows, numbered by no within a town_id, that each point at a location_id. lastflg
     * and clear_story are kept as separate columns.
     */
    private String createMstTownAdd = "create table MstTownAdd( "
        + "_id integer primary key autoincrement , town_id TEXT, no INTEGER, location_id TEXT, lastflg INTEGER, clear_story TEXT) ";

    /**
     * next_geid stores another gameevent_id, so events can chain. conditions1 and conditions2 are
     * integers, while conditions3 is TEXT.
     */
    private String createMstGameEvent = "create table MstGameEvent( "
        + "_id integer primary key autoincrement , gameevent_id TEXT, name TEXT, explain TEXT, type INTEGER, total INTEGER, "
        + "location_id TEXT, next_geid TEXT, conditions1 INTEGER, conditions2 INTEGER, conditions3 TEXT, add_town_item TEXT, enableReturnFlg INTEGER) ";

    private String createMstGameEventAdd = "create table MstGameEventAdd( "
        + "_id integer primary key autoincrement , gameevent_id TEXT, type INTEGER, value TEXT) ";

    /**
     * Detail rows for an event are ordered by no and indexed on gameevent_id, so all lines of one
     * event can be fetched together.
     */
    private String createMstGameEventDetail = "create table MstGameEventDetail( "
        + "_id integer primary key autoincrement , gameeventdetail_id TEXT, gameevent_id TEXT, no INTEGER, img_main TEXT, img_left TEXT, img_right TEXT, "
        + "sentences TEXT, title TEXT, detail_location_id TEXT) ";

    private String createMstStrategy = "create table MstStrategy( "
        + "_id integer primary key autoincrement , strategy_id TEXT, name TEXT, explain TEXT, cost INTEGER, sell_town_id TEXT) ";

    private String createMstStrategyAdd = "create table MstStrategyAdd( "
        + "_id integer primary key autoincrement , strategy_id TEXT, effect INTEGER, value INTEGER) ";

    private String createMstItem = "create table MstItem( "
        + "_id integer primary key autoincrement , item_id TEXT, name TEXT, explain1 TEXT, explain2 TEXT, explain3 TEXT, explain4 TEXT, "
        + "rank INTEGER, cost INTEGER, is_selling INTEGER, is_equip INTEGER, sell_town_id TEXT,sale_timing INTEGER,type INTEGER)";

    private String createMstItemAdd = "create table MstItemAdd( "
        + "_id integer primary key autoincrement , item_id TEXT, effect INTEGER, value INTEGER) ";

    /**
     * Tree-shaped rows that link to a parent through parent_id. depth and is_leaf are stored
     * columns, not derived by SQL.
     */
    private String createMstGuildInfo = "create table MstGuildInfo( "
        + "_id integer primary key autoincrement , guild_info_id TEXT, parent_id TEXT, depth INTEGER, name TEXT, is_leaf INTEGER, value TEXT) ";

    private String createMstLocation = "create table MstLocation( "
        + "_id integer primary key autoincrement , location_id TEXT, name TEXT, type INTEGER) ";

    private String createMstLocationAdd = "create table MstLocationAdd( "
        + "_id integer primary key autoincrement , location_id TEXT, key INTEGER, value TEXT) ";

    /**
     * One row is an edge from a source town to a destination location and town.
     */
    private String createMstMap = "create table MstMap( "
        + "_id integer primary key autoincrement , src_town_id TEXT, dst_location_id TEXT, dst_town_id TEXT) ";

    private String createMstStory = "create table MstStory( "
        + "_id integer primary key autoincrement , story_id TEXT, name TEXT, battle_count INTEGER, town_id TEXT, blank_charactor_count INTEGER, gameevent_id TEXT) ";

    private String createMstStoryAdd = "create table MstStoryAdd( "
        + "_id integer primary key autoincrement , story_id TEXT, type INTEGER, value TEXT) ";

    private String createMstWalk = "create table MstWalk( "
        + "_id integer primary key autoincrement , town_id TEXT, is_last INTEGER, txt TEXT) ";

    private String createMstDrug = "create table MstDrug( "
        + "_id integer primary key autoincrement , drug_id TEXT, location_id TEXT, kana TEXT, name TEXT, explain TEXT, sale_timing INTEGER, cost INTEGER) ";

    private String createMstFellow = "create table MstFellow( "
        + "_id integer primary key autoincrement , charactor_id TEXT, town_id TEXT) ";

    private String createMstFellowAdd = "create table MstFellowAdd( "
        + "_id integer primary key autoincrement , charactor_id TEXT, type INTEGER, value TEXT) ";

    private String createMstLastBattleMsg = "create table MstLastBattleMsg( "
        + "_id integer primary key autoincrement , last_battle_msg_id TEXT, charactor_id TEXT, message TEXT) ";

    //trn
    private String createTrnCharactor = "create table TrnCharactor( "
        + "_id integer primary key autoincrement , charactor_id TEXT ,name TEXT not null,age INTEGER not null,sex INTEGER not null,"
        + "type TEXT not null,formation INTEGER not null,skill_f TEXT not null,skill_m TEXT not null,"
        + "skill_b TEXT not null,hp INTEGER not null,str INTEGER not null,vit INTEGER not null,agi INTEGER not null,"
        + "luk INTEGER not null,sense INTEGER not null,magic_sun INTEGER not null,magic_moon INTEGER not null,"
        + "magic_star INTEGER not null,magic_nature INTEGER not null,magic_life INTEGER not null,magic_soul INTEGER not null,"
        + "ability_fix TEXT,ability_learn TEXT,ability_item TEXT,"
        + "battle_cnt_f INTEGER not null,battle_cnt_m INTEGER not null,battle_cnt_b INTEGER not null,"
        + "equip TEXT,guarantee INTEGER not null,frinendship INTEGER not null,"
        + "img_name_l_nml TEXT,img_name_r_nml TEXT,img_name_l_btl TEXT,img_name_r_btl TEXT,img_name_dead TEXT,priority INTEGER,save_id TEXT)";

    /**
     * A save row holds five party slots as separate charactor_id columns, plus the current
     * position, strategy and money. update_time is TEXT, so any ordering by it is string ordering.
     */
    private String createTrnSave = "create table TrnSave( "
        + "_id integer primary key autoincrement , save_id TEXT ,charactor_id_1 TEXT ,charactor_id_2 TEXT ,charactor_id_3 TEXT ,charactor_id_4 TEXT ,"
        + "charactor_id_5 TEXT ,current_town_id TEXT ,current_location_id TEXT ,current_geid TEXT,current_strategy TEXT,"
        + "current_money INTEGER,exe_event_count INTEGER,update_time TEXT)";

    /**
     * Key/value extras for a save, so one save_id can have many rows.
     */
    private String createTrnSaveAdd = "create table TrnSaveAdd( "
        + "_id integer primary key autoincrement , save_id TEXT ,type INTEGER ,value TEXT)";

    /**
     * Holds only a save_id. Nothing in this class limits how many rows it has.
     */
    private String createTrnSaveSelect = "create table TrnSaveSelect( "
        + "_id integer primary key autoincrement , save_id TEXT )";

    /**
     * Like the other Trn tables below, it carries a save_id column so that rows from different
     * save slots can share one table.
     */
    private String createTrnItem = "create table TrnItem( "
        + "_id integer primary key autoincrement , item_id TEXT ,is_having INTEGER ,count INTEGER ,equip_count INTEGER,save_id TEXT)";

    private String createTrnGameEvent = "create table TrnGameEvent( "
        + "_id integer primary key autoincrement , gameevent_id TEXT ,talk_end INTEGER,complete INTEGER,save_id TEXT)";

    private String createTrnStory = "create table TrnStory( "
        + "_id integer primary key autoincrement , story_id TEXT ,is_clear INTEGER,save_id TEXT)";

    /**
     * DB更新処理を行う。
     * @param mDb SQLiteDatabase
     */
    public void upgrade(SQLiteDatabase mDb) {
        // Rebuilds only the master tables. Each one is dropped before it is recreated, because the
        // CREATE strings lack "if not exists" and would throw on an existing table. After this
        // runs the Mst tables are empty, so their data has to be loaded again. This method opens
        // no transaction of its own.
        RsLogger.called();

        //Mst
        mDb.execSQL("drop table if exists MstCharactor");
        mDb.execSQL("drop table if exists MstMonster");
        mDb.execSQL("drop table if exists MstMonsterAdd");
        mDb.execSQL("drop table if exists MstSkill");
        mDb.execSQL("drop table if exists MstArts");
        mDb.execSQL("drop table if exists MstArtsAction");
        mDb.execSQL("drop table if exists MstArtsRate");
        mDb.execSQL("drop table if exists MstTown");
        mDb.execSQL("drop table if exists MstTownAdd");
        mDb.execSQL("drop table if exists MstMap");
        mDb.execSQL("drop table if exists MstGameEvent");
        mDb.execSQL("drop table if exists MstGameEventAdd");
        mDb.execSQL("drop table if exists MstGameEventDetail");
        mDb.execSQL("drop table if exists MstStrategy");
        mDb.execSQL("drop table if exists MstStrategyAdd");
        mDb.execSQL("drop table if exists MstItem");
        mDb.execSQL("drop table if exists MstItemAdd");
        mDb.execSQL("drop table if exists MstGuildInfo");
        mDb.execSQL("drop table if exists MstLocation");
        mDb.execSQL("drop table if exists MstLocationAdd");
        mDb.execSQL("drop table if exists MstStory");
        mDb.execSQL("drop table if exists MstStoryAdd");
        mDb.execSQL("drop table if exists MstWalk");
        mDb.execSQL("drop table if exists MstDrug");
        mDb.execSQL("drop table if exists MstFellow");
        mDb.execSQL("drop table if exists MstFellowAdd");
        mDb.execSQL("drop table if exists MstLastBattleMsg");

        //Mst
        mDb.execSQL(createMstCharactor);
        // The creates come after all drops. Tables must exist before the index statements below
        // can refer to them.
        mDb.execSQL(createMstMonster);
        mDb.execSQL(createMstMonsterAdd);
        mDb.execSQL(createMstSkill);
        mDb.execSQL(createMstArts);
        mDb.execSQL(createMstArtsAction);
        mDb.execSQL(createMstArtsRate);
        mDb.execSQL(createMstTown);
        mDb.execSQL(createMstTownAdd);
        mDb.execSQL(createMstGameEvent);
        mDb.execSQL(createMstGameEventAdd);
        mDb.execSQL(createMstGameEventDetail);
        mDb.execSQL(createMstStrategy);
        mDb.execSQL(createMstStrategyAdd);
        mDb.execSQL(createMstItem);
        mDb.execSQL(createMstItemAdd);
        mDb.execSQL(createMstGuildInfo);
        mDb.execSQL(createMstLocation);
        mDb.execSQL(createMstLocationAdd);
        mDb.execSQL(createMstMap);
        mDb.execSQL(createMstStory);
        mDb.execSQL(createMstStoryAdd);
        mDb.execSQL(createMstWalk);
        mDb.execSQL(createMstDrug);
        mDb.execSQL(createMstFellow);
        mDb.execSQL(createMstFellowAdd);
        mDb.execSQL(createMstLastBattleMsg);

        //インデックス設定
        mDb.execSQL("create index IndexMstCharactor on MstCharactor(charactor_id);");
        // Dropping a table in SQLite also drops its indexes, so these plain "create index"
        // statements do not clash on a repeat upgrade.
        mDb.execSQL("create index IndexMstSkill on MstSkill(skill_id);");
        mDb.execSQL("create index IndexMstArts on MstArts(arts_id);");
        mDb.execSQL("create index IndexMstArtsAction on MstArtsAction(arts_id,charactor_id);");
        mDb.execSQL("create index IndexMstArtsRate on MstArtsRate(arts_rate_id);");
        mDb.execSQL("create index IndexMstGameEventDetail on MstGameEventDetail(gameevent_id);");
        mDb.execSQL("create index IndexMstItem_ID on MstItem(item_id);");
        // MstItem gets four separate single-column indexes (id, type, sale_timing, cost) rather
        // than one composite index.
        mDb.execSQL("create index IndexMstItem_TYPE on MstItem(type);");
        mDb.execSQL("create index IndexMstItem_SALE_TIMING on MstItem(sale_timing);");
        mDb.execSQL("create index IndexMstItem_COST on MstItem(cost);");
        mDb.execSQL("create index IndexMstItemAdd on MstItemAdd(item_id);");
        mDb.execSQL("create index IndexMstWalk on MstWalk(town_id);");
        mDb.execSQL("create index IndexMstWalk2 on MstWalk(is_last);");

        // These indexes cover lookups of fellows and last-battle messages by charactor_id;
        // MstFellowAdd also covers type.
        mDb.execSQL("create index IndexMstFellow on MstFellow(charactor_id);");
        mDb.execSQL("create index IndexMstFellowAdd on MstFellowAdd(charactor_id,type);");
        mDb.execSQL("create index IndexMstLastBattleMsg1 on MstLastBattleMsg(last_battle_msg_id);");
        mDb.execSQL("create index IndexMstLastBattleMsg2 on MstLastBattleMsg(charactor_id);");
    }

    /**
     * DB初期化処理を行う。
     * @param mDb SQLiteDatabase
     */
    public void init(SQLiteDatabase mDb) {
        // Full reset. It drops and recreates the seven Trn tables, which discards all saves, then
        // calls upgrade to rebuild every Mst table. Running it twice gives the same empty schema,
        // because each drop uses "if exists".
        RsLogger.called();

        mDb.execSQL("drop table if exists TrnCharactor");
        mDb.execSQL("drop table if exists TrnSaveSelect");
        mDb.execSQL("drop table if exists TrnSave");
        mDb.execSQL("drop table if exists TrnSaveAdd");
        mDb.execSQL("drop table if exists TrnItem");
        mDb.execSQL("drop table if exists TrnGameEvent");
        mDb.execSQL("drop table if exists TrnStory");

        //Trn
        mDb.execSQL(createTrnCharactor);
        // TrnSave is recreated after TrnCharactor but has no foreign key to it, so the create
        // order among these Trn tables does not matter to SQLite.
        mDb.execSQL(createTrnSave);
        mDb.execSQL(createTrnSaveAdd);
        mDb.execSQL(createTrnSaveSelect);
        mDb.execSQL(createTrnItem);
        mDb.execSQL(createTrnGameEvent);
        // Once the last Trn table exists, upgrade runs the full drop-and-create of the master
        // tables and their indexes.
        mDb.execSQL(createTrnStory);

        //Mst
        upgrade(mDb);
    }

    /**
     * システムテーブルが無い場合に作成する。
     * @param mDb SQLiteDatabase
     */
    public void IfNeededCreateMstSystem(SQLiteDatabase mDb) {
        RsLogger.start();

        // Because of "if not exists", calling this again keeps the existing TrnSystem table and
        // its rows. It does nothing when the table is already there.
        String sql = "create table if not exists TrnSystem ( "
                + "_id integer primary key autoincrement , version INTEGER ,updated_at TEXT) ";

        // This table is outside both drop lists in init and upgrade, so its version and updated_at
        // survive a full reset.
        mDb.execSQL(sql);

        // Reached only if execSQL returns normally; if the statement throws, the end log line is
        // skipped.
        RsLogger.end();
    }
}
