/*
 * Loads the walk texts of one town from MstWalk into a list of MstWalkData, one element per
 * matching row. select binds the town id and an is_last bound as parameters, copies each row, and
 * logs the count. The constructor only records the table name and column keys for MstBase.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.TownId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;

import java.util.ArrayList;
import java.util.List;

public class MstWalk extends MstBase {
	public MstWalk(){
		this.tableName = "MstWalk";
		this.keys = new String[] {"town_id" , "is_last" , "txt" };
	}

	public static List<MstWalkData> select(TownId townId, boolean is_last, Context context){
		RsLogger.start();

		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();
		Cursor cursor = mydb.rawQuery("select * from MstWalk " +
									  "where MstWalk.town_id = ? " +
									  "and MstWalk.is_last <= ? ",
									  new String[] {townId.toString() , String.valueOf(Utility.toInt(is_last))});

		List<MstWalkData> mstStoryDataList = new ArrayList<MstWalkData>();

		try{
			while(cursor.moveToNext()){
				MstWalkData mstStoryData = new MstWalkData();
				mstStoryData.town_id = cursor.getString(cursor.getColumnIndex("town_id"));
				// The stored integer is turned back into a flag with Utility.toBool, the
				// counterpart of the toInt used for the bound parameter.
				mstStoryData.is_last = Utility.toBool(cursor.getInt(cursor.getColumnIndex("is_last")));
				mstStoryData.txt = cursor.getString(cursor.getColumnIndex("txt"));

				//listに追加
				mstStoryDataList.add(mstStoryData);
			}
		}finally{
			cursor.close();
		}
		// mstStoryDataListの件数確認
		RsLogger.debug("mstStoryDataList Size = " + mstStoryDataList.size());
		RsLogger.end();

		return mstStoryDataList;
	}
}
