/*
 * Runs the square screen, which has a title, four item views, an image and back and confirm
 * buttons. onCreate resolves the views, disables items 3 and 4 and the confirm button, and
 * dispatches the square's opening event. onStart makes this screen the RsController's current
 * activity and dispatches that same event again. Item taps store the chosen item as the current
 * focus before dispatching a shared selection event. The confirm handler makes the four item views
 * unclickable for the length of its event dispatch.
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

public class ActivitySquare extends ActivityBase {

	// ボタン等
	private TextView viewTitle = null;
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

		className = this.getClass().getSimpleName();

		super.onCreate(savedInstanceState);

		// Must come before the lookups below, which only find views once the layout is in place.
		new RsResource().initLayoutResourceActivitySquare(this);

		viewTitle = Utility.getTextView(findViewById(R.id.square_title), this);
		viewItem001 = Utility.getTextView(findViewById(R.id.square_item_01), this);
		viewItem002 = Utility.getTextView(findViewById(R.id.square_item_02), this);
		viewItem003 = Utility.getTextView(findViewById(R.id.square_item_03), this);

		viewItem004 = Utility.getTextView(findViewById(R.id.square_item_04), this);
		viewImage = (ImageView) findViewById(R.id.square_image);

		// Items 3 and 4 start disabled. Only items 1 to 3 have a tap handler in this class.
		Utility.disableButton(viewItem003);
		Utility.disableButton(viewItem004);

		// Zero-based slot keys: key 0 holds square_item_01 and key 3 holds square_item_04.
		textViewItemMap.put(0, viewItem001);
		textViewItemMap.put(1, viewItem002);
		textViewItemMap.put(2, viewItem003);
		textViewItemMap.put(3, viewItem004);

		viewButtonBack = Utility.getTextView(findViewById(R.id.square_back), this);
		viewButtonSure = Utility.getTextView(findViewById(R.id.square_sure), this);
		Utility.disableButton(viewButtonSure);

		// This dispatch runs before onStart has called setCurrentActivity, so at this point the
		// controller's current activity is whatever was set earlier. On first creation the same
		// event is dispatched again from onStart right after.
		RsController.getInstance().doEvent(new Event(EventId.RS_SQUARE_00001, this));

		RsLogger.end();
	}

	@Override
	protected void onStart() {

		super.onStart();

		RsLogger.start();

		RsController.getInstance().setCurrentActivity(this);

		// Dispatched on every onStart, which includes each return to the screen. The screen is
		// registered as current just before.
		RsController.getInstance().doEvent(new Event(EventId.RS_SQUARE_00001, this));

		RsLogger.end();
	}

	/*
	 * アイテムを選択 選択したアイテムの詳細と装備品の説明を画面下に表示
	 */
	private void selectItem(View view) {
		// The view argument is unused. The selected item is known only through the focus the
		// caller set just before.
		RsLogger.start();
		RsController.getInstance().doEvent(new Event(EventId.RS_SQUARE_00003, this));
		RsLogger.end();
	}


	// 以下、XMLから呼び出す用メソッド型定義

	public void CLICK_ITEM01(View v) {
		RsLogger.start();
		// The focus is recorded before selectItem dispatches. The other item handlers change only
		// the Forcus value.
		RsController.getInstance().setCurrentForcus("ActivitySquare",Forcus.ActSquareItem01);
		selectItem(v);
		RsLogger.end();
	}

	public void CLICK_ITEM02(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivitySquare",Forcus.ActSquareItem02);
		selectItem(v);
		RsLogger.end();
	}

	public void CLICK_ITEM03(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivitySquare",Forcus.ActSquareItem03);
		selectItem(v);
		RsLogger.end();
	}

	public void CLICK_BACK(View v) {

		RsLogger.start();

		// 「戻る」押下時、「RS_SQUARE_00002」イベントを実行
		RsController.getInstance().doEvent(new Event(EventId.RS_SQUARE_00002, this));

		RsLogger.end();
	}

	/**
	 * 女神の泉クリックイベント
	 */
	public void CLICK_SURE(View v) {

		RsLogger.start();

		// クリック無効
		viewItem001.setClickable(false);
		viewItem002.setClickable(false);
		viewItem003.setClickable(false);
		viewItem004.setClickable(false);

		RsController.getInstance().doEvent((new Event(EventId.RS_SQUARE_00004, this)));
		// クリック有効
		viewItem001.setClickable(true);
		viewItem002.setClickable(true);
		viewItem003.setClickable(true);
		viewItem004.setClickable(true);

		RsLogger.end();
	}
}
