/*
 * Shows a character's ability screen, which has one main text view and a close button. onCreate
 * sets the layout directly and resolves both views and the title. onStart makes this screen the
 * RsController's current activity and dispatches the ability screen's opening event. The close
 * button dispatches a second event, which carries this activity.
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

public class ActivityStatusAbility extends ActivityBase {

	private TextView viewMain = null;
	private TextView viewButtonBack = null;

	public TextView getViewButtonBack() {
		return viewButtonBack;
	}

	public TextView getViewMain() {
		return viewMain;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		RsLogger.start();

		className = this.getClass().getSimpleName();

		super.onCreate(savedInstanceState);

		// Unlike the other screens, this one sets its layout directly, before any findViewById
		// call, so that the lookups below can find their views.
		setContentView(R.layout.activity_status_ability);

		viewMain = Utility.getTextView(findViewById(R.id.status_ability_main), this);

		// 閉じるボタン
		viewButtonBack = Utility.getTextView(findViewById(R.id.status_ability_close), this);

		// タイトル生成
		Utility.getTextView(findViewById(R.id.status_ability_title), this);

		RsLogger.end();
	}

	@Override
	protected void onStart() {

		super.onStart();

		RsLogger.start();

		// Registered as current before dispatch. The opening event is sent on every onStart,
		// including each return to this screen.
		RsController.getInstance().setCurrentActivity(this);

		// ステータス画面初期イベント
		RsController.getInstance().doEvent(new Event(EventId.RS_ABILITY_00001, this));

		RsLogger.end();
	}

	// 以下、XMLから呼び出す用メソッド型定義
	public void CLICK_BACK(View v) {

		RsLogger.start();

		// 「戻る」押下時、「RS_ABILITY_00002」イベントを実行
		RsController.getInstance().doEvent(new Event(EventId.RS_ABILITY_00002, this));

		RsLogger.end();
	}
}
