/*
 * Drives the equip screen: a central display, six selectable item slots, and back, OK and next
 * buttons. onCreate binds every view and indexes the six item views by slot number in
 * textViewItemMap for other code to fill. onStart registers this activity with RsController and
 * fires the start event. An item tap records the slot as focus and then fires a shared selection
 * event. OK locks all six item slots against clicks before firing its event, while back and next
 * simply fire their own events.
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

public class ActivityStatusEquip extends ActivityBase{
    /** 中央表示欄 */
    private TextView viewMain = null;
    /**
     * Exposed through a getter so the code that handles events can write to the central display
     * area.
     */
    public TextView getViewMain() { return viewMain; }

    /** 装備可能アイテム欄 */
    private TextView viewItem001 = null;
    private TextView viewItem002 = null;
    private TextView viewItem003 = null;
    private TextView viewItem004 = null;
    private TextView viewItem005 = null;
    private TextView viewItem006 = null;

    /** 装備可能アイテムマップ */
    private Map<Integer,TextView> textViewItemMap = new HashMap<Integer, TextView>();
    /**
     * Returns the live map, so code that receives it reaches the same six views that CLICK_OK
     * disables.
     */
    public Map<Integer, TextView> getTextViewItemMap() { return textViewItemMap; }

    /** 戻る・決定・Nextボタン */
    private TextView viewButtonBack = null;
    /**
     * All three buttons get getters, unlike the individual item views, which are reachable only
     * through the map.
     */
    private TextView viewButtonOk = null;
    private TextView viewButtonNext = null;
    public TextView getViewButtonNext() { return viewButtonNext; }
    public TextView getViewButtonBack() { return viewButtonBack; }
    public TextView getViewButtonOk() { return viewButtonOk; }

    /**
     * コンストラクタ
     */
    public ActivityStatusEquip(){ }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RsLogger.start();

        // Set before super.onCreate so the subclass name is already in place while
        // ActivityBase.onCreate runs.
        this.className = this.getClass().getSimpleName();
        super.onCreate(savedInstanceState);

        RsResource res = new RsResource();
        // Has to precede the findViewById calls, which only search the layout the activity
        // currently holds.
        res.initLayoutResourceActivityStatusEquip(this);

        viewMain = Utility.getTextView(findViewById(R.id.equip_main), this);
        viewItem001 = Utility.getTextView(findViewById(R.id.equip_item_01), this);
        viewItem002 = Utility.getTextView(findViewById(R.id.equip_item_02), this);
        viewItem003 = Utility.getTextView(findViewById(R.id.equip_item_03), this);
        viewItem004 = Utility.getTextView(findViewById(R.id.equip_item_04), this);
        viewItem005 = Utility.getTextView(findViewById(R.id.equip_item_05), this);
        viewItem006 = Utility.getTextView(findViewById(R.id.equip_item_06), this);
        viewButtonBack = Utility.getTextView(findViewById(R.id.equip_back), this);
        viewButtonOk = Utility.getTextView(findViewById(R.id.equip_ok), this);
        viewButtonNext = Utility.getTextView(findViewById(R.id.equip_next), this);

        // The map can only be built once the item fields above are bound, otherwise it would hold
        // nulls.
        textViewItemMap.put(0,viewItem001);
        textViewItemMap.put(1,viewItem002);
        textViewItemMap.put(2,viewItem003);
        textViewItemMap.put(3,viewItem004);
        textViewItemMap.put(4,viewItem005);
        textViewItemMap.put(5,viewItem006);

        //TextView
        Utility.getTextView(findViewById(R.id.equip_title), this);

        RsLogger.end();
    }

    /**
     * 本アクティビティ開始時に行われる処理
     */
    @Override
    protected void onStart(){
        super.onStart();

        RsLogger.start();

        // Registers the activity before firing the start event, so it is already current when that
        // event is handled.
        RsController.getInstance().setCurrentActivity(this);
        RsController.getInstance().doEvent(new Event(EventId.RS_EQUIP_00001, this));

        RsLogger.end();
    }

    /**
     * アイテム選択共通処理
     * @param v
     */
    private void selectItem(View v){
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_EQUIP_00003, this));

        RsLogger.end();
    }

    /**
     * アイテム:Click時
     * @param v
     */
    public void CLICK_ITEM01(View v){
        // The focus key "ActivityStatusEquip" equals this class's simple name; CLICK_ITEM02 to
        // CLICK_ITEM06 repeat this step with their own Forcus value.
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatusEquip", Forcus.ActEquipItem01);
        selectItem(v);

        RsLogger.end();
    }

    /**
     * アイテム:Click時
     * @param v
     */
    public void CLICK_ITEM02(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatusEquip", Forcus.ActEquipItem02);
        selectItem(v);

        RsLogger.end();
    }

    /**
     * アイテム:Click時
     * @param v
     */
    public void CLICK_ITEM03(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatusEquip", Forcus.ActEquipItem03);
        selectItem(v);

        RsLogger.end();
    }

    /**
     * アイテム:Click時
     * @param v
     */
    public void CLICK_ITEM04(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatusEquip", Forcus.ActEquipItem04);
        selectItem(v);

        RsLogger.end();
    }

    /**
     * アイテム:Click時
     * @param v
     */
    public void CLICK_ITEM05(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatusEquip", Forcus.ActEquipItem05);
        selectItem(v);

        RsLogger.end();
    }

    /**
     * アイテム:Click時
     * @param v
     */
    public void CLICK_ITEM06(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatusEquip", Forcus.ActEquipItem06);
        selectItem(v);

        RsLogger.end();
    }

    /**
     * 戻るボタン:Click時
     * @param v
     */
    public void CLICK_BACK(View v){
        // Fires the back event without disabling anything or changing focus.
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_EQUIP_00005, this));

        RsLogger.end();
    }

    /**
     * 決定ボタン:Click時
     * @param v
     */
    public void CLICK_OK(View v){
        // Within this class nothing makes the item views clickable again after OK, so any later
        // taps on them depend on other code restoring that state.
        RsLogger.start();

        //アイテム欄を非クリック化
        viewItem001.setClickable(false);
        // The items are disabled before the event is fired, so no item tap can start a second
        // selection while the OK event is being handled.
        viewItem002.setClickable(false);
        viewItem003.setClickable(false);
        viewItem004.setClickable(false);
        viewItem005.setClickable(false);
        viewItem006.setClickable(false);

        // Fires the confirm event after the lock, leaving the most recent item focus as it was.
        RsController.getInstance().doEvent(new Event(EventId.RS_EQUIP_00002, this));

        RsLogger.end();
    }

    /**
     * Nextボタン:Click時
     * @param v
     */
    public void CLICK_NEXT(View v){
        RsLogger.start();

        // Fires the next event; unlike OK, it leaves the item views clickable.
        RsController.getInstance().doEvent(new Event(EventId.RS_EQUIP_00004, this));

        RsLogger.end();
    }
}
