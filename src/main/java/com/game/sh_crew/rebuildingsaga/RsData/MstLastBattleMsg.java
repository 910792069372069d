/*
 * Looks up one last-battle message by message id and character id in MstLastBattleMsg. Each call
 * returns a new MstLastBattleMsgData.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

public class MstLastBattleMsg extends MstBase {

    public MstLastBattleMsg() {
        /** テーブル名、キー項目、カラム項目の設定 */
        tableName = "MstLastBattleMsg";
        keys = new String[] {"last_battle_msg_id", "charactor_id", "message"};
    }

    /**
     * ラストバトルメッセージIDとキャラクターIDでデータ検索
     *
     * @param   last_battle_msg_id  ラストバトルメッセージID
     * @param   charactor_id        キャラクターID
     * @return  MstLastBattleMsgData
     */
    public static MstLastBattleMsgData getDataByPrimaryKey(String last_battle_msg_id,String charactor_id,Context context) {
        RsLogger.start();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();

        String sql = "select * from MstLastBattleMsg where last_battle_msg_id = ? and charactor_id = ?";

        String[] selectionArgs = new String[] {last_battle_msg_id,charactor_id};
        Cursor cur = mydb.rawQuery(sql, selectionArgs);//必ずクローズすること。
        // Created before the query, so a caller gets an object with empty strings, not null, when
        // no row matches.
        MstLastBattleMsgData mstLastBattleMsgData = new MstLastBattleMsgData();
        try {
            // Only message is copied; last_battle_msg_id, charactor_id and image keep their empty
            // defaults. If several rows match, the last row read wins.
            while (cur.moveToNext()) {
                mstLastBattleMsgData.message=cur.getString(cur.getColumnIndex("message"));
            }
        } finally {
            cur.close();
        }
        RsLogger.end();
        return mstLastBattleMsgData;
    }

}
