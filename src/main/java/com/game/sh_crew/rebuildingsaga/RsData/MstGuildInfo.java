/*
 * Reads one level of the MstGuildInfo table, whose rows carry a depth and a parent_id, into
 * MstGuildInfoData objects, optionally limited to one parent.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.ArrayList;
import java.util.List;

public class MstGuildInfo extends MstBase {

	public MstGuildInfo() {
		super();
		tableName = "MstGuildInfo";
		keys = new String[] { "guild_info_id", "parent_id", "depth", "name", "is_leaf", "value" };
	}

	/**
	 * 指定した階層の情報を取得する。 ただし、親IDが指定されていたら、その親に紐づくようにする。
	 *
	 * @param depth
	 *            階層
	 * @param parentId
	 *            親のID
	 * @param context
	 *            アプリケーションコンテキスト
	 * @return ギルド情報を格納したMstGuildInfoDataのリスト
	 */
	public static List<MstGuildInfoData> getDataListByDepth(int depth, String parentId, Context context) {
		List<MstGuildInfoData> dataList = new ArrayList<MstGuildInfoData>();

		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();
		Cursor cursor;
		// A null parentId returns every row at the depth whatever its parent; for example, depth 2
		// with parentId "10" returns only depth-2 rows whose parent_id is "10".
		if (parentId == null) {
			// depth is bound as text, since rawQuery takes only String arguments.
			cursor = mydb.rawQuery("select * from MstGuildInfo where depth = ?", new String[] { String.valueOf(depth) });
		} else {
			cursor = mydb
					.rawQuery("select * from MstGuildInfo where depth = ? and parent_id = ?",
							new String[] { String.valueOf(depth), parentId });
		}
		try {
			while (cursor.moveToNext()) {
				MstGuildInfoData data = new MstGuildInfoData();
				data.guild_info_id = cursor.getString(cursor.getColumnIndex("guild_info_id"));
				data.parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
				data.depth = cursor.getInt(cursor.getColumnIndex("depth"));
				data.name = cursor.getString(cursor.getColumnIndex("name"));
				data.is_leaf = cursor.getInt(cursor.getColumnIndex("is_leaf"));
				data.value = cursor.getString(cursor.getColumnIndex("value"));
				dataList.add(data);
			}
		} finally {
			// Closed in finally, so the cursor is released even if reading a row throws; an empty
			// result gives an empty list, never null.
			cursor.close();
		}
		RsLogger.debug("dataList Size = " + dataList.size());
		return dataList;
	}
}
