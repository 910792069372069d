/*
 * Runs one story event on the adventure screen. It loads the event's master data and shows one
 * detail row per touch. When the rows run out it applies the event's add-info actions (party
 * changes, fixed battles, money, items, story flags, choice buttons, town moves), then chains to
 * the next event id. When idleDestinationId is set, the class instead runs free exploration, where
 * each touch rolls a battle, rate change, item or trap until calcRate reaches 100. Text goes to
 * RsController as the talk string and is drawn through the Handler, which re-enables touch or the
 * menu buttons according to endTalkFlg. exeCount, currentQuestNumber, fixBattleExecFlg and
 * tmpActivity carry state between calls, and exe must set tmpActivity before the handler, calcRate
 * or isJustClear in free mode can use it.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityMain;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.GameEventResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationKey;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.SkillId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.TownId;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.Db;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEvent;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEventData;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEventDetailData;
import com.game.sh_crew.rebuildingsaga.RsData.MstItem;
import com.game.sh_crew.rebuildingsaga.RsData.MstItemData;
import com.game.sh_crew.rebuildingsaga.RsData.MstLastBattleMsg;
import com.game.sh_crew.rebuildingsaga.RsData.MstLastBattleMsgData;
import com.game.sh_crew.rebuildingsaga.RsData.MstLocation;
import com.game.sh_crew.rebuildingsaga.RsData.MstLocationData;
import com.game.sh_crew.rebuildingsaga.RsData.MstMap;
import com.game.sh_crew.rebuildingsaga.RsData.MstMapData;
import com.game.sh_crew.rebuildingsaga.RsData.MstStory;
import com.game.sh_crew.rebuildingsaga.RsData.MstStoryAddData;
import com.game.sh_crew.rebuildingsaga.RsData.MstStoryData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnGameEventData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ゲームイベントクラスです。
 *
 */
public class GameEvent {

	/**
	 * Master data of the event in progress. Null means no event is active: chk then answers
	 * EXE_NG, and gotoTown sets it to null when the chain has no next_geid.
	 */
	private MstGameEventData mstGameEventData = null;

	/**
	 * ゲームイベントを現在、どこまで実行したかのカウンター<br>
	 * イベント実行中（会話中）は、最大値ではなく＋１している。
	 */
	private int exeCount = 0;

	/** 一時アクティビティ */
	private ActivityAdventure tmpActivity = null;

	// 会話の終了フラグ
	private boolean endTalkFlg = false;

	/** 固定戦闘を実行したかどうか。trueの場合、戦闘後に次のイベントへ進む。 */
	private boolean fixBattleExecFlg = false;

	/**
	 * 探索状態など、何戦目の戦闘なのかを示すフィールド<br>
	 * フリー探索時に流用している
	 */
	private int currentQuestNumber = 0;

	private boolean eventClearFlg = false;

	/**
	 * @return フリー探索の目的地
	 */
	public LocationId getIdleDestinationId() {
		return idleDestinationId;
	}

	/**
	 * @param idleDestinationId フリー探索の目的地
	 */
	public void setIdleDestinationId(LocationId idleDestinationId) {
		// A non-null destination switches init, exe, adventure, calcRate and getImageBattle to
		// free exploration. clearFreeBattle sets it back to null on arrival.
		this.idleDestinationId = idleDestinationId;
	}

	/**
	 * 現在の探索番号（戦闘番号など）<br>
	 * 会話や、イベントではなく戦闘時などに使用する<br>
	 * （=> createQuestRate()メソッドで、この値を表示しているため）。
	 */
	public void setCurrentQuestNumber(int currentQuestNumber) {
		RsLogger.called();
		// calcRate divides this count by the event total or by the location's ClearBattleCount, so
		// 3 steps out of 10 displays as 30%.
		this.currentQuestNumber = currentQuestNumber;
	}

	/**
	 * ゲームイベントマスタデータを取得します。
	 * @return ゲームイベントマスタデータ
	 */
	public MstGameEventData getMstGameEventData() {
		return mstGameEventData;
	}

	/**
	 * ゲームイベントマスタデータを設定します。
	 * @param mstGameEventData ゲームイベントマスタのデータ
	 */
	public void setMstGameEventData(MstGameEventData mstGameEventData) {
		// The id is read from the argument before the field is replaced, so a null argument throws
		// NullPointerException here and leaves both fields unchanged.
		this.id = mstGameEventData.gameevent_id;
		this.mstGameEventData = mstGameEventData;
	}

	/**
	 * 会話の終了フラグを取得します。
	 * @return trueの場合、会話が終了しているのでタッチしてもイベント実行を行わない
	 */
	public boolean isEndTalkFlg() {
		return endTalkFlg;
	}

	/**
	 * exeCountを直接的に設定します。
	 * @param exeCount カウントの値
	 */
	public void setExeCount(int exeCount) {
		RsLogger.debug("exeCount = " + exeCount);
		this.exeCount = exeCount;
	}

	/**
	 * exeCountを実行済みの最大値に設定します。
	 */
	public void expireExeCount() {

		if (mstGameEventData != null) {

			if (mstGameEventData.mstGameEventDetailDataMap != null) {
				// Points the counter at the last row index rather than past it, so the next exe
				// shows that last row again instead of running the end actions; with 5 rows,
				// exeCount becomes 4.
				exeCount = mstGameEventData.mstGameEventDetailDataMap.size() - 1;
			}
		}
	}

	/**
	 * イベント実行イベントのIDを取得します
	 * @return ゲームイベントID
	 */
	public String id() {
		// Can be null after gotoTown finds no next event, and is replaced by next_geid whenever an
		// event chains.
		return this.id;
	}

	// 現在のクエスト番号を取得する
	public int getCurrentQuestNumber(){
		return this.currentQuestNumber;
	}

	/**
	 * 実行された回数を返却します。
	 * @return 実行数
	 */
	public int getExeCount() {
		RsLogger.debug("exeCount = " + exeCount);
		return this.exeCount;
	}

	/**
	 * Starts as an empty string; setMstGameEventData, gotoTown, clearCurrentEventAndExeNextEvent
	 * and add-info key 7 overwrite it.
	 */
	private String id = "";

	/**
	 * イベント実行IDを設定します
	 * @param value
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * 戦闘数などを加えます。
	 */
	public void addCurrentQuestNumber(){
		RsLogger.called();
		// There is no upper bound here. createQuestRate caps only the displayed percentage at 100,
		// and adventure treats any rate of 100 or more as arrival.
		this.currentQuestNumber++;
	}

	// 会話の指定されたコマを表示します。
	private Handler handler = new Handler() {

		// dispatchMessage is overridden rather than handleMessage, so every message sent to this
		// handler, whatever its what value, runs this drawing step on the thread that created the
		// handler.
		@Override
		public void dispatchMessage(Message msg) {

			// Buttons and touch are changed only when updateView returns true, which the log marks
			// as the end of drawing. tmpActivity must already be set by exe, because adventure and
			// this handler both read it.
			if (RsController.getInstance().updateView(this, tmpActivity.getViewTalk())) {

				RsLogger.debug("会話の描画終了");

				// Once the event has ended, the three menu buttons are shown and enabled.
				// Otherwise only touch is re-enabled, so the next tap advances to the next row.
				if (endTalkFlg) {
					RsLogger.debug("会話終了。タッチイベントは無効です");
					tmpActivity.getViewButtonBack().setVisibility(View.VISIBLE);
					tmpActivity.getViewButtonStatus().setVisibility(View.VISIBLE);
					tmpActivity.getViewButtonQuest().setVisibility(View.VISIBLE);

					Utility.enableButton(tmpActivity.getViewButtonBack());
					Utility.enableButton(tmpActivity.getViewButtonQuest());
					Utility.enableButton(tmpActivity.getViewButtonStatus());

				} else {
					tmpActivity.setTouchEnableFlg(true);
				}

			}
		}
	};

	/**
	 * Null while a story event runs; set through setIdleDestinationId for free exploration.
	 */
	private LocationId idleDestinationId;

	private boolean isEnding = false;

	/**
	 * イベントに入ったときに呼び出されるメソッド<br>
	 * 画面の初期化を行います。
	 */
	public void init(ActivityAdventure activity) {

		RsLogger.start();

		// Free exploration shows the destination's top image and name, clears both portraits, and
		// resets both counters so that the rate starts at 0%.
		if (idleDestinationId != null) {
			RsLogger.info("ゲームイベント初期化（最終章）");

			// The location master is looked up by the enum constant's name string.
			MstLocationData mstLocationData = MstLocation.getDataByPrimaryKey(idleDestinationId.toString(), activity);

			// メイン画像設定
			activity.getViewMainImage().setImageResource(
					Utility.getImgRscId(mstLocationData.additionMap.get(LocationKey.ImageTop)));

			// タイトル設定
			activity.getViewTitle().setText(mstLocationData.name);

			// キャラクタのイメージクリア
			activity.getViewLeftCharactor().setImageBitmap(null);
			activity.getViewRightCharactor().setImageBitmap(null);

			// カウンタを初期化
			exeCount = 0;

			// クエスト数を０に戻す
			currentQuestNumber = 0;

		} else {
			// Story mode takes the main image from detail row 0, so the event needs at least one
			// detail row before init is called.
			RsLogger.info("ゲームイベント初期化");
			// タイトル設定
			activity.getViewTitle().setText(mstGameEventData.mstLocationData.name);

			// ファイル名から適応するリソースを取得し、設定する。
			activity.getViewMainImage().setImageResource(
					Utility.getImgRscId(this.mstGameEventData.mstGameEventDetailDataMap.get(0).img_main));

			// キャラクタのイメージクリア
			activity.getViewLeftCharactor().setImageBitmap(null);
			activity.getViewRightCharactor().setImageBitmap(null);

			// Clears text left from a previous event so that it does not show before the first row
			// is drawn.
			activity.getViewTalk().setText("");

			// Buttons stay hidden while the conversation runs. The handler shows them again once
			// exe sets endTalkFlg.
			activity.getViewButtonBack().setVisibility(View.INVISIBLE);
			activity.getViewButtonStatus().setVisibility(View.INVISIBLE);
			activity.getViewButtonQuest().setVisibility(View.INVISIBLE);

		}
		RsLogger.end();
	}

	/**
	 * ゲームイベントの実行条件を満たしているかどうか調べる
	 * @return EXE_OKの場合、実行可能
	 */
	public GameEventResult chk(Activity activity) {

		RsLogger.start();

		// NONE is returned when the event has no condtion1. Because exe only stops on EXE_NG, an
		// event without a condition always runs.
		GameEventResult result = GameEventResult.NONE;

		// With no active event, nothing can run.
		if (mstGameEventData == null) {
			RsLogger.debug("現在進行中のイベントはありません");
			result = GameEventResult.EXE_NG;
		} else {

			// Once a condition exists, the result starts as EXE_NG and only a matching case flips
			// it to EXE_OK. A condition value without a case falls to default and stays EXE_NG.
			if (mstGameEventData.condtion1 != null) {

				// イベントの実行条件とマッチするかどうかを調べる。
				result = GameEventResult.EXE_NG;
				RsLogger.debug(mstGameEventData.condtion1.toString());
				LocationId location_id = LocationId.location_default;
				RsLogger.debug("condtion1 = " + mstGameEventData.condtion1);
				switch (mstGameEventData.condtion1) {

				case visit_location:

					// 特定のロケーションを訪れているかどうか。

					// 現在のロケーションを取得する
					location_id = RsModel.getInstance().getRoleStatus().getCurrentLocation();

					RsLogger.debug("now location = " + location_id);
					RsLogger.debug("location_id = " + mstGameEventData.mstLocationData.location_id);

					// Compares the current location's enum name with the location_id string of the
					// event's location row.
					if (location_id.toString().equals(mstGameEventData.mstLocationData.location_id)) {
						result = GameEventResult.EXE_OK;
					}

					break;

				// condtion2 is a percentage threshold checked against calcRate. For example, 6
				// steps of a total of 10 gives 60, which passes a threshold of 50.
				case adventure_parcents:

					// 指定されたパーセンテージ以上、マップを探索しているかどうか。
					if (calcRate() >= mstGameEventData.condtion2) {
						result = GameEventResult.EXE_OK;
					}
					break;

				case visit_fuchu_top:

					// フチューの最初のフラグ
					location_id = RsModel.getInstance().getRoleStatus().getCurrentLocation();
					if (location_id == LocationId.location_fuchu_top) {
						result = GameEventResult.EXE_OK;
					}
					break;

				case visit_tioji_top:

					// ティオウジの最初のフラグ
					location_id = RsModel.getInstance().getRoleStatus().getCurrentLocation();
					if (location_id == LocationId.location_tioji_top) {
						result = GameEventResult.EXE_OK;
					}
					break;

				case visit_safun_top:

					// サーフンの最初のフラグ
					location_id = RsModel.getInstance().getRoleStatus().getCurrentLocation();
					if (location_id == LocationId.location_safun_top) {
						result = GameEventResult.EXE_OK;
					}
					break;

				case visit_gina_top:

					// ジーナの最初のフラグ
					location_id = RsModel.getInstance().getRoleStatus().getCurrentLocation();
					if (location_id == LocationId.location_gina_top) {
						result = GameEventResult.EXE_OK;
					}
					break;

				case visit_outdoor:

					// 街の外にいるかどうかの判定
					location_id = RsModel.getInstance().getRoleStatus().getCurrentLocation();
					// Any of the four outdoor areas counts as being outside a town.
					if (location_id == LocationId.location_outdoor_in_fuchu
							|| location_id == LocationId.location_outdoor_in_gina
							|| location_id == LocationId.location_outdoor_in_safun
							|| location_id == LocationId.location_outdoor_in_tioji) {
						result = GameEventResult.EXE_OK;
					}

					break;

				case visit_guild:

					// ギルドに入っているかどうかの判定
					location_id = RsModel.getInstance().getRoleStatus().getCurrentLocation();
					if (location_id == LocationId.location_guild) {
						result = GameEventResult.EXE_OK;
					}

					break;

				case visit_square:

					// 広場にいるかどうかの判定
					if (RsModel.getInstance().getRoleStatus().getCurrentLocation().isSquare()) {
						result = GameEventResult.EXE_OK;
					}

					break;

				case visit_shop:

					// 店に入っているかどうかの判定
					if (RsModel.getInstance().getRoleStatus().getCurrentLocation().isShop()) {
						result = GameEventResult.EXE_OK;
					}

					break;

				default:
					break;
				}

			}

			RsLogger.debug(result.toString());

			RsLogger.end();
		}
		return result;
	}

	// クエストを実行します。
	public void exe(ActivityAdventure activity) {

		RsLogger.start();

		// Free exploration reads no detail rows here. It only prints the current rate and sets
		// endTalkFlg, so the handler shows and enables the menu buttons after drawing.
		if (this.idleDestinationId != null) {
			RsLogger.debug("フリー探索（最終章）");
			// Stored first because outputTalk's handler and calcRate in free mode both read
			// tmpActivity.
			tmpActivity = activity;

			// メッセージウィンドウへクエスト時・選択イベント実行時の表示処理を実行する。

			// クエスト倍率などを表示する
			RsController.getInstance().setTalkString(createQuestRate());

			// 探索率を表示する
			outputTalk(activity);

			// 戻るボタンを活性化する
			Utility.enableButton(tmpActivity.getViewButtonBack());
			endTalkFlg = true;

		} else {

			// 会話出力中は、無視する
			if (RsController.getInstance().getTalkString() != null) {

				// A non-null talk string means earlier text is still being output, so the touch is
				// dropped rather than skipping a row.
				RsLogger.warn("会話文字列を画面へ出力中です");
				RsLogger.end();
			} else {

				// イベント実行条件を満たしているかどうかをチェック
				if (chk(activity) == GameEventResult.EXE_NG) {
					// Nothing changes when the condition fails, not even exeCount, so the same row
					// is tried again on the next touch.
					RsLogger.debug("イベント発動条件をみたしていません");
					RsLogger.end();
				} else {

					// クエスト中の更新処理
					tmpActivity = activity;

					RsLogger.debug("exeCount = " + exeCount);

					// When this event already has talk_end recorded (for example by add-info key
					// 4), exeCount jumps past the last row, so re-entering the event goes straight
					// to the end actions.
					if (isTalkEnd(activity)) {
						RsLogger.info("すでに会話は終了しています");
						exeCount = mstGameEventData.mstGameEventDetailDataMap.size();
					}

					// Reset on each call; it is set again below only when the rows are exhausted.
					endTalkFlg = false;
					// イベントのクエスト数が現在のクエスト数を超えていた場合、イベントを終え、メニューを表示する。
					if (this.exeCount > this.mstGameEventData.mstGameEventDetailDataMap.size() - 1) {

						endTalkFlg = true;

						// 戦闘後のイベント実行の場合
						if (this.fixBattleExecFlg) {
							// 次のイベントを実行する
							fixBattleExecFlg = false;
							// fixBattleExecFlg was set when a fixed battle started. The first exe
							// after the battle therefore completes this event and starts the next
							// one instead of running the add-info actions again. The return is
							// needed because clearCurrentEventAndExeNextEvent has already called
							// exe for the new event.
							clearCurrentEventAndExeNextEvent(activity);
							return;
						}

						// The battle is deferred until all entries are processed, so monster ids
						// from key 3 are set before ActivityBattle starts.
						boolean battleFlg = false;

						// イベントが終わっている場合
						// 追加イベントのチェック
						for (Map.Entry<Integer, List<String>> e : this.mstGameEventData.addInfoMap.entrySet()) {
							// Each entry's key selects one action, and its value list carries that
							// action's arguments.
							RsLogger.info("type = " + e.getKey() + " , value = " + e.getValue());

							// Key 1 adds each listed character to the party.
							if (e.getKey() == 1) {

								// 仲間を加える場合
								RsLogger.info("仲間を加える");
								for (String id : e.getValue()) {

									RsLogger.debug("仲間が参加します[charactorId=" + id + "]");
									CharactorId charactorId;

									// In the last story, charactor_sub resolves to whichever of
									// charactor_giovanni and charactor_campanella is not the party
									// leader at index 0. If the leader is charactor_giovanni,
									// charactor_campanella joins.
									if (RsModel.getInstance().isLastStory()
											&& (CharactorId.toEnum(id) == CharactorId.charactor_sub)) {
										// 最終章ルーチン
										if (CharactorId.toEnum(RsModel.getInstance().getRoleStatus()
												.getCharactorList().get(0).id()) == CharactorId.charactor_giovanni) {
											charactorId = CharactorId.charactor_campanella;
										} else {
											charactorId = CharactorId.charactor_giovanni;
										}

									} else {
										charactorId = CharactorId.toEnum(id);
									}

									RsModel.getInstance().getRoleStatus().addCharactor(charactorId, activity);
								}

							} else if (e.getKey() == 2) {

								// 仲間をはずす場合
								RsLogger.info("仲間をはずす");
								// Key 2 removes each listed character, resolving charactor_sub the
								// same way as key 1.
								for (String id : e.getValue()) {

									RsLogger.debug("仲間が離脱します[charactorId=" + id + "]");

									CharactorId charactorId;

									if (RsModel.getInstance().isLastStory()
											&& (CharactorId.toEnum(id) == CharactorId.charactor_sub)) {
										// 最終章ルーチン
										if (CharactorId.toEnum(RsModel.getInstance().getRoleStatus()
												.getCharactorList().get(0).id()) == CharactorId.charactor_giovanni) {
											charactorId = CharactorId.charactor_campanella;
										} else {
											charactorId = CharactorId.charactor_giovanni;
										}

									} else {
										charactorId = CharactorId.toEnum(id);
									}

									RsModel.getInstance().getRoleStatus().delCharactor(charactorId, activity);
								}

							} else if (e.getKey() == 3) {

								RsLogger.info("戦闘します");
								for (String id : e.getValue()) {
									// Each listed id is passed to setFixMonsterId in list order.
									RsModel.getInstance().getBattle().setFixMonsterId(id);
								}

								battleFlg = true;

							} else if (e.getKey() == 4) {

								// Key 4 switches to exploration. It records talk_end so later exe
								// calls skip the rows, clears the portraits and shows the rate.
								// The back button is enabled only when enableReturnFlg is 1.
								RsLogger.info("探索状態へ");

								// 会話終了フラグを自動的に立てる
								registerTalkEndGameEvent();

								activity.getViewLeftCharactor().setImageBitmap(null);
								activity.getViewRightCharactor().setImageBitmap(null);
								// クエスト倍率などを表示する
								RsController.getInstance().setTalkString(createQuestRate());
								outputTalk(activity);

								// ボタン活性化
								if (mstGameEventData.enableReturnFlg == 1) {
									Utility.enableButton(tmpActivity.getViewButtonBack());
								}

							} else if (e.getKey() == 5) {

								// Only the first value is used. It must parse as an int, or
								// Integer.parseInt throws NumberFormatException.
								int money = Integer.parseInt(e.getValue().get(0));
								RsLogger.debug("所持金＋" + money);
								RsModel.getInstance().getRoleStatus().addMoney(money);

								// 会話状態は変化させない。

							} else if (e.getKey() == 6) {

								// アイテム追加
								for (String item_id : e.getValue()) {
									RsLogger.debug("アイテムが増えます[item_id=" + item_id + "]");
									// Key 6 adds every listed item id, one addItem call each.
									RsModel.getInstance().getRoleStatus().addItem(item_id, false);
								}

							} else if (e.getKey() == 7) {

								CharactorId cid;
								// ストーリクリアフラグを立てる
								cid = CharactorId.toEnum(RsModel.getInstance().getRoleStatus().getCharactorList()
										.get(0).id());
								RsModel.getInstance().getRoleStatus().addClearCharactorId(cid);

								// クリアフラグを立てる
								registerCompleteGameEvent();

								// NEXTIDを実行中IDに上書き
								this.id = mstGameEventData.next_geid;
								exeCount = 0;

								// セーブデータの更新
								TrnSave.insert(RsModel.getInstance().getSaveDataIndex(), tmpActivity);

								// The save is written before the activities are finished and
								// before RsModel and RsController are replaced by
								// recreateInstance.
								RsModel.getInstance().finishActivityList();

								RsModel.recreateInstance();

								RsController.recreateInstance();

							} else if (e.getKey() == 8) {

								// 会話状態を継続のまま、選択ボタンの表示を行う。
								activity.getViewButtonBack().setVisibility(View.VISIBLE);
								activity.getViewButtonStatus().setVisibility(View.VISIBLE);

								// Key 8 relabels Back and Status as yes and no and sets adventure
								// mode 1. Returning here skips later entries, the deferred battle
								// and the town move until selectYes or selectNo loads the result
								// event through selectCommon.
								activity.getViewButtonBack().setText("はい");
								activity.getViewButtonStatus().setText("いいえ");

								// ボタン活性化
								Utility.enableButton(activity.getViewButtonBack());
								Utility.enableButton(activity.getViewButtonStatus());

								// 選択肢待ちのモードにする
								RsController.getInstance().setAdventureMode(1);

								// 以降選択可（ボタン操作）
								return;

							} else if (e.getKey() == 90) {

								// ストーリの開始
								String storyId = e.getValue().get(0);

								// Key 90 makes the first listed story current and records it with
								// false.
								RsModel.getInstance().getRoleStatus().setCurrentStoryId(storyId);

								RsModel.getInstance().getRoleStatus().addTrnStoryDataMap(storyId, false);

							} else if (e.getKey() == 91) {

								// ストーリの終了

								String storyId = e.getValue().get(0);

								// Key 91 clears the current story and records the listed story
								// with true.
								RsModel.getInstance().getRoleStatus().setCurrentStoryId(null);

								RsModel.getInstance().getRoleStatus().addTrnStoryDataMap(storyId, true);

							} else if (e.getKey() == 92) {

								RsLogger.debug("ロジオンがパワーアップします");

								// Key 92 loads charactor_rogion's saved row and adds fixed
								// bonuses: str, vit and agi +15; sun, star and moon +10; soul,
								// life and nature +5. It also replaces two skills, then writes the
								// row back through a Charactor built from it.
								TrnCharactorData trnCharactorData = TrnCharactor.getDataByPrimaryKey(RsModel
										.getInstance().getSaveDataIndex(), CharactorId.charactor_rogion, activity);

								// 基礎パラメータ
								trnCharactorData.str += 15;
								trnCharactorData.vit += 15;
								trnCharactorData.agi += 15;

								// スキル追加
								trnCharactorData.skill_m = SkillId.skill_sword_heaven.toString();
								trnCharactorData.skill_b = SkillId.skill_old_heaven.toString();

								// 属性追加
								trnCharactorData.magic_sun += 10;
								trnCharactorData.magic_star += 10;
								trnCharactorData.magic_moon += 10;
								trnCharactorData.magic_soul += 5;
								trnCharactorData.magic_life += 5;
								trnCharactorData.magic_nature += 5;

								// ロード用の処理を行う。
								Charactor c = new Charactor(trnCharactorData, activity);

								// The update goes straight to the writable database from the Db
								// singleton rather than through the save flow.
								Db hlpr = Db.getInstance(activity);
								SQLiteDatabase db = hlpr.getWritableDatabase();
								TrnCharactor.update(RsModel.getInstance().getSaveDataIndex(), c, db);

							} else if (e.getKey() == 93) {

								// エンディング取得処理
								RsLogger.debug("エンディングを取得します");
								// Key 93 overwrites next_geid on the in-memory master data with
								// the ending event id from the last battle, so the later chaining
								// step follows the ending.
								String gameEventId = RsModel.getInstance().getLastBattle()
										.getEndingGameEventId(activity);

								// 次のゲームイベントIDを上書きする。
								this.mstGameEventData.next_geid = gameEventId;

							} else if (e.getKey() == 94) {

								// エンディング取得処理
								RsLogger.debug("エンディングを引き続き実行します");
								String gameEventId = RsModel.getInstance().getLastBattle()
										.getEndingGameEventId(activity);

								// Key 94 chains only when an ending id exists; with null, nothing
								// changes and the loop continues.
								if (gameEventId != null) {
									this.mstGameEventData.next_geid = gameEventId;
									// ゲームイベントを起動する
									clearCurrentEventAndExeNextEvent(activity);
								}

							} else if (e.getKey() == 99) {

								// 全画面終了＆タイトル画面へ遷移
								RsModel.getInstance().finishActivityList();

								// Key 99 finishes all tracked activities and opens the title
								// screen.
								Intent intent = new Intent(activity, ActivityMain.class);
								activity.startActivity(intent);

							}

						}

						// 後で戦闘
						if (battleFlg) {
							// Records the pre-battle location and sets location_battle and boss
							// music. It also sets fixBattleExecFlg so that the first exe after the
							// battle chains to the next event.
							RsLogger.info("戦闘します");
							RsModel.getInstance().setLocationIdBeforeBattle(
									RsModel.getInstance().getRoleStatus().getCurrentLocation());

							// 最終章戦闘のためにlocation_battleをセット
							RsModel.getInstance().getRoleStatus().setCurrentLocation(LocationId.location_battle);
							Music.setBossBattle(true);

							this.fixBattleExecFlg = true;

							Intent intent = new Intent(activity, ActivityBattle.class);

							activity.startActivity(intent);

						}

						// 街へ移動処理
						if (mstGameEventData.addInfoMap.get(0) != null) {
							// Key 0 holds the destination town id as its first value. The event is
							// marked complete, then gotoTown chains, saves and opens the town
							// screen.
							RsLogger.info("街へ移動");
							// 移動先の取得
							RsModel.getInstance().getRoleStatus()
									.setCurrentTown(TownId.toEnum(mstGameEventData.addInfoMap.get(0).get(0)));

							// ゲームイベント完了フラグを立てる
							registerCompleteGameEvent();

							gotoTown(activity);
						}

					} else {

						// 詳細イベントの取得
						MstGameEventDetailData mstGameEventDetail = this.mstGameEventData.mstGameEventDetailDataMap
								.get(exeCount);

						// メッセージの動的設定
						if (Utility.isMatch(mstGameEventDetail.sentences, "last_msg")) {

							// A row whose sentences match "last_msg" takes its text and right
							// portrait from a random party member's last-battle message.
							RsLogger.debug("ラストバトルメッセージを取得します");
							MstLastBattleMsgData mstLastBattleMsgData = getLastBattleMsg(activity, mstGameEventDetail);

							// 変数上書き
							mstGameEventDetail.sentences = mstLastBattleMsgData.message;
							mstGameEventDetail.img_right = mstLastBattleMsgData.image;

						} else if (Utility.isMatch(mstGameEventDetail.sentences, "ending_rank")) {

							// A row matching "ending_rank" takes its text from the last battle's
							// ending rank message.
							mstGameEventDetail.sentences = RsModel.getInstance().getLastBattle().getEndingRankMsg();
						}

						// 左キャライメージ
						if (mstGameEventDetail.img_left != null && !mstGameEventDetail.img_left.isEmpty()) {
							// An image name is loaded as a resource only when it is non-empty; a
							// null or empty name clears the portrait below.
							activity.getViewLeftCharactor().setImageResource(
									Utility.getImgRscId(mstGameEventDetail.img_left));
						}
						if (mstGameEventDetail.img_left == null || mstGameEventDetail.img_left.isEmpty()) {
							activity.getViewLeftCharactor().setImageBitmap(null);
						}

						// 右キャライメージ
						if (mstGameEventDetail.img_right != null && !mstGameEventDetail.img_right.isEmpty()) {
							activity.getViewRightCharactor().setImageResource(
									Utility.getImgRscId(mstGameEventDetail.img_right));
						}
						if (mstGameEventDetail.img_right == null || mstGameEventDetail.img_right.isEmpty()) {
							activity.getViewRightCharactor().setImageBitmap(null);
						}

						// メイン画像
						activity.getViewMainImage().setImageResource(
								Utility.getImgRscId(mstGameEventDetail.img_main));

						// タイトル設定
						activity.getViewTitle().setText(mstGameEventDetail.title);

						// 文章設定
						RsController.getInstance().setTalkString(mstGameEventDetail.sentences);

						// 次の話へ
						exeCount++;

						// イベントでの仮フィールの移動処理
						RsLogger.info("イベントでのdetail_location_id変更. locationId=" + mstGameEventDetail.detail_location_id);
						// detail_location_id must match a LocationId constant name exactly,
						// because valueOf throws IllegalArgumentException otherwise.
						RsModel.getInstance().getRoleStatus()
								.setCurrentLocationDetail(LocationId.valueOf(mstGameEventDetail.detail_location_id));

						// BGM切り替え処理
						Music.getInstance().changeBgmByLocation(activity);

						// テキスト表示
						outputTalk(activity);
					}

					// exeCount now points at the next row, and the handler re-enables touch after
					// drawing so that the next tap shows it.
					RsLogger.end();

				}

			}
		}
	}

	/**
	 * ラストメッセージをランダムに返却します。
	 * @param activity コンテキスト
	 * @param mstGameEventDetailData 文章（sentences）をラストバトルメッセージのキーとして使用する。
	 * @return ラストバトルメッセージデータ
	 */
	private MstLastBattleMsgData getLastBattleMsg(Activity activity, MstGameEventDetailData mstGameEventDetailData) {

		// Works on a copy so that removing the leader does not change the real party list.
		List<Charactor> charactorListCopy = new ArrayList<Charactor>();

		List<Charactor> charactorList = RsModel.getInstance().getRoleStatus().getCharactorList();

		for (Charactor c : charactorList) {
			charactorListCopy.add(c);
		}

		// The leader is excluded only when others exist. A solo leader is the only candidate, and
		// a party of 3 leaves 2 candidates.
		if (charactorList.size() != 1) {

			// 主人公は除外
			charactorListCopy.remove(0);
		}

		// The index from getRandomNumZeroStart picks the speaker among the remaining candidates.
		int rnd = Utility.getRandomNumZeroStart(charactorListCopy.size());

		Charactor charactor = charactorListCopy.get(rnd);

		// The row sentence acts as the message key together with the chosen character's id.
		MstLastBattleMsgData mstLastBattleMsgData = MstLastBattleMsg.getDataByPrimaryKey(
				mstGameEventDetailData.sentences, charactor.id(), activity);

		// 画像のセット
		mstLastBattleMsgData.image = charactor.normalImageName();

		return mstLastBattleMsgData;
	}

	/**
	 * 街へ向かいます。
	 * @param activity
	 *            画面情報
	 */
	private void gotoTown(ActivityAdventure activity) {

		// Type 0 marks an opening event. The save slot is deleted first and then rewritten by the
		// insert below, and isOpening is passed to startActivityTown.
		boolean isOpening = false;

		// オープニングへの移動の場合
		if (mstGameEventData.type == 0) {
			isOpening = true;
			TrnSave.delete(RsModel.getInstance().getSaveDataIndex(), activity.getApplicationContext());
		}

		// 現在のイベントを完了とし、次のイベントを実行する。
		if (mstGameEventData.next_geid == null || mstGameEventData.next_geid.isEmpty()) {
			// ゲームイベントの実行をすべて完了したことになるので、
			// 現在のイベント情報をクリアする。
			this.mstGameEventData = null;
			// No next event, so the whole chain is finished and both id and data are cleared.
			this.id = null;

		} else {
			RsLogger.debug("nextIdが設定されています");

			// 次のゲームイベントへ移動する。
			RsLogger.debug("ゲームイベントID変更[" + this.id() + " -> " + this.mstGameEventData.next_geid + "]");

			// id is updated before the data is replaced, because next_geid is read from the old
			// data.
			this.id = mstGameEventData.next_geid;
			this.mstGameEventData = MstGameEvent
					.getDataFirstGameEvent(mstGameEventData.next_geid, activity);
		}

		// カウントの初期化
		this.exeCount = 0;
		// Both counters restart so that the next event begins at row 0 and 0%.
		this.currentQuestNumber = 0;

		// セーブ実行
		TrnSave.insert(RsModel.getInstance().getSaveDataIndex(), this.tmpActivity);

		// マップ画面へ 遷移
		TrnSaveData trnSaveData = TrnSave.getSaveDataBySaveId(RsModel.getInstance().getSaveDataIndex(),
				this.tmpActivity);
		// The freshly saved row is put into the in-memory save map so the town screen sees the new
		// progress.
		RsModel.getInstance().getSaveDataMap(this.tmpActivity).put(RsModel.getInstance().getSaveDataIndex(),
				trnSaveData);
		Utility.startActivityTown(isOpening, this.tmpActivity);
	}

	/**
	 * 会話イベントが終了済みかどうかを返却します。
	 * @param activity
	 *            画面コンテキスト
	 * @return trueの場合、会話は終了済み
	 */
	private boolean isTalkEnd(ActivityAdventure activity) {

		TrnGameEventData trnGameEventData = RsModel.getInstance().getRoleStatus()
				.getClearGameEventIdMapData(this.mstGameEventData.gameevent_id);
		RsLogger.debug("this.mstGameEventData.gameevent_id = " + this.mstGameEventData.gameevent_id);
		// A missing record, or a talk_end other than 1, means the talk still has to run.
		if (trnGameEventData != null && trnGameEventData.talk_end == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 実行中のイベントを会話終了済みとして登録します。
	 */
	private void registerTalkEndGameEvent() {

		TrnGameEventData trnGameEventData = RsModel.getInstance().getRoleStatus()
				.getClearGameEventIdMapData(this.mstGameEventData.gameevent_id);
		if (trnGameEventData == null) {
			// A new record is created when none exists; an existing record keeps its complete
			// flag.
			trnGameEventData = new TrnGameEventData();
		}
		trnGameEventData.talk_end = 1;

		// 会話終了フラグを立て直し
		RsModel.getInstance().getRoleStatus()
				.addClearGameEventIdMapData(this.mstGameEventData.gameevent_id, trnGameEventData);
	}

	/**
	 * 実行中のイベントをゲームイベントクリアの状態にする
	 */
	private void registerCompleteGameEvent() {

		TrnGameEventData trnGameEventData = RsModel.getInstance().getRoleStatus()
				.getClearGameEventIdMapData(this.mstGameEventData.gameevent_id);
		if (trnGameEventData == null) {
			trnGameEventData = new TrnGameEventData();
		}
		// Same lookup as registerTalkEndGameEvent, but it sets complete and keeps any talk_end
		// already recorded.
		trnGameEventData.complete = 1;

		// クリアフラグを登録
		RsModel.getInstance().getRoleStatus()
				.addClearGameEventIdMapData(this.mstGameEventData.gameevent_id, trnGameEventData);
	}

	/**
	 * 現在、実行中のイベントをクリアとし、次のイベントを実行します。
	 */
	private void clearCurrentEventAndExeNextEvent(ActivityAdventure activity) {
		// クリアフラグを立てる
		registerCompleteGameEvent();

		// 次のゲームイベントへ移動する。
		RsLogger.debug("ゲームイベントID変更[" + this.id() + " -> " + this.mstGameEventData.next_geid + "]");

		// Switches id and data to next_geid. The old data is read first for both, since the second
		// assignment replaces it.
		this.id = mstGameEventData.next_geid;
		this.mstGameEventData = MstGameEvent
				.getDataFirstGameEvent(mstGameEventData.next_geid, activity);

		// 初期化を実行して、次のゲームイベントを実行する。
		init(activity);
		// exeCount is reset after init because init resets it only in free mode. exe then shows
		// row 0 of the new event, or runs its end actions at once.
		exeCount = 0;
		exe(activity);
	}

	/**
	 * クリア時のくじ引きを行います。<br>
	 * ミッションなど、条件を満たした際のアイテムをくじ引き時に引く関数です。
	 * 
	 * @return メッセージ
	 */
	private String getClearItems(ActivityAdventure activity, LocationId idleDestinationId) {
		StringBuilder sb = new StringBuilder();

		List<MstItemData> itemDataList = null;

		// The forest monument has its own prize list, other monuments share one, and every other
		// destination uses the dungeon list.
		if (idleDestinationId == LocationId.location_forest_monument) {
			itemDataList = MstItem.getDataListClearForestMonument(activity.getApplicationContext());
		} else if (idleDestinationId.isMonument()) {
			itemDataList = MstItem.getDataListClearMonument(activity.getApplicationContext());
		} else {
			itemDataList = MstItem.getDataListClearDungeon(activity.getApplicationContext());
		}

		// ランダムにアイテムを取得する
		int rnd2 = Utility.getRandomNumZeroStart(itemDataList.size());

		// One item is chosen with an index from getRandomNumZeroStart over the list size.
		MstItemData data = itemDataList.get(rnd2);
		sb.append("\n");
		sb.append("　古代の宝箱を見つけた！");

		sb.append("\n");
		sb.append("　開けてみると");

		sb.append("\n");
		sb.append("　" + data.name + "が入っていた！");

		// アイテムの追加処理
		RsModel.getInstance().getRoleStatus().addItem(data.item_id, false);

		return sb.toString();
	}

	/**
	 * アイテムを見つけます
	 * @return メッセージ
	 */
	private String findItem(ActivityAdventure activity) {

		MstItemData data = null;

		StringBuilder sb = new StringBuilder();

		int rnd1 = Utility.getRandomNum(3);

		rnd1 = 1;

		switch (rnd1) {
		case 1:

			// アイテム取得
			RsLogger.debug("アイテム種別：ドロップ");
			// Picks one item from the drop list, which is loaded on each call.
			List<MstItemData> itemDataList = MstItem.getDataListDrop(activity.getApplicationContext());

			// ランダムにアイテムを取得する
			int rnd2 = Utility.getRandomNumZeroStart(itemDataList.size());

			data = itemDataList.get(rnd2);

			// セリフの変更
			int rnd3 = Utility.getRandomNum(3);

			// The flavour text is chosen by getRandomNum(3). Values 1 to 3 each have their own
			// lines, and any other value uses the bag text.
			switch (rnd3) {
			case 1:
				sb.append("\n");
				sb.append("　地面になにか落ちている！");
				sb.append("\n");
				sb.append("　汚れを払ってみると");
				sb.append("\n");
				sb.append("　" + data.name + "だった！");
				break;
			case 2:
				sb.append("\n");
				sb.append("　何かを踏みつけた！");
				sb.append("\n");
				sb.append("　恐る恐る足元を見てみると");
				sb.append("\n");
				sb.append("　" + data.name + "だった！");
				break;
			case 3:
				sb.append("\n");
				sb.append("　何かが埋まっている！");
				sb.append("\n");
				sb.append("　掘り起こしてみると");
				sb.append("\n");
				sb.append("　" + data.name + "だった！");
				break;
			default:
				sb.append("\n");
				sb.append("　冒険者のものであろうカバンが落ちている！");
				sb.append("\n");
				sb.append("　カバンの中を見てみると");
				sb.append("\n");
				sb.append("　" + data.name + "を見つけた！");
				break;
			}

			break;
		case 2:
			break;
		}

		// アイテムを増やす
		RsModel.getInstance().getRoleStatus().addItem(data.item_id, false);

		return sb.toString();
	}

	/**
	 * トラップ（落とし穴など）
	 * @return メッセージ
	 */
	private String trap(ActivityAdventure activity) {

		int hp = 0;
		boolean hpup = false;
		boolean cure = false;

		int str = 0;
		int vit = 0;
		int agi = 0;
		int luk = 0;

		StringBuilder sb = new StringBuilder();

		// Fifteen outcomes are indexed 0 to 14. Cases 0 to 8 cut HP by 5 to 80 percent, 9 heals
		// fully, 10 heals and raises max HP, and 11 to 14 add 1 to one stat.
		int rnd1 = Utility.getRandomNumZeroStart(15);
		switch (rnd1) {
		case 0:
			sb.append("\n");
			sb.append("　ねずみパッチンの罠にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが5%ダウン！");
			sb.append("\n");
			sb.append("　ちょっと痛かった！");
			hp = -5;
			break;
		case 1:
			sb.append("\n");
			sb.append("　トゲトゲの罠にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが10%ダウン！");
			sb.append("\n");
			sb.append("　ちょっと血が出た！");
			hp = -10;
			break;
		case 2:
			sb.append("\n");
			sb.append("　酸性ガスの罠にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが20%ダウン！");
			sb.append("\n");
			sb.append("　皮膚がひりひりする！");
			hp = -20;
			break;
		case 3:
			sb.append("\n");
			sb.append("　ボクサーパンチの罠にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが30%ダウン！");
			sb.append("\n");
			sb.append("　鼻血がいっぱい出た！");
			hp = -30;
			break;
		case 4:
			sb.append("\n");
			sb.append("　馬糞の穴の罠にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが40%ダウン！");
			sb.append("\n");
			sb.append("　全員の気が滅入った！");
			hp = -40;
			break;
		case 5:
			sb.append("\n");
			sb.append("　ちょんまげブレードの罠にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが50%ダウン！");
			sb.append("\n");
			sb.append("　とても痛くて目が回った！");
			hp = -50;
			break;
		case 6:
			sb.append("\n");
			sb.append("　ウッサー族の罠にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが60%ダウン！");
			sb.append("\n");
			sb.append("　兎ってこういうことするよな！");
			hp = -60;
			break;
		case 7:
			sb.append("\n");
			sb.append("　ワンコス族の罠にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが70%ダウン！");
			sb.append("\n");
			sb.append("　犬もなかなかやるな！");
			hp = -70;
			break;
		case 8:
			sb.append("\n");
			sb.append("　ニャオス族の罠にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが80%ダウン！");
			sb.append("\n");
			sb.append("　猫のやることだ。許してやろう！");
			hp = -80;
			break;
		case 9:
			sb.append("\n");
			sb.append("　不思議な魔方陣にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが全回復した！");
			cure = true;
			break;
		case 10:
			sb.append("\n");
			sb.append("　不思議な魔方陣にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが全回復し、最大HPが増えた！");
			cure = true;
			hpup = true;
			break;
		case 11:
			sb.append("\n");
			sb.append("　不思議な魔方陣にひっかかった！");
			sb.append("\n");
			sb.append("　全員の力が1P増えた！");
			str = 1;
			break;

		case 12:
			sb.append("\n");
			sb.append("　不思議な魔方陣にひっかかった！");
			sb.append("\n");
			sb.append("　全員の体力が1P増えた！");
			vit = 1;
			break;
		case 13:
			sb.append("\n");
			sb.append("　不思議な魔方陣にひっかかった！");
			sb.append("\n");
			sb.append("　全員の素早さが1P増えた！");
			agi = 1;
			break;
		case 14:
			sb.append("\n");
			sb.append("　不思議な魔方陣にひっかかった！");
			sb.append("\n");
			sb.append("　全員の運のよさが1P増えた！");
			luk = 1;
			break;
		default:
			sb.append("\n");
			sb.append("　ねずみパッチンの罠にひっかかった！");
			sb.append("\n");
			sb.append("　全員のHPが5%ダウン！");
			break;

		}

		// 全員にHP設定処理
		if (hpup) {
			// Max HP is raised before the heal below, so cureMaxHp fills up to the raised maximum.
			for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				c.hitPoint().levelUp();
			}
		}

		if (cure) {
			for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				c.hitPoint().cureMaxHp();
			}
		} else if (hp != 0) {

			for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				RsLogger.debug("hp rate=" + hp);
				// Damage is a percentage of current HP, not max HP, using integer division. At 200
				// HP and -20, 200 × 20 / 100 = 40; at 3 HP and -5, the result is 0.
				int damage = (c.hitPoint().current() * hp * -1) / 100;
				RsLogger.debug("damage=" + damage);
				// A character left at 0 HP gets calcDamage(-1) next, which brings HP back to 1, so
				// a trap never knocks anyone out.
				c.hitPoint().calcDamage(damage);

				// 現在のHPが1を下回っていた場合、HPを１の値にする処理
				if (c.hitPoint().current() == 0) {
					// 回復する
					c.hitPoint().calcDamage(-1);
				}
				RsLogger.debug("hp=" + c.hitPoint().current());
			}
		}

		if (str != 0) {
			for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				// Every party member gets the same +1, through its own setter for each stat.
				c.setParamStr(str);
			}
		}

		if (vit != 0) {
			for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				c.setParamVit(vit);
			}
		}

		if (agi != 0) {
			for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				c.setParamAgi(agi);
			}
		}

		if (luk != 0) {
			for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				c.setParamLuk(luk);
			}
		}

		return sb.toString();

	}

	/**
	 * 探索率をランダムに変化させます。
	 * @return メッセージ
	 */
	private String adventureRateChanged() {

		StringBuilder sb = new StringBuilder();

		// getRandomNumZeroStart(10) picks the outcome. Values 0 to 4 add one step and 5 to 9 add
		// three, which raises the rate that calcRate reports.
		int rnd1 = Utility.getRandomNumZeroStart(10);
		if (0 <= rnd1 && rnd1 < 5) {
			sb.append("\n");
			sb.append("　近道をみつけた！");
			sb.append("\n");
			sb.append("　探索率がアップ！");

			currentQuestNumber++;

		} else if (5 <= rnd1 && rnd1 < 10) {
			sb.append("\n");
			sb.append("　不思議な蝶々に誘われ、追いかけた！");
			sb.append("\n");
			sb.append("　探索率が大幅にアップ！");
			currentQuestNumber += 3;

		} else if (10 <= rnd1 && rnd1 < 15) {
			sb.append("\n");
			sb.append("　道に迷ってしまった！");
			sb.append("\n");
			sb.append("　探索率がダウン！");

			currentQuestNumber--;

			if (currentQuestNumber < 0) {
				currentQuestNumber = 0;
			}

		} else {
			sb.append("\n");
			sb.append("　迷子の妖精の鱗粉を吸い込んでしまった！");
			sb.append("\n");
			sb.append("　探索率が大幅にダウン！");
			currentQuestNumber -= 3;

			if (currentQuestNumber < 0) {
				currentQuestNumber = 0;
			}
		}

		return sb.toString();
	}

	/**
	 * タッチされたときに処理されるアクティビティです。
	 * @param activity
	 *            画面情報
	 */
	public void adventure(ActivityAdventure activity) {

		RsLogger.start();

		// 探索回数がレート数を超えていた場合、
		if (calcRate() >= 100) {

			// At 100% or more, free exploration arrives at its destination; in story mode, the
			// event completes and the next one starts.
			if (this.idleDestinationId != null) {
				// フリー探索で終点にたどり着いていた場合。
				clearFreeBattle(activity);
			} else {
				// すでにイベントを完了している場合、次のイベント内容を変数に設定
				clearCurrentEventAndExeNextEvent(activity);
			}

			RsLogger.end();

		} else {

			if (idleDestinationId != null) {
				RsLogger.debug("フリー探索");

				if (idleDestinationId == LocationId.location_meou
						|| idleDestinationId == LocationId.location_rayama
						|| idleDestinationId == LocationId.location_katao
						|| idleDestinationId == LocationId.location_uriran
						|| idleDestinationId == LocationId.location_unknown_monument
						|| idleDestinationId == LocationId.location_forest_monument
						|| idleDestinationId == LocationId.location_muraha
						|| idleDestinationId == LocationId.location_east_monument
						|| idleDestinationId == LocationId.location_west_monument
						|| idleDestinationId == LocationId.location_south_monument
						|| idleDestinationId == LocationId.location_north_monument
						|| idleDestinationId == LocationId.location_higasiv) {

					// 直近でクリアしたか？
					if (isJustClear()) {
						// When the next step would reach 100%, the touch gives a treasure from
						// getClearItems instead of a random event. currentQuestNumber is not
						// advanced here.
						endTalkFlg = false;

						// RsController経由で会話文字列を設定する。
						RsController.getInstance().setTalkString(getClearItems(activity, idleDestinationId));

						// 会話メッセージ
						outputTalk(tmpActivity);

						RsLogger.end();
						return;
					}
				}
			}

			// ランダムにイベントを実行
			int rnd = Utility.getRandomNum(99);

			// バトル発生
			if (0 <= rnd && rnd < 75) {

				// 戦闘画面へ出力
				RsModel.getInstance().setLocationIdBeforeBattle(
						RsModel.getInstance().getRoleStatus().getCurrentLocation());
				// 戦闘モードへ切り替え
				Intent intent = new Intent(activity, ActivityBattle.class);
				// Records where the party was, then switches to the battle screen. The counter is
				// not advanced in this method.
				activity.startActivity(intent);

				// 探索率変化
			} else if (75 <= rnd && rnd < 80) {

				// getRandomNum(99) is split into buckets: under 75 battle, 75 to 79 rate change,
				// 80 to 89 item, 90 to 98 trap, and anything else nothing happens. Each non-battle
				// branch clears endTalkFlg so the handler re-enables touch after drawing.
				endTalkFlg = false;

				// RsController経由で会話文字列を設定する。
				RsController.getInstance().setTalkString(adventureRateChanged());

				// 会話メッセージ
				outputTalk(tmpActivity);

				// アイテム発見
			} else if (80 <= rnd && rnd < 90) {

				endTalkFlg = false;

				// RsController経由で会話文字列を設定する。
				RsController.getInstance().setTalkString(findItem(activity));

				// 会話メッセージ
				outputTalk(tmpActivity);

				// 罠に引っかかる
			} else if (90 <= rnd && rnd < 99) {

				endTalkFlg = false;

				// RsController経由で会話文字列を設定する。
				RsController.getInstance().setTalkString(trap(activity));

				// 会話メッセージ
				outputTalk(tmpActivity);
			} else {// ハズレ

				endTalkFlg = false;

				// RsController経由で会話文字列を設定する。
				RsController.getInstance().setTalkString("\n　何も起きなかった……");

				// 会話メッセージ
				outputTalk(tmpActivity);
			}

			RsLogger.end();

		}

	}

	/**
	 * 会話を画面出力します。
	 * @param activity
	 *            画面情報
	 */
	private void outputTalk(ActivityAdventure activity) {

		RsLogger.start();

		String talkString = RsController.getInstance().getTalkString();
		if (talkString == null) {
			RsLogger.debug("会話文字列なし");
			RsLogger.end();
		}

		// The handler ignores the message contents; sending it only schedules drawing of
		// RsController's talk string on the handler's thread.
		handler.sendEmptyMessage(5);

		RsLogger.end();
	}

	/**
	 * クエスト率を作成します。
	 * @return クエスト率を表現する文字列
	 */
	private String createQuestRate() {

		RsLogger.start();

		RsLogger.debug("currentQuestNumber = " + currentQuestNumber);
		RsLogger.debug("this.mstGameEventData.total = " + this.mstGameEventData.total);

		int rate = calcRate();

		StringBuilder sb = new StringBuilder();

		// レートの上限
		if (rate > 100) {
			// Caps only the displayed percentage. For example, 11 steps of 10 computes 110 and
			// shows 100.
			rate = 100;
		}

		sb.append("\n　　探索率");
		sb.append("\n　　" + rate + "％");

		RsLogger.end();
		return sb.toString();
	}

	/**
	 * クエスト率を計算します。
	 * @return 探索遂行率
	 */
	private int calcRate() {

		RsLogger.info("this.currentQuestNumber=" + currentQuestNumber);

		int rate = 0;

		if (idleDestinationId == null) {
			// Story mode uses the event total with integer division, so 3 of 7 gives 42. A count
			// of 0 gives 0 without dividing.
			if (currentQuestNumber > 0) {
				rate = currentQuestNumber * 100 / this.mstGameEventData.total;
			}
		} else {
			MstLocationData mstLocationData = MstLocation.getDataByPrimaryKey(idleDestinationId.toString(), tmpActivity);

			if (currentQuestNumber > 0) {
				// Free mode divides by ClearBattleCount, parsed from the location's additionMap
				// string, so that entry must be a number.
				rate = currentQuestNumber * 100
						/ Integer.valueOf(mstLocationData.additionMap.get(LocationKey.ClearBattleCount));
			}
		}

		return rate;
	}

	/**
	 * 次の探索でクエスト率が100％に達するかどうかを判定します。
	 * @return trueの場合、次の探索でクリア
	 */
	private boolean isJustClear() {

		int rate = 0;

		MstLocationData mstLocationData = MstLocation.getDataByPrimaryKey(idleDestinationId.toString(), tmpActivity);

		if (currentQuestNumber > 0) {
			// Looks one step ahead. With 4 steps and a ClearBattleCount of 5, (4 + 1) × 100 / 5 =
			// 100, which counts as just clear.
			rate = (currentQuestNumber + 1) * 100
					/ Integer.valueOf(mstLocationData.additionMap.get(LocationKey.ClearBattleCount));
		}

		RsLogger.debug("rate=" + rate);

		return rate >= 100;
	}

	/**
	 * アイテムが知らせる場所を取得します。
	 * @return 場所ID
	 */
	public LocationId getAddLocationId() {

		// Falls back to location_default when there is no event or it names no add_town_item.
		LocationId locationId = LocationId.location_default;
		if (this.mstGameEventData != null && this.mstGameEventData.add_town_item != null) {
			locationId = this.mstGameEventData.add_town_item;
		}
		return locationId;
	}

	/**
	 * バトルするためのイメージを取得します。
	 */
	public String getImageBattle() {

		RsLogger.start();

		String image;

		// Priority order: image from add-info key 95, then the free destination's ImageBattle,
		// then the event location's ImageBattle.
		if (this.mstGameEventData.addInfoMap != null && this.mstGameEventData.addInfoMap.get(95) != null
				&& this.mstGameEventData.addInfoMap.get(95).get(0) != null) {

			image = this.mstGameEventData.addInfoMap.get(95).get(0);

		} else if (idleDestinationId != null) {
			MstLocationData mstLocationData = MstLocation.getDataByPrimaryKey(idleDestinationId.toString(), tmpActivity);
			image = mstLocationData.additionMap.get(LocationKey.ImageBattle);
		} else {
			image = this.mstGameEventData.mstLocationData.additionMap.get(LocationKey.ImageBattle);
		}

		RsLogger.debug("image=" + image);

		RsLogger.end();
		return image;
	}

	/**
	 * 街におけるクリア設定<br>
	 * クエストを遂行することでクリアとなる戦闘を遂行した場合に実行されます。<br>
	 */
	private void clearFreeBattle(ActivityAdventure activity) {

		// 移動処理
		MstMapData mstMapData = new MstMapData();

		// 最終章で、亜獣族の集落が解放されているか、判定
		if (idleDestinationId == LocationId.location_tamama
				&& RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get("story_fuchu_00002") != null) {

			// 最終章の亜獣族の集落解放の場合
			RsLogger.debug("亜獣族の集落が出現している");

			// フチューにいる場合、亜獣族の集落へ移動する。
			if (RsModel.getInstance().getRoleStatus().getCurrentTown() == TownId.town_id_fuchu) {
				// The destination is tamama and story_fuchu_00002 is recorded: from fuchu the
				// party goes to the beast town, and from anywhere else it goes to fuchu.
				RsLogger.debug("亜獣族の集落へ移動");

				mstMapData.dst_town_id = TownId.town_id_beast;
				mstMapData.dst_location_id = idleDestinationId;
				mstMapData.src_town_id = RsModel.getInstance().getRoleStatus().getCurrentTown();

			} else {
				RsLogger.debug("フチューの街へ移動");

				mstMapData.dst_town_id = TownId.town_id_fuchu;
				mstMapData.dst_location_id = idleDestinationId;
				mstMapData.src_town_id = RsModel.getInstance().getRoleStatus().getCurrentTown();
			}

		} else {

			// Otherwise the route comes from the map master, found by current town and
			// destination.
			mstMapData = MstMap.select(
					RsModel.getInstance().getRoleStatus().getCurrentTown(),
					idleDestinationId,
					activity);
		}

		RsLogger.info("最終章のフリー戦闘クリアでの街へ移動");
		RsModel.getInstance().getRoleStatus().setCurrentTown(mstMapData.dst_town_id);

		exeCount = 0;
		currentQuestNumber = 0;
		// Clearing the destination returns the object to story mode for later calls.
		idleDestinationId = null;

		// セーブ実行
		TrnSave.insert(RsModel.getInstance().getSaveDataIndex(), tmpActivity);

		// Saves first, so the town screen opens on saved progress.
		Utility.startActivityTown(false, tmpActivity);
	}

	/**
	 * 実行可能なストーリーをランダムに選択します。
	 * @param activity
	 */
	public void selectStory(Activity activity) {

		// Stories are filtered by the leader's formation battle count, the current town and the
		// free party slots. Free slots are 5 minus the party size, so a party of 3 leaves 2.
		RsLogger.start();

		// 現在実行可能なストーリーを探す。
		Map<String, MstStoryData> mstStoryDataMap = MstStory.select(
				RsModel.getInstance().getRoleStatus().getCharactorList().get(0).getAllFormationBattleCount(),
				RsModel.getInstance().getRoleStatus().getCurrentTown(),
				5 - RsModel.getInstance().getRoleStatus().getCharactorList().size(),
				activity);

		List<MstStoryData> enableStoryList = new ArrayList<MstStoryData>();

		for (Map.Entry<String, MstStoryData> e : mstStoryDataMap.entrySet()) {

			// すでに完了したストーリーではないこと
			if (RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get(e.getKey()) != null
					&& RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get(e.getKey()) == 1) {

				// A story whose entry in the story map equals 1 is skipped.
				RsLogger.info("既にクリア済みのストーリーです。スキップします");
				continue;
			}

			// ストーリー追加情報の設定
			if (e.getValue().mstStoryAddDataList.isEmpty()) {
				// A story with no extra conditions is always eligible.
				enableStoryList.add(e.getValue());
			} else {

				// Every condition is checked, and any single failure makes the story ineligible.
				boolean disable = false;
				for (MstStoryAddData data : e.getValue().mstStoryAddDataList) {

					switch (data.type) {
					case clearStory:
						RsLogger.info("条件：値のストーリーIDをクリアしているか？");
						if (RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get(data.value) == null
								|| RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get(data.value) == 0) {
							RsLogger.debug("選択不可");
							disable = true;
						}
						break;
					case clearGameEvent:

						RsLogger.info("条件：値のゲームイベントIDをクリアしているか？");

						// Any record for the event id satisfies this condition, whatever its
						// flags.
						if (RsModel.getInstance().getRoleStatus().getClearGameEventIdMap().get(data.value) == null) {
							RsLogger.debug("選択不可");
							disable = true;
						}

						break;
					case notJoinningCharactor:

						RsLogger.info("条件：値のキャラクターがパーティにいる場合、選択不可");
						RsLogger.debug("値のキャラクターID = " + data.value);
						for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
							// Compares the condition value with each member's id string.
							if (data.value.equals(c.id())) {
								RsLogger.debug("選択不可");
								disable = true;
								break;
							}
						}

						break;
					}

				}

				// 選択可能な場合、リストに追加
				if (!disable) {
					enableStoryList.add(e.getValue());
				}
			}
		}

		if (enableStoryList.isEmpty()) {

			// Without eligible stories, the town's no-jobs event is loaded. A town without a case
			// leaves the id null.
			RsLogger.info("選択できる冒険はありません");
			// 選択できる冒険がない場合、このタウンにおける仕事なしのイベントを実行する

			String gameeventid = null;
			switch (RsModel.getInstance().getRoleStatus().getCurrentTown()) {

			case town_id_fuchu:
				gameeventid = "geid_last_fuchu_no_jobs";
				break;
			case town_id_tioji:
				gameeventid = "geid_last_tioji_no_jobs";
				break;
			case town_id_safun:
				gameeventid = "geid_last_safun_no_jobs";
				break;
			case town_id_gina:
				gameeventid = "geid_last_gina_no_jobs";
				break;
			case town_id_beast:
				gameeventid = "geid_last_beast_no_jobs";
				break;
			}

			this.mstGameEventData = MstGameEvent.getDataFirstGameEvent(gameeventid, activity);

		} else {
			// Each eligible story has an equal chance, through an index from
			// getRandomNumZeroStart.
			int rand = Utility.getRandomNumZeroStart(enableStoryList.size());

			// ストーリーの依頼を設定する
			this.mstGameEventData = MstGameEvent.getDataFirstGameEvent(enableStoryList.get(rand).gameevent_id, activity);
		}

		RsLogger.end();
	}

	/**
	 * 受諾を選択した場合に実行されるメソッドです。
	 * @param activity
	 *            画面コンテキスト
	 */
	public void selectYes(ActivityAdventure activity) {

		// The accept result is the current event id with "_ok" appended, so geid_x becomes
		// geid_x_ok.
		String geid = this.mstGameEventData.gameevent_id + "_ok";
		this.selectCommon(activity, geid);
	}

	/**
	 * 拒否を選択した場合に実行されるメソッドです。
	 * @param activity 画面コンテキスト
	 */
	public void selectNo(ActivityAdventure activity) {
		// The refusal event depends on the town; a town without a case keeps the empty id.
		String geid = "";

		switch (RsModel.getInstance().getRoleStatus().getCurrentTown()) {
		case town_id_fuchu:
			geid = "geid_last_fuchu_ng";
			break;
		case town_id_tioji:
			geid = "geid_last_tioji_ng";
			break;
		case town_id_safun:
			geid = "geid_last_safun_ng";
			break;
		case town_id_gina:
			geid = "geid_last_gina_ng";
			break;
		}

		this.selectCommon(activity, geid);

	}

	/**
	 * 選択結果のゲームイベントを読み込み、実行します。
	 * @param activity
	 * @param geid 選択結果のゲームイベントID
	 */
	private void selectCommon(ActivityAdventure activity, String geid) {

		// Loads the result event and restarts both counters, then hides the choice buttons and
		// returns to adventure mode 0 before exe shows its first row.
		this.mstGameEventData = MstGameEvent.getDataFirstGameEvent(geid, activity);
		this.exeCount = 0;
		this.currentQuestNumber = 0;

		// 選択をクリアさせる。
		activity.getViewButtonBack().setVisibility(View.INVISIBLE);
		activity.getViewButtonStatus().setVisibility(View.INVISIBLE);
		activity.getViewButtonQuest().setVisibility(View.INVISIBLE);
		RsController.getInstance().setAdventureMode(0);

		// ゲームイベントの実行
		this.exe(activity);
	}

	private class MstGameEventDetail {
	}
}
