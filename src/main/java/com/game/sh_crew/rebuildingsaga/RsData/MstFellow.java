/*
 * Builds, for one town, a map from character to the extra fellow values found by joining MstFellow
 * with MstFellowAdd. Each joined row contributes one value, filed under its integer type in the
 * MstFellowData for that character, so several rows for one character merge into a single entry. A
 * row stored as the sub character is first rewritten to whichever of the two leads is not the
 * party's first member, which reads the shared RsModel state.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.TownId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 仲間マスター
 *
 */
public class MstFellow extends MstBase {


	public MstFellow() {
		super();
		tableName = "MstFellow";
		keys = new String[] { "charactor_id", "town_id" };
	}


	/**
	 * 街にいる仲間の情報を取得する。
	 *
	 * @param townId 街ID
	 * @param context アプリケーションコンテキスト
	 * @return Map<CharactorId,MstFellowData> キャラクターごとの仲間情報
	 */
	public static Map<CharactorId,MstFellowData> getDataListByTownId(TownId townId, Context context) {
		RsLogger.start();
		RsLogger.debug("townId="+townId);

		Map<CharactorId,MstFellowData> ret = new HashMap<CharactorId,MstFellowData>();

		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();
		// The inner join yields one row per MstFellowAdd value, and a character with no
		// MstFellowAdd rows is left out of the result.
		Cursor cursor = mydb.rawQuery("select * from MstFellow " +
				"inner join MstFellowAdd on MstFellow.charactor_id = MstFellowAdd.charactor_id "
				+ "where town_id = ? ", new String[] { townId.toString() });
		try {
			while (cursor.moveToNext()) {
				CharactorId charactorId = CharactorId.toEnum(cursor
						.getString(cursor.getColumnIndex("charactor_id")));

				//　サブとなる場合は、固定値でない
				//　メインがジョバンニの場合は、カンパネルラに
				//　メインがカンパネルラの場合は、ジョバンニに
				if ( charactorId == CharactorId.charactor_sub) {
					// Needs a non-empty character list in RsModel; any first member other than
					// Giovanni makes the sub Giovanni.
					CharactorId mainCharactorId =  CharactorId.toEnum(RsModel.getInstance().getRoleStatus().getCharactorList().get(0).id());
					if ( mainCharactorId == CharactorId.charactor_giovanni) {
						charactorId = CharactorId.charactor_campanella;
					}else{
						charactorId = CharactorId.charactor_giovanni;
					}
				}

				String town_id = cursor.getString(cursor.getColumnIndex("town_id"));
				int type = cursor.getInt(cursor.getColumnIndex("type"));
				String value = cursor.getString(cursor.getColumnIndex("value"));

				// Example: two rows for the same character with type 1 and values "a" and "b" give
				// addMap {1=[a, b]}; town_id is kept from the first row only.
				if ( ret.get(charactorId) != null) {

					//すでにマップに存在する場合
					MstFellowData data = ret.get(charactorId);
					RsLogger.debug("追加登録. charactorId="+ charactorId.toString()+", type="+type+", value="+value);


					if ( data.addMap.get(type) != null) {
						data.addMap.get(type).add(value);
					}else{
						List<String> valueList = new ArrayList<String>();
						valueList.add(value);
						data.addMap.put(type, valueList);
					}

				}else{
					MstFellowData data = new MstFellowData();
					data.charactor_id = charactorId;
					data.town_id = town_id;

					RsLogger.debug("新規登録. charactorId="+ charactorId.toString()+", type="+type+", value="+value);
					List<String> valueList = new ArrayList<String>();
					valueList.add(value);
					data.addMap.put(type, valueList);
					ret.put(charactorId, data);
				}
			}
		} finally {
			cursor.close();
		}
		RsLogger.debug("Data Size = " + ret.size());

		// Logs every character, type and value; it has no effect on the returned map.
		for ( Map.Entry<CharactorId, MstFellowData> e : ret.entrySet()) {
			for ( Map.Entry<Integer ,List<String>> e2 : e.getValue().addMap.entrySet()) {
				for ( String s : e2.getValue()) {
					RsLogger.debug("charatorId ="+e.getKey() + ", type = " + e2.getKey() + ", value = " + s);
				}
			}
		}
		RsLogger.end();
		return ret;
	}

}
