/*
 * Runs the adventure screen: it registers itself in RsModel's activity map, binds its views, and
 * starts with the talk text and all three buttons disabled. It then hands itself to the role
 * status's current game event through init, or restarts the app if that model state is gone. Each
 * onStart disables the buttons again, makes this the controller's current activity and fires
 * RS_ADVENTURE_00001. After that, the code outside this screen drives it through the public view
 * getters and setTouchEnableFlg, and screen taps and button clicks come back as controller events.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;

public class ActivityAdventure extends ActivityBase{
	/**画面共通要素 テキスト保存用*/
	private TextView viewTitle = null;
	private ImageView viewMainImage = null;
	private ImageView viewLeftCharactor = null;
	private ImageView viewRightCharactor = null;
	private TextView viewTalk = null;

	/**戻る*/
	private TextView viewButtonBack = null;
	/**ステータス*/
	private TextView viewButtonStatus = null;
	/**クエスト*/
	private TextView viewButtonQuest = null;

	/**
	 * Lets a screen tap through only while true. It starts false and is read and written under
	 * this activity's monitor, which the synchronized accessors and the block in onTouchEvent
	 * share.
	 */
	private boolean touchEnableFlg = false;

	public TextView getViewTitle(){
		return viewTitle;
	}
	public ImageView getViewMainImage(){
		return viewMainImage;
	}
	public ImageView getViewLeftCharactor(){
		return viewLeftCharactor;
	}
	public ImageView getViewRightCharactor(){
		return viewRightCharactor;
	}
	public TextView getViewTalk(){
		return viewTalk;
	}
	public TextView getViewButtonBack(){
		return viewButtonBack;
	}
	public TextView getViewButtonStatus(){
		return viewButtonStatus;
	}
	public TextView getViewButtonQuest(){
		return viewButtonQuest;
	}
	public synchronized boolean isTouchEnableFlg() {
		return touchEnableFlg;
	}
	/**
	 * Synchronized on the same lock as onTouchEvent, so a flag change from another thread cannot
	 * land between that method's check and its reset; the old and new values are logged.
	 */
	public synchronized void setTouchEnableFlg(boolean argTouchEnableFlg) {
		RsLogger.debug("TouchEnableFlg " + touchEnableFlg + " -> " + argTouchEnableFlg);
		this.touchEnableFlg = argTouchEnableFlg;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		RsLogger.start();

		// The simple class name is both the key in RsModel's activity map and the value
		// ActivityBase.dispatchKeyEvent tests, so it must be set before either runs.
		className = this.getClass().getSimpleName();

		RsModel.getInstance().addActivityMap(
				className,
				this);

		super.onCreate(savedInstanceState);


		// リソースの割当
		RsResource res = new RsResource();
		// The layout has to be in place before the findViewById calls below, or they find no
		// views.
		res.initLayoutResourceActivityAdventure(this);


		viewMainImage = (ImageView) findViewById(R.id.adventure_image);
		viewLeftCharactor = (ImageView)findViewById(R.id.adventure_left_img);
		viewRightCharactor = (ImageView)findViewById(R.id.adventure_right_img);
		viewTitle = Utility.getTextView(findViewById(R.id.adventure_title),this);
		viewTalk = Utility.getTextView(findViewById(R.id.adventure_talk),this);
		viewButtonBack = Utility.getTextView(findViewById(R.id.adventure_back),this);
		viewButtonStatus = Utility.getTextView(findViewById(R.id.adventure_status),this);
		viewButtonQuest = Utility.getTextView(findViewById(R.id.adventure_quest),this);

		// 初回実行時から読了後までセリフをクリックできないようする
		viewTalk.setClickable(false);

		// 初回実行時はすべてのボタンを押下無効に
		Utility.disableButton(viewButtonBack);
		Utility.disableButton(viewButtonStatus);
		Utility.disableButton(viewButtonQuest);

		// Every link in the chain is checked because the system may have cleared the in-memory
		// model while the app was in the background.
		if (RsModel.getInstance() != null
		&& RsModel.getInstance().getRoleStatus() != null
		&& RsModel.getInstance().getRoleStatus().getCurrentGameEvent() != null) {
			// The event receives this activity so it can reach the views through the getters
			// above.
			RsModel.getInstance().getRoleStatus().getCurrentGameEvent().init(this);
		} else {
			RsLogger.error("冒険画面生成時にメモリがシステムにクリアされているため、再起動します");
			Utility.recoveryApplication(this);
		}

		RsLogger.end();
	}

	@Override
	protected void onStart(){
		super.onStart();
		RsLogger.start();

		// 初回OnStart発生時と、スリープ復帰時のみ入る
		Utility.disableButton(viewButtonBack);
		Utility.disableButton(viewButtonStatus);
		Utility.disableButton(viewButtonQuest);

		// The current activity is set before doEvent so the controller handles RS_ADVENTURE_00001
		// against this screen.
		RsController.getInstance().setCurrentActivity(this);
		RsController.getInstance().doEvent(
				new Event(EventId.RS_ADVENTURE_00001, this)
			);

		RsLogger.end();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		// The superclass result is ignored; this method returns true for every event so the touch
		// sequence keeps arriving here.
		super.onTouchEvent(event);
		synchronized (this) {
			if (touchEnableFlg == true) {
				// A normal tap sends ACTION_DOWN and then ACTION_UP: the DOWN is only logged, and
				// the UP fires the event.
				if (event.getAction() != MotionEvent.ACTION_UP)
				{
					// UP以外受け付けない
					RsLogger.debug("Drop Touch Event[MotionEvent Action = " + event.getAction() + "]");
				} else {
					// The flag is cleared inside the lock before dispatching, so a second
					// ACTION_UP is dropped until something calls setTouchEnableFlg(true).
					setTouchEnableFlg(false);
					RsController.getInstance().doEvent(
							new Event(EventId.RS_ADVENTURE_00002, this)
						);
				}
			}
			return true;
		}
	}

	/** ステータスボタン押下
	 * 冒険モードに応じて発行するイベントを切り替える
	 */
	public void CLICK_STATUS(View v){
		RsLogger.start();

		// Adventure mode 1 sends RS_ADVENTURE_00007, and any other value, such as 0 or 2, sends
		// RS_ADVENTURE_00004.
		if (RsController.getInstance().getAdventureMode() == 1) {
			RsController.getInstance().doEvent(
					new Event(EventId.RS_ADVENTURE_00007, this)
				);
		} else {
			RsController.getInstance().doEvent(
					new Event(EventId.RS_ADVENTURE_00004, this)
				);
		}

		RsLogger.end();
	}


	/** クエストボタン押下 余計なボタンを消して
	 * 必要な挙動に従う
	 */
	public void CLICK_QUEST(View v){
		RsLogger.start();

		// The buttons are hidden rather than only disabled before the quest event is sent.
		viewButtonBack.setVisibility(View.INVISIBLE);
		viewButtonStatus.setVisibility(View.INVISIBLE);
		viewButtonQuest.setVisibility(View.INVISIBLE);

		RsController.getInstance().doEvent(
				new Event(EventId.RS_ADVENTURE_00003,this)
			);

		RsLogger.end();
	}


	/** 戻るボタン押下
	 *
	 */
	public void CLICK_BACK(View v){
		RsLogger.start();

		// Adventure mode 1 sends RS_ADVENTURE_00006, and any other mode value sends
		// RS_ADVENTURE_00005.
		if (RsController.getInstance().getAdventureMode() == 1) {
			RsController.getInstance().doEvent(
					new Event(EventId.RS_ADVENTURE_00006, this)
				);
		} else {
			RsController.getInstance().doEvent(
					new Event(EventId.RS_ADVENTURE_00005, this)
				);
		}

		RsLogger.end();
	}
}
