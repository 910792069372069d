/*
 * Reads, writes and deletes save slots across the TrnSave table and its companion tables, using
 * the shared Db helper for each call. select runs getSaveDataBySaveId for slots 0 to 3. That
 * method reads one TrnSave row and then folds the matching TrnSaveAdd rows into the same
 * TrnSaveData according to their type code. insert copies the RsModel role status into TrnSave,
 * TrnSaveAdd, TrnCharactor, TrnItem, TrnGameEvent and TrnStory in one transaction, after deleting
 * the slot's old rows. TrnSaveAdd also holds a vibration flag under save_id 10 with type 3, which
 * selectVivrateMode and updateVivrate read and write.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.StrategyId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Item;
import com.game.sh_crew.rebuildingsaga.RsCommon.RoleStatus;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * セーブデータトランザクションテーブルクラス
 *
 */
public class TrnSave {

    /**
     * セーブデータの現在の状態を取得
     *
     * @param context  コンテキスト
     * @return  セーブデータの現在の状態
     */
    public static Map<Integer, TrnSaveData> select(Context context) {

        // Keyed by slot index. A slot with no TrnSave row gets no entry, so an empty database
        // yields an empty map.
        Map<Integer, TrnSaveData> saveDataMap = new HashMap<Integer, TrnSaveData>();

        // Only slots 0 through 3 are scanned, so a row with any other save_id never appears here,
        // including the save_id 10 rows used for the vibration setting.
        for(int i = 0; i < 4; i++)
        {
            TrnSaveData data = getSaveDataBySaveId(i,context);

            if(data != null)
            {
                RsLogger.debug("index = " + i +"is exist");
                saveDataMap.put(i, data);
            }
        }
        return saveDataMap;
    }

    /**
     * Builds a TrnSaveData from the TrnSave row for index, then adds that slot's TrnSaveAdd rows.
     * Returns null when the slot has no TrnSave row, and in that case TrnSaveAdd is never queried.
     */
    public static TrnSaveData getSaveDataBySaveId(int index, Context context)
    {
        RsLogger.start();
        TrnSaveData data = null;

        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();

        // save_id is bound as a string parameter, so index 2 is queried as "2".
        Cursor cursor = mydb.rawQuery("select * from TrnSave where save_id = ?", new String[] {
                String.valueOf(index) });

        try
        {
            // If several rows share the save_id, each one replaces data and the last row read
            // wins.
            while (cursor.moveToNext())
            {
                data = new TrnSaveData();

                data.save_id = cursor.getString(cursor
                        .getColumnIndex("save_id"));
                // The five charactor_id columns are appended in order, so the list holds five
                // entries, with positions 0 to 4 matching charactor_id_1 to charactor_id_5.
                // Columns that insert filled with empty strings still take a position.
                data.charactorIdList.add(cursor.getString(cursor
                        .getColumnIndex("charactor_id_1")));
                data.charactorIdList.add(cursor.getString(cursor
                        .getColumnIndex("charactor_id_2")));
                data.charactorIdList.add(cursor.getString(cursor
                        .getColumnIndex("charactor_id_3")));
                data.charactorIdList.add(cursor.getString(cursor
                        .getColumnIndex("charactor_id_4")));
                data.charactorIdList.add(cursor.getString(cursor
                        .getColumnIndex("charactor_id_5")));
                data.current_town_id = cursor.getString(cursor
                        .getColumnIndex("current_town_id"));
                data.current_location_id = cursor.getString(cursor
                        .getColumnIndex("current_location_id"));
                data.current_geid = cursor.getString(cursor
                        .getColumnIndex("current_geid"));
                data.current_strategy = cursor.getString(cursor
                        .getColumnIndex("current_strategy"));
                data.current_money = cursor.getInt(cursor
                        .getColumnIndex("current_money"));
                data.exe_event_count = cursor.getInt(cursor
                        .getColumnIndex("exe_event_count"));
                data.update_time = cursor.getString(cursor
                        .getColumnIndex("update_time"));
            }
        } finally
        {
            cursor.close();
        }

        // An empty slot returns here, so the TrnSaveAdd query only runs for a slot that has a main
        // row.
        if(data == null) {
            RsLogger.end();
            return null;
        }

        // Uses the save_id read back from the main row, which is the queried index as a string.
        cursor = mydb.rawQuery("select * from TrnSaveAdd where save_id = ?",
                new String[] { data.save_id });

        try {
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor
                        .getColumnIndex("type"));

                // Type codes: 0 appends a learned strategy id, 1 appends a cleared character
                // converted through CharactorId.toEnum, and 2 and 4 are single values where a
                // later row overwrites an earlier one. Any other type, including 3, is ignored
                // here.
                if (type.equals("0")) {
                    data.learningStrategyList.add(cursor.getString(cursor
                            .getColumnIndex("value")));
                } else if (type.equals("1")) {
                    data.clearCharactorIdList
                            .add(CharactorId.toEnum(cursor.getString(cursor
                                    .getColumnIndex("value"))));
                }
                else if(type.equals("2"))
                {
                    data.currentStoryId = cursor.getString(cursor.getColumnIndex("value"));
                }else if(type.equals("4"))
                {
                    // Integer.parseInt throws NumberFormatException on a non-numeric value. The
                    // finally still closes the cursor, and the exception then leaves this method.
                    data.clickAd = Integer.parseInt(cursor.getString(cursor.getColumnIndex("value")));
                }
            }
        } finally {
            cursor.close();
        }
        RsLogger.end();

        return data;
    }

    /**
     * バイブ有効フラグを取得
     *
     * @param context コンテキスト
     * @return 有効無効フラグ
     */
    public static boolean selectVivrateMode(Context context) {
        RsLogger.start();
        Db hlpr = Db.getInstance(context);
        Cursor cursor = hlpr.getWritableDatabase()
                .rawQuery("select * from TrnSaveAdd where save_id = 10", null);
        // Starts at 1, so when there is no type 3 row the result is Utility.toBool(1), the same as
        // a stored 1.
        int enableVivFlg = 1;

        try {
            // Scans every save_id 10 row and keeps the value of the last type 3 row it sees.
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("type"))
                        .equals("3")) {
                    enableVivFlg = cursor.getInt(cursor
                            .getColumnIndex("value"));
                    RsLogger.debug("enableVivFlg=" + enableVivFlg);
                }
            }
        } finally {
            cursor.close();
        }

        RsLogger.end();

        return Utility.toBool(enableVivFlg);
    }

    /**
     * バイブレーションを有効無効更新
     *
     * @param vivrateFlg 有効無効フラグ
     * @param context    コンテキスト
     */
    public static void updateVivrate(boolean vivrateFlg, Context context) {
        RsLogger.start();

        // Set to true when a save_id 10, type 3 row already exists. It decides whether the write
        // below updates that row or inserts one, which keeps a single vibration row.
        boolean hit = false;

        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();

        Cursor cursor = db
                .rawQuery("select * from TrnSaveAdd where save_id = 10 and type = 3", null);
        try {
            while (cursor.moveToNext()) {
                hit = true;
            }
        } finally {
            cursor.close();
        }

        try {
            db.beginTransaction();
            // 必要な値をパッケージして
            ContentValues cv = new ContentValues();

            if (hit) {
                RsLogger.debug("update");

                // Stored as the string form of Utility.toInt(vivrateFlg); selectVivrateMode reads
                // it back with getInt.
                cv.put("value",
                        String.valueOf(Utility.toInt(vivrateFlg)));
                int updateCount = db.update("TrnSaveAdd", cv,
                        "save_id = 10 and type = 3", null);

                RsLogger.debug("updateCount=" + updateCount);
            } else {
                RsLogger.debug("insert");
                // On the first write the row gets save_id 10 and type 3, the pair that
                // selectVivrateMode looks for.
                cv.put("save_id", 10);
                cv.put("type", 3);
                cv.put("value",
                        String.valueOf(Utility.toInt(vivrateFlg)));

                db.insert("TrnSaveAdd", null, cv);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            RsLogger.error("DB Access Error", e);
        } finally {
            RsLogger.info("トランザクション解放");
            db.endTransaction();
        }
        RsLogger.end();
    }

    /**
     * セーブ情報登録します.
     *
     * @param saveid  セーブID
     * @param context コンテキスト
     */
    public static void insert(int saveid, Context context) {

        RsLogger.info("データをセーブします[save_id = " + saveid + "]");

        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();

        try {
            // The deletes and inserts made through db share one transaction. On an exception it
            // ends without being marked successful, so those changes roll back, and the exception
            // is rethrown after logging.
            db.beginTransaction();

            getSaveDataBySaveId(RsModel.getInstance().getSaveDataIndex(),context);

            // Clears the slot in each table rewritten below so the inserts do not add to old rows.
            // TrnCharactor is not deleted here; it is written through TrnCharactor.merge instead.
            db.execSQL("delete from TrnSave where save_id = " + saveid);
            db.execSQL("delete from TrnSaveAdd where save_id = " + saveid);
            db.execSQL("delete from TrnItem where save_id = " + saveid);
            db.execSQL("delete from TrnGameEvent where save_id = " + saveid);
            db.execSQL("delete from TrnStory where save_id = " + saveid);

            List<Charactor> list = RsModel.getInstance().getRoleStatus()
                    .getCharactorList();

            RoleStatus roleStatus = RsModel.getInstance().getRoleStatus();

            ContentValues trnSaveContentValues = new ContentValues();

            trnSaveContentValues.put("save_id", saveid);
            String val = "";
            // All five charactor_id columns are always written. With a party of 3, columns 4 and 5
            // get empty strings; a party larger than five has only its first five ids stored here.
            for (int i = 0; i < 5; i++) {
                String colString = "charactor_id_" + String.valueOf(i + 1);

                if (i > (list.size() - 1)) {
                    val = "";
                } else {
                    val = list.get(i).id();
                }

                trnSaveContentValues.put(colString, val);
            }

            // Town and location are stored in their toString form, and getSaveDataBySaveId reads
            // them back as plain strings.
            trnSaveContentValues.put("current_town_id",
                    roleStatus.getCurrentTown().toString());
            trnSaveContentValues.put("current_location_id",
                    roleStatus.getCurrentLocation().toString());
            trnSaveContentValues.put("current_strategy", roleStatus
                    .getStrategyData().strategy_id);
            trnSaveContentValues.put("current_money",
                    roleStatus.getMoney());

            // While the current game event is last_battle, the slot is saved with current_geid
            // geid_last_idle and an event count of 0 rather than last_battle and its count.
            if (Utility.isMatch(roleStatus.getCurrentGameEvent().id(),
                    "last_battle")) {
                trnSaveContentValues.put("current_geid",
                        "geid_last_idle");
                trnSaveContentValues.put("exe_event_count", 0);
            } else {
                trnSaveContentValues.put("exe_event_count", roleStatus
                        .getCurrentGameEvent().getExeCount());
                trnSaveContentValues.put("current_geid", roleStatus
                        .getCurrentGameEvent().id());
            }

            // Local-time stamp with pattern yyyy/MM/dd HH:mm:ss, read back unchanged as the
            // update_time string.
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date d = new Date(System.currentTimeMillis());
            String update_time = df.format(d);
            trnSaveContentValues.put("update_time", update_time);

            // SQLiteDatabase.insert returns -1 instead of throwing when a row fails, so a failed
            // insert here does not by itself reach the catch below.
            db.insert("TrnSave", null, trnSaveContentValues);

            // One ContentValues is reused for every TrnSaveAdd row. Each row puts save_id, type
            // and value again, and because all rows use those same three keys, nothing from a
            // previous row carries over.
            ContentValues trnSaveAddContentValues = new ContentValues();

            // These type codes match the ones getSaveDataBySaveId decodes: 0 for learned
            // strategies, 1 for cleared characters, 2 for the current story and 4 for the click ad
            // count.
            for (StrategyId sid : RsModel.getInstance().getRoleStatus()
                    .getLearningStrategyIdList()) {
                trnSaveAddContentValues.put("save_id", saveid);
                trnSaveAddContentValues.put("type", 0);
                trnSaveAddContentValues
                        .put("value", sid.toString());

                db.insert("TrnSaveAdd", null,
                        trnSaveAddContentValues);
            }

            for (CharactorId cid : RsModel.getInstance().getRoleStatus()
                    .getClearCharactorIdList()) {
                trnSaveAddContentValues.put("save_id", saveid);
                trnSaveAddContentValues.put("type", 1);
                trnSaveAddContentValues
                        .put("value", cid.toString());

                db.insert("TrnSaveAdd", null,
                        trnSaveAddContentValues);
            }

            // Each save writes exactly one type 2 row and one type 4 row, so the loader's
            // overwrite of these single values sees only one.
            trnSaveAddContentValues.put("save_id", saveid);
            trnSaveAddContentValues.put("type", 2);
            trnSaveAddContentValues.put("value", RsModel.getInstance().getRoleStatus().getCurrentStoryId());

            db.insert("TrnSaveAdd", null,
                    trnSaveAddContentValues);

            trnSaveAddContentValues.put("save_id", saveid);
            trnSaveAddContentValues.put("type", 4);
            trnSaveAddContentValues.put("value", String.valueOf(RsModel.getInstance().getRoleStatus().getClickAdCount()));

            db.insert("TrnSaveAdd", null,
                    trnSaveAddContentValues);

            // Character details go through TrnCharactor.merge with this same db handle.
            for (Charactor c : list) {
                TrnCharactor.merge(saveid, c, db);
            }

            Map<String, Item> itemMap = RsModel.getInstance().getRoleStatus()
                    .getItemMap();

            for (Map.Entry<String, Item> i : itemMap.entrySet()) {
                TrnItem.merge(saveid, i.getValue(), context);
            }

            Map<String, TrnGameEventData> clearGameEventIdDataMap = RsModel
                    .getInstance().getRoleStatus().getClearGameEventIdMap();

            ContentValues trnGameEventContentValues = new ContentValues();

            // Writes one TrnGameEvent row per cleared event id, with its complete and talk_end
            // flags. The reused ContentValues always carries all four keys.
            for (Map.Entry<String, TrnGameEventData> e : clearGameEventIdDataMap
                    .entrySet()) {
                trnGameEventContentValues.put(
                        "gameevent_id", e.getKey());
                trnGameEventContentValues.put(
                        "complete", e.getValue().complete);
                trnGameEventContentValues.put(
                        "talk_end", e.getValue().talk_end);
                trnGameEventContentValues.put(
                        "save_id", saveid);

                db.insert("TrnGameEvent", null,
                        trnGameEventContentValues);
            }

            Map<String, Integer> dataMap = RsModel.getInstance().getRoleStatus().getTrnStoryDataMap();

            // Each story map entry becomes a TrnStory row, with its Integer value passed as the
            // clear flag.
            for(Map.Entry<String, Integer> e : dataMap.entrySet())
            {
                TrnStory.insert(e.getKey(),saveid, e.getValue() ,context);
            }

            db.setTransactionSuccessful();

            RsLogger.info("DB登録正常終了");

        } catch (Exception e) {
            RsLogger.error("DBアクセスエラー", e);
            throw e;
        } finally {
            RsLogger.info("トランザクション解放");
            db.endTransaction();
        }

        RsLogger.end();
    }

    /**
     * セーブ情報を全て削除します.
     *
     * @param context コンテキスト
     */
    public static void deleteAll(Context context) {
        RsLogger.start();

        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();

        try {
            db.beginTransaction();

            // No save_id filter, so every slot is emptied, including the save_id 10 vibration row
            // in TrnSaveAdd. TrnSaveSelect is not touched.
            db.execSQL("delete from TrnSave");
            db.execSQL("delete from TrnSaveAdd");
            db.execSQL("delete from TrnCharactor");
            db.execSQL("delete from TrnItem");
            db.execSQL("delete from TrnGameEvent");
            db.execSQL("delete from TrnStory");

            db.setTransactionSuccessful();

            RsLogger.info("DB登録正常終了");

        } catch (Exception e) {
            RsLogger.error("DBアクセスエラー", e);
            throw e;
        } finally {
            RsLogger.info("トランザクション解放");
            db.endTransaction();
        }

        RsLogger.end();
    }

    /**
     * セーブ情報を削除します.
     *
     * @param saveid  セーブID
     * @param context コンテキスト
     */
    public static void delete(int saveid, Context context) {
        RsLogger.start();

        RsLogger.info("セーブデータを削除します[save_id = " + saveid + "]");

        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();

        try {
            db.beginTransaction();

            db.execSQL("delete from TrnSave where save_id = " + saveid);
            db.execSQL("delete from TrnSaveAdd where save_id = " + saveid);
            db.execSQL("delete from TrnItem where save_id = " + saveid);
            db.execSQL("delete from TrnGameEvent where save_id = " + saveid);

            // TrnCharactor rows for the slot are removed only when the game mode is 0; in other
            // modes they remain.
            if (RsController.getInstance().getGameMode() == 0) {
                db.execSQL("delete from TrnCharactor where save_id = " + saveid);
            }

            db.setTransactionSuccessful();

            RsLogger.info("DB登録正常終了");

        } catch (Exception e) {
            RsLogger.error("DBアクセスエラー", e);
            throw e;
        } finally {
            RsLogger.info("トランザクション解放");
            db.endTransaction();
        }

        RsLogger.end();
    }

    /**
     * Marks four fixed characters as cleared for the current slot by inserting type 1 TrnSaveAdd
     * rows, then sets that slot's current_geid to geid_charactor_select. Everything runs in one
     * transaction. On error it logs and returns, and the transaction rolls back.
     */
    public static void registerLastStory(Activity activity)
    {
        Db hlpr = Db.getInstance(activity.getApplicationContext());
        SQLiteDatabase db = hlpr.getWritableDatabase();

        try {
            db.beginTransaction();

            ContentValues trnSaveAddContentValues = new ContentValues();
            // The same ContentValues is refilled before each insert, always with the slot from
            // RsModel's current save index. Rows are added even if that character already has a
            // type 1 row.
            trnSaveAddContentValues.put("save_id", RsModel.getInstance().getSaveDataIndex());
            trnSaveAddContentValues.put("type", 1);
            trnSaveAddContentValues.put("value", CharactorId.charactor_tau.toString());

            db.insert("TrnSaveAdd", null,
                    trnSaveAddContentValues);

            trnSaveAddContentValues.put("save_id", RsModel.getInstance().getSaveDataIndex());
            trnSaveAddContentValues.put("type", 1);
            trnSaveAddContentValues.put("value", CharactorId.charactor_frol.toString());

            db.insert("TrnSaveAdd", null,
                    trnSaveAddContentValues);

            trnSaveAddContentValues.put("save_id", RsModel.getInstance().getSaveDataIndex());
            trnSaveAddContentValues.put("type", 1);
            trnSaveAddContentValues.put("value", CharactorId.charactor_phiro.toString());

            db.insert("TrnSaveAdd", null,
                    trnSaveAddContentValues);

            trnSaveAddContentValues.put("save_id", RsModel.getInstance().getSaveDataIndex());
            trnSaveAddContentValues.put("type", 1);
            trnSaveAddContentValues.put("value", CharactorId.charactor_nastasia.toString());

            db.insert("TrnSaveAdd", null,
                    trnSaveAddContentValues);

            ContentValues trnSaveContentValues = new ContentValues();
            trnSaveContentValues.put("current_geid", "geid_charactor_select");

            // Only current_geid changes. If the slot has no TrnSave row, this update matches
            // nothing while the four inserts above still commit.
            db.update("TrnSave", trnSaveContentValues, "save_id = " + String.valueOf(RsModel.getInstance().getSaveDataIndex()), null);


            db.setTransactionSuccessful();
        } catch (Exception e) {
            RsLogger.error("DB Access Error", e);
            return;
        } finally {
            RsLogger.info("トランザクション解放");
            db.endTransaction();
        }
    }
}
