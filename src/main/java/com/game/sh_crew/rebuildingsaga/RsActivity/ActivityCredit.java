/*
 * Shows the credit screen. onCreate loads activity_credit, makes this activity the controller's
 * current one, caches the main and title text views and issues RS_CREDIT_00001, once per creation.
 * Pressing the back key opens a one-item menu dialog whose only entry closes the activity; the key
 * event is then still passed on to the normal dispatch.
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

public class ActivityCredit extends ActivityBase{

    private TextView main  = null;
    private TextView title = null;

    /**
     * Holds this activity so the anonymous dialog listener, inside which this means the listener,
     * can call finish on it.
     */
    Activity nowActivity = this;

    public TextView getMain() {
        return main;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {

        RsLogger.start();

        // クラス名の設定
        className = this.getClass().getSimpleName();

        super.onCreate(savedInstanceState);

        // The content view must be set before the findViewById calls below or they would return
        // null.
        setContentView(R.layout.activity_credit);

        // 2. カレントActivity状態の保存
        RsController.getInstance().setCurrentActivity(this);

        // 各種ビュー設定
        this.main  = (TextView)findViewById(R.id.credit_main);
        this.title = Utility.getTextView(findViewById(R.id.credit_title), this);

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_CREDIT_00001, this));

        RsLogger.end();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        RsLogger.debug("KeyCode:"+e.getKeyCode());
        // Only the key-down half of a press is handled, so one back press opens one dialog rather
        // than one for the down event and one for the up event.
        if (e.getAction()==KeyEvent.ACTION_DOWN) {
            switch(e.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:
                    AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);

                    // ダイアログの設定
                    String[] items = {"ゲームに戻る"};
                    alertDlg.setTitle("メニュー")
                            .setItems(items, new DialogInterface.OnClickListener() {
                                // リストがクリックされた時の処理
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    RsLogger.debug("which=" + which);
                                    // which is the index into items; with a single entry, 0 is the
                                    // only value handled and it finishes the activity.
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
        // Every key event, the back key included, still goes to the normal dispatch after the
        // dialog is shown.
        return super.dispatchKeyEvent(e);
    }

}
