/*
 * Finds the town that a move leads to, given a source town and a destination location, by reading
 * dst_town_id from MstMap. Both enum arguments are bound to the query through toString. The result
 * is written to the debug log through MstMapData.dump before it is returned.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.TownId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

public class MstMap extends MstBase {

    public MstMap() {
        /** テーブル名、キー項目、カラム項目の設定 */
        tableName = "MstMap";
        keys = new String[] {"src_town_id", "dst_location_id", "dst_town_id"};
    }

    public static MstMapData select(TownId srcTownId, LocationId dstLocationId, Context context) {
        RsLogger.start();
        RsLogger.debug("srcTownId="+srcTownId.toString()+", dstLocationId="+dstLocationId.toString());
        MstMapData data = new MstMapData();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        String sql = "select dst_town_id from MstMap where src_town_id = ? and dst_location_id = ?";
        String[] selectionArgs = new String[] {srcTownId.toString(), dstLocationId.toString()};
        Cursor cur = mydb.rawQuery(sql, selectionArgs);//必ずクローズすること。
        try {
            // If no row matches, all three fields stay null, including the two passed in. If
            // several rows match, the last row read is kept.
            while (cur.moveToNext()) {
                data.src_town_id = srcTownId;
                data.dst_location_id = dstLocationId;
                data.dst_town_id = TownId.toEnum(cur.getString(cur.getColumnIndex("dst_town_id")));
            }
        } finally {
            cur.close();
        }
        data.dump();
        RsLogger.end();
        return data;
    }
}
