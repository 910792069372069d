/*
 * Fills the debug screen with one diagnostic text, chosen by an integer extra named "Debug" on the
 * intent that started the activity. Mode 0 dumps the model and controller singletons, mode 1 lists
 * rows from five save tables, and modes 2 and 3 show the model's error and info log buffers. Mode
 * 4 clears those logs, and mode 5 dumps the current battle's monster characters. The pre and main
 * steps only log, and the data map is not cleared. The post step returns Normal for every mode,
 * including unknown ones, and Error only when the activity is not an ActivityDebug.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityDebug;
import com.game.sh_crew.rebuildingsaga.RsCommon.Battle;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.Db;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * アクティビティを変更するイベントの処理を行う。
 * デバッグ画面の表示処理。
 *
 */

public class ProcessDisplayDebugMode extends ProcessBase{

    /**
     * 前処理.
     * @param event
     * @return
     */
    @Override
    public RsResult doPreProcessing(Event event) {

        RsLogger.start() ;

        // Modelのデータマップを元に初期化を行う。
        // 特になし

        RsLogger.end();

        return RsResult.Normal ;
    }

    /**
     * メイン処理
     * @param event
     * @return
     */
    @Override
    public RsResult doMainProcessing(Event event) {

        RsLogger.start();


        RsLogger.end();

        return RsResult.Normal ;
    }

    /**
     * 後処理
     * @param event
     * @return
     */
    @Override
    public RsResult doPostProcessing(Event event) {

        RsLogger.start();

        // Stays Error only when the event's activity is not the debug screen.
        RsResult result = RsResult.Error ;

        // デバッグ情報を画面に設定する
        if(event.getActivity() instanceof ActivityDebug){
            ActivityDebug activity = (ActivityDebug)event.getActivity() ;

            // 遷移前画面のIntentからGUI設定情報を取得する
            Intent it = activity.getIntent();
            // A missing extra yields -1. That value matches no case, so it falls to the default
            // branch and the view's text is left unchanged.
            int mode = it.getIntExtra("Debug",-1);

            switch (mode){
                // Mode 0 joins both dumps into one text, each under a ■■ heading naming its
                // source.
                case 0: {
                    // Modelのダンプ
                    String dumpText = RsModel.getInstance().dump();

                    // Controllerのダンプ
                    String dumpCtrlText = RsController.getInstance().dump();

                    // ダンプを表示する。
                    activity.getMain().setText( "■■RsModel\n" + dumpText + "\n■■RsController\n" + dumpCtrlText + "\n");
                }
                break ;
                // Mode 1 queries the database through selectTrn each time the screen is shown, so
                // it reflects the rows saved at that moment.
                case 1: {
                    String outData = selectTrn(activity);
                    activity.getMain().setText( outData );
                }
                break ;
                // Modes 2 and 3 show the model's log buffers as they are. Showing them does not
                // clear them.
                case 2: {
                    activity.getMain().setText( outputlogs());
                }
                break ;
                case 3: {
                    activity.getMain().setText( outputInfologs());
                }
                break ;
                // Mode 4 clears the model's logs but sets no text, so the screen keeps whatever
                // its main view already showed.
                case 4: {
                    RsModel.getInstance().clearLogs();
                }
                break ;
                case 5: {
                    StringBuilder ret = new StringBuilder() ;

                    Battle battle = RsModel.getInstance().getBattle() ;

                    // 戦闘中の場合
                    if(battle != null) {
                        for (Charactor c : battle.getMonsterCharactorList()) {
                            ret.append(c.dump2());
                            ret.append("\n");
                        }
                    } else {
                        ret.append("戦闘中ではありません");
                    }

                    activity.getMain().setText(ret.toString());
                }
                    break ;
                // Unknown modes do nothing, yet the result below still becomes Normal.
                default: {
                    }
                break ;
            }
            result = RsResult.Normal ;
        }
        RsLogger.end();

        return result ;
    }

    /**
     * Returns the model's error log buffer as a string without clearing it.
     */
    private String outputlogs(){
        return RsModel.getInstance().getErrlogmsg().toString() ;
    }

    /**
     * Returns the model's info log buffer as a string without clearing it.
     */
    private String outputInfologs(){
        return RsModel.getInstance().getInflogmsg().toString() ;
    }

    /**
     * Builds a listing of every row of TrnSave, TrnSaveAdd, TrnCharactor, TrnItem and TrnStory,
     * each ordered by save_id. Each table appears under a ■ heading, with one column per line as
     * "name = value" and an empty line after each row. The database comes from the Db singleton,
     * opened with the application context.
     */
    private String selectTrn(Activity activity){
        StringBuilder sb = new StringBuilder() ;
        Db hlpr = Db.getInstance(activity.getApplicationContext());
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // The first query runs before the try block. If it fails, there is no cursor yet for the
        // finally block to close.
        Cursor cursor = mydb.rawQuery("select * from TrnSave order by save_id", null);

        try {
            sb.append("■TrnSave");
            sb.append("\n");
            // moveToNext starts before the first row and returns false once no rows remain, so an
            // empty table prints only its heading.
            while(cursor.moveToNext()){
                // Columns are looked up by name, so their order in the table does not matter. Id
                // and text columns are read with getString, and counts and stats with getInt.
                sb.append("save_id = " + cursor.getString(cursor.getColumnIndex("save_id")));
                sb.append("\n");
                sb.append("charactor_id_1 = " + cursor.getString(cursor.getColumnIndex("charactor_id_1")));
                sb.append("\n");
                sb.append("charactor_id_2 = " + cursor.getString(cursor.getColumnIndex("charactor_id_2")));
                sb.append("\n");
                sb.append("charactor_id_3 = " + cursor.getString(cursor.getColumnIndex("charactor_id_3")));
                sb.append("\n");
                sb.append("charactor_id_4 = " + cursor.getString(cursor.getColumnIndex("charactor_id_4")));
                sb.append("\n");
                sb.append("charactor_id_5 = " + cursor.getString(cursor.getColumnIndex("charactor_id_5")));
                sb.append("\n");
                sb.append("current_town_id =" + cursor.getString(cursor.getColumnIndex("current_town_id")));
                sb.append("\n");
                sb.append("current_location_id = " + cursor.getString(cursor.getColumnIndex("current_location_id")));
                sb.append("\n");
                sb.append("current_geid = " + cursor.getString(cursor.getColumnIndex("current_geid")));
                sb.append("\n");
                sb.append("current_strategy = " + cursor.getString(cursor.getColumnIndex("current_strategy")));
                sb.append("\n");
                sb.append("current_money = " + cursor.getInt(cursor.getColumnIndex("current_money")));
                sb.append("\n");
                sb.append("exe_event_count = " + cursor.getInt(cursor.getColumnIndex("exe_event_count")));
                sb.append("\n");
                sb.append("update_time = " + cursor.getString(cursor.getColumnIndex("update_time")));
                sb.append("\n");
                sb.append("\n");
            }

            // One cursor variable is reused for all five queries. Each cursor is closed before the
            // next query replaces it.
            cursor.close();
            cursor = mydb.rawQuery("select * from TrnSaveAdd order by save_id", null);
            sb.append("■TrnSaveAdd");
            sb.append("\n");
            while(cursor.moveToNext()){
                sb.append("save_id = " + cursor.getString(cursor.getColumnIndex("save_id")));
                sb.append("\n");
                sb.append("type = " + cursor.getInt(cursor.getColumnIndex("type")));
                sb.append("\n");
                sb.append("value = " + cursor.getString(cursor.getColumnIndex("value")));
                sb.append("\n");
                sb.append("\n");
            }

            cursor.close();
            cursor = mydb.rawQuery("select * from TrnCharactor order by save_id", null);
            sb.append("■TrnCharactor");
            sb.append("\n");
            while(cursor.moveToNext()){
                sb.append("save_id = " + cursor.getString(cursor.getColumnIndex("save_id")));
                sb.append("\n");
                sb.append("charactor_id = " + cursor.getString(cursor.getColumnIndex("charactor_id")));
                sb.append("\n");
                sb.append("name = " + cursor.getString(cursor.getColumnIndex("name")));
                sb.append("\n");
                sb.append("hp = " + cursor.getInt(cursor.getColumnIndex("hp")));
                sb.append("\n");
                sb.append("equip = " + cursor.getString(cursor.getColumnIndex("equip")));
                sb.append("\n");
                sb.append("str = " + cursor.getInt(cursor.getColumnIndex("str")));
                sb.append("\n");
                sb.append("vit = " + cursor.getInt(cursor.getColumnIndex("vit")));
                sb.append("\n");
                sb.append("agi = " + cursor.getInt(cursor.getColumnIndex("agi")));
                sb.append("\n");
                sb.append("luk = " + cursor.getInt(cursor.getColumnIndex("luk")));
                sb.append("\n");
                sb.append("battle_cnt_f = " + cursor.getInt(cursor.getColumnIndex("battle_cnt_f")));
                sb.append("\n");
                sb.append("battle_cnt_m = " + cursor.getInt(cursor.getColumnIndex("battle_cnt_m")));
                sb.append("\n");
                sb.append("battle_cnt_b = " + cursor.getInt(cursor.getColumnIndex("battle_cnt_b")));
                sb.append("\n");
                sb.append("\n");
            }

            cursor.close();
            cursor = mydb.rawQuery("select * from TrnItem order by save_id", null);
            sb.append("■TrnItem");
            sb.append("\n");
            while(cursor.moveToNext()){
                sb.append("save_id = " + cursor.getString(cursor.getColumnIndex("save_id")));
                sb.append("\n");
                sb.append("item_id = " + cursor.getString(cursor.getColumnIndex("item_id")));
                sb.append("\n");
                sb.append("is_having = " + cursor.getInt(cursor.getColumnIndex("is_having")));
                sb.append("\n");
                sb.append("count = " + cursor.getInt(cursor.getColumnIndex("count")));
                sb.append("\n");
                sb.append("equip_count = " + cursor.getInt(cursor.getColumnIndex("equip_count")));
                sb.append("\n");
                sb.append("\n");
            }

            cursor.close();
            cursor = mydb.rawQuery("select * from TrnStory order by save_id", null);
            sb.append("■TrnStory");
            sb.append("\n");
            while(cursor.moveToNext()){
                sb.append("save_id = " + cursor.getString(cursor.getColumnIndex("save_id")));
                sb.append("\n");
                sb.append("story_id = " + cursor.getString(cursor.getColumnIndex("story_id")));
                sb.append("\n");
                sb.append("is_clear = " + cursor.getInt(cursor.getColumnIndex("is_clear")));
                sb.append("\n");
                sb.append("\n");
            }

        } finally {
            // Closes whichever cursor is current when the method leaves, whether it returns
            // normally or throws.
            cursor.close();
        }

         return sb.toString() ;
    }

}
