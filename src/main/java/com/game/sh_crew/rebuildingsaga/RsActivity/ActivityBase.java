/*
 * Serves as the abstract base for the game's activities: it logs every lifecycle callback and
 * intercepts key events to show a back-key menu. That menu is chosen by SystemConfig: a short beta
 * menu, an alpha menu, and otherwise a full debug menu that edits save transactions and the
 * in-memory RsModel. The activity that received the last key-down is stored in the static TMP, and
 * the dialog listeners act through it because the menu closes after that key handling has
 * returned. onPause compares the controller's previous and current process names to decide whether
 * to stop the BGM. Subclasses set className, and the debug, credit and opening screens use it to
 * skip the menu.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Music;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.SystemConfig;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.Db;
import com.game.sh_crew.rebuildingsaga.RsData.MstItem;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 全アクティビティの基底となるクラス。
 *
 */
abstract class ActivityBase extends Activity implements
		View.OnClickListener
		 {

	/** どこでも使用できる便利Activity */
	public static Activity TMP = null;

	/**
	 * Subclasses assign their simple class name here; with the empty default none of the exempt
	 * screen checks in dispatchKeyEvent match.
	 */
	protected String className = "";

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {

		// どのキーが押されたのかをログで確認
		RsLogger.debug("KeyCode:" + e.getKeyCode());

		// On the exempt screens every key goes straight to the framework and no menu is built.
		if (Utility.isMatch(className, "ActivityDebug")) {
			// デバッグモードは有効
			RsLogger.info("デバッグモードのため終了");
			// 親クラスの処理を呼び出すようにします。
			return super.dispatchKeyEvent(e);
		} else if (Utility.isMatch(className, "ActivityCredit")) {
			RsLogger.info("Creditモードのため終了");
			return super.dispatchKeyEvent(e);
		} else if (Utility.isMatch(className, "ActivityOpening")) {
			RsLogger.info("ActivityOpeningのため終了");
			return super.dispatchKeyEvent(e);
		}

		// Only ACTION_DOWN opens a menu, so one press shows a single dialog; before any menu is
		// chosen, TMP is pointed at this activity for the listeners to use.
		if (e.getAction() == KeyEvent.ACTION_DOWN) {
			// 標準なキーイベントをコントロールできるようにする

			// 呼び出し元のActivityを保持する
			TMP = this;

			// isBeta is tested before isAlpha, so if both were true the beta menu would win; when
			// neither is true, the full debug menu is used.
			if (SystemConfig.isBeta()) {
				// backキー押下でメニューを表示
				if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {

					// 選択肢を出力
					AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
					// The array position of each label is the which value that the switch below
					// receives.
					String[] items = {
							"タイトルに戻る",
							"バージョン確認",
					};

					// ALRトダイアログのタイトル表示
					alertDlg.setTitle("メニュー").setItems(items,
							// リスナーの選択肢
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									RsLogger.debug("which=" + which);
									switch (which) {
									// The registered activities are closed through RsModel, and
									// then the title screen is started from TMP.
									case 0:
										// Activity全クローズ
										// タイトル起動
										RsModel.getInstance().finishActivityList();
										Intent intent0 = new Intent(ActivityBase.TMP,
												ActivityMain.class);
										ActivityBase.TMP.startActivity(intent0);

										break;
									case 1:

										// The version string is read through TMP and shown in a
										// separate OK dialog.
										String strVersion = Utility.getVersion(TMP);
										showVersionDialog(strVersion);
										break;
									default:
									}
								}
							}).show();
				}

			} else if (SystemConfig.isAlpha()) {

				// backキー押下でメニューを表示
				if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {

					// 選択肢を出力
					AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
					String[] items = {
							"タイトルに戻る",
							"バージョン確認",
							"エラーログ確認",
							"モンスター能力確認",
					};

					// ALRトダイアログのタイトル表示
					alertDlg.setTitle("メニュー").setItems(items,
							// リスナーの選択肢
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									RsLogger.debug("which=" + which);
									switch (which) {
									case 0:
										// Activity全クローズ
										// タイトル起動
										RsModel.getInstance().finishActivityList();
										Intent intent0 = new Intent(TMP, ActivityMain.class);
										TMP.startActivity(intent0);

										break;
									case 1:

										String strVersion = Utility.getVersion(TMP);
										showVersionDialog(strVersion);
										break;
									case 2:
										// The Debug extra selects the ActivityDebug view: 2 goes
										// with the error-log item and 5 with the monster-ability
										// item, as in cases 7 and 17 of the full menu.
										Intent intent1 = new Intent(TMP, ActivityDebug.class);
										intent1.putExtra("Debug", 2);
										TMP.startActivity(intent1);
										break;
									case 3:
										Intent intent2 = new Intent(TMP, ActivityDebug.class);
										intent2.putExtra("Debug", 5);
										TMP.startActivity(intent2);
										break;
									default:
									}
								}
							}).show();
				}
			} else {

				if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {

					// デバッグモードの場所を出力
					AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
					// Full debug menu with 19 entries; the number prefix of each label matches its
					// which value, from 0 to 18.
					String[] items = {
							"00.トラン全削除",
							"01.現データを全トランへコピー",
							"02.最終章Trn書き換え",
							"03.メモリダンプ",
							"04.トランダンプ",
							"05.表示中Activityを閉じる",
							"06.ログ確認(INFO)",
							"07.ログ確認(ERROR)",
							"08.ログクリア",
							"09.戦闘回数+20",
							"10.お金+100000Ω",
							"11.探索率を100%にする",
							"12.素養50UP",
							"13.ラストシナリオクリア",
							"14.イベント実行回数を満了",
							"15.全てのアイテムを取得",
							"16.セーブデータ１を削除",
							"17.モンスター能力確認",
							"18.広告表示",
					};

					// ALRトダイアログのタイトル表示
					alertDlg.setTitle("メニュー").setItems(items,
							// リスナーの選択肢
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									RsLogger.debug("which=" + which);
									switch (which) {
									case 0:
										// Removes all save transaction data through TrnSave.
										TrnSave.deleteAll(ActivityBase.TMP.getApplicationContext());
										break;
									case 1:
									{
										// Copies the current save slot's characters into slots 0
										// to 3: for each slot it inserts a TrnSave row, deletes
										// that slot's characters, then writes every character
										// again. dataList is read once before the loop, so
										// deleting the source slot's rows does not lose the data;
										// for example, 3 characters in slot 2 give 3 rows in each
										// of the 4 slots.
										Db databaseHelper = Db
												.getInstance(ActivityBase.TMP.getApplicationContext());
										SQLiteDatabase writeDb = databaseHelper.getWritableDatabase();

										List<TrnCharactorData> dataList = TrnCharactor.select(
												RsModel.getInstance().getSaveDataIndex(),
												ActivityBase.TMP.getApplicationContext());
										Charactor charactor;
										for (int index = 0; index < 4; index++) {
											TrnSave.insert(index, ActivityBase.TMP.getApplicationContext());
											TrnCharactor.delete(index, ActivityBase.TMP.getApplicationContext());

											for (TrnCharactorData charactorData : dataList) {
												charactor = new Charactor(charactorData, ActivityBase.TMP);
												TrnCharactor.insert(index, charactor, writeDb);
											}
										}
										break;
									}

									case 2:
										// Rewrites the transaction data for the final chapter
										// through TrnSave.registerLastStory.
										TrnSave.registerLastStory(TMP);
										break;

									case 3:
										// メモリダンプ
										Intent intent5 = new Intent(TMP, ActivityDebug.class);
										// Debug 0 is paired with the memory dump item, and Debug 1
										// below with the transaction dump item.
										intent5.putExtra("Debug", 0);
										TMP.startActivity(intent5);
										break;
									case 4:
										// トランダンプ
										Intent intent6 = new Intent(TMP, ActivityDebug.class);
										intent6.putExtra("Debug", 1);
										TMP.startActivity(intent6);
										break;

									case 5:
										// Closes only the activity that received the key press.
										TMP.finish();
										break;
									case 6:
										Intent intent1 = new Intent(TMP, ActivityDebug.class);
										// Debug 3 goes with the INFO log item, 2 with the ERROR
										// log item and 4 with the log clear item.
										intent1.putExtra("Debug", 3);
										TMP.startActivity(intent1);
										break;

									case 7:
										Intent intent2 = new Intent(TMP, ActivityDebug.class);
										intent2.putExtra("Debug", 2);
										TMP.startActivity(intent2);
										break;

									case 8:
										Intent intent3 = new Intent(TMP, ActivityDebug.class);
										intent3.putExtra("Debug", 4);
										TMP.startActivity(intent3);
										break;

									case 9:
										// Walks the in-memory party and calls debugBattleCount20Up
										// on each character.
										Iterator<Charactor> iterator = RsModel.getInstance()
										.getRoleStatus()
										.getCharactorList()
										.iterator();
										while (iterator.hasNext()) {
											Charactor charactor = iterator.next();
											charactor.debugBattleCount20Up();
										}
										break;

									case 10:
										RsModel.getInstance().getRoleStatus().addMoney(100000);
										break;

									case 11:
										// Passes 100 as the current quest number, the value this
										// menu labels as 100% exploration.
										RsModel.getInstance().getRoleStatus().getCurrentGameEvent().setCurrentQuestNumber(100);
										break;

									case 12:
										for(Charactor charactor : RsModel.getInstance().getRoleStatus().getCharactorList()){
											// Passes 50 to setParamSense for every party member.
											charactor.setParamSense(50);
										}
										break;

									case 13:
										// keySet is a view of the clear map, so removing through
										// its iterator deletes the matching cleared-event entries;
										// removing through the iterator also avoids a
										// ConcurrentModificationException during the loop.
										Set<String> clearList = RsModel.getInstance().getRoleStatus().getClearGameEventIdMap().keySet();
										Iterator<String> clearId = clearList.iterator();
										while(clearId.hasNext()){
											String target = clearId.next();
											if(Utility.isMatch(target, "last_battle_ise")){
												RsLogger.debug(target + "をクリアします");
												clearId.remove();
											}
										}
										break;

									case 14:
										// Passes the current game event's execution-count handling
										// to expireExeCount.
										RsModel.getInstance().getRoleStatus().getCurrentGameEvent().expireExeCount();
										break;

									case 15:
										// Adds every item id from the item master to the role
										// status, passing false as addItem's second argument.
										List<String> allItemId = MstItem.getAllItemId(TMP);
										for(String itemId : allItemId){
											RsModel.getInstance().getRoleStatus().addItem(itemId, false);
										}
										break;

									case 16:
										// Index 0 is the slot this menu labels as save data 1.
										TrnSave.delete(0, ActivityBase.TMP.getApplicationContext());
										break;

									case 17:
										Intent intent4 = new Intent(TMP, ActivityDebug.class);
										intent4.putExtra("Debug", 5);
										TMP.startActivity(intent4);
										break;

									case 18:
										// Opens the ad shop screen from TMP.
										Intent intent7 = new Intent(TMP, ActivityAdShop.class);
										TMP.startActivity(intent7);

									default:
									}
								}
							}).show();
				}
			}
		}
		// Every path ends here, so the key also gets the framework's normal handling after any
		// menu is shown.
		return super.dispatchKeyEvent(e);
	}



	/**
	 * 全てのButtonイベントにアクセスできるメソッド ViewのXMLへOnClickに同名メソッドを用意しているので
	 * このメソッドは絶対に呼ばないようにする。
	 */
	@Override
	public void onClick(View v) {
		// Only logs; buttons are handled by the same-named onClick methods declared in the layout
		// XML.
		RsLogger.start();

		RsLogger.end();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		RsLogger.debug("[activity = " + this.toString() + "]");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		RsLogger.debug("[activity = " + this.toString() + "]");
		super.onStart();
	}

	@Override
	protected void onRestart() {
		RsLogger.debug("[activity = " + this.toString() + "]");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		RsLogger.debug("[activity = " + this.toString() + "]");
		super.onResume();
	}

	@Override
	protected void onPause() {
		RsLogger.debug("[activity = " + this.toString() + "]");

		// Logs the controller's previous and current process names, which the checks below use to
		// decide whether to stop the BGM.
		RsLogger.info("前のProcess = " + RsController.getInstance()
				.getBeforeProcessName());
		RsLogger.info("今のProcess = " + RsController.getInstance()
				.getCurrentProcessName());


		// The BGM stops when the current process name matches Display, Touch or ClickBattleStart.
		if (Utility.isMatch(RsController.getInstance().getCurrentProcessName(), "Display")
				|| Utility.isMatch(RsController.getInstance()
				.getCurrentProcessName(), "Touch")
				|| Utility.isMatch(RsController.getInstance()
				.getCurrentProcessName(), "ClickBattleStart")) {

			// Displayで
			Music.getInstance().stopBgm();
		}

		// The BGM stops when both the previous and current process names match Item, unless the
		// current one also matches Return.
		if (Utility.isMatch(RsController.getInstance().getBeforeProcessName(), "Item")
				&& Utility.isMatch(RsController.getInstance()
				.getCurrentProcessName(), "Item")
				&& !Utility.isMatch(RsController.getInstance()
				.getCurrentProcessName(), "Return")) {

			// 同じItemで
			// Returnを除き
			// 停止
			Music.getInstance().stopBgm();

		}

		// Leaving the town display for the next town screen stops the BGM.
		if (Utility.isMatch(RsController.getInstance().getBeforeProcessName(), "DisplayTown")
				&& Utility.isMatch(RsController.getInstance()
				.getCurrentProcessName(), "ClickTownNext")) {

			//  拠点の次の画面で停止
			Music.getInstance().stopBgm();
		}

		// Going back from the town's next screen to the town stops the BGM.
		if (Utility.isMatch(RsController.getInstance().getBeforeProcessName(), "ProcessClickTownNext")
				&& Utility.isMatch(RsController.getInstance()
				.getCurrentProcessName(), "ProcessClickTownBack")) {

			//  拠点の次の画面から戻る際に停止
			Music.getInstance().stopBgm();
		}

		// The superclass onPause is called only after the BGM decisions are made.
		super.onPause();
	}

	@Override
	protected void onStop() {
		RsLogger.debug("[activity = " + this.toString() + "]");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		RsLogger.debug("[activity = " + this.toString() + "]");

		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only logs: the base Activity implementation is not called, so this method writes nothing
		// into outState.
		RsLogger.info("インスタンスをセーブします");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Only logs; the saved bundle is not read and the base implementation is not called.
		RsLogger.info("インスタンスをリストアします");
	}

	/**
	 * Builds and shows a dialog with the given version as its message, attached to this activity.
	 */
	private void showVersionDialog(String version) {
		// バージョンを出力
		AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
		alertDlg.setTitle("バージョン確認");
		alertDlg.setMessage(version);
		alertDlg.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The OK button only dismisses the dialog.
						dialog.dismiss();
					}
				});
		alertDlg.create().show();
	}
}
