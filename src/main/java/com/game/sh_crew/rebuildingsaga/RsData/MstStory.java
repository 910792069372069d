/*
 * Selects story master rows from SQLite and merges each story with its MstStoryAdd records. select
 * filters stories by town, free party slots and battle count, left-joins the add table, and folds
 * the result into a TreeMap keyed by story_id; the join returns one row per add record.
 * getDataByPrimaryKey reads only the id and free-slot requirement of one story. Both methods get
 * the database through Db.getInstance and close their cursors in finally.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.StoryAddType;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.TownId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.Map;
import java.util.TreeMap;

/**
 * ストーリーマスタクラス。
 *
 */
public class MstStory extends MstBase {

	/**
	 * Registers the table name and column names on MstBase.
	 */
	public MstStory() {
		this.tableName = "MstStory";
		this.keys = new String[]{
				"story_id"
				,"name"
				,"battle_count"
				,"town_id"
				,"blank_charactor_count"
				,"gameevent_id"
		};
	}

	/**
	 * ストーリーを選択する。<br>
	 * 以下の条件に一致するストーリーを返す。<br>
	 * <br>
	 * １．指定したtownIdを持つこと<br>
	 * ２．パーティ空きを満たしていること<br>
	 * ３．バトルカウントを満たしていること<br>
	 * <br>
	 * @param battleCount 戦闘回数<br>
	 * @param townId 街ID<br>
	 * @param blankCharactorCount 空き<br>
	 * @param context Context<br>
	 * @return Map<String, MstStoryData><br>
	 */
	public static Map<String, MstStoryData> select(
			int battleCount
			, TownId townId
			, int blankCharactorCount
			, Context context){

		RsLogger.start();
		RsLogger.debug("battleCount=" + battleCount +", townId=" + townId +", blankCharactorCount=" + blankCharactorCount);

		// TreeMap keeps the result sorted by story_id as a string, so callers iterate stories in
		// id order.
		Map<String, MstStoryData> mstStoryDataMap = new TreeMap<String, MstStoryData>();

		Db helper = Db.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		StringBuilder sb = new StringBuilder();
		// Only story_id, name, gameevent_id and the add columns are selected, so the returned
		// objects keep battle_count, town_id and blank_charactor_count at their defaults.
		sb.append("select ");
		sb.append("MstStory");
		sb.append(".");
		sb.append("story_id");
		sb.append(",");
		sb.append("MstStory");
		sb.append(".");
		sb.append("name");
		sb.append(",");
		sb.append("MstStory");
		sb.append(".");
		sb.append("gameevent_id");
		sb.append(",");
		sb.append("MstStoryAdd");
		sb.append(".");
		sb.append("type");
		sb.append(",");
		sb.append("MstStoryAdd");
		sb.append(".");
		sb.append("value");
		sb.append(" from ");
		sb.append("MstStory");
		// A left outer join keeps stories that have no MstStoryAdd row; for those stories, type
		// and value come back null.
		sb.append(" left outer join ");
		sb.append("MstStoryAdd");
		sb.append(" on ");
		sb.append("MstStory");
		sb.append(".");
		sb.append("story_id");
		sb.append(" = ");
		sb.append("MstStoryAdd");
		sb.append(".");
		sb.append("story_id");
		sb.append(" where ");

		// 街の種類条件
		sb.append("MstStory");
		sb.append(".");
		sb.append("town_id");
		sb.append(" = ?");

		// 仲魔の空き条件
		sb.append(" and ");
		sb.append("MstStory");
		sb.append(".");
		sb.append("blank_charactor_count");
		// A story qualifies when it needs no more free slots than the caller has: with
		// blankCharactorCount 2, stories requiring 0, 1 or 2 pass.
		sb.append(" <= ?");

		// 戦闘の回数条件
		sb.append(" and ");
		sb.append("MstStory");
		sb.append(".");
		sb.append("battle_count");
		// Likewise, a story qualifies once its battle_count is reached: with battleCount 10,
		// stories needing up to 10 battles pass.
		sb.append(" <= ?");

		sb.append(" order by ");
		sb.append("MstStory");
		sb.append(".");
		sb.append("story_id");

		// Arguments bind in the order of the three ? markers: town, free slots, battle count.
		Cursor cursor = db.rawQuery(
				sb.toString(),
				new String[]{
						townId.toString()
						, String.valueOf(blankCharactorCount)
						, String.valueOf(battleCount)
				});

		MstStoryAddData mstStoryAddData = null;
		try {
			while (cursor.moveToNext()) {
				MstStoryData mstStoryData = new MstStoryData();

				mstStoryData.story_id = cursor.getString(cursor.getColumnIndex("story_id"));
				mstStoryData.name = cursor.getString(cursor.getColumnIndex("name"));
				mstStoryData.gameevent_id = cursor.getString(cursor.getColumnIndex("gameevent_id"));

				// A null value marks a story with no add rows from the outer join, so no add
				// record is built for it.
				if(cursor.getString(cursor.getColumnIndex("value")) != null) {
					mstStoryAddData = new MstStoryAddData();
					// type is stored as an integer and converted with StoryAddType.toEnum.
					mstStoryAddData.type = StoryAddType.toEnum(cursor.getInt(cursor.getColumnIndex("type")));
					mstStoryAddData.value = cursor.getString(cursor.getColumnIndex("value"));
					mstStoryData.mstStoryAddDataList.add(mstStoryAddData);
				}

				// Rows without a story_id are skipped and never stored.
				if(mstStoryData.story_id == null) {
					continue;
				}

				// A story with three add rows arrives three times; the first row is stored, and
				// later rows only append mstStoryAddData to the stored entry's list instead of
				// adding a second object.
				if(mstStoryDataMap.get(mstStoryData.story_id) != null) {
					mstStoryDataMap.get(mstStoryData.story_id).mstStoryAddDataList.add(mstStoryAddData);
				} else {
					mstStoryDataMap.put(mstStoryData.story_id, mstStoryData);
				}
			}

		}finally{
			cursor.close();
		}

		// Debug trace of every story and its add records; it does not change the map.
		for (Map.Entry<String, MstStoryData> entry : mstStoryDataMap.entrySet()) {
			RsLogger.debug("storyId=" + entry.getKey());
			for (MstStoryAddData data : entry.getValue().mstStoryAddDataList) {
				RsLogger.debug("type=" + data.type +", value=" + data.value);
			}
		}

		RsLogger.debug("mstStoryDataMap Size = " + mstStoryDataMap.size());

		RsLogger.end();
		return mstStoryDataMap;
	}

	/**
	 * ストーリーマスタデータを取得する。<br>
	 * 以下の条件に一致するストーリーを返す。<br>
	 * <br>
	 * １．指定したstoryIdを持つこと<br>
	 * <br>
	 * @param storyId
	 * @param context
	 * @return MstStoryData
	 */
	public static MstStoryData getDataByPrimaryKey(String storyId, Context context) {

		RsLogger.debug("storyId = " + storyId);
		// This object is returned unchanged when no row matches, with story_id null and
		// blank_charactor_count 0.
		MstStoryData ret = new MstStoryData();

		Db helper = Db.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		StringBuilder sb = new StringBuilder();
		// Only two columns are read; name, gameevent_id and the add list stay at their defaults.
		sb.append("select ");
		sb.append("story_id");
		sb.append(",");
		sb.append("blank_charactor_count");
		sb.append(" from ");
		sb.append("MstStory");
		sb.append(" where ");
		sb.append("story_id");
		sb.append(" = ?");

		Cursor cursor = db.rawQuery(
				sb.toString(),
				new String[]{storyId});
		try {
			// With several rows for one id, the last row wins.
			while (cursor.moveToNext()) {
				ret.story_id = cursor.getString(cursor.getColumnIndex("story_id"));
				ret.blank_charactor_count = cursor.getInt(cursor.getColumnIndex("blank_charactor_count"));
			}
		}finally{
			cursor.close();
		}
		return ret;
	}

}
