/*
 * Rebuilds every master table of the game's SQLite database from tab-separated asset files, then
 * registers transaction data. registerMaster first clears the master tables in one transaction. It
 * then goes table by table, reading an asset into a list of lines with getData and handing it to
 * the matching Mst class's registerList, and finishes with TrnSystem.register. The two-argument
 * overload takes a database that is already open, as Db.onUpgrade passes it; the one-argument
 * overload opens the singleton Db itself. Every load therefore starts after deleteAll has emptied
 * the master tables.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    public static void registerMaster(Context context, SQLiteDatabase db){
        // The order is fixed: delete, then each master file in turn, then the transaction data. An
        // exception at any step propagates out and no later step runs, while the deletion is
        // already committed.
        RsLogger.start();

        // 削除
        deleteAll(db);

        // マスタデータ登録
        RsLogger.info("MstCharactor を登録します");
        // Each load reads its whole file into memory first. A missing or unreadable file throws
        // rather than giving an empty or partial list.
        new MstCharactor().registerList(db, getData("MstCharactor.tsv", context));

        RsLogger.info("MstMonster を登録します");
        new MstMonster().registerList(db, getData("MstMonster.tsv", context));

        RsLogger.info("MstMonsterAdd を登録します");
        new MstMonsterAdd().registerList(db, getData("MstMonsterAdd.tsv", context));

        RsLogger.info("MstSkill を登録します");
        new MstSkill().registerList(db, getData("MstSkill.tsv", context));

        RsLogger.info("MstArts を登録します");
        new MstArts().registerList(db, getData("MstArts.tsv", context));

        RsLogger.info("MstArtsAction を登録します");
        new MstArtsAction().registerList(db, getData("MstArtsAction.tsv", context));

        RsLogger.info("MstArtsRate を登録します");
        new MstArtsRate().registerList(db, getData("MstArtsRate.tsv", context));

        RsLogger.info("MstTown を登録します");
        new MstTown().registerList(db, getData("MstTown.tsv", context));

        RsLogger.info("MstTownAdd を登録します");
        new MstTownAdd().registerList(db, getData("MstTownAdd.tsv", context));

        RsLogger.info("MstLocation を登録します");
        new MstLocation().registerList(db, getData("MstLocation.tsv", context));

        RsLogger.info("MstLocationAdd を登録します");
        new MstLocationAdd().registerList(db, getData("MstLocationAdd.tsv", context));

        RsLogger.info("MstMap を登録します");
        new MstMap().registerList(db, getData("MstMap.tsv", context));

        RsLogger.info("MstGuildInfo を登録します");
        new MstGuildInfo().registerList(db, getData("MstGuildInfo.tsv", context));

        RsLogger.info("MstStory を登録します");
        new MstStory().registerList(db, getData("MstStory.tsv", context));

        RsLogger.info("MstStoryAdd を登録します");
        new MstStoryAdd().registerList(db, getData("MstStoryAdd.tsv", context));

        RsLogger.info("MstGameEvent を登録します");
        new MstGameEvent().registerList(db, getData("MstGameEvent.tsv", context));

        RsLogger.info("MstGameEventAdd を登録します");
        new MstGameEventAdd().registerList(db, getData("MstGameEventAdd.tsv", context));

        RsLogger.info("MstGameEventDetail を登録します");
        new MstGameEventDetail().registerList(db, getData("MstGameEventDetail.tsv", context));

        RsLogger.info("MstStrategy を登録します");
        new MstStrategy().registerList(db, getData("MstStrategy.tsv", context));

        RsLogger.info("MstStrategyAdd を登録します");
        new MstStrategyAdd().registerList(db, getData("MstStrategyAdd.tsv", context));

        RsLogger.info("MstItem を登録します");
        new MstItem().registerList(db, getData("MstItem.tsv", context));

        RsLogger.info("MstItemAdd を登録します");
        new MstItemAdd().registerList(db, getData("MstItemAdd.tsv", context));

        RsLogger.info("MstWalk を登録します");
        new MstWalk().registerList(db, getData("MstWalk.tsv", context));

        RsLogger.info("MstDrug を登録します");
        new MstDrug().registerList(db, getData("MstDrug.tsv", context));

        RsLogger.info("MstFellow を登録します");
        new MstFellow().registerList(db, getData("MstFellow.tsv", context));

        RsLogger.info("MstFellowAdd を登録します");
        new MstFellowAdd().registerList(db, getData("MstFellowAdd.tsv", context));

        RsLogger.info("MstLastBattleMsg を登録します");
        new MstLastBattleMsg().registerList(db, getData("MstLastBattleMsg.tsv", context));
        // トランザクション用のデータ登録
        RsLogger.info("TrnSystem を登録します");
        // TrnSystem is not among the tables deleteAll clears, so what happens to its existing rows
        // is left entirely to TrnSystem.register.
        TrnSystem.register(db);

        RsLogger.end();
    }

    public static void registerMaster(Context context){
        // Opens a writable database through the Db singleton. If the stored schema version is
        // below the helper's, getWritableDatabase first runs Db.onUpgrade, which performs a full
        // registration of its own before this call repeats the same steps.
        RsLogger.start();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();
        registerMaster(context, db);
        RsLogger.end();
    }

    /**
     * マスタデータの削除
     */
    private static void deleteAll(SQLiteDatabase db){
        RsLogger.start();

        // Every delete runs inside one transaction. setTransactionSuccessful is reached only when
        // all statements succeed, and endTransaction in finally commits in that case or rolls back
        // otherwise, so the tables are either all cleared or all left as they were.
        try {
            db.beginTransaction();
            db.execSQL("delete from MstCharactor");
            db.execSQL("delete from MstMonster");
            db.execSQL("delete from MstMonsterAdd");
            db.execSQL("delete from MstSkill");
            db.execSQL("delete from MstArts");
            db.execSQL("delete from MstArtsAction");
            db.execSQL("delete from MstArtsRate");
            db.execSQL("delete from MstTown");
            db.execSQL("delete from MstTownAdd");
            db.execSQL("delete from MstLocation");
            db.execSQL("delete from MstLocationAdd");
            db.execSQL("delete from MstGameEvent");
            db.execSQL("delete from MstGameEventAdd");
            db.execSQL("delete from MstGameEventDetail");
            db.execSQL("delete from MstTown");
            db.execSQL("delete from MstStrategy");
            db.execSQL("delete from MstStrategyAdd");
            db.execSQL("delete from MstItem");
            db.execSQL("delete from MstItemAdd");
            db.execSQL("delete from MstGuildInfo");
            db.execSQL("delete from MstMap");
            db.execSQL("delete from MstStory");
            db.execSQL("delete from MstStoryAdd");
            db.execSQL("delete from MstWalk");
            db.execSQL("delete from MstDrug");
            db.execSQL("delete from MstFellow");
            db.execSQL("delete from MstFellowAdd");
            db.execSQL("delete from MstLastBattleMsg");
            db.setTransactionSuccessful();
        }
        catch(Exception e){
            // The error is logged and rethrown so registerMaster stops before reading any asset
            // file.
            RsLogger.error("DBアクセスエラー" , e);
            throw e;
        }
        finally{
            db.endTransaction();
        }

        RsLogger.end();
    }

    /**
     * Returns one entry per line with line breaks removed, decoded with the platform default
     * charset (UTF-8 on Android). On IOException the error is logged and rethrown as an unchecked
     * exception.
     */
    private static List<String> getData(String fileName, Context context){
        // Lines accumulate here in file order. An empty asset gives an empty list, and each line,
        // blank or not, reaches registerList unchanged.
        List<String> lineList = new ArrayList<>();
        // Names are resolved against the app's assets folder, so fileName is a path inside it,
        // such as MstMap.tsv.
        AssetManager assetManager = context.getResources().getAssets();
        InputStream is ;

        try{
            is = assetManager.open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader bufferReader = new BufferedReader(inputStreamReader);
            String line;
            while((line = bufferReader.readLine())!=null) {
                lineList.add(line);
            }
            // Closing the BufferedReader also closes the wrapped reader and the asset stream.
            bufferReader.close();
        }
        catch (IOException e){
            RsLogger.error("getData Error." , e);
            // The file name is added to the message so the failing asset can be identified from
            // the exception alone.
            throw new IllegalStateException("getData Error. " + fileName, e);
        }
        // Logged once per file, so the log shows each file's line count next to the preceding
        // table message.
        RsLogger.debug("Line Size = " + lineList.size());
        return lineList;
    }
}
