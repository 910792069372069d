/*
 * Reads drug rows for one location from the MstDrug table into MstDrugData objects. It returns
 * only drugs already on sale at a given timing, sorted cheapest first. The constructor only names
 * the table and its columns, and the static query opens the shared Db helper itself, so it needs
 * just a Context.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.ArrayList;
import java.util.List;

public class MstDrug extends MstBase {

	public MstDrug() {
		super();
		// tableName and keys are inherited fields; keys lists the table's column names.
		tableName = "MstDrug";
		keys = new String[] { "drug_id", "location_id", "kana", "name",
				"explain", "sale_timing", "cost" };
	}

	public static List<MstDrugData> getDataListBySaleTiming(
			LocationId location_id, String timing, Context context) {
		RsLogger.start();
		RsLogger.debug("timing = " + timing);

		List<MstDrugData> mstDrugDataList = new ArrayList<MstDrugData>();

		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();
		// Rows with sale_timing 0 or below never match; with timing "3", rows at 1, 2 and 3 are
		// returned and 4 is not. Rows with equal cost come back in no set order.
		Cursor cursor = mydb
				.rawQuery(
						"select * from MstDrug where location_id = ? AND sale_timing > 0 AND sale_timing <= ? order by cost",
						new String[] { location_id.toString(), timing });
		try {
			while (cursor.moveToNext()) {
				MstDrugData mstDrugData = new MstDrugData();
				mstDrugData.drug_id = cursor.getString(cursor
						.getColumnIndex("drug_id"));
				mstDrugData.location_id = cursor.getString(cursor
						.getColumnIndex("location_id"));
				mstDrugData.kana = cursor.getString(cursor
						.getColumnIndex("kana"));
				mstDrugData.name = cursor.getString(cursor
						.getColumnIndex("name"));
				mstDrugData.explain = cursor.getString(cursor
						.getColumnIndex("explain"));
				mstDrugData.sale_timing = cursor.getInt(cursor
						.getColumnIndex("sale_timing"));
				mstDrugData.cost = cursor.getInt(cursor
						.getColumnIndex("cost"));
				mstDrugDataList.add(mstDrugData);
			}
		} finally {
			// Closed in finally, so the cursor is released even if reading a column throws.
			cursor.close();
		}
		RsLogger.debug("mstDrugDataList Size = " + mstDrugDataList.size());
		RsLogger.end();
		return mstDrugDataList;
	}
}
