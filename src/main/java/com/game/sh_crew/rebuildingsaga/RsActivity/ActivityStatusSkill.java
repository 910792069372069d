/*
 * Shows a skill status screen with a main text view and close, front, middle and back button
 * views, all exposed through getters for the controller to fill in. onCreate installs the layout
 * and caches the views. onStart registers the activity with RsController and sends
 * RS_STATUS_SKILL_00001. The four click handlers each send one fixed event, RS_STATUS_SKILL_00002
 * to RS_STATUS_SKILL_00005, and carry no other state.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;

/**
 * Keeps no selection state of its own; each button maps to a single event id.
 */
public class ActivityStatusSkill extends ActivityBase{
	
	private TextView statusSkill = null;
	private TextView statusSkillClose = null;
	private TextView statusSkillFront = null;
	private TextView statusSkillMiddle = null;
	private TextView statusSkillBack = null;
	
	public TextView getStatusSkill(){
		return this.statusSkill;
	}

	public TextView getStatusSkillClose(){
		return this.statusSkillClose;
	}


	public TextView getStatusSkillFront(){
		return this.statusSkillFront;
	}


	public TextView getStatusSkillMiddle(){
		return this.statusSkillMiddle;
	}


	public TextView getStatusSkillBack(){
		return this.statusSkillBack;
	}


	/**
	 * The title view is looked up for its side effects only, while the other five views are stored
	 * for their getters.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//ロギング
		RsLogger.start();
		
		// Set before super.onCreate so ActivityBase.onCreate already sees this class's simple
		// name.
		this.className = this.getClass().getSimpleName();
		super.onCreate(savedInstanceState);

		//レイアウトファイルの設定
		RsResource rc = new RsResource();
		// Must precede the findViewById lookups, which depend on the layout this installs.
		rc.initLayoutResourceActivityStatusSkill(this);
		
		//メイン文言
		Utility.getTextView(findViewById(R.id.status_skill_title), this);
		this.statusSkill = Utility.getTextView(findViewById(R.id.status_skill_main), this);
		this.statusSkillClose = Utility.getTextView(findViewById(R.id.status_skill_close), this);
		this.statusSkillFront = Utility.getTextView(findViewById(R.id.status_skill_front), this);
		this.statusSkillMiddle = Utility.getTextView(findViewById(R.id.status_skill_middle), this);
		this.statusSkillBack = Utility.getTextView(findViewById(R.id.status_skill_back), this);
		
	    //ロギング
	    RsLogger.end();
	}


	/**
	 * Runs on every start, not only the first, so the controller is pointed back at this screen
	 * and gets a fresh RS_STATUS_SKILL_00001 each time the user returns.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		//ロギング
		RsLogger.start();
		
		//Controllerに画面情報を設定する
		RsController.getInstance().setCurrentActivity(this);
		
		//アクティビティ起動イベントを送信する
		RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_SKILL_00001, this));
		
		//ロギング
		RsLogger.end();
	}


	/**
	 * Sends RS_STATUS_SKILL_00002 when the close or back control is wired to this handler.
	 */
	public void CLICK_BACK(View view){
		RsLogger.start();
		
		RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_SKILL_00002, this));
		
		RsLogger.end();
	}


	/**
	 * CLICK_SKILL_F, CLICK_SKILL_M and CLICK_SKILL_B send RS_STATUS_SKILL_00003, 00004 and 00005.
	 * The events carry only the activity, so the event id alone tells the handlers apart.
	 */
	public void CLICK_SKILL_F(View view){
		RsLogger.start();
		
		RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_SKILL_00003, this));
		
		RsLogger.end();
	}


	public void CLICK_SKILL_M(View view){
		RsLogger.start();
		
		RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_SKILL_00004, this));
		
		RsLogger.end();
	}


	public void CLICK_SKILL_B(View view){
		RsLogger.start();
		
		RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_SKILL_00005, this));
		
		RsLogger.end();
	}


}
