/*
 * Runs the shop screen. onCreate looks up the title, the four item views, the image and the back
 * and purchase buttons. onStart makes this screen the RsController's current activity and
 * dispatches its opening event. Each tap handler turns a button press into an Event that carries
 * this activity. Item taps first record which of the four items was pressed as the controller's
 * current focus, then dispatch one shared selection event. The public getters expose the looked-up
 * views, and they return null until onCreate has run.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class ActivityShop extends ActivityBase {

	// ボタン等
	private TextView viewTitle = null;
	/**
	 * Item views in on-screen order; onCreate also indexes them 0 to 3 in textViewItemMap for
	 * lookup by position.
	 */
	private TextView viewItem001 = null;
	private TextView viewItem002 = null;
	private TextView viewItem003 = null;
	private TextView viewItem004 = null;
	private TextView viewButtonBack = null;
	private TextView viewButtonSure = null;
	private ImageView viewImage = null;

	/*** ゲッター／セッター ***/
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

	/**
	 * Returns the field itself rather than a copy, so callers see and can change the same entries
	 * this activity filled in.
	 */
	public Map<Integer, TextView> getTextViewItemMap() {
		return textViewItemMap;
	}

	public TextView getViewTitle() {
		return viewTitle;
	}

	public ImageView getViewImage() {
		return viewImage;
	}

	// アイテムのみリスト化
	private Map<Integer, TextView> textViewItemMap = new HashMap<Integer, TextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		RsLogger.start();

		// Set before super.onCreate so className already holds the simple class name while the
		// base class's onCreate runs.
		className = this.getClass().getSimpleName();

		super.onCreate(savedInstanceState);

		// Must precede the findViewById calls below, because those only find views once the
		// activity's layout is in place.
		new RsResource().initLayoutResourceActivityShop(this);

		viewTitle = Utility.getTextView(findViewById(R.id.shop_title), this);
		viewItem001 = Utility.getTextView(findViewById(R.id.shop_item_01), this);
		viewItem002 = Utility.getTextView(findViewById(R.id.shop_item_02), this);
		viewItem003 = Utility.getTextView(findViewById(R.id.shop_item_03), this);
		viewItem004 = Utility.getTextView(findViewById(R.id.shop_item_04), this);
		// Keys are zero-based slot indexes: key 0 holds shop_item_01 and key 3 holds shop_item_04.
		textViewItemMap.put(0, viewItem001);
		textViewItemMap.put(1, viewItem002);
		textViewItemMap.put(2, viewItem003);
		textViewItemMap.put(3, viewItem004);
		viewImage = (ImageView) findViewById(R.id.shop_image);
		viewButtonBack = Utility.getTextView(findViewById(R.id.shop_back), this);
		viewButtonSure = Utility.getTextView(findViewById(R.id.shop_sure), this);
		// The purchase button starts disabled, and nothing in this class enables it again.
		Utility.disableButton(viewButtonSure);

		RsLogger.end();
	}

	@Override
	protected void onStart() {

		super.onStart();

		RsLogger.start();

		// The screen is registered as current before the event is dispatched, so the controller
		// already points at this activity when the event is handed over. onStart fires every time
		// the screen becomes visible again, so the opening event is dispatched on each return, not
		// only on first creation.
		RsController.getInstance().setCurrentActivity(this);

		// 武器屋内イベント実行
		RsController.getInstance().doEvent(new Event(EventId.RS_SHOP_00001, this));

		RsLogger.end();
	}

	/*
	 * アイテムを選択 選択したアイテムの詳細と装備品の説明を画面下に表示
	 */
	private void clickItem() {
		// Takes no item argument; which item was tapped reaches the controller only through the
		// focus the caller set just before.
		RsController.getInstance().doEvent(new Event(EventId.RS_SHOP_00003, this));
	}

	// 以下、XMLから呼び出す用メソッド型定義

	public void CLICK_ITEM01(View v) {
		RsLogger.start();
		// The focus is set before clickItem dispatches, so the controller holds this item as focus
		// when the selection event arrives. The other three item handlers differ only in the
		// Forcus value.
		RsController.getInstance().setCurrentForcus("ActivityShop",Forcus.ActShopItem01);
		clickItem();
		RsLogger.end();
	}

	public void CLICK_ITEM02(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityShop",Forcus.ActShopItem02);
		clickItem();
		RsLogger.end();
	}

	public void CLICK_ITEM03(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityShop",Forcus.ActShopItem03);
		clickItem();
		RsLogger.end();
	}

	public void CLICK_ITEM04(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityShop",Forcus.ActShopItem04);
		clickItem();
		RsLogger.end();
	}

	public void CLICK_BACK(View v) {

		RsLogger.start();

		// 「戻る」押下時、「RS_SHOP_00002」イベントを実行
		RsController.getInstance().doEvent(new Event(EventId.RS_SHOP_00002, this));

		RsLogger.end();
	}

	public void CLICK_OK(View v) {

		RsLogger.start();

		// 「購入」押下時、「RS_SHOP_00004」イベントを実行
		RsController.getInstance().doEvent(new Event(EventId.RS_SHOP_00004, this));

		RsLogger.end();
	}
}
