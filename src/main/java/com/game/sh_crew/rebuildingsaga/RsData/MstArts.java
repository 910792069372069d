/*
 * Loads rows of the MstArts table from the app's SQLite database into MstArtsData objects, either
 * alone by arts_id or joined with MstArtsAction to add the draw data of each cut. Each public
 * lookup gets the database from Db.getInstance, runs a parameterised query and closes its cursor
 * in a finally block. The two join lookups share getData, which fills one MstArtsData from the
 * first row and appends one ArtsDrawData per joined row. The constructor sets the table name and
 * the column order that the inherited registerList uses to insert tab-separated lines.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsStable;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.BattleCharactorLocation;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MstArts extends MstBase {

	/**
	 * Attribute codes are not consecutive (0 to 2, 10 to 13, 20 to 23 and 90), so treat them as
	 * codes, not as list or array indexes.
	 */
	public static final int ATTR_NONE   = 0;
	public static final int ATTR_NORMAL = 1;
	public static final int ATTR_ARTS   = 2;

	public static final int ATTR_EARTH  = 10;
	public static final int ATTR_HEAVEN = 20;
	public static final int ATTR_SUN    = 21;
	public static final int ATTR_STAR   = 22;
	public static final int ATTR_MOON   = 23;
	public static final int ATTR_NATURE = 12;
	public static final int ATTR_LIFE   = 13;
	public static final int ATTR_SOUL   = 11;

	public static final int ATTR_EVEL   = 90;


	/**
	 * Range codes skip 2, so ONE, LINE and ALL are 0, 1 and 3.
	 */
	public static final int RANGE_ONE = 0;
	public static final int RANGE_LINE = 1;
	public static final int RANGE_ALL = 3;

	//Damage Type
	public static final int DAMAGE_TYPE_HP_DEC = 0;
	public static final int DAMAGE_TYPE_HP_INC = 1;

	//Effects Param
	public static final int EFFECTS_PARAM_STR  = 0;
	public static final int EFFECTS_PARAM_VIT   = 1;
	public static final int EFFECTS_PARAM_AGI    = 2;
	public static final int EFFECTS_PARAM_LUK    = 3;
	public static final int EFFECTS_PARAM_SUN   = 4;
	public static final int EFFECTS_PARAM_MOON   = 5;
	public static final int EFFECTS_PARAM_STAR   = 6;
	public static final int EFFECTS_PARAM_NATURE = 7;
	public static final int EFFECTS_PARAM_LIFE   = 8;
	public static final int EFFECTS_PARAM_SOUL   = 9;
	public static final int EFFECTS_PARAM_HEAVEN  = 10;
	public static final int EFFECTS_PARAM_EARTH   = 11;

	private Map<String, MstArtsData> mstArtsMap = new HashMap<String, MstArtsData>();

	public MstArts() {
		this.tableName = "MstArts";
		// registerList puts field i of each tab-split line under keys[i], so data lines must
		// follow this order of 21 columns; a line with more fields than keys throws
		// ArrayIndexOutOfBoundsException.
		this.keys      = new String[]{"arts_id", "name", "name_kana", "explain", "target"
										, "range", "effects_param1", "effects_param2", "effects_param3"
										, "effects_param4", "attr1", "attr2", "attr3"
										, "attr4", "add1", "add2", "add3"
										, "add4", "rate", "damageType", "stable"
				                                 };
	}

	/**
	 * プライマリキーを指定してMstArtsからデータを取得する
	 * @param id
	 * @return
	 */
	public static MstArtsData getDataByPrimaryKey(final String id, final Context context) {

		MstArtsData retData = null;

		//データベースより取得
		Db dbh = Db.getInstance(context);
		SQLiteDatabase mydb = dbh.getWritableDatabase();
		//クエリの実施
		Cursor cursor = mydb.rawQuery("select * from MstArts" +
										" where arts_id = ? ",
										new String[]{id});

		// A new object is returned even when no row matches, so a miss gives artsid null and
		// target, range, rate and damageType at -1 rather than a null result.
		retData = new MstArtsData();
		try {
			// With one matching row each list gets four entries; any further row would append four
			// more and overwrite the scalar fields with that row's values.
			while (cursor.moveToNext()) {
				// ArtsId.valueOf throws IllegalArgumentException if the stored text is not an
				// ArtsId constant name; name_kana and explain are not read here,
				// getNameAndExplainByPrimaryKey fills those.
				retData.artsid = ArtsId.valueOf(cursor.getString(cursor.getColumnIndex("arts_id")));
				retData.name = cursor.getString(cursor.getColumnIndex("name"));
				retData.target = cursor.getInt(cursor.getColumnIndex("target"));
				retData.range = cursor.getInt(cursor.getColumnIndex("range"));

				retData.effectsParamList.add(cursor.getInt(cursor.getColumnIndex("effects_param1")));
				retData.effectsParamList.add(cursor.getInt(cursor.getColumnIndex("effects_param2")));
				retData.effectsParamList.add(cursor.getInt(cursor.getColumnIndex("effects_param3")));
				retData.effectsParamList.add(cursor.getInt(cursor.getColumnIndex("effects_param4")));

				// List order follows the column number, so attrList.get(2) is attr3, and the same
				// holds for effectsParamList.
				retData.attrList.add(cursor.getInt(cursor.getColumnIndex("attr1")));
				retData.attrList.add(cursor.getInt(cursor.getColumnIndex("attr2")));
				retData.attrList.add(cursor.getInt(cursor.getColumnIndex("attr3")));
				retData.attrList.add(cursor.getInt(cursor.getColumnIndex("attr4")));

				retData.add1 = cursor.getInt(cursor.getColumnIndex("add1"));
				retData.add2 = cursor.getInt(cursor.getColumnIndex("add2"));
				retData.add3 = cursor.getInt(cursor.getColumnIndex("add3"));
				retData.add4 = cursor.getInt(cursor.getColumnIndex("add4"));

				retData.rate = cursor.getInt(cursor.getColumnIndex("rate"));
				retData.damageType = cursor.getInt(cursor.getColumnIndex("damageType"));
				retData.stable = ArtsStable.toEnum(cursor.getInt(cursor.getColumnIndex("stable")));
			}
		} finally {
			cursor.close();
		}

		return retData;
	}


	/**
	 * プライマリキーを指定してMstArtsから技の名前、カナ、説明を取得する
	 * @param id
	 * @return
	 */
	public static MstArtsData getNameAndExplainByPrimaryKey(final String id, final Context context) {
		RsLogger.start();
		RsLogger.debug("id="+id);

		MstArtsData retData = null;
		// Only name, name_kana and explain are set; every other field keeps its default, so target
		// stays -1 and the lists stay empty.
		retData = new MstArtsData();
		//データベースより取得
		Db dbh = Db.getInstance(context);
		SQLiteDatabase mydb = dbh.getWritableDatabase();
		//クエリの実施
		Cursor cursor = mydb.rawQuery("select name,name_kana,explain from MstArts" +
										" where MstArts.arts_id = ? ",
										new String[]{id});

		try {
			while (cursor.moveToNext()) {
				retData.name = cursor.getString(cursor.getColumnIndex("name"));
				retData.name_kana = cursor.getString(cursor.getColumnIndex("name_kana"));
				retData.explain = cursor.getString(cursor.getColumnIndex("explain"));
			}
		} finally {
			cursor.close();
		}
		RsLogger.end();
		return retData;
	}


	/**
	 * 2つのテーブルをjoinし、技IDとキャラクターIDを指定してデータを取得する
	 * @param artsId
	 * @param charactorId
	 * @return
	 */
	public static MstArtsData getDataByArtsIdAndCharactorIdJoinMstArtsAction(ArtsId artsId, CharactorId charactorId, final Context context) {

		// Stays null when the join yields no row, for example when MstArtsAction has no row for
		// that character and arts.
		MstArtsData returnData = null;
		RsLogger.debug("artsId=" + artsId + ", charactorId=" + charactorId);
		//データベースより取得
		Db dbh = Db.getInstance(context);
		SQLiteDatabase mydb = dbh.getWritableDatabase();

		//クエリの実施
		StringBuilder sb = new StringBuilder();
		sb.append("select * from MstArts");
		sb.append(" inner join MstArtsAction on MstArts.arts_id = MstArtsAction.arts_id");
		sb.append(" where MstArts.arts_id = ? and MstArtsAction.charactor_id = ?");
		// Both enums are bound through toString, so their constant names must equal the stored id
		// text, and neither argument may be null.
		Cursor cursor = mydb.rawQuery(sb.toString(), new String[]{artsId.toString(), charactorId.toString()});

		List<MstArtsData> dataList = getData(cursor);

		if (null != dataList && false == dataList.isEmpty()) {
			returnData = dataList.get(0);
		}

		return returnData;
	}


	/**
	 * 2つのテーブルをjoinし、技IDを指定してデータを取得する
	 * @param artsId
	 * @return
	 */
	public static MstArtsData getDataByArtsIdJoinMstArtsAction(ArtsId artsId, final Context context) {

		MstArtsData returnData = null;
		//データベースより取得
		Db dbh = Db.getInstance(context);
		SQLiteDatabase mydb = dbh.getWritableDatabase();

		//クエリの実施
		StringBuilder sb = new StringBuilder();
		sb.append("select * from MstArts");
		sb.append(" inner join MstArtsAction on MstArts.arts_id = MstArtsAction.arts_id");
		sb.append(" where MstArts.arts_id = ?");
		// Without a character filter every MstArtsAction row of this arts joins in; there is no
		// ORDER BY, so which row's charactor_id ends up in the result depends on the order SQLite
		// returns.
		Cursor cursor = mydb.rawQuery(sb.toString(), new String[]{artsId.toString()});

		List<MstArtsData> dataList = getData(cursor);

		if (null != dataList && false == dataList.isEmpty()) {
			returnData = dataList.get(0);
		}

		return returnData;
	}

	/**
	 * DBからデータを取得する
	 * @param cursor
	 * @return
	 */
	private static List<MstArtsData> getData(Cursor cursor) {

		// One MstArtsData is created before the loop and reused for every row of the cursor.
		List<MstArtsData> dataList = new ArrayList<MstArtsData>();
		MstArtsData data = new MstArtsData();
		try {
			while (cursor.moveToNext()) {

				//データを保持していない時のみ保持する。
				if (null == data.artsid) {
					data.artsid = ArtsId.valueOf(cursor.getString(cursor.getColumnIndex("arts_id")));
					String cid = cursor.getString(cursor.getColumnIndex("charactor_id"));
					// An empty charactor_id maps to CharactorId.charactor_nothing instead of going
					// through valueOf.
					if (false == cid.isEmpty()) {
						data.charactorid = CharactorId.valueOf(cursor.getString(cursor.getColumnIndex("charactor_id")));
					} else {
						data.charactorid = CharactorId.charactor_nothing;
					}
					data.name = cursor.getString(cursor.getColumnIndex("name"));
					data.target = cursor.getInt(cursor.getColumnIndex("target"));
					data.range = cursor.getInt(cursor.getColumnIndex("range"));

					data.effectsParamList.add(cursor.getInt(cursor.getColumnIndex("effects_param1")));
					data.effectsParamList.add(cursor.getInt(cursor.getColumnIndex("effects_param2")));
					data.effectsParamList.add(cursor.getInt(cursor.getColumnIndex("effects_param3")));
					data.effectsParamList.add(cursor.getInt(cursor.getColumnIndex("effects_param4")));

					data.attrList.add(cursor.getInt(cursor.getColumnIndex("attr1")));
					data.attrList.add(cursor.getInt(cursor.getColumnIndex("attr2")));
					data.attrList.add(cursor.getInt(cursor.getColumnIndex("attr3")));
					data.attrList.add(cursor.getInt(cursor.getColumnIndex("attr4")));

					data.add1 = cursor.getInt(cursor.getColumnIndex("add1"));
					data.add2 = cursor.getInt(cursor.getColumnIndex("add2"));
					data.add3 = cursor.getInt(cursor.getColumnIndex("add3"));
					data.add4 = cursor.getInt(cursor.getColumnIndex("add4"));

					data.rate = cursor.getInt(cursor.getColumnIndex("rate"));
					data.damageType = cursor.getInt(cursor.getColumnIndex("damageType"));
					data.stable = ArtsStable.toEnum(cursor.getInt(cursor.getColumnIndex("stable")));
				}

				// image, action_type, width_type, height_type and cut_no come from the
				// MstArtsAction side of the join and are read on every row.
				String imageName = cursor.getString(cursor.getColumnIndex("image"));
				String action = cursor.getString(cursor.getColumnIndex("action_type"));

				// valueOf throws IllegalArgumentException when the stored text is not a
				// BattleCharactorLocation name.
				BattleCharactorLocation x = BattleCharactorLocation.valueOf(cursor.getString(cursor.getColumnIndex("width_type")));
				BattleCharactorLocation y = BattleCharactorLocation.valueOf(cursor.getString(cursor.getColumnIndex("height_type")));

				int cutNo = cursor.getInt(cursor.getColumnIndex("cut_no"));

				MstArtsData.ArtsDrawData artsDrawData = new MstArtsData.ArtsDrawData(imageName, action, x, y, cutNo);
				data.artsDrawDataList.add(artsDrawData);

				// The same object is appended once per row, so three joined rows give a list of
				// three references to one MstArtsData whose artsDrawDataList has three entries;
				// callers read index 0.
				dataList.add(data);
			}
		} finally {
			cursor.close();
		}

		return dataList;
	}

}
