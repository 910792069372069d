/*
 * Reads and writes the TrnItem table, whose rows are looked up by save_id together with item_id.
 * Lookups turn rows into TrnItemData, while writes take an Item and store its id, count and equip
 * count with is_having fixed to 1. merge chooses update or insert by first calling isExist with
 * the same key, and delete clears every row of one save inside a transaction. Each method fetches
 * its database from Db.getInstance instead of keeping one.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Item;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.ArrayList;
import java.util.List;

public class TrnItem {
    /**
     * 主キーでDBから値を取得する。
     */
    public static TrnItemData getDataByPrimaryKey(int save_id, String item_id, Context context) {
        // コネクション取得
        TrnItemData data = null;
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();

        Cursor cursor = mydb.rawQuery("select * from TrnItem where item_id = ? and save_id = ?", new String[]{item_id, String.valueOf(save_id)});
        try {
            // If several rows match, each pass overwrites data, so the last row read wins; with no
            // match data stays null and null is returned.
            while (cursor.moveToNext()) {
                data = new TrnItemData();
                data.item_id = cursor.getString(cursor.getColumnIndex("item_id"));
                // is_having is stored as an integer, and any non-zero value reads as true, so 1
                // gives true and 0 gives false.
                data.is_having = cursor.getInt(cursor.getColumnIndex("is_having")) != 0;
                data.count = cursor.getInt(cursor.getColumnIndex("count"));
                data.equip_count = cursor.getInt(cursor.getColumnIndex("equip_count"));
            }
        } finally {
            cursor.close();
        }

        return data;
    }

    /**
     * 選択
     */
    public static List<TrnItemData> select(int save_id, Context context) {
        // コネクション取得
        List<TrnItemData> trnItemDataList = new ArrayList<TrnItemData>();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();

        // Select
        Cursor cursor = mydb.rawQuery("select * from TrnItem where save_id = ?", new String[]{String.valueOf(save_id)});
        try {
            while (cursor.moveToNext()) {
                TrnItemData data = new TrnItemData();
                data.item_id = cursor.getString(cursor.getColumnIndex("item_id"));
                data.is_having = cursor.getInt(cursor.getColumnIndex("is_having")) != 0;
                data.count = cursor.getInt(cursor.getColumnIndex("count"));
                data.equip_count = cursor.getInt(cursor.getColumnIndex("equip_count"));
                trnItemDataList.add(data);
            }
        } finally {
            cursor.close();
        }

        // ログ出力
        RsLogger.debug("trnItemDataList Size = " + trnItemDataList.size());

        // The size is logged after the cursor is closed; with no rows it logs 0 and an empty list
        // comes back.
        return trnItemDataList;
    }
    /**
     * 既存チェック
     */
    public static boolean isExist(int save_id, String item_id, Context context) {
        // コネクション取得
        TrnItemData data = null;
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();

        Cursor cursor = mydb.rawQuery("select * from TrnItem where item_id = ? and save_id = ?", new String[]{item_id, String.valueOf(save_id)});
        try {
            // Full row objects are built only to test for a match, so ret becomes true once at
            // least one row came back.
            while (cursor.moveToNext()) {
                data = new TrnItemData();
                data.item_id = cursor.getString(cursor.getColumnIndex("item_id"));
                data.is_having = cursor.getInt(cursor.getColumnIndex("is_having")) != 0;
                data.count = cursor.getInt(cursor.getColumnIndex("count"));
                data.equip_count = cursor.getInt(cursor.getColumnIndex("equip_count"));
            }
        } finally {
            cursor.close();
        }

        boolean ret = false;
        if (data != null) {
            ret = true;
        }
        return ret;
    }

    /**
     * データの更新を行います。
     *
     * @return 更新件数
     */
    public static int update(int save_id, Item data, Context context) {
        RsLogger.start();

        // コネクション取得
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();

        // 引数データより、データの設定を行う
        ContentValues cv = new ContentValues();
        cv.put("item_id", data.item_id());
        // is_having is always written as 1, so an update marks the item as held even when its
        // count is 0.
        cv.put("is_having", 1);
        cv.put("count", data.count());
        cv.put("equip_count", data.equipCount());
        cv.put("save_id", save_id);

        // 更新対象の抽出
        String where = "item_id = ? and save_id = ?";
        // SQLiteDatabase.update returns the number of rows changed, so 0 means no row had this
        // item_id and save_id.
        int dbResult = db.update("TrnItem", cv, where, new String[]{data.item_id(), String.valueOf(save_id)});

        RsLogger.end();

        return dbResult;
    }

    /**
     * データの挿入を行います。
     *
     * @return 挿入件数
     */
    public static long insert(int save_id, Item data, Context context) {
        RsLogger.start();

        // コネクション取得
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();

        // 引数データより、データの設定を行う
        ContentValues cv = new ContentValues();
        cv.put("item_id", data.item_id());
        cv.put("is_having", 1);
        cv.put("count", data.count());
        cv.put("equip_count", data.equipCount());
        cv.put("save_id", save_id);

        // 挿入処理
        long dbResult = db.insert("TrnItem", "", cv);

        RsLogger.end();

        return dbResult;
    }

    /**
     * データの更新、挿入を行う
     * 主キーが一致する場合、更新。それ以外は、挿入を行う。
     */
    public static long merge(int save_id, Item data, Context context) {
        RsLogger.debug("TrnItem data.item_id = " + data.item_id());

        long dbResult;

        // The returned value is a row count when this updates (for example 1) and a row id when it
        // inserts, so the two cases share one return type.
        if (isExist(save_id, data.item_id(), context)) {
            dbResult = update(save_id, data, context);
        }
        else {
            dbResult = insert(save_id, data, context);
        }
        return dbResult;
    }

    /** 削除 */
    public static void delete(int save_id, Context context) {
        RsLogger.start();

        // コネクション取得
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached; if the delete throws, the transaction is rolled back.
        db.beginTransaction();

        try {
            // デリート
            db.delete("TrnItem",
                "save_id=?",
                new String[]{String.valueOf(save_id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        RsLogger.end();
    }
}
