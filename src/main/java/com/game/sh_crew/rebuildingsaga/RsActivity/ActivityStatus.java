/*
 * Runs the party status screen. onCreate pairs each of five character portraits with its summary
 * text in statusInfoList and resolves the command buttons, the title and the explanation text.
 * onStart registers the screen with the RsController singleton and dispatches the status screen's
 * opening event. A character tap first stores that character's slot as the current focus and then
 * dispatches a shared selection event. The equipment, formation, item and back handlers each
 * dispatch their own event, which carries this activity.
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

import java.util.ArrayList;
import java.util.List;

public class ActivityStatus extends ActivityBase {

	/**
	 * Holds one entry per character slot, at index 0 to 4, in the order onCreate adds them. The
	 * initial capacity of 5 matches those five adds.
	 */
	private List<StatusInfo> statusInfoList = new ArrayList<StatusInfo>(5);

	private TextView changeFormation = null;
	private TextView changeStrategy = null;
	private TextView referItem = null;
	private TextView closeStatus = null;
	private TextView explain = null;

	public List<StatusInfo> getStatusInfoList() {
		return statusInfoList;
	}

	public TextView getExplain() {
		return explain;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		RsLogger.start();

		// Set before super.onCreate so className holds the simple class name while the base class
		// initialises.
		className = this.getClass().getSimpleName();

		super.onCreate(savedInstanceState);

		// Runs before the lookups below, because findViewById only resolves views once the layout
		// is attached.
		new RsResource().initLayoutResourceActivityStatus(this);

		// Each entry pairs charImageN with charStatusN, so index 0 holds slot 1 and index 4 holds
		// slot 5. The casts assume the image ids resolve to ImageView.
		statusInfoList.add(new StatusInfo((ImageView) findViewById(R.id.charImage1), Utility.getTextView(findViewById(R.id.charStatus1), this)));
		statusInfoList.add(new StatusInfo((ImageView) findViewById(R.id.charImage2), Utility.getTextView(findViewById(R.id.charStatus2), this)));
		statusInfoList.add(new StatusInfo((ImageView) findViewById(R.id.charImage3), Utility.getTextView(findViewById(R.id.charStatus3), this)));
		statusInfoList.add(new StatusInfo((ImageView) findViewById(R.id.charImage4), Utility.getTextView(findViewById(R.id.charStatus4), this)));
		statusInfoList.add(new StatusInfo((ImageView) findViewById(R.id.charImage5), Utility.getTextView(findViewById(R.id.charStatus5), this)));

		// These command button references are stored in fields, but this class exposes no getter
		// for them.
		changeFormation = Utility.getTextView(findViewById(R.id.changeFormation), this);
		changeStrategy = Utility.getTextView(findViewById(R.id.changeStrategy), this);

		referItem = Utility.getTextView(findViewById(R.id.referItem), this);
		closeStatus = Utility.getTextView(findViewById(R.id.closeStatus), this);

		// タイトル生成
		Utility.getTextView(findViewById(R.id.status_title), this);

		// The title lookup just above keeps no reference to the returned view. The explanation
		// view, by contrast, is kept and exposed through getExplain.
		explain = Utility.getTextView(findViewById(R.id.status_explain), this);

		RsLogger.end();
	}

	@Override
	protected void onStart() {

		super.onStart();

		RsLogger.start();

		// Registered as current before the opening event is dispatched. Since onStart runs on
		// every return to the screen, the event repeats each time.
		RsController.getInstance().setCurrentActivity(this);

		// ステータス画面初期イベント
		RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_00001, this));

		RsLogger.end();
	}

	// 以下、XMLから呼び出す用メソッド型定義
	private void selectCharactor(View view) {
		// The view argument is unused. The chosen character reaches the controller only as the
		// focus set by the CLICK_CHARA handler just before.
		RsLogger.start();
		RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_00002, this));
		RsLogger.end();
	}


	public void CLICK_CHARA_1(View v) {
		RsLogger.start();
		// The focus has to be set before selectCharactor dispatches. The other four character
		// handlers differ only in the Forcus value.
		RsController.getInstance().setCurrentForcus("ActivityStatus", Forcus.ActStatusCharactor01);
		selectCharactor(v);
		RsLogger.end();
	}

	public void CLICK_CHARA_2(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityStatus", Forcus.ActStatusCharactor02);
		selectCharactor(v);
		RsLogger.end();
	}

	public void CLICK_CHARA_3(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityStatus", Forcus.ActStatusCharactor03);
		selectCharactor(v);
		RsLogger.end();
	}

	public void CLICK_CHARA_4(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityStatus", Forcus.ActStatusCharactor04);
		selectCharactor(v);
		RsLogger.end();
	}

	public void CLICK_CHARA_5(View v) {
		RsLogger.start();
		RsController.getInstance().setCurrentForcus("ActivityStatus", Forcus.ActStatusCharactor05);
		selectCharactor(v);
		RsLogger.end();
	}

	public void CLICK_BACK(View v) {

		RsLogger.start();

		// 「戻る」押下時、「RS_STATUS_00003」イベントを実行
		RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_00003, this));

		RsLogger.end();
	}

	public void CLICK_CHANGE_EQUIPMENT(View v) {

		RsLogger.start();

		// 押下時、「RS_BATTLE_00003」イベントを実行
		RsController.getInstance().doEvent(new Event(EventId.RS_BATTLE_00003, this));

		RsLogger.end();
	}

	public void CLICK_CHANGE_FORMATION(View v) {

		RsLogger.start();

		// 「陣形」押下時、「RS_STATUS_00004」イベントを実行
		RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_00004, this));

		RsLogger.end();
	}

	public void CLICK_ITEM(View v) {

		RsLogger.start();

		// 「アイテム」押下時、「RS_STATUS_00006」イベントを実行
		RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_00006, this));

		RsLogger.end();
	}

	/*** ステータス情報を保持するクラス ***/
	public static class StatusInfo {
		/**
		 * Pairs one character's portrait view with its summary text view. Both are given to the
		 * constructor, and the setters allow either one to be replaced later.
		 */
		private ImageView charImage = null;
		private TextView charSummry = null;

		public StatusInfo(ImageView img, TextView txt) {
			this.charImage = img;
			this.charSummry = txt;
		}

		/*** ゲッター／セッター ***/
		public ImageView getCharImage() {
			return this.charImage;
		}

		public TextView getCharSummry() {
			return this.charSummry;
		}

		public void setCharImage(ImageView charImage) {
			this.charImage = charImage;
		}

		public void setCharSummry(TextView charSummry) {
			this.charSummry = charSummry;
		}
	}
}
