/*
 * Keeps the currently selected save slot in the TrnSaveSelect table, through the shared Db helper.
 * select reads save_id as a string. merge uses that result to insert the first row, or to
 * overwrite save_id in every existing row, so the table is expected to hold a single row.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

public class TrnSaveSelect {
    public static String select(Context context)
    {
        RsLogger.start();

        Db hlpr = Db.getInstance(context);

        SQLiteDatabase db = hlpr.getWritableDatabase();

        Cursor cursor = db.rawQuery("select * from TrnSaveSelect", null);

        // The result stays empty when the table has no rows; otherwise it is the save_id of the
        // last row read.
        String saveId = "";

        try {
            while (cursor.moveToNext()) {
                saveId = cursor.getString(cursor
                        .getColumnIndex("save_id"));
            }
        } finally {
            cursor.close();
        }

        RsLogger.debug("saveId = " + saveId);

        RsLogger.end();

        return saveId;
    }

    public static void merge(int saveid, Context context) {
        RsLogger.start();

        // 選択中のセーブIDが未登録なら追加、登録済みなら更新
        String saveId = select(context);
        // An empty result means no row exists yet, so the first call inserts and later calls
        // update.
        if (saveId.isEmpty()) {
            insert(saveid, context);
        } else {
            update(saveid, context);
        }

        RsLogger.end();
    }

    public static int update(int saveid, Context context){
        RsLogger.start();

        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();
        // 必要な値をパッケージして
        ContentValues cv = new ContentValues();
        cv.put("save_id", saveid);
        // There is no where clause, so every row in TrnSaveSelect gets the new save_id. Returns
        // the number of rows changed.
        int dbResult = db.update("TrnSaveSelect", cv, null, null);
        RsLogger.end();
        return dbResult;
    }

    public static long insert(int saveid, Context context){
        RsLogger.start();

        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();
        // 必要な値をパッケージして
        ContentValues cv = new ContentValues();
        cv.put("save_id", saveid);
        // Returns the new row id, or -1 when SQLiteDatabase.insert reports a failure.
        long dbResult = db.insert("TrnSaveSelect", "", cv);
        RsLogger.end();
        return dbResult;
    }
}
