/*
 * Reads and writes per-slot story clear flags in the TrnStory table, through the shared Db helper.
 * select lists every row for a slot, insert adds one row inside its own transaction, and update
 * changes the flag of an existing story and slot pair. TrnSave.insert calls insert once for each
 * story entry, after deleting the slot's TrnStory rows.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;

import java.util.ArrayList;
import java.util.List;

public class TrnStory {

    public static List<TrnStoryData> select(int save_id,Context context)
    {
        RsLogger.start();

        List<TrnStoryData> trnStoryDataList = new ArrayList<TrnStoryData>();

        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();

        // save_id is bound as a string, and rows come back in the database's own order.
        Cursor cursor = mydb.rawQuery("select * from TrnStory where save_id = ?", new String[] {
                String.valueOf(save_id) });

        try
        {
            while (cursor.moveToNext())
            {
                TrnStoryData data = new TrnStoryData();

                data.save_id = cursor.getString(cursor.getColumnIndex("save_id"));
                data.story_id = cursor.getString(cursor.getColumnIndex("story_id"));
                // is_clear is stored as an integer and converted to boolean through
                // Utility.toBool.
                data.is_clear = Utility.toBool(cursor.getInt(cursor.getColumnIndex("is_clear")));

                trnStoryDataList.add(data);
            }
        } finally
        {
            cursor.close();
        }

        RsLogger.debug("trnStoryDataList Size = " + trnStoryDataList.size());
        RsLogger.end();

        return  trnStoryDataList;
    }

    /**
     * Does not check for an existing row, so calling it twice for the same story and slot adds a
     * second row unless a table constraint rejects it.
     */
    public static void insert(String storyid,int saveid, int clearFlg, Context context)
    {
        RsLogger.start();

        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();

        try
        {
            db.beginTransaction();

            ContentValues cv = new ContentValues();
            cv.put("story_id", storyid);
            cv.put("is_clear", clearFlg);
            cv.put("save_id", String.valueOf(saveid));
            db.insert("TrnStory", null, cv);

            db.setTransactionSuccessful();

            RsLogger.info("DB登録正常終了");

        } catch (Exception e)
        {
            RsLogger.error("DBアクセスエラー", e);

            // Rethrown after logging. Because the transaction was not marked successful,
            // endTransaction rolls the insert back.
            throw e;
        } finally
        {

            RsLogger.info("トランザクション解放");
            db.endTransaction();
        }
        RsLogger.end();
    }

    public static int update(String storyId,int saveid, int clear_flg,  Context context){
        RsLogger.start();

        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();
        // 必要な値をパッケージして
        ContentValues cv = new ContentValues();

        cv.put("is_clear", clear_flg);

        String where = "story_id = ? and save_id = ?";

        // Both values are bound as parameters. Returns the number of rows changed, which is 0 when
        // the story has no row for that slot.
        int dbResult = db.update("TrnStory", cv, where, new String[] { storyId, String.valueOf(saveid) });
        RsLogger.end();
        return dbResult;
    }
}
