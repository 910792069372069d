/*
 * Reads the MstStoryAdd rows of type 1 and returns their story_id and value pairs as
 * MstStoryAddData objects.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * ストーリーマスタ・付加マスタクラス。
 *
 */
public class MstStoryAdd extends MstBase {

	/**
	 * Registers the table and its columns on MstBase.
	 */
	public MstStoryAdd() {
		this.tableName = "MstStoryAdd";
		this.keys = new String[]{
				"story_id"
				,"type"
				,"value"
		};
	}

	/**
	 * default選択。<br>
	 * type = 1 の付加データ一覧を返す。
	 *
	 * @param context Context
	 * @return List<MstStoryAddData>
	 */
	public static List<MstStoryAddData> select(Context context){

		Db helper = Db.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		StringBuilder sb = new StringBuilder();
		sb.append("select ");
		sb.append("story_id");
		sb.append(",");
		sb.append("value");
		sb.append(" from ");
		sb.append("MstStoryAdd");
		sb.append(" where ");
		sb.append("type");
		// The type filter is fixed in the SQL text, so no arguments are bound.
		sb.append(" = 1");

		Cursor cursor = db.rawQuery(sb.toString(), null);

		List<MstStoryAddData> ret = new ArrayList<MstStoryAddData>();
		try {
			while (cursor.moveToNext()) {
				MstStoryAddData data = new MstStoryAddData();
				// type is not read, so each returned object keeps type null even though every row
				// has type 1.
				data.story_id = cursor.getString(cursor.getColumnIndex("story_id"));
				data.value = cursor.getString(cursor.getColumnIndex("value"));
				ret.add(data);
			}
		} finally {
			cursor.close();
		}
		return ret;
	}

}
