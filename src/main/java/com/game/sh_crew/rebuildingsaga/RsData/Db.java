/*
 * Singleton SQLiteOpenHelper for the database named rebuildingsaga at schema version 59; on
 * upgrade it runs DbCreator and then reloads all master data.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

public class Db extends SQLiteOpenHelper {

    /** インスタンス */
    private static Db ins = null;
    /**
     * Kept static because onUpgrade receives no Context but must pass one to registerMaster; only
     * the first caller's context is stored.
     */
    private static Context contextBackUp = null;

    /**
     * コンストラクタ
     */
    private Db(final Context context) {
        super(context, "rebuildingsaga", null, 59);
        contextBackUp = context;
    }

    /**
     * インスタンスの取得
     */
    public static synchronized Db getInstance(final Context context) {
        if (ins == null) {
            ins = new Db(context);
        }
        return ins;
    }

    /**
     * DBの新規作成
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // A newly created database gets nothing here; tables and data come only from onUpgrade.
        RsLogger.start();

        // マスター、トランザクションの仕込は アップグレード時に実行

        RsLogger.end();
    }

    /**
     * DBアップデート
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        RsLogger.start();
        DbCreator dbCreator = new DbCreator();
        dbCreator.upgrade(db);
        DatabaseManager.registerMaster(contextBackUp, db);
        RsLogger.end();
    }
}
