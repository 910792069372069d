/*
 * Shows the town screen: a town image and name, four action items, and back, confirm, next and
 * status buttons. onCreate registers the activity in RsModel's activity map, installs the layout
 * and caches the views. onStart passes the item map to Utility.enableButton, registers with
 * RsController and sends RS_TOWN_00001. Every item tap records its slot with setCurrentForcus and
 * sends the same RS_TOWN_00002, so the focus is what tells the slots apart. CLICK_SURE disables
 * item clicks and sends RS_TOWN_00003, and the other buttons send 00004 to 00006.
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
import com.game.sh_crew.rebuildingsaga.RsModel;
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;

import java.util.HashMap;
import java.util.Map;

public class ActivityTown extends ActivityBase{

	/**
	 * Besides setting up the views, this registers the activity with RsModel under its simple
	 * class name.
	 */
	@Override
	//---- OverrideされたAndroidのメソッド ----//
	//タウン画面を表示する
	protected void onCreate(Bundle savedInstanceState) {
		RsLogger.start();
		// className must be set before addActivityMap, because it is the key the activity is
		// stored under, and before super.onCreate.
		this.className = this.getClass().getSimpleName();
		RsModel.getInstance().addActivityMap(this.className, this);
		super.onCreate(savedInstanceState);

		//レイアウトファイルの設定
		RsResource rc = new RsResource();
		// Installs the layout the findViewById calls below depend on.
		rc.initLayoutResourceActivityTown(this);

		//画面に表示するレイアウト要素を取得する
		viewTownImage = (ImageView)findViewById(R.id.townImage);
		viewTownName = Utility.getTextView(findViewById(R.id.townName), this);
		
		viewItem001 = Utility.getTextView(findViewById(R.id.Item01), this);
		viewItem002 = Utility.getTextView(findViewById(R.id.Item02), this);
		viewItem003 = Utility.getTextView(findViewById(R.id.Item03), this);
		viewItem004 = Utility.getTextView(findViewById(R.id.Item04), this);
		// Keys 0 to 3 follow the order of Item01 to Item04 and match Forcus ActTownItem01 to 04.
		// Utility.enableButton in onStart works on this map.
		this.textViewItemMap.put(0, viewItem001);
		this.textViewItemMap.put(1, viewItem002);
		this.textViewItemMap.put(2, viewItem003);
		this.textViewItemMap.put(3, viewItem004);

		
		viewButtonBack = Utility.getTextView(findViewById(R.id.back), this);
		viewButtonSure = Utility.getTextView(findViewById(R.id.sure), this);
		viewButtonNext = Utility.getTextView(findViewById(R.id.next), this);
		viewButtonStatus = Utility.getTextView(findViewById(R.id.status), this);
		
		RsLogger.end();
	}

	/**
	 * CLICK_SURE sets the four item views unclickable. Here the same views go to
	 * Utility.enableButton every time the screen starts, before the controller is told about the
	 * activity and the start event.
	 */
	@Override
	protected void onStart() {
		// super.onStart is called before logging starts, the reverse of onCreate, so
		// RsLogger.start covers only this class's own work.
		super.onStart();
		RsLogger.start();
		
		//アイテムボタンを有効化する
		Utility.enableButton(this.textViewItemMap);
		
		//Controllerに画面情報を設定する
		RsController.getInstance().setCurrentActivity(this);

		//アクティビティ起動イベントを送信する
		RsController.getInstance().doEvent(new Event(EventId.RS_TOWN_00001, this));

		RsLogger.end();
	}

	//---- Model・Controller向けメソッド ----//

	private ImageView viewTownImage = null;

	public TextView getViewButtonNext(){
		return this.viewButtonNext;
	}

	public ImageView getViewTownImage(){
		//画面に表示しているタウンイメージのImageViewを返す
		return this.viewTownImage;
	}

	public TextView getViewButtonSure(){
		//画面に表示している決定ボタンのTextViewを返す
		return this.viewButtonSure;
	}

	public TextView getViewButtonBack(){
		//画面に表示している戻るボタンのTextViewを返す
		return this.viewButtonBack;
	}

	/**
	 * Named differently from getTextViewItemMap on the other screens, but returns the same kind of
	 * index-to-view map, live and not copied.
	 */
	public Map<Integer, TextView> getViewItemMap() {
		return this.textViewItemMap;
	}

	public TextView getViewTownName(){
		//画面に表示しているタウン名称のTextViewを返す
		return this.viewTownName;
	}
	

	private TextView viewTownName= null;
	
	private TextView viewButtonBack = null;
	private TextView viewButtonSure = null;
	private TextView viewButtonNext = null;
	private TextView viewButtonStatus = null;
	
	private TextView viewItem001= null;
	private TextView viewItem002= null;
	private TextView viewItem003= null;
	private TextView viewItem004= null;
	/**
	 * Declared after onCreate and the getters, but field initialisers still run before onCreate,
	 * so the map exists when put is called there.
	 */
	private Map<Integer, TextView> textViewItemMap = new HashMap<Integer, TextView>();
	
	public TextView getViewButtonStatus() {
		return viewButtonStatus;
	}
	
	//---- イベントハンドラ ----//
	public void CLICK_ITEM01(View view) {
		// The focus is recorded before RS_TOWN_00002 is sent. All four item handlers send that
		// same id, so the focus is the only thing that tells which of the four was tapped.
		RsLogger.start();

		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityTown", Forcus.ActTownItem01);

		//アクションイベントを実行する
        RsController.getInstance().doEvent(new Event(EventId.RS_TOWN_00002, this));

		RsLogger.end();
	}

	public void CLICK_ITEM02(View view) {
		RsLogger.start();

		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityTown", Forcus.ActTownItem02);

		//アクションイベントを実行する
        RsController.getInstance().doEvent(new Event(EventId.RS_TOWN_00002, this));

		RsLogger.end();
	}

	public void CLICK_ITEM03(View view) {
		RsLogger.start();

		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityTown", Forcus.ActTownItem03);

		//アクションイベントを実行する
        RsController.getInstance().doEvent(new Event(EventId.RS_TOWN_00002, this));

		RsLogger.end();
	}

	public void CLICK_ITEM04(View view) {
		RsLogger.start();

		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityTown", Forcus.ActTownItem04);

		//アクションイベントを実行する
        RsController.getInstance().doEvent(new Event(EventId.RS_TOWN_00002, this));

		RsLogger.end();
	}

	/**
	 * Sends RS_TOWN_00005 with no focus change.
	 */
	public void CLICK_BACK(View view) {
		RsLogger.start();
		
		RsController.getInstance().doEvent(new Event(EventId.RS_TOWN_00005, this));
		
		RsLogger.end();
	}

	/**
	 * Item views are made unclickable first, so no item tap can overwrite the focus while
	 * RS_TOWN_00003 is handled. They are handed back to enableButton at the next onStart.
	 */
	public void CLICK_SURE(View view) {
		RsLogger.start();

		//ボタンを無効化しクリックできないようにする
		this.viewItem001.setClickable(false);
		this.viewItem002.setClickable(false);
		this.viewItem003.setClickable(false);
		this.viewItem004.setClickable(false);


		RsController.getInstance().doEvent(new Event(EventId.RS_TOWN_00003, this));

		RsLogger.end();
	}

	/**
	 * CLICK_NEXT and CLICK_STATUS send RS_TOWN_00004 and RS_TOWN_00006 and set no focus.
	 */
	public void CLICK_NEXT(View view) {
		RsLogger.start();

		RsController.getInstance().doEvent(new Event(EventId.RS_TOWN_00004, this));

		RsLogger.end();
	}

	public void CLICK_STATUS(View view) {
		RsLogger.start();
		
		RsController.getInstance().doEvent(new Event(EventId.RS_TOWN_00006, this));
		
		RsLogger.end();
	}


}
