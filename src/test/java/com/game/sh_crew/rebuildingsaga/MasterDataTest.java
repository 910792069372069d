/*
 * Checks the master data that the app loads on its first launch. Both tests begin with
 * startAndOpen, which plays the app through PlayTestBase.startApp and keeps its context and
 * readable database. The first test matches each Mst table's row count to the line count of its
 * asset file, then scans the captured log for load errors. The second test turns id sets, enum
 * lookups and master lookups into predicates. check and literal test values against those
 * predicates and gather every failure in broken, so a single final assertion reports them all at
 * once.
 */
package com.game.sh_crew.rebuildingsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.*;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsData.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.*;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The first launch loads the 27 master tables, and every id the code follows between them exists. */
public class MasterDataTest extends PlayTestBase {
    /**
     * Set by startAndOpen; ids, in, check and the master lookups all need it first.
     */
    private Context context;
    private SQLiteDatabase db;
    /**
     * Filled by check and literal across the whole second test, so one failure does not hide the
     * ones after it.
     */
    private final List<String> broken = new ArrayList<>();

    @Test
    public void firstLaunchLoadsEveryTableWithoutError() throws Exception {
        startAndOpen();
        // SQLite's LIKE ignores ASCII case by default, so a table whose name starts with lowercase
        // "mst" is counted too.
        Set<String> tables = ids("select name from sqlite_master where type = 'table' and name like 'Mst%'");
        assertEquals("master tables " + tables, 27, tables.size());
        for (String table : tables) {
            int lines = 0;
            // Each table must have an asset with the same name; AssetManager.open throws an
            // IOException for a missing one, which fails the test.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(table + ".tsv")))) {
                while (reader.readLine() != null) {
                    lines++;
                }
            }
            // A line the loader could not insert (a NULL in a not null column) leaves the table short.
            assertTrue(table + ".tsv is empty", lines > 0);
            // ids returns text, so the single count row is compared as a string; a table with 12
            // rows against a 12-line file passes as "12" equals "12".
            assertEquals(table + " rows = lines of " + table + ".tsv", String.valueOf(lines),
                    ids("select count(*) from " + table).iterator().next());
        }
        // MstBase and DatabaseManager report a failure with RsLogger.error, SQLiteDatabase.insert with Log.e.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // An entry passes when its level is below Log.ERROR or it is unrelated to loading; an
            // ERROR or ASSERT entry tagged SQLiteDatabase fails, as does one whose message names
            // DatabaseManager or MstBase.
            assertTrue("load error: " + item.msg, item.type < Log.ERROR || !("SQLiteDatabase".equals(item.tag)
                    || item.msg.contains("DatabaseManager") || item.msg.contains("MstBase")));
        }
    }

    @Test
    public void everyIdTheCodeFollowsExists() {
        startAndOpen();
        // Each in() runs its query now and keeps the result, so later checks compare against the
        // data as loaded.
        Predicate<String> event = in("select gameevent_id from MstGameEvent");
        Predicate<String> story = in("select story_id from MstStory");
        Predicate<String> monster = in("select monster_id from MstMonster");
        Predicate<String> arts = in("select arts_id from MstArts");
        // The union adds the literal 'charactor_sub' as an accepted member id beside every
        // MstCharactor row.
        Predicate<String> member = in("select charactor_id from MstCharactor union select 'charactor_sub'");
        Predicate<String> town = v -> TownId.toEnum(v) != null;
        Predicate<String> place = names(LocationId.values())::contains;
        Predicate<String> charactor = v -> CharactorId.toEnum(v) != null;
        Predicate<String> type = v -> CharactorType.Default.toEnum(v) != null;
        // A skill needs both a SkillId constant and a row found by the master lookup; the rule
        // reads a null skill_id as no row.
        Predicate<String> skill = v -> SkillId.toEnum(v) != null && MstSkill.getDataByPrimaryKey(v, context).skill_id != null;
        Predicate<String> item = v -> MstItem.getDataByPrimaryKey(v, context).item_id != null;
        Predicate<String> image = v -> Utility.getImgRscId(v) != -1;
        // "" clears a side image; __main_*/__sub_* become giovanni_*/campanella_* (MstGameEvent.createData).
        Predicate<String> side = v -> v.isEmpty() || image.test(v.replaceFirst("^__(main|sub)", "giovanni"))
                && image.test(v.replaceFirst("^__(main|sub)", "campanella"));

        // Each rule, then the "table[ where ...];column;..." it holds for.
        check(charactor, "MstCharactor;charactor_id", "MstMonster;monster_id", "MstArtsAction where charactor_id <> '';charactor_id",
                "MstStoryAdd where type = 5;value", "MstGameEventAdd where type = 2;value", "MstFellowAdd where type in (2, 3);value",
                "MstLastBattleMsg;charactor_id");
        check(member, "MstGameEventAdd where type = 1;value", "MstFellow;charactor_id");
        check(monster, "MstMonsterAdd;monster_id", "MstGameEventAdd where type = 3;value");
        check(skill, "MstCharactor;skill_f;skill_m;skill_b", "MstMonster;skill_f;skill_m;skill_b", "MstSkill;skill_id");
        check(names(ArtsId.values())::contains, "MstArts;arts_id");
        // Values such as arts ids are taken from five columns in one spec; each column becomes its
        // own query in check.
        check(arts, "MstSkill;arts1_id;arts2_id;arts3_id;arts4_id;arts5_id", "MstArtsAction;arts_id");
        // Charactor.getArtsByRates reads the rates of ranks 0 to 9.
        check(v -> MstArtsRate.getDataByPrimaryKey(v, context).artsRateMap.keySet().containsAll(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)),
                "MstSkill;arts_rate_id");
        check(item, "MstCharactor;equip", "MstItem;item_id", "MstGameEventAdd where type = 6;value");
        check(in("select item_id from MstItem"), "MstItemAdd;item_id");
        check(image, "MstCharactor;img_name_l_nml;img_name_r_nml;img_name_l_btl;img_name_r_btl;img_name_dead",
                "MstMonster;img_name_r_btl", "MstTown;img_main",
                "MstArtsAction where image <> '__SAME__';image", "MstLocationAdd where key in (0, 1);value",
                "MstGameEventAdd where type = 95;value", "MstGameEventDetail;img_main");
        check(side, "MstGameEventDetail;img_left;img_right");
        check(town, "MstTown;town_id", "MstMap;src_town_id;dst_town_id", "MstStory;town_id",
                "MstGameEventAdd where type = 0;value", "MstWalk;town_id", "MstFellow;town_id");
        check(in("select town_id from MstTown"), "MstTownAdd;town_id");
        check(place, "MstTownAdd where location_id <> '';location_id", "MstLocation;location_id", "MstMap;dst_location_id",
                "MstGameEvent;add_town_item", "MstGameEventDetail;detail_location_id", "MstDrug;location_id");
        // A game event's place must be a LocationId name and also have an MstLocation row, which
        // is stricter than place alone.
        check(place.and(v -> MstLocation.getDataByPrimaryKey(v, context).location_id != null), "MstGameEvent;location_id");
        check(in("select location_id from MstLocation"), "MstLocationAdd;location_id");
        // substr(town_id, 9) drops the first eight characters, so a town_id of "abcdefghXYZ"
        // requires the events geid_last_XYZ_no_jobs and geid_last_XYZ_ng.
        check(event, "MstStory;gameevent_id;gameevent_id || '_ok'", "MstStoryAdd where type = 6;value",
                "MstGameEventAdd;gameevent_id", "MstGameEventDetail;gameevent_id", "MstFellowAdd where type = 6;value",
                // GameEvent.selectStory and selectNo in a last-story guild.
                "MstTownAdd where lastflg = 1 and location_id = 'location_guild'"
                + ";'geid_last_' || substr(town_id, 9) || '_no_jobs';'geid_last_' || substr(town_id, 9) || '_ng'");
        // next_geid may also name geid_charactor_select, which the rule accepts without an
        // MstGameEvent row.
        check(event.or("geid_charactor_select"::equals), "MstGameEvent;next_geid");
        check(story, "MstTownAdd where clear_story <> '';clear_story", "MstStoryAdd;story_id", "MstStoryAdd where type = 0;value",
                "MstGameEventAdd where type in (90, 91);value", "MstFellowAdd where type in (0, 1, 5);value");
        // The whole sentences text of a matching row is tested, so it passes only when that text
        // equals a last_battle_msg_id.
        check(in("select last_battle_msg_id from MstLastBattleMsg"), "MstGameEventDetail where sentences like '%last_msg%';sentences");
        check(names(StrategyId.values())::contains, "MstStrategy;strategy_id");
        check(in("select strategy_id from MstStrategy"), "MstStrategyAdd;strategy_id");
        check(in("select charactor_id from MstFellow"), "MstFellowAdd;charactor_id");
        check(names(DrugId.values())::contains, "MstDrug;drug_id");
        check(v -> AbilityId.toEnum(v) != null, "MstCharactor;ability_fix", "MstMonster;ability_fix");
        check(type, "MstCharactor;type", "MstItemAdd where effect in (90, 91);value");
        check(names(BattleCharactorLocation.values())::contains, "MstArtsAction;width_type;height_type");
        check(code(StoryAddType::toEnum), "MstStoryAdd;type");
        check(code(StrategyEffect::toEnum), "MstStrategyAdd;effect");
        check(code(Rank::toEnum), "MstItem;rank");
        check(code(ItemEffectType::toEnum), "MstItemAdd;effect");
        // For effects 100 to 112, the effect is mapped to a SkillId and looked up in MstSkill; a
        // null skill_id makes code() reject the value.
        check(code(v -> MstSkill.getDataByPrimaryKey(String.valueOf(SkillId.convertSkillIdByItemEffectType(ItemEffectType.toEnum(v))),
                context).skill_id), "MstItemAdd where effect between 100 and 112;effect");
        // Rows read beside a row; a town place with a battle background is an idle destination (GameEvent.clearFreeBattle).
        check("1"::equals, "MstGameEvent e;exists (select * from MstGameEventAdd a where a.gameevent_id = e.gameevent_id)"
                + ";(select min(no) = 0 and max(no) = count(*) - 1 and count(distinct no) = count(*)"
                + " from MstGameEventDetail d where d.gameevent_id = e.gameevent_id)",
                "MstStrategy s;exists (select * from MstStrategyAdd a where a.strategy_id = s.strategy_id)",
                "MstFellow f;exists (select * from MstFellowAdd a where a.charactor_id = f.charactor_id)",
                "MstTownAdd t where location_id in (select location_id from MstLocationAdd where key = 1)"
                + ";exists (select * from MstMap m where m.src_town_id = t.town_id and m.dst_location_id = t.location_id)",
                "MstTownAdd t where location_id like 'location_square%'"
                + ";exists (select * from MstWalk w where w.town_id = t.town_id and w.is_last = 0)");

        // Battle: a magic skill's arts are looked up alone, the others with the actor's id (Charactor.getMstArtsData).
        check(this::allArtsAct, "MstCharactor;charactor_id||' '||skill_f;charactor_id||' '||skill_m;charactor_id||' '||skill_b",
                "MstMonster;monster_id||' '||skill_f;monster_id||' '||skill_m;monster_id||' '||skill_b");
        // Ids the code names itself, and the sound of each place (Music.startBgm).
        literal(event, "geid_tau_opening", "geid_frol_opening", "geid_phiro_opening", "geid_nastasia_opening",
                "geid_last_opening", "geid_last_idle");
        literal(member, "charactor_tau", "charactor_frol", "charactor_phiro", "charactor_nastasia",
                "charactor_giovanni", "charactor_campanella");
        literal(item, "item_heal_stone", "item_garakuta");
        literal(in("select strategy_id from MstStrategyAdd"), "strategy_free");
        literal(v -> v.isEmpty() || context.getResources().getIdentifier(v, "raw", context.getPackageName()) != 0,
                Arrays.stream(LocationId.values()).map(LocationId::getBgm).toArray(String[]::new));
        // Every broken reference is listed in the failure message, one per line.
        assertEquals("broken references:\n" + String.join("\n", broken), 0, broken.size());
    }

    /**
     * startApp settles the app first, so the Db instance opened here is the one the launch filled.
     */
    private void startAndOpen() {
        startApp();
        context = RuntimeEnvironment.getApplication();
        db = Db.getInstance(context).getReadableDatabase();
    }

    /** The first column of every row. */
    private Set<String> ids(String sql) {
        // The HashSet drops duplicates, and row order is lost.
        Set<String> ids = new HashSet<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    /** Notes each row whose column fails the rule, by file line and first field. */
    private void check(Predicate<String> rule, String... specs) {
        for (String spec : specs) {
            // A spec is split on ';', so no column expression may contain one. For example,
            // "MstMap;src_town_id;dst_town_id" runs two queries over MstMap.
            String[] from = spec.split(";");
            for (int i = 1; i < from.length; i++) {
                // Column 0 is _id, which is read as the file line, and column 1 is the tested
                // expression. Index 3 is the second column that * expands to, and it is reported
                // as the row's first field.
                try (Cursor c = db.rawQuery("select _id, " + from[i] + ", * from " + from[0], null)) {
                    while (c.moveToNext()) {
                        // A NULL value fails whatever the rule says, since the predicates expect a
                        // string.
                        if (c.getString(1) == null || !rule.test(c.getString(1))) {
                            // The first word of from[0] drops any alias and where clause, so
                            // "MstGameEvent e" is reported as MstGameEvent.tsv.
                            broken.add(from[0].split(" ")[0] + ".tsv:" + c.getInt(0) + " " + c.getString(3) + ": " + from[i] + " = " + c.getString(1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes "actor skill" as built by the SQL concatenation in its spec. Unknown actor or skill
     * ids count as passing here, because the charactor and skill checks already report them.
     */
    private boolean allArtsAct(String actorAndSkill) {
        CharactorId actor = CharactorId.toEnum(actorAndSkill.split(" ")[0]);
        SkillId skill = SkillId.toEnum(actorAndSkill.split(" ")[1]);
        if (actor == null || skill == null) {
            return true;
        }
        MstSkillData data = MstSkill.getDataByPrimaryKey(skill, context);
        for (String id : new String[] {data.arts1_id, data.arts2_id, data.arts3_id, data.arts4_id, data.arts5_id}) {
            // Arts ids that ArtsId does not know are skipped; the arts checks report those.
            ArtsId arts = ArtsId.toEnum(id);
            // A magic skill's arts are looked up by arts id alone, and any other skill's by arts
            // id and actor; a null join result fails the actor.
            if (arts != null && (skill.magicFlg() ? MstArts.getDataByArtsIdJoinMstArtsAction(arts, context)
                    : MstArts.getDataByArtsIdAndCharactorIdJoinMstArtsAction(arts, actor, context)) == null) {
                return false;
            }
        }
        return true;
    }

    private Predicate<String> in(String sql) {
        // The query runs once, here, and the predicate tests membership in that fixed set.
        return ids(sql)::contains;
    }

    /**
     * Used for ids that come from code rather than table rows; a failure is reported as "missing"
     * plus the id.
     */
    private void literal(Predicate<String> rule, String... ids) {
        for (String id : ids) {
            if (!rule.test(id)) {
                broken.add("missing " + id);
            }
        }
    }

    private static Set<String> names(Enum<?>[] values) {
        // The predicate built on this set matches exact constant names, case included.
        return Arrays.stream(values).map(Enum::name).collect(Collectors.toSet());
    }

    /** An integer that the enum (or lookup) knows. */
    private static Predicate<String> code(IntFunction<?> toEnum) {
        // "3" passes when toEnum(3) is non-null, while "", "abc" and "3.0" fail the pattern before
        // parsing. A digit string beyond the int range passes the pattern, but parseInt then
        // throws NumberFormatException, which ends the test.
        return v -> v.matches("-?\\d+") && toEnum.apply(Integer.parseInt(v)) != null;
    }
}
