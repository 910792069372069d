/*
 * Reads one location from MstLocation joined with its MstLocationAdd rows. The base columns are
 * copied once, and each joined row adds one key/value entry to additionMap. TYPE_FACILITY and
 * TYPE_DUNGEON are the int constants 0 and 1.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationKey;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/**
 * ロケーションマスタ・データアクセスレイヤ
 *
 */
public class MstLocation extends MstBase {

    public MstLocation() {
        /** テーブル名、キー項目、カラム項目の設定 */
        tableName = "MstLocation";
        keys = new String[] {"location_id", "name", "type"};
    }

    public static final int TYPE_FACILITY = 0;
    public static final int TYPE_DUNGEON = 1;

    /**
     * プライマリーキーで指定された値でデータ検索」
     * @param   plkey   プライマリーキー（location_id）
     * @return  MstLocationDataロケーション・データ
     */
    public static MstLocationData getDataByPrimaryKey(String plkey, Context context) {
        RsLogger.start();
        RsLogger.debug("key = "+plkey);
        MstLocationData data = new MstLocationData();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // Inner join: a location with no MstLocationAdd rows gives no rows, so the result keeps
        // location_id null and type -1.
        String sql = "select * from MstLocation inner join MstLocationAdd on MstLocation.location_id = MstLocationAdd.location_id " +
                "where MstLocation.location_id = ?";
        String[] selectionArgs = new String[] {plkey};
        Cursor cur = mydb.rawQuery(sql, selectionArgs);
        try {
            while (cur.moveToNext()) {
                // A null location_id means the base columns are not copied yet. They repeat on
                // every joined row, so only the first row supplies them.
                if (data.location_id == null) {
                    data.location_id = cur.getString(cur.getColumnIndex("location_id"));
                    data.name = cur.getString(cur.getColumnIndex("name"));
                    data.type = cur.getInt(cur.getColumnIndex("type"));
                }
                // 結合した各行が追加項目1件分
                LocationKey type = LocationKey.toEnum(cur.getInt(cur.getColumnIndex("key")));
                String val = cur.getString(cur.getColumnIndex("value"));
                // This is a map put, so if two rows convert to the same LocationKey, the later
                // row's value replaces the earlier one.
                data.additionMap.put(type, val);
            }
        } finally {
            cur.close();
        }
        RsLogger.end();
        return data;
    }
}
