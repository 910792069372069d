/*
 * Shows the walk screen: a main image, left and right character images, a title and a talk text
 * view. It also has a quest button that starts out disabled. onCreate registers the activity in
 * RsModel, installs the layout and caches the views. onStart disables the quest button again,
 * registers with RsController and sends RS_WALK_00001. Back taps send RS_WALK_00002. The
 * controller reaches the views through the getters to change images, text and the quest button.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.os.Bundle;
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

/**
 * 散策画面のアクティビティです。
 */
public class ActivityWalk extends ActivityBase{

	/**
	 * Disables the quest button once the layout is set; onStart repeats this so each visit to the
	 * screen starts with it disabled.
	 */
	@Override
	/**
	 * OverrideされたAndroidのメソッドです。
	 * 画面を初期化します。
	 */
	protected void onCreate(Bundle savedInstanceState) {
		RsLogger.start();
		this.className = this.getClass().getSimpleName();
		// The activity is stored under className, so className has to be assigned on the line
		// before.
		RsModel.getInstance().addActivityMap(this.className, this);
		super.onCreate(savedInstanceState);

		//レイアウトファイルの設定
		RsResource rc = new RsResource();
		// Has to come before the image and text lookups, which search the layout this sets up.
		rc.initLayoutResourceActivityWalk(this);

		this.viewMainImage = (ImageView)findViewById(R.id.walk_image);
		this.viewLeftCharactor = (ImageView)this.findViewById(R.id.walk_left_img);
		this.viewRightCharactor = (ImageView)this.findViewById(R.id.walk_right_img);
		this.viewTitle = Utility.getTextView(findViewById(R.id.walk_title), this);
		this.viewTalk = Utility.getTextView(findViewById(R.id.walk_talk), this);
		
		//各種ボタンの初期設定をする
		this.viewButtonQuest = Utility.getTextView(findViewById(R.id.walk_quest), this);
		
		//初期状態では無効
		Utility.disableButton(this.viewButtonQuest);
		
		//ロギング
		RsLogger.end();
	}

	/**
	 * Disabling the quest button before the start event means anything the controller enables
	 * while handling RS_WALK_00001 is not undone afterwards.
	 */
	@Override
	/**
	 * OverrideされたAndroidのメソッドです。
	 * 起動時に画面情報をControllerに設定し、起動イベントを送信します。
	 */
	protected void onStart() {
		super.onStart();
		RsLogger.start();

		//ボタンが有効になっていたら無効化する
		Utility.disableButton(this.viewButtonQuest);
		
		//Controllerに画面情報を設定する
		RsController.getInstance().setCurrentActivity(this);

		//アクティビティ起動イベントを送信する
		RsController.getInstance().doEvent(new Event(EventId.RS_WALK_00001, this));

		RsLogger.end();
	}

	private TextView viewTitle = null;

	public TextView getViewTitle() {
		return viewTitle;
	}

	private ImageView viewMainImage = null;
	private ImageView viewLeftCharactor = null;
	private ImageView viewRightCharactor = null;

	public ImageView getViewMainImage() {
		return viewMainImage;
	}

	public ImageView getViewLeftCharactor() {
		return viewLeftCharactor;
	}

	public ImageView getViewRightCharactor() {
		return viewRightCharactor;
	}

	//---- レイアウト要素 ----//
	private TextView viewTalk = null;
	private TextView viewButtonBack = null;
	private TextView viewButtonStatus = null;
	private TextView viewButtonQuest = null;

	//画面に表示されている会話表示用のTextViewを返します。
	public TextView getViewTalk(){
		return viewTalk;
	}

	public TextView getViewButtonBack() {
		return viewButtonBack;
	}

	public TextView getViewButtonStatus() {
		return viewButtonStatus;
	}

	/**
	 * Gives the controller the quest view, which onCreate and onStart leave disabled.
	 */
	public TextView getViewButtonQuest() {
		return viewButtonQuest;
	}

	//帰還ボタン
	public void CLICK_BACK(View view) {
		// Sends RS_WALK_00002 and changes no view state here.
		RsLogger.start();

		//帰還イベントを実行する
		RsController.getInstance().doEvent(new Event(EventId.RS_WALK_00002, this));

		RsLogger.end();
	}
}
