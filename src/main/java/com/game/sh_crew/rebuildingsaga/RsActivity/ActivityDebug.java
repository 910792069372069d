/*
 * Shows the debug screen. onCreate loads activity_debug, registers this activity as current with
 * the controller, caches the main and title text views and issues the DEBUG event, once per
 * creation. A back-key press opens a menu dialog with one entry that finishes the activity; the
 * key event is then still passed to the normal dispatch.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;

public class ActivityDebug extends ActivityBase{

    private TextView main  = null;
    private TextView title = null;

    /**
     * Lets the anonymous OnClickListener below reach the activity, since inside that listener this
     * means the listener itself.
     */
    Activity nowActivity = this;

    public TextView getMain() {return main;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        RsLogger.start();

        // クラス名の設定
        className = this.getClass().getSimpleName();

        super.onCreate(savedInstanceState);

        // The content view has to be set before the findViewById calls that follow, otherwise they
        // return null.
        setContentView(R.layout.activity_debug);

        // 2. カレントActivity状態の保存
        RsController.getInstance().setCurrentActivity(this);

        // 各種ビュー設定
        this.main = (TextView) findViewById(R.id.debug_main);
        this.title = Utility.getTextView(findViewById(R.id.debug_title), this);

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.DEBUG, this));

        RsLogger.end();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        RsLogger.debug("KeyCode:" + e.getKeyCode());
        // Checking ACTION_DOWN keeps the matching key-up event from opening a second dialog.
        if (e.getAction()==KeyEvent.ACTION_DOWN) {
            switch(e.getKeyCode()){
                // 一覧に戻る
                case KeyEvent.KEYCODE_BACK:
                    AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);

                    // ダイアログの設定
                    String[] items = {"ゲームに戻る"};
                    alertDlg.setTitle("メニュー")
                            .setItems(items, new DialogInterface.OnClickListener() {
                                // リストがクリックされた時の処理
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    RsLogger.debug("which="+which);
                                    // The index selects from items; only index 0 exists, and it
                                    // closes the activity.
                                    switch(which){
                                        //リストの１番目が指定された場合には、Activityを終了する
                                        case 0:
                                            nowActivity.finish();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            })
                            .show();
                    break;
                default:
                    break;
            }
        }
        // The event is passed on after the dialog is shown, for every key.
        return super.dispatchKeyEvent(e);
    }


}
