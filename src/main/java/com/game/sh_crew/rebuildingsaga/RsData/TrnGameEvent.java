/*
 * Reads every TrnGameEvent row for one save slot into a list of TrnGameEventData, one object per
 * row, copying the _id, gameevent_id, complete and talk_end columns. The database comes from
 * Db.getInstance, and the cursor is closed in a finally block so it is released even if a column
 * read throws.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TrnGameEvent {

    public static List<TrnGameEventData> select(int save_id, Context context) {
        // コネクション取得
        List<TrnGameEventData> dataList = new ArrayList<TrnGameEventData>();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();

        // Select
        Cursor cursor = mydb.rawQuery("select * from TrnGameEvent where save_id = ?", new String[]{String.valueOf(save_id)});
        try {
            while (cursor.moveToNext()) {
                TrnGameEventData data = new TrnGameEventData();
                data._id = cursor.getInt(cursor.getColumnIndex("_id"));
                data.gameevent_id = cursor.getString(cursor.getColumnIndex("gameevent_id"));
                data.complete = cursor.getInt(cursor.getColumnIndex("complete"));
                data.talk_end = cursor.getInt(cursor.getColumnIndex("talk_end"));

                dataList.add(data);
            }
        } finally {
            cursor.close();
        }
        // When the save has no event rows, an empty list is returned rather than null.
        return dataList;
    }
}
