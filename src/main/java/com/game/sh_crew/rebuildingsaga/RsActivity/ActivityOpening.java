/*
 * Runs the title screen with new game, continue, settings and OK entries, each click reported to
 * RsController as an Event carrying this activity. Creation registers the activity in the model,
 * builds the layout and looks up the four views. onStart resets the new game and continue views
 * and raises the start-up event each time the screen becomes visible. The back key opens a menu
 * whose one entry shows the app version in a second dialog.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;

public class ActivityOpening extends ActivityBase {

    private TextView viewNewGame = null;
    private TextView viewContinue = null;
    private TextView viewSettings = null;
    private TextView viewOk = null;

    /**
     * Keeps a reference to the activity so the anonymous dialog listener, where this means the
     * listener, can pass the activity to Utility.getVersion.
     */
    Activity nowActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        RsLogger.start();

        // Set before registration because the model stores the activity under this name.
        this.className = this.getClass().getSimpleName();
        RsModel.getInstance().addActivityMap(this.className, this);

        super.onCreate(savedInstanceState);

        new RsResource().initLayoutResourceActivityOpening(this);

        viewNewGame = Utility.getTextView(findViewById(R.id.newgame), this);
        viewOk = Utility.getTextView(findViewById(R.id.ok), this);
        viewContinue = Utility.getTextView(findViewById(R.id.continues), this);
        viewSettings = Utility.getTextView(findViewById(R.id.settings), this);

        RsLogger.end();
    }

    @Override
    protected void onStart() {

        super.onStart();

        RsLogger.start();

        // These views are reset on every start before the event is raised, so anything the event
        // handler sets afterwards takes precedence over them.
        Utility.enableButton(viewNewGame);
        viewNewGame.setTextColor(Color.WHITE);
        viewContinue.setTextColor(Color.WHITE);

        RsController.getInstance().setCurrentActivity(this);
        RsController.getInstance().doEvent(new Event(EventId.RS_OPENING_00004, this));

        RsLogger.end();
    }

    /**
     * GAMESTART and CONTINUE raise the same event id, so both buttons get the same handling.
     */
    public void GAMESTART(View v) {
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_OPENING_00003, this));

        RsLogger.end();
    }

    public void NEWGAME(View v) {
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_OPENING_00001, this));

        RsLogger.end();
    }

    public void CONTINUE(View v) {
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_OPENING_00003, this));

        RsLogger.end();
    }

    public void OK(View v) {
        RsLogger.start();

        // OK and SETTINGS each raise a distinct event id; none of these handlers changes focus.
        RsController.getInstance().doEvent(new Event(EventId.RS_OPENING_00002, this));

        RsLogger.end();
    }

    public void SETTINGS(View v) {
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_OPENING_00005, this));

        RsLogger.end();
    }

    public TextView getViewNewGame() {
        return viewNewGame;
    }

    public TextView getViewContinue() {
        return viewContinue;
    }

    public TextView getViewSettings() {
        return viewSettings;
    }

    public TextView getViewOk() {
        return viewOk;
    }

    /**
     * キーイベントを捕まえる
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        RsLogger.debug("KeyCode:" + event.getKeyCode());

        // Only the down half of a key press opens the menu, so one press of back shows one dialog
        // rather than two.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                //メニュー画面表示
                AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);

                // The order of this array fixes the which index in the listener: index 0 is the
                // version entry.
                String [] items = {
                        "バージョン確認"};

                alertDlg.setTitle("メニュー")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RsLogger.debug("which=" + which);
                                switch (which) {
                                    case 0:
                                        // バージョン確認ダイアログ表示
                                        String version = Utility.getVersion(nowActivity);
                                        showVersionDialog(version);
                                        break;
                                    // Any other index does nothing; with a single item only index
                                    // 0 can arrive.
                                    default:
                                        break;
                                }
                            }
                        })
                        .show();
            }
        }
        // Every key event, back included, is still handed to the base dispatch afterwards, so the
        // default back handling runs as well as the dialog.
        return super.dispatchKeyEvent(event);
    }

    /**
     * バージョン確認ダイアログの表示
     */
    private void showVersionDialog(String version) {
        AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
        alertDlg.setTitle("バージョン確認");
        alertDlg.setMessage(version);
        alertDlg.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // OK ボタンクリック処理
                        dialog.dismiss();
                    }
                });
        // The OK listener only dismisses the dialog and changes no other state.
        alertDlg.create().show();
    }
}
