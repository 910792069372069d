/*
 * Looks up one skill row in the MstSkill table and copies its name and arts ids into an
 * MstSkillData. The enum overload converts the id with toString and delegates to the String
 * overload. The String overload runs a bound-parameter query and closes the cursor in finally.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.SkillId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * スキルマスタクラス
 *
 */
public class MstSkill extends MstBase {

	/** マスター情報を保持するMap */
	private Map<String, MstSkillData> mstSkillMap = new HashMap<String, MstSkillData>();

	/**
	 * Registers the table name and the columns that the lookup reads.
	 */
	public MstSkill() {
		this.tableName = "MstSkill";
		this.keys = new String[]{
				"skill_id"
				,"name"
				,"arts1_id"
				,"arts2_id"
				,"arts3_id"
				,"arts4_id"
				,"arts5_id"
				,"arts_rate_id"
		};
	}

	/**
	 * 主キーに一致するマスタデータを返す
	 * @param skillId
	 * @param context
	 * @return MstSkillData
	 */
	public static MstSkillData getDataByPrimaryKey(SkillId skillId, Context context) {
		// Delegates with the enum's toString text as the skill_id value.
		return getDataByPrimaryKey(skillId.toString(), context);
	}

	/**
	 * 主キーに一致するマスタデータを返す。
	 * @param skillId
	 * @param context
	 * @return MstSkillData
	 */
	public static MstSkillData getDataByPrimaryKey(String skillId, Context context) {
		RsLogger.debug("id=" + skillId);
		// This object is returned as is when no row matches, so callers then get an object whose
		// fields are all null.
		MstSkillData ret = new MstSkillData();

		Db helper = Db.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		StringBuilder sb = new StringBuilder();
		sb.append("select * from ");
		sb.append("MstSkill");
		sb.append(" where ");
		sb.append("skill_id");
		sb.append(" = ?");

		Cursor cursor = db.rawQuery(sb.toString(), new String[]{skillId});
		try {
			// If several rows share the id, each pass overwrites the fields and the last row wins.
			while (cursor.moveToNext()) {
				ret.skill_id = cursor.getString(cursor.getColumnIndex("skill_id"));
				ret.name = cursor.getString(cursor.getColumnIndex("name"));
				ret.arts1_id = cursor.getString(cursor.getColumnIndex("arts1_id"));
				ret.arts2_id = cursor.getString(cursor.getColumnIndex("arts2_id"));
				ret.arts3_id = cursor.getString(cursor.getColumnIndex("arts3_id"));
				ret.arts4_id = cursor.getString(cursor.getColumnIndex("arts4_id"));
				ret.arts5_id = cursor.getString(cursor.getColumnIndex("arts5_id"));
				ret.arts_rate_id = cursor.getString(cursor.getColumnIndex("arts_rate_id"));
			}
		}finally{
			cursor.close();
		}
		return ret;
	}

}
