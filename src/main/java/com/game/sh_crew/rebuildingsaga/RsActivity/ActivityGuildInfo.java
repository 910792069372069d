/*
 * Drives the guild info screen, with a main line, five sub items, an explanation area and back,
 * OK, next and prev controls. onCreate lets RsResource set up the layout and stores the views in
 * fields, putting the five sub items under keys 0 to 4 in textViewItemMap; unlike the guild
 * screen, it fires no event there. onStart makes this the controller's current activity and fires
 * RS_GUILD_INFO_00001. Each item tap records its Forcus value and then goes through selectItem,
 * which fires RS_GUILD_INFO_00002, while back, next and prev fire 00003, 00004 and 00005.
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

public class ActivityGuildInfo extends ActivityBase {

    private TextView viewMain           = null;
    private TextView viewItem001        = null;
    private TextView viewItem002        = null;
    private TextView viewItem003        = null;
    private TextView viewItem004        = null;
    private TextView viewItem005        = null;
    private TextView viewItemExplain    = null;
    private TextView viewButtonBack     = null;
    private TextView viewButtonOk       = null;
    private TextView viewButtonNext     = null;
    /**
     * Keys 0 to 4 hold guild_info_01 through guild_info_05. The five sub items have no getters of
     * their own, so this map is the only way to reach them from outside.
     */
    private Map<Integer,TextView> textViewItemMap = new HashMap<Integer, TextView>();


    public TextView getViewMain() {
        return viewMain;
    }

    public Map<Integer, TextView> getTextViewItemMap() {
        return textViewItemMap;
    }

    public TextView getViewButtonNext() {
        return viewButtonNext;
    }

    public TextView getViewButtonBack() {
        return viewButtonBack;
    }

    public TextView getViewButtonOk() {
        return viewButtonOk;
    }

    public TextView getViewItemExplain() {
        return viewItemExplain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RsLogger.start();
        // className is filled before super.onCreate runs, so it already holds "ActivityGuildInfo"
        // during that call.
        className = getClass().getSimpleName();
        super.onCreate(savedInstanceState);

        {
            // RS定義体からView取得
            RsResource RsResource = new RsResource();
            // This call is kept ahead of the findViewById calls below, which look up views by id
            // in this activity's layout.
            RsResource.initLayoutResourceActivityGuildInfo(this);
        }
        {
            // 世界情勢主項目
            viewMain = Utility.getTextView(findViewById(R.id.guild_info_main), this);
            // 世界情勢サブ1
            viewItem001 = Utility.getTextView(findViewById(R.id.guild_info_01), this);
            // 世界情勢サブ2
            viewItem002 = Utility.getTextView(findViewById(R.id.guild_info_02), this);
            // 世界情勢サブ3
            viewItem003 = Utility.getTextView(findViewById(R.id.guild_info_03), this);
            // 世界情勢サブ4
            viewItem004 = Utility.getTextView(findViewById(R.id.guild_info_04), this);
            // 世界情勢サブ5
            viewItem005 = Utility.getTextView(findViewById(R.id.guild_info_05), this);
            // 戻るボタン
            viewButtonBack = Utility.getTextView(findViewById(R.id.guild_info_back), this);
            // OKボタン
            viewButtonOk = Utility.getTextView(findViewById(R.id.guild_info_ok), this);
            // NEXTボタン
            viewButtonNext = Utility.getTextView(findViewById(R.id.guild_info_next), this);
            // 項目タイトルリンク
            textViewItemMap.put(0,viewItem001);
            // Key n holds sub item n + 1, so key 4 is guild_info_05. The map is filled after all
            // five lookups, so each key gets the view found above rather than the field's initial
            // null.
            textViewItemMap.put(1,viewItem002);
            textViewItemMap.put(2,viewItem003);
            textViewItemMap.put(3,viewItem004);
            textViewItemMap.put(4,viewItem005);

            // フォーカス
            Utility.getTextView(findViewById(R.id.guild_info_title), this);

            // 項目詳細説明
            viewItemExplain = Utility.getTextView(findViewById(R.id.guild_info_explain), this);
        }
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
        // The current activity is set before RS_GUILD_INFO_00001 fires. Because onStart runs each
        // time the screen becomes visible, that event is sent again on every return.
        RsController.getInstance().setCurrentActivity(this);
        RsController.getInstance().doEvent(
                new Event(EventId.RS_GUILD_INFO_00001, this));
        RsLogger.end();
    }

    /**
     * All five item handlers share this method. It ignores v and fires RS_GUILD_INFO_00002, so
     * which item was picked is known only through the focus stored just before the call.
     */
    private void selectItem(View v){
        RsLogger.start();
        // 情報を取得
        RsController.getInstance().doEvent(
                new Event(EventId.RS_GUILD_INFO_00002, this));
        RsLogger.end();
    }

    /**
     * Select item01
     */
    public void CLICK_ITEM01(View v) {
        RsLogger.start();
        // The picked item is recorded before selectItem fires the event; the five item handlers
        // differ only in the Forcus constant.
        RsController.getInstance().setCurrentForcus("ActivityGuildInfo", Forcus.ActGuildIndotem01);
        selectItem(v);
        RsLogger.end();
    }
    /**
     * Select item02
     */
    public void CLICK_ITEM02(View v) {
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityGuildInfo", Forcus.ActGuildIndotem02);
        selectItem(v);
        RsLogger.end();
    }
    /**
     * Select item03
     */
    public void CLICK_ITEM03(View v) {
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityGuildInfo", Forcus.ActGuildIndotem03);
        selectItem(v);
        RsLogger.end();
    }
    /**
     * Select item04
     */
    public void CLICK_ITEM04(View v) {
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityGuildInfo", Forcus.ActGuildIndotem04);
        selectItem(v);
        RsLogger.end();
    }
    /**
     * Select item05
     */
    public void CLICK_ITEM05(View v) {
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityGuildInfo", Forcus.ActGuildIndotem05);
        selectItem(v);
        RsLogger.end();
    }

    /**
     * 戻るボタンを処理する.
     */
    public void CLICK_BACK(View v){
        RsLogger.start();
        // ステータス遷移
        RsController.getInstance().doEvent(new Event(EventId.RS_GUILD_INFO_00003, this));
        RsLogger.end();
    }

    /**
     * NEXTボタンを処理する.
     */
    public void CLICK_NEXT(View v){
        RsLogger.start();
        // Next and prev each fire their own event without changing focus, unlike the item taps.
        RsController.getInstance().doEvent(new Event(EventId.RS_GUILD_INFO_00004, this));
        RsLogger.end();
    }

    /**
     * Prevボタンを処理する.
     */
    public void CLICK_PREV(View v){
        RsLogger.start();
        RsController.getInstance().doEvent(new Event(EventId.RS_GUILD_INFO_00005, this));
        RsLogger.end();
    }

}
