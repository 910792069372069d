/*
 * Loads one game event and its scene lines from MstGameEvent joined to MstGameEventDetail, then
 * its typed extra values from MstGameEventAdd. Both public loaders run the join and hand the
 * cursor to createData, which fills the event header from the first row, turns every row into a
 * detail keyed by its number, and closes the cursor. createData also swaps main and sub
 * placeholders in image names and sentences for the two leads, according to the head character.
 * When no row matches, the loaders return an empty event carrying only the requested id and skip
 * the extra values.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.GameEventCondition;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MstGameEvent extends MstBase {

	public static final int RETURN_ENABLE = 1;
	public static final int RETURN_DISABLE = 0;

	public static final int TYPE_OPENING = 0;
	public static final int TYPE_CONTINUE = 1;

	public MstGameEvent() {
		super();
		tableName = "MstGameEvent";
		keys = new String[] { "gameevent_id" ,"name","explain","type","total","location_id","next_geid" ,"conditions1"
							 ,"conditions2","conditions3","add_town_item","enableReturnFlg"};
	}


	/**
	 * イベントごとの付加情報を取得する
	 * @param gameEventData イベント情報
	 * @param context コンテキスト
	 */
	public static void getMstGameEventAdd(MstGameEventData gameEventData, Context context){
		// Appends to the given event's addInfoMap rather than replacing it, so calling it twice
		// adds every value twice. The left outer join still returns one row for an event that has
		// no MstGameEventAdd rows, and that row is added as well.
		RsLogger.start();
		RsLogger.debug("gameEventData.gameevent_id = " + gameEventData.gameevent_id);

		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();
		Cursor cursor = mydb.rawQuery("select * from MstGameEvent "
				+ "LEFT OUTER JOIN MstGameEventAdd on MstGameEvent.gameevent_id = MstGameEventAdd.gameevent_id "
				+ "where MstGameEvent.gameevent_id = ?",
				new String[] { gameEventData.gameevent_id });
		try {
			while (cursor.moveToNext()) {
				int type = cursor.getInt(cursor.getColumnIndex("type"));
				String value = cursor.getString(cursor.getColumnIndex("value"));
				RsLogger.debug("type = " + type + ", value = " + value);
				// Values with the same type collect in one list in cursor order; addInfoMap is a
				// TreeMap, so types iterate in ascending order.
				if ( gameEventData.addInfoMap.get(type) == null ) {
					List<String> valueList = new ArrayList<String>();
					valueList.add(value);
					gameEventData.addInfoMap.put(type, valueList);
				}else{
					List<String> valueList = gameEventData.addInfoMap.get(type);
					valueList.add(value);
					gameEventData.addInfoMap.put(type, valueList);
				}
			}
		} finally {
			cursor.close();
		}
	}


	/**
	 * IDに紐づくイベント情報を２回目以降の設定で取得する。
	 *
	 * @param trnSaveData セーブデータ
	 * @param context アプリケーションコンテキスト
	 * @return MstGameEventData マスタ情報
	 */
	public static MstGameEventData getDataFirstGameEventByLast(TrnSaveData trnSaveData, Context context) {
		// Takes the event id from the save's current_geid and the head character from the save's
		// first charactorIdList entry rather than from RsModel; that list must not be empty.
		RsLogger.start();
		String id = trnSaveData.current_geid;
		RsLogger.debug("id=" + id);

		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();
		Cursor cursor = mydb
				.rawQuery(
						"select * from MstGameEvent "
								+ "inner join MstGameEventDetail on MstGameEvent.gameevent_id = MstGameEventDetail.gameevent_id "
								+ "where MstGameEvent.gameevent_id = ?",
						new String[] { id });

		MstGameEventData gameEventData = null;

		// createData always returns a new object and closes the cursor; with no matching rows its
		// gameevent_id stays null, which selects the empty result below.
		gameEventData = createData(trnSaveData.charactorIdList.get(0),cursor,context);

		RsLogger.debug(gameEventData.name);
		RsLogger.debug("mstGameEventDetailDataMap Size = "
				+ gameEventData.mstGameEventDetailDataMap.size());
		RsLogger.end();

		// 詳細付加情報（複数）
		if (gameEventData.gameevent_id != null) {
			getMstGameEventAdd(gameEventData, context);
		} else {
			// 取得できない場合は、空
			gameEventData = new MstGameEventData();
			gameEventData.gameevent_id = id;
		}
		return gameEventData;
	}


	/**
	 * IDに紐づくイベント情報を取得する。
	 *
	 * @param id イベントID
	 * @param context アプリケーションコンテキスト
	 * @return MstGameEventData マスタ情報
	 */
	public static MstGameEventData getDataFirstGameEvent(String id, Context context) {
		RsLogger.start();
		RsLogger.debug("id=" + id);

		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();
		Cursor cursor = mydb
				.rawQuery(
						"select * from MstGameEvent "
								+ "inner join MstGameEventDetail on MstGameEvent.gameevent_id = MstGameEventDetail.gameevent_id "
								+ "where MstGameEvent.gameevent_id = ?",
						new String[] { id });

		MstGameEventData gameEventData = null;

		// With no party yet the head character is null, which createData turns into the empty
		// string, so every placeholder resolves as if Campanella led.
		if ( !RsModel.getInstance().getRoleStatus().getCharactorList().isEmpty()) {
			RsLogger.debug("キャラクターが存在する");
			gameEventData = createData(RsModel.getInstance().getRoleStatus().getCharactorList().get(0).id(),cursor,context);
		}else{
			RsLogger.debug("キャラクターが存在しない");
			gameEventData = createData(null,cursor,context);
		}


		RsLogger.debug(gameEventData.name);
		RsLogger.debug("mstGameEventDetailDataMap Size = "
				+ gameEventData.mstGameEventDetailDataMap.size());
		RsLogger.end();

		// 詳細付加情報（複数）
		if (gameEventData.gameevent_id != null) {
			getMstGameEventAdd(gameEventData, context);
		} else {
			// 取得できない場合は、空
			gameEventData = new MstGameEventData();
			gameEventData.gameevent_id = id;
		}
		// Logs the header fields; dump catches its own exceptions, so logging cannot stop the
		// load.
		gameEventData.dump();
		return gameEventData;
	}


	/**
	 * DBよりRecordsetを基にイベントデータを生成する。
	 *
	 * @param headCharactorId メインキャラクター番号
	 * @param cursor レコードセット
	 * @param context コンテキスト
	 * @return イベントデータ
	 */
	private static MstGameEventData createData(String headCharactorId,Cursor cursor,Context context){
		RsLogger.called();
		// The empty string keeps the equals calls below from failing; any id other than
		// Giovanni's, including this one, makes Campanella the main character.
		if (headCharactorId == null) {
			headCharactorId = "";
		}
		// マスタ
		MstGameEventData gameEventData = new MstGameEventData();

		try {
			while (cursor.moveToNext()) {
				MstGameEventDetailData gameEventDetailData = new MstGameEventDetailData();
				// The join repeats the event columns on every detail row, so the header is read
				// from the first row only and later rows add just their detail.
				if (gameEventData.gameevent_id == null) {
					// イベント情報
					gameEventData.gameevent_id = cursor.getString(cursor.getColumnIndex("gameevent_id"));
					gameEventData.name = cursor.getString(cursor.getColumnIndex("name"));
					gameEventData.explain = cursor.getString(cursor.getColumnIndex("explain"));
					gameEventData.type = cursor.getInt(cursor.getColumnIndex("type"));
					gameEventData.total = cursor.getInt(cursor.getColumnIndex("total"));
					String locationId = cursor.getString(cursor.getColumnIndex("location_id"));
					gameEventData.mstLocationData = MstLocation.getDataByPrimaryKey(locationId, context);
					gameEventData.next_geid = cursor.getString(cursor.getColumnIndex("next_geid"));
					gameEventData.condtion1 = GameEventCondition.toEnum( cursor.getInt(cursor.getColumnIndex("conditions1")));
					gameEventData.condtion2 = cursor.getInt(cursor.getColumnIndex("conditions2"));
					gameEventData.condtion3 = cursor.getString(cursor.getColumnIndex("conditions3"));
					// LocationId.valueOf throws if add_town_item is null or not an exact constant
					// name, which aborts the whole load once the finally block has closed the
					// cursor.
					gameEventData.add_town_item = LocationId.valueOf(cursor.getString(cursor.getColumnIndex("add_town_item")));
					gameEventData.enableReturnFlg = cursor.getInt(cursor.getColumnIndex("enableReturnFlg"));
				}
				// イベント詳細情報

				gameEventDetailData.gameeventdetail_id = cursor.getString(cursor.getColumnIndex("gameeventdetail_id"));
				gameEventDetailData.gameevent_id = cursor.getString(cursor.getColumnIndex("gameevent_id"));
				gameEventDetailData.no = cursor.getString(cursor.getColumnIndex("no"));
				gameEventDetailData.img_main =cursor.getString(cursor.getColumnIndex("img_main"));
				gameEventDetailData.img_left = cursor.getString(cursor.getColumnIndex("img_left"));

				// メイン固定値の文字列からメインキャラクター用の情報を取得
				if (gameEventDetailData.img_left.equals("__main_right")) {
					if ( headCharactorId.equals(CharactorId.charactor_giovanni.toString()) ) {
						gameEventDetailData.img_left = "giovanni_right";
					}else{
						gameEventDetailData.img_left = "campanella_right";
					}
				}
				// サブ固定値の文字列からサブキャラクター用の情報を取得
				else if (gameEventDetailData.img_left.equals("__sub_right")) {
					if ( headCharactorId.equals(CharactorId.charactor_giovanni.toString()) ) {
						gameEventDetailData.img_left = "campanella_right";
					}else{
						gameEventDetailData.img_left = "giovanni_right";
					}
				}

				// 右の人
				gameEventDetailData.img_right = cursor.getString(cursor.getColumnIndex("img_right"));
				// メイン固定値の文字列からメインキャラクター用の情報を取得
				if (gameEventDetailData.img_right.equals("__main_left")) {
					if ( headCharactorId.equals(CharactorId.charactor_giovanni.toString()) ) {
						gameEventDetailData.img_right = "giovanni_left";
					}else{
						gameEventDetailData.img_right = "campanella_left";
					}
				}
				// サブ固定値の文字列からサブキャラクター用の情報を取得
				else if (gameEventDetailData.img_right.equals("__sub_left")) {
					if ( headCharactorId.equals(CharactorId.charactor_giovanni.toString()) ) {
						gameEventDetailData.img_right = "campanella_left";
					}else{
						gameEventDetailData.img_right = "giovanni_left";
					}
				}

				// メインキャラクターに応じて編集する。
				gameEventDetailData.sentences = cursor.getString(cursor.getColumnIndex("sentences"));

				// メインキャラクターが変わったら、mainとsubの文字を呼び分ける。
				String regex1 = "main";
				// The patterns match the plain substrings main and sub anywhere in the text,
				// inside longer words too. Example with Giovanni at the head: "main helps sub"
				// becomes the Giovanni name, then helps, then the Campanella name. main is
				// replaced first, and the inserted Japanese names contain no "sub", so the second
				// pass changes only text that was there before.
				Pattern p1 = Pattern.compile(regex1);
				Matcher m1 = p1.matcher(gameEventDetailData.sentences);
				if (m1.find() == true) {
					if ( headCharactorId.equals(CharactorId.charactor_giovanni.toString()) ) {
						gameEventDetailData.sentences = m1.replaceAll("ジョバンニ");
					} else {
						gameEventDetailData.sentences = m1.replaceAll("カンパネルラ");
					}
				}
				String regex2 = "sub";
				Pattern p2 = Pattern.compile(regex2);
				Matcher m2 = p2.matcher(gameEventDetailData.sentences);
				if (m2.find() == true) {
					if ( headCharactorId.equals(CharactorId.charactor_giovanni.toString()) ) {
						gameEventDetailData.sentences = m2.replaceAll("カンパネルラ");
					} else {
						gameEventDetailData.sentences = m2.replaceAll("ジョバンニ");
					}
				}

				gameEventDetailData.title = cursor.getString(cursor.getColumnIndex("title"));
				gameEventDetailData.detail_location_id = cursor.getString(cursor.getColumnIndex("detail_location_id"));
				// no must parse as an integer or a NumberFormatException ends the load; a repeated
				// no overwrites the earlier detail, and the HashMap gives no iteration order.
				gameEventData.mstGameEventDetailDataMap.put(Integer.parseInt(gameEventDetailData.no),gameEventDetailData);
			}
		} finally {
			cursor.close();
		}
		return gameEventData;
	}
}
