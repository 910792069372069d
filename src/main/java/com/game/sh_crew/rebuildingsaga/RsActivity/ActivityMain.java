/*
 * Serves as the start-up screen: it shows activity_main briefly, then in onStart prepares the
 * SQLite database, fills master data on first launch, initializes RsModel and moves to
 * ActivityOpening. These steps run in a fixed order: opening the database and checking the system
 * table, first-run setup, model initialization, then the screen change.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.DatabaseManager;
import com.game.sh_crew.rebuildingsaga.RsData.Db;
import com.game.sh_crew.rebuildingsaga.RsData.DbCreator;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSystem;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSystemData;
import com.game.sh_crew.rebuildingsaga.RsModel;

public class ActivityMain extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RsLogger.start();
        className = getClass().getSimpleName();

        // 第1階層で画面遷移だけを担う
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 画面の中身は一瞬なので、startで済まさせてしまう

        RsLogger.end();
    }

    /**
     *
     * 内部データのロードと初期画面への遷移を担う
     *
     */
    @Override
    protected void onStart() {
        super.onStart();	// startレベルにおいてはスーパークラス優先
        RsLogger.start();

        //------------------------------
        // データベースの作成
        //------------------------------
        Db dbHelper = Db.getInstance(this);
        // ※SQLiteOpenHelper.getReadableDatabase() or SQLiteOpenHelper.getWritableDatabse()を実行したときにcreateメソッドが呼び出される
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // マスタ内にシステムテーブルが存在しなければ作成する（アプリ更新時にはここを通る）
        DbCreator dbCreator = new DbCreator();
        // This check runs on every start, not only the first, so a system table that is missing
        // after an app update is added before TrnSystem is read below.
        dbCreator.IfNeededCreateMstSystem(db);

        //　起動中の言語情報を作成する
        TrnSystemData revuildSystem = TrnSystem.selectAll(this);
        // A null result from TrnSystem.selectAll marks a first launch. Only then are the tables
        // set up through DbCreator.init and the master data registered.
        if(revuildSystem == null){ //初回起動時はここを通る
            // DB作成処理
            DbCreator dbCreator2 = new DbCreator();
            dbCreator2.init(db);
            // DB情報を登録
            DatabaseManager.registerMaster(this);
        }

        //----------------------------------
        // プロセス・モデルの生成
        //----------------------------------
        // 言語情報のセット モデル内のマップも生成する
        RsModel.getInstance().init(this);
        // アクティビティセット
        RsController.getInstance().setCurrentActivity(this);

        //------------------------------------------------------
        // オープニング画面(ActivityOpening)へ
        //------------------------------------------------------
        Intent intent = new Intent(this, ActivityOpening.class);
        // The opening screen is started from onStart, so it is launched again each time this
        // activity becomes visible. The model is initialized above, before this switch.
        startActivity(intent);
        RsLogger.end();
    }
}
