/*
 * Stores and reads a one-row system table that holds a version number and an update time.
 * selectAll reads every row and returns the last one it read, or null when the table is empty.
 * register inserts a row with version 1 and the current local time inside its own transaction,
 * using a database handle that the caller passes in.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TrnSystem extends MstBase{
	
	/**
	 * Sets the table name and key columns in the fields inherited from MstBase.
	 */
	public TrnSystem(){
		tableName = "TrnSystem";
		keys = new String[] {"version","updated_at"};
	}
	
	public static TrnSystemData selectAll(Context context)
	{
        RsLogger.start();
        
        TrnSystemData data = null;
        Db hlpr = Db.getInstance(context);

        SQLiteDatabase db = hlpr.getWritableDatabase();

        // Each row replaces data, so with several rows only the last one survives, and with none
        // the method returns null.
        Cursor cursor = db.rawQuery("select * from TrnSystem", null);
        try {
            while (cursor.moveToNext()) {
                data = new TrnSystemData();
                data.version = cursor.getInt(cursor.getColumnIndex("version"));
                data.updated_at = cursor.getString(cursor.getColumnIndex("updated_at"));
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            cursor.close();
        }

        RsLogger.end();
        return data;
	}

    public static void register(SQLiteDatabase db)
    {
        try {
            // トランザクションの開始
            db.beginTransaction();

            ContentValues cv = new ContentValues();
            cv.put("version", Integer.valueOf(1));

            // The pattern gives a zero-padded, 24-hour local time string with slashes between the
            // date parts.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date d = new Date(System.currentTimeMillis());
            String update_time = sdf.format(d);
            cv.put("updated_at", update_time);

            db.insert("TrnSystem", null, cv);

            // SQL実行成功
            db.setTransactionSuccessful();
            RsLogger.info("DB登録正常終了");
        } catch (Exception e) {
            RsLogger.error("DBアクセスエラー", e);
            // The exception is rethrown after logging so the caller sees it, and the transaction
            // is then ended without being marked successful, which rolls it back.
            throw e;
        } finally {
            RsLogger.info("トランザクション解放");
            // Commits only if setTransactionSuccessful ran; otherwise everything done since
            // beginTransaction is rolled back.
            db.endTransaction();
        }
    }
}
