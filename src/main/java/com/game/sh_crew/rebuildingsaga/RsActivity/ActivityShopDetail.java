/*
 * Runs the shop detail screen, which has six item slots, a main text, an explanation text and
 * prev, next, OK and back buttons. onCreate resolves every view and indexes the items 0 to 5.
 * onStart registers the screen with the RsController singleton and dispatches the screen's opening
 * event. Each button handler only dispatches an Event that carries this activity. The six item
 * handlers first store which slot was tapped as the controller's current focus, then dispatch one
 * shared selection event. The getters hand the resolved views to other code and return null before
 * onCreate.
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

public class ActivityShopDetail extends ActivityBase {

	/*** ボタン等 ***/
	private TextView viewTitle = null;

	private TextView viewMain = null;
	/**
	 * The six item views in display order; onCreate also indexes them 0 to 5 in textViewItemMap.
	 */
	private TextView viewItem001 = null;
	private TextView viewItem002 = null;
	private TextView viewItem003 = null;
	private TextView viewItem004 = null;
	private TextView viewItem005 = null;
	private TextView viewItem006 = null;
	private TextView viewButtonPrev = null;
	private TextView viewButtonBack = null;
	private TextView viewButtonOk = null;
	private TextView viewButtonNext = null;
	private TextView viewExplain = null;

	public TextView getViewMain() {
		return viewMain;
	}

	/**
	 * Filled in onCreate, so it stays empty until then. The getter returns this same map instance,
	 * not a copy.
	 */
	private Map<Integer, TextView> textViewItemMap = new HashMap<Integer, TextView>();

	/*** ゲッター／セッター ***/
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

		// Assigned before super.onCreate so the base class already sees this activity's simple
		// class name during its own setup.
		className = this.getClass().getSimpleName();

		super.onCreate(savedInstanceState);

		// The layout setup has to run before the lookups below, because findViewById finds nothing
		// until the layout is attached.
		new RsResource().initLayoutResourceActivityShopDetail(this);

		viewMain = Utility.getTextView(findViewById(R.id.shop_detail_main), this);
		viewItem001 = Utility.getTextView(findViewById(R.id.shop_detail_item_01), this);
		viewItem002 = Utility.getTextView(findViewById(R.id.shop_detail_item_02), this);
		viewItem003 = Utility.getTextView(findViewById(R.id.shop_detail_item_03), this);
		viewItem004 = Utility.getTextView(findViewById(R.id.shop_detail_item_04), this);
		viewItem005 = Utility.getTextView(findViewById(R.id.shop_detail_item_05), this);
		viewItem006 = Utility.getTextView(findViewById(R.id.shop_detail_item_06), this);
		viewButtonBack = Utility.getTextView(findViewById(R.id.shop_detail_back), this);
		viewButtonPrev = Utility.getTextView(findViewById(R.id.shop_detail_prev), this);
		viewButtonOk = Utility.getTextView(findViewById(R.id.shop_detail_ok), this);
		viewButtonNext = Utility.getTextView(findViewById(R.id.shop_detail_next), this);
		viewExplain = Utility.getTextView(findViewById(R.id.shop_detail_explain), this);

		// Zero-based keys map slot positions to views, for example key 4 holds shop_detail_item_05
		// and key 5 holds shop_detail_item_06.
		textViewItemMap.put(0, viewItem001);
		textViewItemMap.put(1, viewItem002);
		textViewItemMap.put(2, viewItem003);
		textViewItemMap.put(3, viewItem004);
		textViewItemMap.put(4, viewItem005);
		textViewItemMap.put(5, viewItem006);

		// The title is resolved after the map is filled. The order among these lookups does not
		// matter, because all of them follow the layout setup.
		viewTitle = Utility.getTextView(findViewById(R.id.shop_detail_title), this);

		RsLogger.end();
	}

	@Override
	protected void onStart() {

		super.onStart();

		RsLogger.start();

		// Registers this screen as current before dispatching, so the controller's current
		// activity is this screen when the opening event is handed over. Because onStart runs on
		// every return to the screen, the opening event repeats each time.
		RsController.getInstance().setCurrentActivity(this);

		// 武器屋内イベント実行
		RsController.getInstance().doEvent(new Event(EventId.RS_SHOP_DETAIL_00001, this));

		RsLogger.end();
	}

	/**
	 * The view argument is not used. The tapped slot is conveyed only through the focus the
	 * CLICK_ITEM handler set just before this call.
	 */
	private void selectItem(View view) {
		RsLogger.start();
		RsController.getInstance().doEvent(new Event(EventId.RS_SHOP_DETAIL_00004, this));
		RsLogger.end();
	}



	public void CLICK_ITEM01(View v) {
		RsLogger.start();
		// Setting the focus has to happen before selectItem dispatches; the other five item
		// handlers differ only in the Forcus value.
		RsController.getInstance().setCurrentForcus("ActivityShopDetail", Forcus.ActShopDetailItem01);
		selectItem(v);
		RsLogger.end();
	}

	public void CLICK_ITEM02(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityShopDetail", Forcus.ActShopDetailItem02);
		selectItem(v);
		RsLogger.end();
	}

	public void CLICK_ITEM03(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityShopDetail", Forcus.ActShopDetailItem03);
		selectItem(v);
		RsLogger.end();
	}

	public void CLICK_ITEM04(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityShopDetail", Forcus.ActShopDetailItem04);
		selectItem(v);
		RsLogger.end();
	}

	public void CLICK_ITEM05(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityShopDetail", Forcus.ActShopDetailItem05);
		selectItem(v);
		RsLogger.end();
	}

	public void CLICK_ITEM06(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityShopDetail", Forcus.ActShopDetailItem06);
		selectItem(v);
		RsLogger.end();
	}

	public void CLICK_PREV(View v) {
		RsLogger.start();
		// Prev and next dispatch distinct events, and OK dispatches a third; none of them changes
		// the focus first, so they act on whatever focus was last set.
		RsController.getInstance().doEvent(new Event(EventId.RS_SHOP_DETAIL_00003, this));
		RsLogger.end();
	}

	public void CLICK_BACK(View v) {
		RsLogger.start();
		// Back dispatches the shared RS_COMMON_00001 event rather than an event numbered for this
		// screen.
		RsController.getInstance().doEvent(new Event(EventId.RS_COMMON_00001, this));
		RsLogger.end();
	}

	public void CLICK_OK(View v) {
		RsLogger.start();
		RsController.getInstance().doEvent(new Event(EventId.RS_SHOP_DETAIL_00005, this));
		RsLogger.end();
	}

	public void CLICK_NEXT(View v) {
		RsLogger.start();
		RsController.getInstance().doEvent(new Event(EventId.RS_SHOP_DETAIL_00002, this));
		RsLogger.end();
	}
}
