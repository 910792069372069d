/*
 * Builds an MstTownData for one town from the MstTown table joined with its per-slot rows in
 * MstTownAdd. The three static lookups all run a parameterized inner join on the town id. Each
 * takes the town's id, name and image from the first row, then collects one entry per joined row
 * in ascending MstTownAdd.no order. They differ only in their row filter (none, a lastflg match,
 * or a non-null clear_story) and in whether rows go into townItemMap or locationAfterClearList.
 * When no row matches, the result has a null id and empty collections.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;

import java.util.HashMap;
import java.util.Map;

public class MstTown extends MstBase {

	/* マスタデータを保持 */
	private Map<String, MstTownData> mstTownMap = new HashMap<String, MstTownData>();

	public MstTown(){
		this.tableName = "MstTown";
		// Only the MstTown columns are listed here; the per-slot columns no, location_id, lastflg
		// and clear_story belong to the MstTownAdd keys.
		this.keys = new String[] {"town_id" , "name" , "img_main" };
	}

	/**
	 * Returns every MstTownAdd slot of the town, whatever its lastflg or clear_story, as a
	 * slot-number to location map. Unlike select, it does not call dump.
	 */
	public static MstTownData getDataByPrimaryKey(String id, Context context) {
		RsLogger.debug("id=" + id);

		MstTownData data = new MstTownData();
		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();

		String sql = "select * from MstTown " +
					 "inner join MstTownAdd on MstTown.town_id = MstTownAdd.town_id " +
					 "where MstTown.town_id = ? " +
					 "order by MstTownAdd.no";


		Cursor cursor = mydb.rawQuery( sql, new String[] {id} );
		try{
			/* 取得データ数分ループ */
			while (cursor.moveToNext()) {
				// Every joined row repeats the MstTown columns, so the header fields are copied
				// once; a still-null id marks that no row has been read yet.
				if (null == data.id) {
					// Both joined tables have a town_id column, and the join condition makes them
					// equal, so either index that getColumnIndex picks gives the same value.
					data.id = cursor.getString(cursor.getColumnIndex("town_id"));
					data.name = cursor.getString(cursor.getColumnIndex("name"));
					data.imageFile = cursor.getString(cursor.getColumnIndex("img_main"));
				}
				int no = cursor.getInt(cursor.getColumnIndex("no"));
				String location_id = cursor.getString(cursor.getColumnIndex("location_id"));
				// A null or empty location_id becomes location_default. Any other text must
				// exactly match a LocationId constant name, or valueOf throws
				// IllegalArgumentException, which propagates after the finally block closes the
				// cursor.
				LocationId lid = LocationId.location_default;
				if (null != location_id && !location_id.isEmpty()) {
					lid = LocationId.valueOf(location_id);
				}
				// townItemMap is a TreeMap keyed by no, so iteration is always ascending by slot
				// number, and a repeated no keeps only the later row's location.
				data.townItemMap.put(no, lid);
			}
		}finally {
			/* Cursorを閉じる */
			cursor.close();
		}
		return data;
	}

	/**
	 * Same as getDataByPrimaryKey, but keeps only the slots whose stored lastflg equals the
	 * integer from Utility.toInt(lastflg), which is bound as a string; the column must hold that
	 * same integer form to match.
	 */
	public static MstTownData select(String id, boolean lastflg, Context context) {
		RsLogger.debug("id=" + id + ", lastflg=" + Utility.toInt(lastflg));

		MstTownData data = new MstTownData();
		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();

		String sql = "select * from MstTown " +
					 "inner join MstTownAdd on MstTown.town_id = MstTownAdd.town_id " +
					 "where MstTown.town_id = ? " +
					 "and MstTownAdd.lastflg = ? " +
					 "order by MstTownAdd.no ";


		Cursor cursor = mydb.rawQuery( sql, new String[] {id, String.valueOf(Utility.toInt(lastflg))} );
		try{
			/* 取得データ数分ループ */
			while (cursor.moveToNext()) {
				if (null == data.id) {
					data.id = cursor.getString(cursor.getColumnIndex("town_id"));
					data.name = cursor.getString(cursor.getColumnIndex("name"));
					data.imageFile = cursor.getString(cursor.getColumnIndex("img_main"));
				}
				int no = cursor.getInt(cursor.getColumnIndex("no"));
				String location_id = cursor.getString(cursor.getColumnIndex("location_id"));
				LocationId lid = LocationId.location_default;
				if (null != location_id && !location_id.isEmpty()) {
					lid = LocationId.valueOf(location_id);
				}
				data.townItemMap.put(no, lid);
			}
		}finally {
			/* Cursorを閉じる */
			cursor.close();
		}
		// dump calls getName on every map value; here none is null because each slot defaults to
		// location_default.
		data.dump();
		return data;
	}

	/**
	 * Collects only the slots with a non-null clear_story. Each becomes a LocationAfterClear
	 * appended in ascending no order, and rows that repeat a no are all kept, unlike in the map.
	 */
	public static MstTownData selectWithClearStory(String id, Context context) {


		MstTownData data = new MstTownData();
		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();

		String sql = "select * from MstTown " +
					 "inner join MstTownAdd on MstTown.town_id = MstTownAdd.town_id " +
					 "where MstTown.town_id = ? " +
					 "and MstTownAdd.clear_story is not null " +
					 "order by MstTownAdd.no ";


		Cursor cursor = mydb.rawQuery( sql, new String[] {id} );
		try{
			/* 取得データ数分ループ */
			while (cursor.moveToNext()) {
				if (null == data.id) {
					data.id = cursor.getString(cursor.getColumnIndex("town_id"));
					data.name = cursor.getString(cursor.getColumnIndex("name"));
					data.imageFile = cursor.getString(cursor.getColumnIndex("img_main"));
				}

				MstTownData.LocationAfterClear locationAfterClear = new MstTownData.LocationAfterClear();
				locationAfterClear.no = cursor.getInt(cursor.getColumnIndex("no"));
				locationAfterClear.storyId = cursor.getString(cursor.getColumnIndex("clear_story"));
				String location_id = cursor.getString(cursor.getColumnIndex("location_id"));
				// When location_id is null or empty, the entry keeps location_default from the
				// LocationAfterClear field initializer.
				if (null != location_id && !location_id.isEmpty()) {
					locationAfterClear.locationId = LocationId.valueOf(location_id);
				}
				data.locationAfterClearList.add(locationAfterClear);
			}
		}finally {
			/* Cursorを閉じる */
			cursor.close();
		}
		// dump logs only townItemMap, which this method leaves empty, so the clear-story entries
		// are not logged.
		data.dump();
		return data;
	}

}
