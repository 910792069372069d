/*
 * Runs the drug screen: six item slots, back, previous, OK and next buttons, an explanation view
 * and a title showing the player's current location name. onCreate builds the layout, caches the
 * views, maps slot indexes 0 to 5 to the item views and disables OK. onStart makes the activity
 * current with the controller and issues RS_DRUG_00001 each time it starts. An item click records
 * a Forcus value for this activity with the controller and then issues RS_DRUG_00002. Each of the
 * other buttons issues its own event to RsController without checking any state here.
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
import com.game.sh_crew.rebuildingsaga.RsModel;
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;

import java.util.HashMap;
import java.util.Map;

public class ActivityDrug extends ActivityBase {

	private TextView viewTitle   = null;
	private TextView viewMain    = null;
	private TextView viewItem001 = null;
	private TextView viewItem002 = null;
	private TextView viewItem003 = null;
	private TextView viewItem004 = null;
	private TextView viewItem005 = null;
	private TextView viewItem006 = null;
	private TextView viewButtonPrev = null;
	private TextView viewButtonBack = null;
	private TextView viewButtonOk   = null;
	private TextView viewButtonNext = null;
	private TextView viewExplain   = null;

	/**
	 * Maps slot index to item view, filled once in onCreate and handed out through the getter so
	 * callers can address a slot by number.
	 */
	private Map<Integer, TextView> textViewItemMap = new HashMap<Integer, TextView>();

	public TextView getViewMain() {
		return viewMain;
	}

	public Map<Integer, TextView> getTextViewItemMap() {
		return textViewItemMap;
	}

	public TextView getViewButtonNext() {
		return viewButtonNext;
	}

	public TextView getViewButtonPrev() {
		return viewButtonPrev;
	}

	public TextView getViewButtonOk() {
		return viewButtonOk;
	}

	public TextView getViewExplain() {
		return viewExplain;
	}

	public TextView getViewTitle() {
		return viewTitle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		RsLogger.start();

        // クラス名の設定
        className = this.getClass().getSimpleName();

        super.onCreate(savedInstanceState);

        // レイアウト設定
        RsResource rsResource = new RsResource();
        // The layout must exist before the findViewById lookups below, or they return null.
        rsResource.initLayoutResourceActivityDrug(this);

        // 各種ビュー設定
        viewMain       = Utility.getTextView(findViewById(R.id.drug_main), this);
        viewItem001    = Utility.getTextView(findViewById(R.id.drug_item_01), this);
        viewItem002    = Utility.getTextView(findViewById(R.id.drug_item_02), this);
        viewItem003    = Utility.getTextView(findViewById(R.id.drug_item_03), this);
        viewItem004    = Utility.getTextView(findViewById(R.id.drug_item_04), this);
        viewItem005    = Utility.getTextView(findViewById(R.id.drug_item_05), this);
        viewItem006    = Utility.getTextView(findViewById(R.id.drug_item_06), this);

        viewButtonBack = Utility.getTextView(findViewById(R.id.drug_back), this);
        viewButtonPrev = Utility.getTextView(findViewById(R.id.drug_prev), this);
        viewButtonOk   = Utility.getTextView(findViewById(R.id.drug_ok), this);
        viewButtonNext = Utility.getTextView(findViewById(R.id.drug_next), this);

        viewExplain    = Utility.getTextView(findViewById(R.id.drug_explain), this);

        // Keys start at 0, one below the view number: for example slot 2 holds viewItem003, which
        // comes from drug_item_03.
        this.textViewItemMap.put(0, this.viewItem001);
        this.textViewItemMap.put(1, this.viewItem002);
        this.textViewItemMap.put(2, this.viewItem003);
        this.textViewItemMap.put(3, this.viewItem004);
        this.textViewItemMap.put(4, this.viewItem005);
        this.textViewItemMap.put(5, this.viewItem006);

		viewTitle = Utility.getTextView(findViewById(R.id.drug_title), this);
		// The title comes from the role status's current location name in RsModel; it is set once
		// here, so later starts do not refresh it.
		viewTitle.setText(RsModel.getInstance().getRoleStatus().getCurrentLocation().getName());

        // OK starts disabled; nothing in this class enables it again.
        Utility.disableButton(this.viewButtonOk);

        RsLogger.end();
	}

	@Override
	protected void onStart() {

        super.onStart();

        // Registering and issuing RS_DRUG_00001 in onStart repeats both whenever the screen
        // becomes visible again.
        RsLogger.start();

        // 2. カレントActivity状態の保存
        RsController.getInstance().setCurrentActivity(this);

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_DRUG_00001, this));

        RsLogger.end();
	}

	/**
	 * アイテム選択
	 * アイテムの選択イベントを発行します。
	 * @param v
	 */
	private void selectItem(View v){

        RsLogger.start();

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_DRUG_00002, this));

        RsLogger.end();
	}

	/**
	 * CLICK_ITEM01
	 * アイテム01を押下した際のイベントが発生します。
	 * @param v
	 */
	public void CLICK_ITEM01(View v){

        RsLogger.start();

        // The focus is stored before selectItem runs, so it is already recorded when the event
        // reaches the controller; the first argument is the literal class name, the same text
        // className holds.
        RsController.getInstance().setCurrentForcus("ActivityDrug", Forcus.ActDrugItem01);
        selectItem(v);

        RsLogger.end();
	}

	/**
	 * CLICK_ITEM02
	 * アイテム02を押下した際のイベントが発生します。
	 * @param v
	 */
	public void CLICK_ITEM02(View v){

        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityDrug", Forcus.ActDrugItem02);
        selectItem(v);

        RsLogger.end();
	}

	/**
	 * CLICK_ITEM03
	 * アイテム03を押下した際のイベントが発生します。
	 * @param v
	 */
	public void CLICK_ITEM03(View v){

        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityDrug", Forcus.ActDrugItem03);
        selectItem(v);

        RsLogger.end();
	}

	/**
	 * CLICK_ITEM04
	 * アイテム04を押下した際のイベントが発生します。
	 * @param v
	 */
	public void CLICK_ITEM04(View v){

        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityDrug", Forcus.ActDrugItem04);
        selectItem(v);

        RsLogger.end();
	}

	/**
	 * CLICK_ITEM05
	 * アイテム05を押下した際のイベントが発生します。
	 * @param v
	 */
	public void CLICK_ITEM05(View v){

        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityDrug", Forcus.ActDrugItem05);
        selectItem(v);

        RsLogger.end();
	}

	/**
	 * CLICK_ITEM06
	 * アイテム06を押下した際のイベントが発生します。
	 * @param v
	 */
	public void CLICK_ITEM06(View v){

        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityDrug", Forcus.ActDrugItem06);
        selectItem(v);

        RsLogger.end();
	}

    /**
     * PREV
     * 前へを押下した際のイベントが発生します。
     * @param v
     */
    public void CLICK_PREV(View v){

        RsLogger.start();

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_DRUG_00004, this));

        RsLogger.end();
    }

	/**
	 * Issues the shared RS_COMMON_00001 event, the same one the fellow-add screen sends from its
	 * back button.
	 */
	public void CLICK_BACK(View v) {

        RsLogger.start();

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_COMMON_00001, this));

        RsLogger.end();
	}

	/**
	 * OK issues RS_DRUG_00005 without checking its own enabled state here.
	 */
	public void CLICK_OK(View v) {

        RsLogger.start();

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_DRUG_00005, this));

        RsLogger.end();
	}

    /**
     * NEXT
     * 続けてを押下した際のイベントが発生します。
     * @param v
     */
    public void CLICK_NEXT(View v){

        RsLogger.start();

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_DRUG_00003, this));

        RsLogger.end();
    }

}
