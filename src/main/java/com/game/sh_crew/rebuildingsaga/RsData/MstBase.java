package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.List;

public class MstBase {

	protected String tableName = null;
	protected String[] keys    = null;

	/**
	 * リスト形式のデータをテーブルにインサートする
	 * @param lineList
	 */
	public void registerList(final SQLiteDatabase db, final List<String> lineList) {

		try {
			// One transaction: an exception rolls back every line.
			db.beginTransaction();
			ContentValues cv = new ContentValues();

			for(String s: lineList) {
				// A literal backslash-n becomes a newline.
				s = s.replace("\\n", "\n");
				String[] datas = s.split("\t");
				cv.clear();

				for(int i = 0; i < datas.length; i++) {
					// cv is cleared before each line, so columns a shorter line omits are left
					// unset rather than taken from the previous line.
					cv.put(keys[i], datas[i]);
				}

				db.insert(tableName, null, cv);
			}

			db.setTransactionSuccessful();
		} catch (Exception e) {
			RsLogger.error("DBアクセスエラー", e);
			throw e;
		} finally {
			db.endTransaction();
		}

	}

}
