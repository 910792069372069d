/*
 * Shows a four-option strategy screen: onCreate sets the layout, caches the views, registers with
 * RsController and sends RS_STRATEGY_00001. Each item tap records its slot with setCurrentForcus.
 * The OK button disables the four item views and sends RS_STRATEGY_00002, and the controller reads
 * the views back through the getters.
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

import java.util.HashMap;
import java.util.Map;

/**
 * Index 0 to 3 in textViewItemMap corresponds to item views one to four and to Forcus
 * ActStrategyItem01 to 04.
 */
public class ActivityStatusStrategy extends ActivityBase{
	
	private TextView viewMain = null;
	private TextView viewItem001 = null;
	private TextView viewItem002 = null;
	private TextView viewItem003 = null;
	private TextView viewItem004 = null;
	private TextView viewButtonBack = null;
	private TextView viewButtonOk = null;
	private TextView viewButtonNext = null;
	
	/**
	 * Filled once in onCreate and returned live by getTextViewItemMap, so callers work on this
	 * same map.
	 */
	private Map<Integer, TextView> textViewItemMap = new HashMap<Integer, TextView>();
	
	
	public TextView getViewMain(){
		return this.viewMain;
	}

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

	/**
	 * Unlike the other status screens, it sets the layout with setContentView directly and
	 * registers with RsController and sends the start event here in onCreate. That happens once
	 * per creation, not on every onStart, so coming back to a stopped instance neither
	 * re-registers it nor resends RS_STRATEGY_00001.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		RsLogger.start();
		
		// Assigned before super.onCreate so the base class already sees the class name during its
		// own onCreate.
		this.className = this.getClass().getSimpleName();
		super.onCreate(savedInstanceState);
		
		//レイアウトの設定
		setContentView(R.layout.activity_strategy);
   		
		//Controllerに画面情報を設定する
		RsController.getInstance().setCurrentActivity(this);
		
		//画面文言の設定
		this.viewMain = Utility.getTextView(findViewById(R.id.strategy_main), this);
		// These lookups depend on the setContentView call above; before it, the ids cannot be
		// found in the activity's views.
		this.viewItem001 = Utility.getTextView(findViewById(R.id.strategy_item_01), this);
		this.viewItem002 = Utility.getTextView(findViewById(R.id.strategy_item_02), this);
		this.viewItem003 = Utility.getTextView(findViewById(R.id.strategy_item_03), this);
		this.viewItem004 = Utility.getTextView(findViewById(R.id.strategy_item_04), this);
		
		this.viewButtonBack = Utility.getTextView(findViewById(R.id.strategy_back), this);
		this.viewButtonOk = Utility.getTextView(findViewById(R.id.strategy_ok), this);
		this.viewButtonNext = Utility.getTextView(findViewById(R.id.strategy_next), this);
		
		//表示リストへの保管
		this.textViewItemMap.put(0, viewItem001);
		this.textViewItemMap.put(1, viewItem002);
		this.textViewItemMap.put(2, viewItem003);
		this.textViewItemMap.put(3, viewItem004);
		
		//タイトル
		Utility.getTextView(findViewById(R.id.strategy_title), this);
		
		//アクティビティ起動イベントを送信する
		RsController.getInstance().doEvent(new Event(EventId.RS_STRATEGY_00001, this));
		
		//ロギング
		RsLogger.end();
	}

	
	/**
	 * Called by every item handler after the focus is set, but all it does is log, so the recorded
	 * focus is the only trace an item tap leaves.
	 */
	private void selectItem(View view){
		RsLogger.start();
		
				
		RsLogger.end();
	}
	

	/**
	 * Items two to four do the same with ActStrategyItem02 to ActStrategyItem04. The screen name
	 * string passed with the focus is the literal class name.
	 */
	public void CLICK_ITEM01(View view){
		RsLogger.start();

		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityStatusStrategy", Forcus.ActStrategyItem01);
		
		this.selectItem(view);

		RsLogger.end();
	}

	public void CLICK_ITEM02(View view){
		RsLogger.start();

		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityStatusStrategy", Forcus.ActStrategyItem02);
		
		this.selectItem(view);

	    RsLogger.end();
	}

	public void CLICK_ITEM03(View view){
		RsLogger.start();

		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityStatusStrategy", Forcus.ActStrategyItem03);
		
		this.selectItem(view);

		RsLogger.end();
	}

	public void CLICK_ITEM04(View view){
		RsLogger.start();

		//currentForcusを設定する
		RsController.getInstance().setCurrentForcus("ActivityStatusStrategy", Forcus.ActStrategyItem04);
		
		this.selectItem(view);

		RsLogger.end();
	}

	public void CLICK_BACK(View view){
		RsLogger.start();

		
		
		RsLogger.end();
	}

	/**
	 * Item clicks are blocked before RS_STRATEGY_00002 goes out, so the focus cannot change while
	 * the controller handles it.
	 */
	public void CLICK_OK(View view){
		RsLogger.start();

		//ボタンを無効化しクリックできないようにする
		this.viewItem001.setClickable(false);
		this.viewItem002.setClickable(false);
		this.viewItem003.setClickable(false);
		this.viewItem004.setClickable(false);

		RsController.getInstance().doEvent(new Event(EventId.RS_STRATEGY_00002, this));

		RsLogger.end();
	}

	public void CLICK_NEXT(View view){
		RsLogger.start();

		
		
		RsLogger.end();
	}


}
