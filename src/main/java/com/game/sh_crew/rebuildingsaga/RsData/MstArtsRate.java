/*
 * Reads every MstArtsRate row for one arts_rate_id into a MstArtsRateData that maps each skill
 * value to its five level rates. The constructor gives the table name and the column order used by
 * the inherited registerList.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.ArrayList;
import java.util.List;

public class MstArtsRate extends MstBase {

	public MstArtsRate() {
		this.tableName = "MstArtsRate";
		this.keys      = new String[]{"arts_rate_id", "skill", "lv1_rates", "lv2_rates"
										, "lv3_rates", "lv4_rates", "lv5_rates"
				                                 };
	}

	/**
	 * プライマリキーを指定してMstArtsRateからデータを取得する
	 * @param id
	 * @return
	 */
	public static MstArtsRateData getDataByPrimaryKey(final String id, final Context context) {

		RsLogger.start();
		RsLogger.debug("id=" + id);
		// The id is stored before the query, so a miss still returns an object carrying that id
		// with an empty map.
		MstArtsRateData retData = new MstArtsRateData();
		retData.arts_rate_id = id;

		//データベースより取得
		Db dbh = Db.getInstance(context);
		SQLiteDatabase mydb = dbh.getWritableDatabase();
		//クエリの実施
		Cursor cursor = mydb.rawQuery("select * from MstArtsRate" +
										" where arts_rate_id = ? ",
										new String[]{id});

		try {
			while (cursor.moveToNext()) {
				// A new list per row keeps each skill's rates separate; indexes 0 to 4 hold lv1 to
				// lv5, so get(0) is lv1_rates.
				List<Integer> ratesList = new ArrayList<Integer>();
				ratesList.add(cursor.getInt(cursor.getColumnIndex("lv1_rates")));
				ratesList.add(cursor.getInt(cursor.getColumnIndex("lv2_rates")));
				ratesList.add(cursor.getInt(cursor.getColumnIndex("lv3_rates")));
				ratesList.add(cursor.getInt(cursor.getColumnIndex("lv4_rates")));
				ratesList.add(cursor.getInt(cursor.getColumnIndex("lv5_rates")));
				// If two rows share a skill value, put replaces the earlier list and only the
				// later row's rates remain.
				retData.artsRateMap.put(cursor.getInt(cursor.getColumnIndex("skill")), ratesList);
			}
		} finally {
			cursor.close();
		}

		RsLogger.debug("artsRateMap Size = " + retData.artsRateMap.size());
		RsLogger.end();

		return retData;
	}

}
