/*
 * Reads and writes per-save character rows in TrnCharactor, identified by the pair of charactor_id
 * and save_id. getDataByPrimaryKey reads one character of one save through
 * createMstCharactorDataList, and select reads all characters of a save ordered by priority. merge
 * looks for an existing row on the caller's database and then calls update or insert, which write
 * the same column set from a Charactor. delete removes every row of a save inside a transaction.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.ArrayList;
import java.util.List;

public class TrnCharactor {
	/**
	 * Returns the first row matching the character and save, or null when there is none. If
	 * several rows share the pair, the first in SQLite's return order wins.
	 */
	public static TrnCharactorData getDataByPrimaryKey(int saveid, CharactorId charactorId, Context context) {

		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();
		// The character id is bound through CharactorId.toString, the same text form that merge
		// binds, so both find the same rows.
		Cursor cursor = mydb.rawQuery("select * from TrnCharactor " +
								"where charactor_id = ? " +
								"and save_id = ?",
								new String[] { charactorId.toString(), String.valueOf(saveid) } );

		// The helper consumes and closes the cursor, so nothing here closes it again.
		List<TrnCharactorData> dataList = createMstCharactorDataList(cursor);
		// The helper always returns a list, so an empty result alone produces the null return.
		return (dataList != null && !dataList.isEmpty()) ? dataList.get(0) : null;
	}

	/**
	 * Reads every character of a save into a new list; an unknown save id gives an empty list, not
	 * null. This loop copies _id but not priority, whereas the helper used by getDataByPrimaryKey
	 * copies priority but not _id.
	 */
	public static List<TrnCharactorData> select(int saveid, Context context) {

		List<TrnCharactorData> trnCharactorDataList = new ArrayList<TrnCharactorData>();

		Db hlpr = Db.getInstance(context);
		SQLiteDatabase mydb = hlpr.getWritableDatabase();
		Cursor cursor = mydb.rawQuery("select * from TrnCharactor " +
									  "where save_id = ? order by priority",
									  new String[] { String.valueOf(saveid) });

		try{
			while(cursor.moveToNext()){
				TrnCharactorData data = new TrnCharactorData();
				// Each column is read by name, so every named column must exist in the
				// TrnCharactor table.
				data._id             = cursor.getInt(cursor.getColumnIndex("_id"));
				data.charactor_id    = cursor.getString(cursor.getColumnIndex("charactor_id"));
				data.name            = cursor.getString(cursor.getColumnIndex("name"));
				data.age             = cursor.getInt(cursor.getColumnIndex("age"));
				// Sex and formation come back as integers; formation is written as
				// formation().toCode(), so this holds that code rather than the enum.
				data.sex             = cursor.getInt(cursor.getColumnIndex("sex"));
				data.formation       = cursor.getInt(cursor.getColumnIndex("formation"));
				data.type            = cursor.getString(cursor.getColumnIndex("type"));
				// The three skills are stored as skill id text, one per front, middle and back
				// position.
				data.skill_f         = cursor.getString(cursor.getColumnIndex("skill_f"));
				data.skill_m         = cursor.getString(cursor.getColumnIndex("skill_m"));
				data.skill_b         = cursor.getString(cursor.getColumnIndex("skill_b"));
				data.hp              = cursor.getInt(cursor.getColumnIndex("hp"));
				data.str             = cursor.getInt(cursor.getColumnIndex("str"));
				data.vit             = cursor.getInt(cursor.getColumnIndex("vit"));
				data.agi             = cursor.getInt(cursor.getColumnIndex("agi"));
				data.luk             = cursor.getInt(cursor.getColumnIndex("luk"));
				data.sense           = cursor.getInt(cursor.getColumnIndex("sense"));
				data.magic_sun       = cursor.getInt(cursor.getColumnIndex("magic_sun"));
				data.magic_moon      = cursor.getInt(cursor.getColumnIndex("magic_moon"));
				data.magic_star      = cursor.getInt(cursor.getColumnIndex("magic_star"));
				data.magic_nature    = cursor.getInt(cursor.getColumnIndex("magic_nature"));
				data.magic_life      = cursor.getInt(cursor.getColumnIndex("magic_life"));
				data.magic_soul      = cursor.getInt(cursor.getColumnIndex("magic_soul"));
				data.ability_fix     = cursor.getString(cursor.getColumnIndex("ability_fix"));
				data.ability_learn   = cursor.getString(cursor.getColumnIndex("ability_learn"));
				data.ability_item    = cursor.getString(cursor.getColumnIndex("ability_item"));
				data.battle_cnt_f    = cursor.getInt(cursor.getColumnIndex("battle_cnt_f"));
				data.battle_cnt_m    = cursor.getInt(cursor.getColumnIndex("battle_cnt_m"));
				data.battle_cnt_b    = cursor.getInt(cursor.getColumnIndex("battle_cnt_b"));
				data.equip           = cursor.getString(cursor.getColumnIndex("equip"));
				data.guarantee       = cursor.getInt(cursor.getColumnIndex("guarantee"));
				// The column name frinendship is spelled the same way here, in the helper, and in
				// update and insert. Renaming it in only one place breaks the mapping.
				data.frinendship     = cursor.getInt(cursor.getColumnIndex("frinendship"));
				data.img_name_l_nml  = cursor.getString(cursor.getColumnIndex("img_name_l_nml"));
				data.img_name_r_nml  = cursor.getString(cursor.getColumnIndex("img_name_r_nml"));
				data.img_name_l_btl  = cursor.getString(cursor.getColumnIndex("img_name_l_btl"));
				data.img_name_r_btl  = cursor.getString(cursor.getColumnIndex("img_name_r_btl"));
				data.img_name_dead  = cursor.getString(cursor.getColumnIndex("img_name_dead"));
				trnCharactorDataList.add(data);
			}
		}finally{
			// Closing in finally releases the cursor even when a column lookup throws partway
			// through.
			cursor.close();
		}

		RsLogger.debug("trnCharactorDataList Size = " + trnCharactorDataList.size());
		return trnCharactorDataList;
	}

    /* Cursorからリストを生成 */
    private static List<TrnCharactorData> createMstCharactorDataList(Cursor cursor) {

    	// The helper consumes the caller's cursor to its end and closes it, so the caller must not
    	// reuse it. It returns a new list that may be empty but is never null.
    	List<TrnCharactorData> dataList = new ArrayList<TrnCharactorData>();
    	/* 取得データ数分ループ */
        try{
        	while(cursor.moveToNext()){
        		TrnCharactorData data = new TrnCharactorData();
        		data.charactor_id   = cursor.getString(cursor.getColumnIndex("charactor_id"));
        		data.name           = cursor.getString(cursor.getColumnIndex("name"));
        		data.age            = cursor.getInt(cursor.getColumnIndex("age"));
        		data.sex            = cursor.getInt(cursor.getColumnIndex("sex"));
        		data.formation      = cursor.getInt(cursor.getColumnIndex("formation"));
        		data.type           = cursor.getString(cursor.getColumnIndex("type"));
        		data.skill_f        = cursor.getString(cursor.getColumnIndex("skill_f"));
        		data.skill_m        = cursor.getString(cursor.getColumnIndex("skill_m"));
        		data.skill_b        = cursor.getString(cursor.getColumnIndex("skill_b"));
        		data.hp             = cursor.getInt(cursor.getColumnIndex("hp"));
        		data.str            = cursor.getInt(cursor.getColumnIndex("str"));
        		data.vit            = cursor.getInt(cursor.getColumnIndex("vit"));
        		data.agi            = cursor.getInt(cursor.getColumnIndex("agi"));
        		data.luk            = cursor.getInt(cursor.getColumnIndex("luk"));
        		data.sense          = cursor.getInt(cursor.getColumnIndex("sense"));
        		data.magic_sun      = cursor.getInt(cursor.getColumnIndex("magic_sun"));
        		data.magic_moon     = cursor.getInt(cursor.getColumnIndex("magic_moon"));
        		data.magic_star     = cursor.getInt(cursor.getColumnIndex("magic_star"));
        		data.magic_nature   = cursor.getInt(cursor.getColumnIndex("magic_nature"));
        		data.magic_life     = cursor.getInt(cursor.getColumnIndex("magic_life"));
        		data.magic_soul     = cursor.getInt(cursor.getColumnIndex("magic_soul"));
        		data.ability_fix    = cursor.getString(cursor.getColumnIndex("ability_fix"));
        		data.ability_learn  = cursor.getString(cursor.getColumnIndex("ability_learn"));
        		data.ability_item   = cursor.getString(cursor.getColumnIndex("ability_item"));
        		data.battle_cnt_f   = cursor.getInt(cursor.getColumnIndex("battle_cnt_f"));
        		data.battle_cnt_m   = cursor.getInt(cursor.getColumnIndex("battle_cnt_m"));
        		data.battle_cnt_b   = cursor.getInt(cursor.getColumnIndex("battle_cnt_b"));
        		data.equip          = cursor.getString(cursor.getColumnIndex("equip"));
        		data.guarantee      = cursor.getInt(cursor.getColumnIndex("guarantee"));
        		data.frinendship    = cursor.getInt(cursor.getColumnIndex("frinendship"));
        		data.img_name_l_nml = cursor.getString(cursor.getColumnIndex("img_name_l_nml"));
        		data.img_name_r_nml = cursor.getString(cursor.getColumnIndex("img_name_r_nml"));
        		data.img_name_l_btl = cursor.getString(cursor.getColumnIndex("img_name_l_btl"));
        		data.img_name_r_btl = cursor.getString(cursor.getColumnIndex("img_name_r_btl"));
        		data.img_name_dead = cursor.getString(cursor.getColumnIndex("img_name_dead"));
        		// priority is copied here and _id is not, the reverse of select.
        		data.priority        = cursor.getInt(cursor.getColumnIndex("priority"));
        		dataList.add(data);
     	   }

       	}finally {
       		/* Cursorを閉じる */
       		cursor.close();
       	}
       	// The count is logged even when zero, which helps tell a missing character apart from a
       	// failed query.
       	RsLogger.debug("TrnCharactorData リストサイズ = " + dataList.size());
       	return dataList;
    }


    /**
     * マージ
     */
    public static void merge(int save_id, Charactor c, SQLiteDatabase db) {
        // The check runs on the database passed in by the caller, the same object the following
        // update or insert uses. The character id is bound via toString, as in
        // getDataByPrimaryKey.
        Cursor cursor = db.rawQuery("select charactor_id from TrnCharactor " +
                                    "where charactor_id = ? and save_id = ?",
                                    new String[] { c.id().toString(), String.valueOf(save_id)} );

        // Stays null unless a row is found. The loop keeps the last row's id, but any found row is
        // enough to choose update.
        String charactor_id = null;
        try{
        	while(cursor.moveToNext()){
        		charactor_id = cursor.getString(cursor.getColumnIndex("charactor_id"));
         	}
         }finally {
         	/* Cursorを閉じる */
            cursor.close();
        }

        // A null or empty id means no row exists for this character and save, so a new row is
        // inserted; otherwise the existing row is overwritten.
        if (null != charactor_id && !charactor_id.isEmpty()) {
            /* 存在する場合は更新 */
        	RsLogger.debug("更新します");
            update(save_id, c, db);
        }else {
            /* 存在しなければ登録 */
        	RsLogger.debug("新規登録します");
            insert(save_id , c, db);
        }

    }

    public static void update(int save_id, Charactor c, SQLiteDatabase db) {
    	  ContentValues cv = new ContentValues();
    	  String where = "charactor_id = ? and save_id = ?";
    	  // String.valueOf on the non-null id returns its toString text, so this matches the same
    	  // rows that merge looked up.
    	  String[] whereArgs = new String[] { String.valueOf(c.id()), String.valueOf(save_id) };
    	  // update writes every data column on each call, so fields missing from the Charactor
    	  // overwrite the stored values rather than leaving them alone.
    	  cv.put("name",  c.name());
    	  cv.put("age",  c.age());
    	  cv.put("sex",  c.sex());
    	  // The type is written as toName text and the formation as its toCode integer, the forms
    	  // that the readers above load back.
    	  cv.put("type",  c.type().toName());
    	  cv.put("formation",  c.formation().toCode());
    	  cv.put("skill_f",  c.frontSkill().id().toString());
    	  cv.put("skill_m",  c.middleSkill().id().toString());
    	  cv.put("skill_b",  c.backSkill().id().toString());
    	  // Only the maximum hit points are stored; the current value inside hitPoint() is not
    	  // written.
    	  cv.put("hp",  c.hitPoint().max());
    	  cv.put("str",  c.paramStr());
    	  cv.put("vit",  c.paramVit());
    	  cv.put("agi",  c.paramAgi());
    	  cv.put("luk",  c.paramLuk());
    	  cv.put("sense",  c.paramSense());
    	  cv.put("magic_sun",  c.paramMagicLvSun());
    	  cv.put("magic_moon",  c.paramMagicLvMoon());
    	  cv.put("magic_star",  c.paramMagicLvStar());
    	  cv.put("magic_nature",  c.paramMagicLvNature());
    	  cv.put("magic_life",  c.paramMagicLvLife());
    	  cv.put("magic_soul",  c.paramMagicLvSoul());
    	  // update stores c.ability() as text, while insert stores c.gerAbilityWithEquip(), so the
    	  // stored text depends on which path last wrote the row.
    	  cv.put("ability_fix",  c.ability().toString());
    	  // The learn and item ability columns, and both right-side image columns below, are set
    	  // to empty strings on every write, replacing any previous content.
    	  cv.put("ability_learn",  "");
    	  cv.put("ability_item",  "");
    	  cv.put("battle_cnt_f",  c.battleCountFront());
    	  cv.put("battle_cnt_m",  c.battleCountMiddle());
    	  cv.put("battle_cnt_b",  c.battleCountBack());
    	  // Only the equipment id is stored, and it is read back as text into the equip field.
    	  cv.put("equip",  c.equip().id());
    	  cv.put("guarantee",  c.guarantee());
    	  cv.put("frinendship",  c.paramFriendship());
    	  cv.put("img_name_l_nml",  c.normalImageName());
    	  cv.put("img_name_r_nml",  "");
    	  cv.put("img_name_l_btl",  c.battleImageName());
    	  cv.put("img_name_r_btl",  "");
    	  cv.put("img_name_dead",  c.getBattleImageDeadName());
    	  cv.put("priority",  c.priority());
    	  // save_id is rewritten with the same value used in the where clause, and charactor_id is
    	  // not touched, so the row keeps its identity.
    	  cv.put("save_id",  save_id);
    	  // The number of affected rows is ignored. If nothing matches, no change is made, which
    	  // merge avoids by calling update only after finding a row.
    	  db.update("TrnCharactor", cv, where, whereArgs);
    }

    /**
     * Adds a new row with the same columns as update, plus charactor_id. Calling it when the pair
     * already exists adds a second row unless the schema forbids it; merge checks first.
     */
    public static void insert(int save_id, Charactor c, SQLiteDatabase db) {
    	ContentValues cv = new ContentValues();
    	cv.put("charactor_id", c.id() );
    	cv.put("name", c.name() );
  	  	cv.put("age",  c.age());
  	  	cv.put("sex",  c.sex());
  	  	cv.put("type",  c.type().toName());
  	  	cv.put("formation", c.formation().toCode());
  	  	cv.put("skill_f", c.frontSkill().id().toString() );
  	  	cv.put("skill_m", c.middleSkill().id().toString() );
  	  	cv.put("skill_b", c.backSkill().id().toString() );
    	cv.put("hp",  c.hitPoint().max());
  	    cv.put("str",   c.paramStr());
  	    cv.put("vit",   c.paramVit());
  	    cv.put("agi",   c.paramAgi());
  	    cv.put("luk",   c.paramLuk());
  	    cv.put("sense",   c.paramSense());
  	    cv.put("magic_sun",   c.paramMagicLvSun());
  	    cv.put("magic_moon",   c.paramMagicLvMoon());
  	    cv.put("magic_star",   c.paramMagicLvStar());
  	    cv.put("magic_nature",   c.paramMagicLvNature());
  	    cv.put("magic_life",   c.paramMagicLvLife());
  	    cv.put("magic_soul",  c.paramMagicLvSoul());
      	// Here the ability text comes from gerAbilityWithEquip rather than ability(), unlike
      	// update.
      	cv.put("ability_fix", c.gerAbilityWithEquip().toString() );
  	    cv.put("ability_learn",  "");
  	    cv.put("ability_item",  "");
  	    cv.put("battle_cnt_f",  c.battleCountFront());
  	    cv.put("battle_cnt_m",  c.battleCountMiddle());
  	    cv.put("battle_cnt_b",  c.battleCountBack());
  	    cv.put("equip",  c.equip().id());
  	    cv.put("guarantee", c.guarantee() );
  	    cv.put("frinendship", c.paramFriendship() );
  	    cv.put("img_name_l_nml",  c.normalImageName());
  	    cv.put("img_name_r_nml",  "");
  	    cv.put("img_name_l_btl",  c.battleImageName());
  	    cv.put("img_name_r_btl",  "");
  	    cv.put("img_name_dead",  c.getBattleImageDeadName());
  	    cv.put("priority",  c.priority());
  	    cv.put("save_id",  save_id);
    	// SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and that
    	// result is ignored here.
    	db.insert("TrnCharactor", null, cv);
    }


	/**
	 * Removes every character row of the given save, using its own writable database from
	 * Db.getInstance rather than one passed in.
	 */
	public static void delete(int saveid, Context context) {

		Db hlpr = Db.getInstance(context);
        SQLiteDatabase db = hlpr.getWritableDatabase();

        db.beginTransaction();
    	// saveid is an int, so the concatenation always produces a numeric literal in the SQL.
    	db.execSQL("delete from TrnCharactor where save_id = " + saveid);

        // Marking the transaction successful before endTransaction is what makes endTransaction
        // commit the delete instead of rolling it back.
        db.setTransactionSuccessful();
        db.endTransaction();
	}

}
