/*
 * Loads one strategy and its effects by joining MstStrategy to MstStrategyAdd, which returns one
 * row per effect. The first row fills the strategy's own fields, and every row adds a
 * StrategyEffect built from its effect and value columns.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.StrategyEffect;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/**
 * テーブル : MstStrategy　のクラスです。<br>
 *
 */
public class MstStrategy extends MstBase {

	public MstStrategy() {
		this.tableName = "MstStrategy";
		this.keys = new String[]{
				"strategy_id"
				,"name"
				,"explain"
				,"cost"
				,"sell_town_id"
		};
	}

	/**
	 * Returns null when no row matches; this also happens for a strategy with no MstStrategyAdd
	 * row, because the inner join drops it.
	 */
	public static MstStrategyData getDataByPrimaryKey(String strategyId, Context context) {

		RsLogger.debug("id=" + strategyId);
		MstStrategyData ret = null;

		Db helper = Db.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		String query = "select * from MstStrategy inner join MstStrategyAdd on MstStrategy.strategy_id = MstStrategyAdd.strategy_id where MstStrategy.strategy_id = ?";

		Cursor cursor = db.rawQuery(query, new String[]{strategyId});
		try {
			while (cursor.moveToNext()) {

				// The header columns repeat on every joined row, so they are copied only once.
				if(ret == null) {
					ret = new MstStrategyData();
					ret.strategy_id = cursor.getString(cursor.getColumnIndex("strategy_id"));
					ret.name        = cursor.getString(cursor.getColumnIndex("name"));
					ret.explain     = cursor.getString(cursor.getColumnIndex("explain"));
					ret.cost        = cursor.getInt(cursor.getColumnIndex("cost"));
					ret.sell_town_id = cursor.getString(cursor.getColumnIndex("sell_town_id"));
				}

				// effect holds an integer that StrategyEffect.toEnum converts; the row's value is
				// then set on the result.
				StrategyEffect strategyEffect = StrategyEffect.toEnum(cursor.getInt(cursor.getColumnIndex("effect")));
				strategyEffect.setValue(cursor.getInt(cursor.getColumnIndex("value")));

				ret.strategyEffectList.add(strategyEffect);
			}
		}finally{
			cursor.close();
		}
		RsLogger.debug("data=" + ret);
		return ret;
	}

}
