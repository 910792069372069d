/*
 * Hosts the six-slot item selection screen, where taps are turned into controller events and the
 * controller reads back the views it needs through getters. onCreate installs the layout and
 * caches every view, and onStart registers the activity with RsController before sending the start
 * event RS_ITEM_00001. Each item tap first records which slot was touched with setCurrentForcus,
 * then sends RS_ITEM_00002. The OK, next and previous buttons send RS_ITEM_00003, RS_ITEM_00004
 * and RS_ITEM_00005. OK also turns off clicks on all six item views before its event goes out.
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

/**
 * The views stay null until onCreate runs, so the getters return null if they are called before
 * then.
 */
public class ActivityStatusItem extends ActivityBase{
	
	private TextView viewMain = null;
	private TextView viewItem001 = null;
	private TextView viewItem002 = null;
	private TextView viewItem003 = null;
	private TextView viewItem004 = null;
	private TextView viewItem005 = null;
	private TextView viewItem006 = null;
	private TextView viewItemExplain = null;
	private TextView viewButtonBack = null;
	private TextView viewButtonOk = null;
	private TextView viewButtonNext = null;
	
	/**
	 * Maps slot index 0 to 5 onto item views one to six in order, so the controller can reach slot
	 * n by its position instead of by six separate fields.
	 */
	private Map<Integer, TextView> textViewItemMap = new HashMap<Integer, TextView>();

	
	public TextView getViewMain(){
		return this.viewMain;
	}

	/**
	 * Returns the live map rather than a copy, so any change the caller makes to it is seen by
	 * this activity too.
	 */
	public Map<Integer, TextView> getTextViewItemMap(){
		return this.textViewItemMap;
	}

	public TextView getViewButtonNext(){
		return this.viewButtonNext;
	}

	public TextView getViewButtonBack(){
		return this.viewButtonBack;
	}

	public TextView getViewButtonOk(){
		return this.viewButtonOk;
	}

	public TextView getViewItemExplain(){
		return this.viewItemExplain;
	}

	/**
	 * Order matters here: the layout has to be in place before any findViewById call, and the map
	 * is only filled once all six item views have been looked up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		RsLogger.start();
		
		// className is assigned before super.onCreate, so it already holds "ActivityStatusItem"
		// when ActivityBase.onCreate runs.
		this.className = this.getClass().getSimpleName();		
		super.onCreate(savedInstanceState);

		//レイアウトファイルの設定
		RsResource rc = new RsResource();
		// Must come before the findViewById calls below, which look up views in the layout this
		// sets up.
		rc.initLayoutResourceActivityStatusItem(this);
		
		//表示文言を設定する
		//メイン文言
		this.viewMain = Utility.getTextView(findViewById(R.id.item_main), this);
		
		//アイテムリスト
		this.viewItem001 = Utility.getTextView(findViewById(R.id.item_item_01), this);
		this.viewItem002 = Utility.getTextView(findViewById(R.id.item_item_02), this);
		this.viewItem003 = Utility.getTextView(findViewById(R.id.item_item_03), this);
		this.viewItem004 = Utility.getTextView(findViewById(R.id.item_item_04), this);
		this.viewItem005 = Utility.getTextView(findViewById(R.id.item_item_05), this);
		this.viewItem006 = Utility.getTextView(findViewById(R.id.item_item_06), this);
		
		//選択ボタン
		this.viewButtonBack = Utility.getTextView(findViewById(R.id.item_back), this);
		this.viewButtonOk = Utility.getTextView(findViewById(R.id.item_ok), this);
		this.viewButtonNext = Utility.getTextView(findViewById(R.id.item_next), this);
		
		//表示リストへの保管
		this.textViewItemMap.put(0, viewItem001);
		this.textViewItemMap.put(1, viewItem002);
		this.textViewItemMap.put(2, viewItem003);
		this.textViewItemMap.put(3, viewItem004);
		this.textViewItemMap.put(4, viewItem005);
		this.textViewItemMap.put(5, viewItem006);
		
		//タイトル説明
		Utility.getTextView(findViewById(R.id.item_title), this);
		// The title view's result is discarded above, but the explanation view is kept so the
		// controller can change its text through getViewItemExplain.
		this.viewItemExplain = Utility.getTextView(findViewById(R.id.item_explain), this);
		
	    RsLogger.end();
	}


	@Override
	protected void onStart() {
		// Registering the activity before sending the event means the controller already points at
		// this screen when it handles RS_ITEM_00001. Because this is onStart, the pair repeats
		// every time the screen comes back into view.
		super.onStart();
		RsLogger.start();
		
		//Controllerに画面情報を設定する
		RsController.getInstance().setCurrentActivity(this);
		
		//アクティビティ起動イベントを送信する
		RsController.getInstance().doEvent(new Event(EventId.RS_ITEM_00001, this));
		
		RsLogger.end();
	}


	/**
	 * Shared by all six item handlers. The Event carries only the event id and this activity, and
	 * the view argument is not passed on, so the focus set just before the call is the only thing
	 * that says which slot was chosen.
	 */
	private void selectItem(View view){
		RsLogger.start();
		
		//選択されたアイテムの選択処理を行う
		RsController.getInstance().doEvent(new Event(EventId.RS_ITEM_00002, this));

		RsLogger.end();
	}

	/**
	 * Items two to six follow the same pattern with their own Forcus constant, ActItemItem02 to
	 * ActItemItem06.
	 */
	public void CLICK_ITEM01(View view){
		RsLogger.start();

		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityStatusItem", Forcus.ActItemItem01);

		// Must run after setCurrentForcus; calling it first would send RS_ITEM_00002 while the
		// previously focused slot is still recorded.
		this.selectItem(view);
		
		RsLogger.end();
	}

	public void CLICK_ITEM02(View view){
		RsLogger.start();

		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityStatusItem", Forcus.ActItemItem02);
		
		this.selectItem(view);

		RsLogger.end();
	}

	public void CLICK_ITEM03(View view){
		RsLogger.start();
		
		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityStatusItem", Forcus.ActItemItem03);
		
		this.selectItem(view);

		RsLogger.end();
	}

	public void CLICK_ITEM04(View view){
		RsLogger.start();
		
		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityStatusItem", Forcus.ActItemItem04);
		
		this.selectItem(view);

		RsLogger.end();
	}

	public void CLICK_ITEM05(View view){
		RsLogger.start();
		
		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityStatusItem", Forcus.ActItemItem05);
		
		this.selectItem(view);

		RsLogger.end();
	}

	public void CLICK_ITEM06(View view){
		RsLogger.start();
		
		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityStatusItem", Forcus.ActItemItem06);
		
		this.selectItem(view);

		RsLogger.end();
	}

	
	/**
	 * Unlike the item handlers, this one sets no focus before sending its event.
	 */
	public void CLICK_PREV(View view){
		RsLogger.start();
		
		//戻るイベントを送信する
		RsController.getInstance().doEvent(new Event(EventId.RS_ITEM_00005, this));

		RsLogger.end();
	}


	/**
	 * Item clicks are switched off before RS_ITEM_00003 is sent, so a slot tapped while the event
	 * is being handled cannot change the focus. Nothing shown here turns them back on.
	 */
	public void CLICK_OK(View view){
		RsLogger.start();

		//ボタンを無効化しクリックできないようにする
		this.viewItem001.setClickable(false);
		this.viewItem002.setClickable(false);
		this.viewItem003.setClickable(false);
		this.viewItem004.setClickable(false);
		this.viewItem005.setClickable(false);
		this.viewItem006.setClickable(false);

		RsController.getInstance().doEvent(new Event(EventId.RS_ITEM_00003, this));

		RsLogger.end();
	}


	/**
	 * Sends RS_ITEM_00004 without touching focus or clickability.
	 */
	public void CLICK_NEXT(View view){
		RsLogger.start();

		//次へボタンのイベントを送信する
		RsController.getInstance().doEvent(new Event(EventId.RS_ITEM_00004, this));

	    RsLogger.end();
	}

}
