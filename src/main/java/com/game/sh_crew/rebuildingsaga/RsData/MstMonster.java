/*
 * Reads monster master rows from the SQLite database obtained through Db.getInstance and turns
 * them into MstMonsterData objects. Every public lookup builds a query, runs it with rawQuery and
 * hands the cursor to one of two private mappers, which copy columns by name and close the cursor.
 * The location and battle-count lookups join MstMonsterAdd and pick its rows by the key column:
 * key '0' matches a place value, and key '1' supplies the monster's battle count. The battle-count
 * lookups then filter that count in Java.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * モンスターマスタクラス。
 *
 */
public class MstMonster extends MstBase {

	/** タイプ : 生物  */
	public static final int TYPE_BEAST = 1;
	/** タイプ : 魂  */
	public static final int TYPE_SOUL = 2;
	/** タイプ : 悪魔  */
	public static final int TYPE_DEVEL = 3;

	/**
	 * Registers the table name and its column names on the MstBase fields; the list holds the same
	 * columns the mappers below read, in the same order.
	 */
	public MstMonster() {
		this.tableName = "MstMonster";
		this.keys = new String[]{
				"monster_id"
				,"name"
				,"skill_f"
				,"skill_m"
				,"skill_b"
				,"hp"
				,"str"
				,"vit"
				,"agi"
				,"luk"
				,"sense"
				,"magic_sun"
				,"magic_moon"
				,"magic_star"
				,"magic_nature"
				,"magic_life"
				,"magic_soul"
				,"ability_fix"
				,"ability_learn"
				,"ability_item"
				,"battle_cnt_f"
				,"battle_cnt_m"
				,"battle_cnt_b"
				,"img_name_r_btl"
		};
	}

	/**
	 * 主キーに一致するモンスター情報を返す。
	 * @param charactorId モンスターID
	 * @param context Context
	 * @return MstMonsterData
	 */
	public static MstMonsterData getDataByPrimaryKey(CharactorId charactorId, Context context) {

		// This placeholder object is replaced by the first mapped row below.
		MstMonsterData ret = new MstMonsterData();

		Db helper = Db.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		StringBuilder sb = new StringBuilder();
		sb.append("select * from MstMonster where monster_id = ?");

		// The id is passed as a bound argument, so rawQuery substitutes it for the ? rather than
		// building it into the SQL text.
		Cursor cursor = db.rawQuery(sb.toString(), new String[]{charactorId.toString()});
		List<MstMonsterData> list = createMstMonsterDataList(cursor);
		// Only the first row is returned; when no monster has this id the list is empty and get(0)
		// throws IndexOutOfBoundsException.
		ret = list.get(0);

		return ret;
	}

	/**
	 * 場所情報に一致するモンスターを返す。
	 * @param place
	 * @param context Context
	 * @return List<MstMonsterData>
	 */
	public static List<MstMonsterData> getDataByLocation(String place, Context context) {

		Db helper = Db.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		// Builds select * from MstMonster inner join MstMonsterAdd on the monster_id columns where
		// MstMonsterAdd.key = '0' and MstMonsterAdd.value = ?, so only monsters with a key-'0' add
		// row whose value equals place are returned, once for each such row.
		StringBuilder sb = new StringBuilder();
		sb.append("select * from ");
		sb.append("MstMonster");
		sb.append(" inner join ");
		sb.append("MstMonsterAdd");
		sb.append(" on ");
		sb.append("MstMonster");
		sb.append(".");
		sb.append("monster_id");
		sb.append(" = ");
		sb.append("MstMonsterAdd");
		sb.append(".");
		sb.append("monster_id");
		sb.append(" where ");
		sb.append("MstMonsterAdd");
		sb.append(".");
		sb.append("key");
		sb.append(" = ");
		sb.append("'");
		sb.append("0");
		sb.append("'");
		sb.append(" and ");
		sb.append("MstMonsterAdd");
		sb.append(".");
		sb.append("value");
		sb.append(" = ?");

		Cursor cursor = db.rawQuery(sb.toString(), new String[]{place});
		// Uses the mapper that does not read value, so every returned object keeps battleCount at
		// -1.
		List<MstMonsterData> list = createMstMonsterDataList(cursor);
		return list;
	}

	/**
	 * 指定戦闘回数-60～指定戦闘回数の経験戦闘をするモンスターを返す。<br>
	 * 経験戦闘をするモンスターが見つからなかった場合は、すべてのモンスター情報を返す。
	 * @param battleCount 戦闘回数
	 * @param context
	 * @return List<MstMonsterData>
	 */
	public static List<MstMonsterData> getDataByBattleCount(int battleCount, Context context) {

		Db helper = Db.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		// Same join as getDataByLocation, but with key '1' and no parameter: every monster with a
		// key-'1' add row is fetched, and that row's value becomes battleCount.
		StringBuilder sb = new StringBuilder();
		sb.append("select * from ");
		sb.append("MstMonster");
		sb.append(" inner join ");
		sb.append("MstMonsterAdd");
		sb.append(" on ");
		sb.append("MstMonster");
		sb.append(".");
		sb.append("monster_id");
		sb.append(" = ");
		sb.append("MstMonsterAdd");
		sb.append(".");
		sb.append("monster_id");
		sb.append(" where ");
		sb.append("MstMonsterAdd");
		sb.append(".");
		sb.append("key");
		sb.append(" = ");
		sb.append("'");
		sb.append("1");
		sb.append("'");
		sb.append(";");

		Cursor cursor = db.rawQuery(sb.toString(), null);
		List<MstMonsterData> list = createMstMonsterDataListWithMonsterAdd(cursor);

		// 経験戦闘をするモンスターを返す
		List<MstMonsterData> returnList = new ArrayList<MstMonsterData>();
		for (MstMonsterData monsterData : list) {
			// Keeps the window from battleCount-60 to battleCount, both ends inclusive; for
			// battleCount 100, a monster at 40 or 100 is kept, and one at 39 or 101 is not.
			if(monsterData.battleCount >= battleCount - 60 && monsterData.battleCount <= battleCount) {
				RsLogger.debug("returnList Add [name=" + monsterData.name + "]");
				returnList.add(monsterData);
			}
		}
		// 該当する経験戦闘をするモンスターが居なかった場合、全てのモンスター情報を返す
		if(returnList.isEmpty()) {
			returnList.addAll(list);
		}

		return returnList;
	}

	/**
	 * 指定戦闘回数以下の経験戦闘をするモンスターを返す。<br>
	 * 指定戦闘回数以下の経験戦闘をするモンスターが見つからなかった場合は、すべてのモンスター情報を返す。
	 * @param battleCount 戦闘回数
	 * @param context
	 * @return List<MstMonsterData>
	 */
	public static List<MstMonsterData>  getWeakDataByBattleCount(int battleCount, Context context) {

		Db helper = Db.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		StringBuilder sb = new StringBuilder();
		sb.append("select * from ");
		sb.append("MstMonster");
		sb.append(" inner join ");
		sb.append("MstMonsterAdd");
		sb.append(" on ");
		sb.append("MstMonster");
		sb.append(".");
		sb.append("monster_id");
		sb.append(" = ");
		sb.append("MstMonsterAdd");
		sb.append(".");
		sb.append("monster_id");
		sb.append(" where ");
		sb.append("MstMonsterAdd");
		sb.append(".");
		sb.append("key");
		sb.append(" = ");
		sb.append("'");
		sb.append("1");
		sb.append("'");
		sb.append(";");

		// Same key-'1' query and mapping as getDataByBattleCount; only the filter below differs.
		Cursor cursor = db.rawQuery(sb.toString(), null);
		List<MstMonsterData> list = createMstMonsterDataListWithMonsterAdd(cursor);

		// 経験戦闘をするモンスターを返す
		List<MstMonsterData> returnList = new ArrayList<MstMonsterData>();
		for (MstMonsterData monsterData : list) {
			// This filter has only an upper bound: for battleCount 30, monsters at 0 or 30 are
			// kept and one at 31 is dropped.
			if(monsterData.battleCount <= battleCount) {
				RsLogger.debug("returnList Add [name=" + monsterData.name + "]");
				returnList.add(monsterData);
			}
		}
		// 該当する経験戦闘をするモンスターが居なかった場合、全てのモンスター情報を返す
		if(returnList.isEmpty()) {
			returnList.addAll(list);
		}

		return returnList;
	}

	/**
	 * Copies each joined row into a new MstMonsterData and also reads MstMonsterAdd.value into
	 * battleCount; the cursor is closed in finally, so it cannot be read again after this call.
	 */
	private static List<MstMonsterData> createMstMonsterDataListWithMonsterAdd(Cursor cursor) {
		List<MstMonsterData> ret = new ArrayList<MstMonsterData>();
		try {
			while (cursor.moveToNext()) {
				MstMonsterData mstMonsterData = new MstMonsterData();
				// The object was just created, so monster_id is still null and this branch runs
				// for every row.
				if(mstMonsterData.monster_id == null) {
					// monster_id exists in both joined tables; whichever column getColumnIndex
					// picks, the join condition makes the two values equal.
					mstMonsterData.monster_id = cursor.getString(cursor.getColumnIndex("monster_id"));
					mstMonsterData.name = cursor.getString(cursor.getColumnIndex("name"));

					mstMonsterData.skill_f = cursor.getString(cursor.getColumnIndex("skill_f"));
					mstMonsterData.skill_m = cursor.getString(cursor.getColumnIndex("skill_m"));
					mstMonsterData.skill_b = cursor.getString(cursor.getColumnIndex("skill_b"));

					mstMonsterData.hp = cursor.getInt(cursor.getColumnIndex("hp"));
					mstMonsterData.str = cursor.getInt(cursor.getColumnIndex("str"));
					mstMonsterData.vit = cursor.getInt(cursor.getColumnIndex("vit"));
					mstMonsterData.agi = cursor.getInt(cursor.getColumnIndex("agi"));
					mstMonsterData.luk = cursor.getInt(cursor.getColumnIndex("luk"));
					mstMonsterData.sense = cursor.getInt(cursor.getColumnIndex("sense"));

					mstMonsterData.magic_sun = cursor.getInt(cursor.getColumnIndex("magic_sun"));
					mstMonsterData.magic_moon = cursor.getInt(cursor.getColumnIndex("magic_moon"));
					mstMonsterData.magic_star = cursor.getInt(cursor.getColumnIndex("magic_star"));
					mstMonsterData.magic_nature = cursor.getInt(cursor.getColumnIndex("magic_nature"));
					mstMonsterData.magic_life = cursor.getInt(cursor.getColumnIndex("magic_life"));
					mstMonsterData.magic_soul = cursor.getInt(cursor.getColumnIndex("magic_soul"));

					mstMonsterData.ability_fix = cursor.getString(cursor.getColumnIndex("ability_fix"));
					mstMonsterData.ability_learn = cursor.getString(cursor.getColumnIndex("ability_learn"));
					mstMonsterData.ability_item = cursor.getString(cursor.getColumnIndex("ability_item"));

					mstMonsterData.battle_cnt_f = cursor.getInt(cursor.getColumnIndex("battle_cnt_f"));
					mstMonsterData.battle_cnt_m = cursor.getInt(cursor.getColumnIndex("battle_cnt_m"));
					mstMonsterData.battle_cnt_b = cursor.getInt(cursor.getColumnIndex("battle_cnt_b"));

					mstMonsterData.img_name_r_btl = cursor.getString(cursor.getColumnIndex("img_name_r_btl"));

					// value is read with getInt, so the add row's value is taken as the monster's
					// battle count.
					mstMonsterData.battleCount =cursor.getInt(cursor.getColumnIndex("value"));
				}
				ret.add(mstMonsterData);
			}
		}finally{
			cursor.close();
		}
		RsLogger.debug("MstMonsterData リストサイズ = " + ret.size());
		return ret;
	}

	/**
	 * Maps rows from the plain MstMonster query or from the key-'0' join; unlike the method above
	 * it never reads value, leaving battleCount at -1. The cursor is closed even when a column
	 * read throws.
	 */
	private static List<MstMonsterData> createMstMonsterDataList(Cursor cursor) {
		List<MstMonsterData> ret = new ArrayList<MstMonsterData>();
		try {
			while (cursor.moveToNext()) {
				MstMonsterData mstMonsterData = new MstMonsterData();
				// Always true for a freshly built object, so every row is mapped.
				if(mstMonsterData.monster_id == null) {
					mstMonsterData.monster_id = cursor.getString(cursor.getColumnIndex("monster_id"));
					mstMonsterData.name = cursor.getString(cursor.getColumnIndex("name"));

					mstMonsterData.skill_f = cursor.getString(cursor.getColumnIndex("skill_f"));
					mstMonsterData.skill_m = cursor.getString(cursor.getColumnIndex("skill_m"));
					mstMonsterData.skill_b = cursor.getString(cursor.getColumnIndex("skill_b"));

					mstMonsterData.hp = cursor.getInt(cursor.getColumnIndex("hp"));
					mstMonsterData.str = cursor.getInt(cursor.getColumnIndex("str"));
					mstMonsterData.vit = cursor.getInt(cursor.getColumnIndex("vit"));
					mstMonsterData.agi = cursor.getInt(cursor.getColumnIndex("agi"));
					mstMonsterData.luk = cursor.getInt(cursor.getColumnIndex("luk"));
					mstMonsterData.sense = cursor.getInt(cursor.getColumnIndex("sense"));

					mstMonsterData.magic_sun = cursor.getInt(cursor.getColumnIndex("magic_sun"));
					mstMonsterData.magic_moon = cursor.getInt(cursor.getColumnIndex("magic_moon"));
					mstMonsterData.magic_star = cursor.getInt(cursor.getColumnIndex("magic_star"));
					mstMonsterData.magic_nature = cursor.getInt(cursor.getColumnIndex("magic_nature"));
					mstMonsterData.magic_life = cursor.getInt(cursor.getColumnIndex("magic_life"));
					mstMonsterData.magic_soul = cursor.getInt(cursor.getColumnIndex("magic_soul"));

					mstMonsterData.ability_fix = cursor.getString(cursor.getColumnIndex("ability_fix"));
					mstMonsterData.ability_learn = cursor.getString(cursor.getColumnIndex("ability_learn"));
					mstMonsterData.ability_item = cursor.getString(cursor.getColumnIndex("ability_item"));

					mstMonsterData.battle_cnt_f = cursor.getInt(cursor.getColumnIndex("battle_cnt_f"));
					mstMonsterData.battle_cnt_m = cursor.getInt(cursor.getColumnIndex("battle_cnt_m"));
					mstMonsterData.battle_cnt_b = cursor.getInt(cursor.getColumnIndex("battle_cnt_b"));

					mstMonsterData.img_name_r_btl = cursor.getString(cursor.getColumnIndex("img_name_r_btl"));
				}
				ret.add(mstMonsterData);
			}
		}finally{
			cursor.close();
		}
		RsLogger.debug("MstMonsterData リストサイズ = " + ret.size());
		return ret;
	}

}
