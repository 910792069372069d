/*
 * Loads MstCharactor rows from the app's SQLite database into MstCharactorData objects, either by
 * character id or, for monster rows, by age. Both lookups run a parameterised select * and hand
 * the cursor to createMstCharactorDataList, which builds one object per row and closes the cursor.
 * The constructor sets the table name and the column order that the inherited registerList uses
 * when inserting tab-separated lines.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MstCharactor extends MstBase {

	// キャラクターの性別
	public static final int SEX_MALE = 0;		//男性
	public static final int SEX_FAMALE = 1;		//女性
	public static final int SEX_MONSTER = 2;	//モンスター

	// キャラクターマスタデータ_仮格納クラス
	private Map<String, MstCharactorData> mstCharactorMap = new HashMap<String, MstCharactorData>();

	/**
	 * 各キャラクターの能力値を扱うクラス<br>
	 * 　プルパーティ：パラメータ値<br>
	 * 　メソッド内での処理：<br>
	 * ・データベースアクセス<br>
	 * ・キャラクターの取得<br>
	 * 処理を担う<br>
	 */
	public MstCharactor() {

		this.tableName = "MstCharactor";
		// registerList puts field i of each tab-split line under keys[i], so data lines must
		// follow this order; a line with more than these 36 fields throws
		// ArrayIndexOutOfBoundsException.
		this.keys = new String[] { "charactor_id", "name", "age",
				"sex", "type", "formation", "skill_f", "skill_m", "skill_b", "hp", "str",
				"vit", "agi", "luk", "sense", "magic_sun", "magic_moon", "magic_star",
				"magic_nature", "magic_life", "magic_soul", "ability_fix", "ability_learn",
				"ability_item", "battle_cnt_f", "battle_cnt_m", "battle_cnt_b", "equip", "guarantee",
				"frinendship", "img_name_l_nml", "img_name_r_nml", "img_name_l_btl", "img_name_r_btl", "img_name_dead",
				"priority"	};
	}

	/**
	 * CharactorIdを元に、MstCharactorDataのマスタを生成し、返却する
	 * @param id
	 * @return
	 */
	public static MstCharactorData getDataByPrimaryKey(final CharactorId id, final Context context) {

		//データベースより取得
		Db dbh = Db.getInstance(context);
		SQLiteDatabase mydb = dbh.getWritableDatabase();
		//クエリの実施
		Cursor cursor = mydb.rawQuery("select * from MstCharactor where charactor_id = ?",
				new String[]{id.toString()});

		// The id's toString is bound as the text compared with charactor_id, so the enum name must
		// equal the stored id.
		List<MstCharactorData> dataList = createMstCharactorDataList(cursor);
		// An id with no row leaves the list empty, and get(0) then throws
		// IndexOutOfBoundsException; if several rows match, only the first is returned.
		return dataList.get(0);
	}

	/**
	 * 指定した年齢に該当するMstCharactorDataを取得する
	 * @param age
	 * @return
	 */
	public static List<MstCharactorData> getDataByAge(final int age, final Context context) {

		//データベースより取得
		Db dbh = Db.getInstance(context);
		SQLiteDatabase mydb = dbh.getWritableDatabase();
		//クエリの実施
		Cursor cursor = mydb.rawQuery("select * from MstCharactor where type = 'モンスター' and age = ?",
				new String[]{String.valueOf(age)});
		// Only rows whose type is 'モンスター' are matched, with age bound as String.valueOf(age); no
		// match returns an empty list, not null.
		List<MstCharactorData> dataList = createMstCharactorDataList(cursor);

		return dataList;
	}


	/**
	 * カーソルからリストデータの生成
	 * @param cursor
	 * @return
	 */
	private static List<MstCharactorData> createMstCharactorDataList(Cursor cursor) {
		List<MstCharactorData> dataList = new ArrayList<MstCharactorData>();
		try {
			while (cursor.moveToNext()) {
				// A new object per row means the list size equals the row count and no two entries
				// share state.
				MstCharactorData data = new MstCharactorData();

				// _id is not among the keys registerList writes; it is read from the column of
				// that name that select * returns.
				data._id = cursor.getInt(cursor.getColumnIndex("_id"));
				data.charactor_id = cursor.getString(cursor.getColumnIndex("charactor_id"));
				data.name = cursor.getString(cursor.getColumnIndex("name"));
				data.age = cursor.getInt(cursor.getColumnIndex("age"));
				data.sex = cursor.getInt(cursor.getColumnIndex("sex"));
				data.formation = cursor.getInt(cursor.getColumnIndex("formation"));

				// type, the three skill columns, the three ability columns and equip are read as
				// text; every other column is read as an int.
				data.type = cursor.getString(cursor.getColumnIndex("type"));
				data.skill_f = cursor.getString(cursor.getColumnIndex("skill_f"));
				data.skill_m = cursor.getString(cursor.getColumnIndex("skill_m"));
				data.skill_b = cursor.getString(cursor.getColumnIndex("skill_b"));
				data.hp = cursor.getInt(cursor.getColumnIndex("hp"));
				data.str = cursor.getInt(cursor.getColumnIndex("str"));
				data.vit = cursor.getInt(cursor.getColumnIndex("vit"));
				data.agi = cursor.getInt(cursor.getColumnIndex("agi"));
				data.luk = cursor.getInt(cursor.getColumnIndex("luk"));
				data.sense = cursor.getInt(cursor.getColumnIndex("sense"));
				data.magic_sun = cursor.getInt(cursor.getColumnIndex("magic_sun"));
				data.magic_moon = cursor.getInt(cursor.getColumnIndex("magic_moon"));
				data.magic_star = cursor.getInt(cursor.getColumnIndex("magic_star"));
				data.magic_nature = cursor.getInt(cursor.getColumnIndex("magic_nature"));
				data.magic_life = cursor.getInt(cursor.getColumnIndex("magic_life"));
				data.magic_soul = cursor.getInt(cursor.getColumnIndex("magic_soul"));

				data.ability_fix = cursor.getString(cursor.getColumnIndex("ability_fix"));
				data.ability_learn = cursor.getString(cursor.getColumnIndex("ability_learn"));
				data.ability_item = cursor.getString(cursor.getColumnIndex("ability_item"));
				data.battle_cnt_f = cursor.getInt(cursor.getColumnIndex("battle_cnt_f"));
				data.battle_cnt_m = cursor.getInt(cursor.getColumnIndex("battle_cnt_m"));
				data.battle_cnt_b = cursor.getInt(cursor.getColumnIndex("battle_cnt_b"));
				data.equip = cursor.getString(cursor.getColumnIndex("equip"));
				data.guarantee = cursor.getInt(cursor.getColumnIndex("guarantee"));
				data.frinendship = cursor.getInt(cursor.getColumnIndex("frinendship"));
				data.img_name_l_nml = cursor.getString(cursor.getColumnIndex("img_name_l_nml"));
				data.img_name_r_nml = cursor.getString(cursor.getColumnIndex("img_name_r_nml"));
				data.img_name_l_btl = cursor.getString(cursor.getColumnIndex("img_name_l_btl"));
				data.img_name_r_btl = cursor.getString(cursor.getColumnIndex("img_name_r_btl"));
				data.img_name_dead = cursor.getString(cursor.getColumnIndex("img_name_dead"));
				data.priority = cursor.getInt(cursor.getColumnIndex("priority"));

				dataList.add(data);
			}
		} finally {
			// Closing in finally releases the cursor even when a column read throws partway
			// through a row.
			cursor.close();
		}
		// The size is logged after the cursor is closed, so it counts every row that was read.
		RsLogger.debug("MstCharactorData リストサイズ = " + dataList.size());

		return dataList;
	}


}
