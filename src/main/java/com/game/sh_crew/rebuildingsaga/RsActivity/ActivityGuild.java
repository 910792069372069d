/*
 * Drives the guild screen, with four talk items, a back button and a confirm button. onCreate lets
 * RsResource set up the layout, reads the title, keeps the four items in fields and in
 * textViewItemMap under keys 0 to 3, disables the confirm button and then fires RS_GUILD_00001.
 * onStart makes this the controller's current activity and fires RS_GUILD_00001 again, so on first
 * launch that event goes out once from each lifecycle method. Each item tap records its Forcus
 * value and then fires RS_GUILD_00004, while back and confirm fire RS_GUILD_00002 and
 * RS_GUILD_00003.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;

import java.util.HashMap;
import java.util.Map;

public class ActivityGuild extends ActivityBase {

    private TextView viewItem001                = null;
    private TextView viewItem002                = null;
    private TextView viewItem003                = null;
    private TextView viewItem004                = null;
    private TextView viewButtonBack             = null;
    private TextView viewButtonSure             = null;

    /**
     * Keys 0 to 3 map to guild_item_01 through guild_item_04, so item n is found under key n - 1.
     */
    private Map<Integer,TextView> textViewItemMap = new HashMap<Integer, TextView>();

    public TextView getViewItem001() {
        return viewItem001;
    }
    public TextView getViewItem002() {
        return viewItem002;
    }
    public TextView getViewItem003() {
        return viewItem003;
    }
    public TextView getViewItem004() {
        return viewItem004;
    }
    public TextView getViewButtonBack() {
        return viewButtonBack;
    }
    public TextView getViewButtonSure() {
        return viewButtonSure;
    }

    public Map<Integer, TextView> getTextViewItemMap() {
        return textViewItemMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RsLogger.start();

        // className is filled before super.onCreate runs, so it already holds "ActivityGuild"
        // during that call.
        className = getClass().getSimpleName();

        super.onCreate(savedInstanceState);

        {
            // RS定義体からView取得
            RsResource RsResource = new RsResource();
            // This call is kept ahead of the findViewById calls below, which look up views by id
            // in this activity's layout.
            RsResource.initLayoutResourceActivityGuild(this);
        }
        {
            // ギルド名 第1階層
            Utility.getTextView(findViewById(R.id.guild_title), this);

            // 会話項目
            viewItem001 = Utility.getTextView(findViewById(R.id.guild_item_01), this);
            viewItem002 = Utility.getTextView(findViewById(R.id.guild_item_02), this);
            viewItem003 = Utility.getTextView(findViewById(R.id.guild_item_03), this);
            viewItem004 = Utility.getTextView(findViewById(R.id.guild_item_04), this);
            // The same four views are kept both as named fields and in this map, so callers can
            // reach an item either through its getter or by index.
            textViewItemMap.put(0,viewItem001);
            textViewItemMap.put(1,viewItem002);
            textViewItemMap.put(2,viewItem003);
            textViewItemMap.put(3,viewItem004);

            // 戻るボタン
            viewButtonBack = Utility.getTextView(findViewById(R.id.guild_back), this);
            // 決定ボタン
            viewButtonSure = Utility.getTextView(findViewById(R.id.guild_sure), this);
            // 非活性化
            Utility.disableButton(viewButtonSure);
        }

        // 最初の画面表示
        RsController.getInstance().doEvent(
                new Event(EventId.RS_GUILD_00001, this));
        RsLogger.end();
    }


    // ----------------------------------------------
    // Override Events.
    // ----------------------------------------------
    /**
     * Function on start.
     */
    @Override
    protected void onStart() {
        super.onStart();	// startレベルにおいてはスーパークラス優先
        RsLogger.start();

        // The current activity is set before the event fires. Because onStart runs each time the
        // screen becomes visible, RS_GUILD_00001 is sent again on every return while this activity
        // is current.
        RsController.getInstance().setCurrentActivity(this);
        // 動的なイベントデータを取得して画面表示する
        RsController.getInstance().doEvent(
                new Event(EventId.RS_GUILD_00001, this));

        RsLogger.end();
    }

    /**
     * Select item01
     */
    public void CLICK_ITEM01(View v) {
        RsLogger.start();
        // Focus is stored before the shared RS_GUILD_00004 event fires; the four item handlers
        // differ only in the Forcus constant they pass.
        RsController.getInstance().setCurrentForcus("ActivityGuild", Forcus.ActGuildItem01);
        RsController.getInstance().doEvent(
                new Event(EventId.RS_GUILD_00004, this));
        RsLogger.end();
    }
    /**
     * Select item02
     */
    public void CLICK_ITEM02(View v) {
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityGuild", Forcus.ActGuildItem02);
        RsController.getInstance().doEvent(
                new Event(EventId.RS_GUILD_00004, this));
        RsLogger.end();
    }
    /**
     * Select item03
     */
    public void CLICK_ITEM03(View v) {
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityGuild", Forcus.ActGuildItem03);
        RsController.getInstance().doEvent(
                new Event(EventId.RS_GUILD_00004, this));
        RsLogger.end();
    }
    /**
     * Select item04
     */
    public void CLICK_ITEM04(View v) {
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityGuild", Forcus.ActGuildItem04);
        RsController.getInstance().doEvent(
                new Event(EventId.RS_GUILD_00004, this));
        RsLogger.end();
    }

    /**
     * 戻るボタンを処理する.
     */
    public void CLICK_BACK(View v){
        RsLogger.start();
        // ステータス遷移
        RsController.getInstance().doEvent(new Event(EventId.RS_GUILD_00002, this));
        RsLogger.end();
    }

    /**
     * [決定]ボタンを処理する.
     */
    public void CLICK_SURE(View v){
        // The confirm button starts disabled in onCreate, and nothing in this class enables it
        // again.
        RsLogger.start();
        // ステータス遷移
        RsController.getInstance().doEvent(new Event(EventId.RS_GUILD_00003, this));
        RsLogger.end();
    }


}
