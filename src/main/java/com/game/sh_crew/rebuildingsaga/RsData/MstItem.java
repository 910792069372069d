/*
 * Reads item master data from the MstItem table and builds MstItemData objects for callers.
 * getDataByPrimaryKey is the only method that builds a full item: it joins MstItemAdd so each item
 * also carries its effect list. The list methods first collect matching item_id values into a list
 * and close the cursor, then call getDataByPrimaryKey once per id, so each returned item costs one
 * more query. getAllItemId returns bare ids, and the ad and battle-drop selectors fill only
 * item_id and name. Every method closes its cursor in a finally block before returning.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ItemEffectType;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Rank;
import com.game.sh_crew.rebuildingsaga.RsCommon.ItemEffect;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * アイテム管理（マスタ）・データアクセスレイヤ
 *
 */
public class MstItem extends MstBase {

    /**
     * Stored is_selling value that counts as true; getDataByPrimaryKey maps any other value,
     * including SELL_NG, to false, and applies the same test to is_equip.
     */
    public static final int SELL_OK = 1;
    public static final int SELL_NG = 0;

    public MstItem() {
        /** テーブル名、キー項目、カラム項目の設定 */
        tableName = "MstItem";
        // Column list set on the inherited keys field; it covers MstItem only, not the effect and
        // value columns joined from MstItemAdd.
        keys = new String[] {"item_id", "name", "explain1", "explain2", "explain3",
                "explain4", "rank", "cost", "is_selling", "is_equip", "sell_town_id", "sale_timing", "type"};
    }

    /**
     * プライマリーキーで指定された値でデータ検索」
     * @param   plkey   プライマリーキー（item_id）
     * @return  MstItemData アイテム情報
     */
    public static MstItemData getDataByPrimaryKey(String plkey, Context context) {
        RsLogger.start();
        RsLogger.debug("id="+plkey);
        // item_id starts as null, and the loop treats that as "item columns not copied yet"; if no
        // row matches, this default object is returned with a null id and an empty effect list,
        // never null itself.
        MstItemData data = new MstItemData();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // The inner join gives one row per MstItemAdd entry and repeats the MstItem columns on
        // each row. An item that has no MstItemAdd row gives no rows at all, so it comes back with
        // item_id null even though it exists in MstItem.
        String sql = "select * from MstItem inner join MstItemAdd on MstItem.item_id = MstItemAdd.item_id " +
                "where MstItem.item_id = ?";
        String[] selectionArgs = new String[] {plkey};
        Cursor cur = mydb.rawQuery(sql, selectionArgs);
        try {
            while (cur.moveToNext()) {
                // Item columns are copied from the first joined row only, because the later rows
                // repeat the same values.
                if (data.item_id == null) {
                    data.item_id = cur.getString(cur.getColumnIndex("item_id"));
                    data.name = cur.getString(cur.getColumnIndex("name"));
                    data.explain1 = cur.getString(cur.getColumnIndex("explain1"));
                    data.explain2 = cur.getString(cur.getColumnIndex("explain2"));
                    data.explain3 = cur.getString(cur.getColumnIndex("explain3"));
                    data.explain4 = cur.getString(cur.getColumnIndex("explain4"));
                    data.rank = Rank.toEnum(cur.getInt(cur.getColumnIndex("rank")));
                    data.cost = cur.getInt(cur.getColumnIndex("cost"));
                    // Example: a stored 1 gives true, and 0 or any other number gives false.
                    data.is_selling = (cur.getInt(cur.getColumnIndex("is_selling")) == SELL_OK) ? true : false;
                    data.is_equip = (cur.getInt(cur.getColumnIndex("is_equip")) == MstItem.SELL_OK) ? true : false;
                    // sale_timing and type are in the keys list but are not copied into
                    // MstItemData.
                    data.sell_town_id = cur.getString(cur.getColumnIndex("sell_town_id"));
                }
                // 結合した各行がアイテム効果1件分
                ItemEffectType type = ItemEffectType.toEnum(cur.getInt(cur.getColumnIndex("effect")));
                // The value is kept as text and passed to ItemEffect unchanged; the query has no
                // ORDER BY, so the effects follow whatever row order SQLite returns.
                String val = cur.getString(cur.getColumnIndex("value"));
                RsLogger.debug("type=" + type.toString() + ", val=" + val);
                data.itemEffectList.add(new ItemEffect(type, val));
            }
        } finally {
            // Closing in finally releases the cursor even if a column lookup or an enum conversion
            // throws part way through.
            cur.close();
        }
        RsLogger.debug("itemEffectList Size = " + data.itemEffectList.size());
        RsLogger.end();
        return data;
    }

    /**
     * 販売期間ごとのアイテムデータ検索」
     * @return  MstItemData アイテム情報
     */
    public static List<MstItemData> getDataListBySaleTiming(String timing, String town_id,Context context) {
        RsLogger.start();
        RsLogger.debug("timing = "+timing);
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // Selects items for sale in town_id whose sale_timing lies between 1 and timing inclusive,
        // cheapest first. Example: with timing "3", items with sale_timing 1, 2 or 3 qualify, and
        // sale_timing 0 never does.
        String sql = "select item_id from MstItem where MstItem.sale_timing > 0 AND MstItem.sale_timing <= ? AND sell_town_id = ? order by cost";
        String[] selectionArgs = new String[] {timing, town_id};
        Cursor cur = mydb.rawQuery(sql, selectionArgs);
        // Ids are collected and the cursor closed before the per-item lookups start, so this
        // method's cursor is never open at the same time as the lookup cursors.
        List<String> itemIdList = new ArrayList<>();
        try {
            while (cur.moveToNext()) {
                itemIdList.add(cur.getString(cur.getColumnIndex("item_id")));
            }
        } finally {
            cur.close();
        }
        List<MstItemData> dataList = new ArrayList<>();
        // Each id runs a full getDataByPrimaryKey query. An id with no MstItemAdd rows still adds
        // an entry, but with a null item_id and no effects; the cost order from the query is kept.
        for(String s : itemIdList){
            dataList.add(MstItem.getDataByPrimaryKey(s, context));
        }
        for (MstItemData data : dataList) {
            RsLogger.debug(data.item_id + " / " + data.name + " / " + data.itemEffectList.size());
        }
        RsLogger.end();
        return dataList;
    }

    public static List<MstItemData> getDataListBySaleTimingInArtsShop(String timing,Context context) {
        RsLogger.start();
        RsLogger.debug("timing = "+timing);
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // Same timing window as getDataListBySaleTiming, but with no town filter and only type 4
        // items.
        String sql = "select item_id from MstItem where MstItem.sale_timing > 0 AND MstItem.sale_timing <= ? AND MstItem.type == 4 order by cost";
        String[] selectionArgs = new String[] {timing};
        Cursor cur = mydb.rawQuery(sql, selectionArgs);
        List<String> itemIdList = new ArrayList<>();
        try {
            while (cur.moveToNext()) {
                itemIdList.add(cur.getString(cur.getColumnIndex("item_id")));
            }
        } finally {
            cur.close();
        }
        List<MstItemData> dataList = new ArrayList<>();
        for(String s : itemIdList){
            dataList.add(MstItem.getDataByPrimaryKey(s, context));
        }
        for (MstItemData data : dataList) {
            RsLogger.debug(data.item_id + " / " + data.name + " / " + data.itemEffectList.size());
        }
        RsLogger.end();
        return dataList;
    }

    public static List<MstItemData> getDataListBySaleTimingInAbilityShop(String timing,Context context) {
        RsLogger.start();
        RsLogger.debug("timing = "+timing);
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // Same as the type 4 query above, restricted to type 5.
        String sql = "select item_id from MstItem where MstItem.sale_timing > 0 AND MstItem.sale_timing <= ? AND MstItem.type == 5 order by cost";
        String[] selectionArgs = new String[] {timing};
        Cursor cur = mydb.rawQuery(sql, selectionArgs);
        List<String> itemIdList = new ArrayList<>();
        try {
            while (cur.moveToNext()) {
                itemIdList.add(cur.getString(cur.getColumnIndex("item_id")));
            }
        } finally {
            cur.close();
        }
        List<MstItemData> dataList = new ArrayList<>();
        for(String s : itemIdList){
            dataList.add(MstItem.getDataByPrimaryKey(s, context));
        }
        for (MstItemData data : dataList) {
            RsLogger.debug(data.item_id + " / " + data.name + " / " + data.itemEffectList.size());
        }
        RsLogger.end();
        return dataList;
    }


    public static List<MstItemData> getDataListDrop(Context context) {
        RsLogger.start();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // Every item of type 2, with no timing or cost filter and no ORDER BY, so the list order
        // is not fixed; each id is then expanded by getDataByPrimaryKey.
        String sql = "select item_id from MstItem where MstItem.type = '2'";
        Cursor cur = mydb.rawQuery(sql, null);
        List<String> itemIdList = new ArrayList<>();
        try {
            while (cur.moveToNext()) {
                itemIdList.add(cur.getString(cur.getColumnIndex("item_id")));
            }
        } finally {
            cur.close();
        }
        List<MstItemData> dataList = new ArrayList<>();
        for(String s : itemIdList){
            dataList.add(MstItem.getDataByPrimaryKey(s, context));
        }
        for (MstItemData data : dataList) {
            RsLogger.debug(data.item_id + " / " + data.name + " / " + data.itemEffectList.size());
        }
        RsLogger.end();
        return dataList;
    }



    public static List<MstItemData> getDataListClearDungeon(Context context) {
        RsLogger.start();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // Same pattern as getDataListDrop, selecting type 6.
        String sql = "select item_id from MstItem where MstItem.type = '6'";
        Cursor cur = mydb.rawQuery(sql, null);
        List<String> itemIdList = new ArrayList<>();
        try {
            while (cur.moveToNext()) {
                itemIdList.add(cur.getString(cur.getColumnIndex("item_id")));
            }
        } finally {
            cur.close();
        }
        List<MstItemData> dataList = new ArrayList<>();
        for(String s : itemIdList){
            dataList.add(MstItem.getDataByPrimaryKey(s, context));
        }
        for (MstItemData data : dataList) {
            RsLogger.debug(data.item_id + " / " + data.name + " / " + data.itemEffectList.size());
        }
        RsLogger.end();
        return dataList;
    }



    public static List<MstItemData> getDataListClearMonument(Context context) {
        RsLogger.start();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // Same pattern as getDataListDrop, selecting type 7.
        String sql = "select item_id from MstItem where MstItem.type = '7'";
        Cursor cur = mydb.rawQuery(sql, null);
        List<String> itemIdList = new ArrayList<>();
        try {
            while (cur.moveToNext()) {
                itemIdList.add(cur.getString(cur.getColumnIndex("item_id")));
            }
        } finally {
            cur.close();
        }
        List<MstItemData> dataList = new ArrayList<>();
        for(String s : itemIdList){
            dataList.add(MstItem.getDataByPrimaryKey(s, context));
        }
        for (MstItemData data : dataList) {
            RsLogger.debug(data.item_id + " / " + data.name + " / " + data.itemEffectList.size());
        }
        RsLogger.end();
        return dataList;
    }

    public static List<MstItemData> getDataListClearForestMonument(Context context) {
        RsLogger.start();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // Same pattern as getDataListDrop, selecting type 8.
        String sql = "select item_id from MstItem where MstItem.type = '8'";
        Cursor cur = mydb.rawQuery(sql, null);
        List<String> itemIdList = new ArrayList<>();
        try {
            while (cur.moveToNext()) {
                itemIdList.add(cur.getString(cur.getColumnIndex("item_id")));
            }
        } finally {
            cur.close();
        }
        List<MstItemData> dataList = new ArrayList<>();
        for(String s : itemIdList){
            dataList.add(MstItem.getDataByPrimaryKey(s, context));
        }
        for (MstItemData data : dataList) {
            RsLogger.debug(data.item_id + " / " + data.name + " / " + data.itemEffectList.size());
        }
        RsLogger.end();
        return dataList;
    }

    /**
     * 全アイテムIDの取得
     * @return  アイテムIDのリスト
     */
    public static List<String> getAllItemId(Context context) {
        RsLogger.start();
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // With no WHERE or ORDER BY, this returns every item_id in MstItem, including ids without
        // MstItemAdd rows, in no fixed order.
        String sql = "select item_id from MstItem ";
        Cursor cur = mydb.rawQuery(sql, null);//必ずクローズすること。
        List<String> itemIdList = new ArrayList<>();
        try {
            while (cur.moveToNext()) {
                itemIdList.add(cur.getString(cur.getColumnIndex("item_id")));
            }
        } finally {
            cur.close();
        }
        RsLogger.end();
        return itemIdList;
    }


    /**
     * 気まぐれ広告のアイテム選定
     * ランクが0の、タイプが1以外の、指定された金額未満のもの
     */
    public static List<MstItemData> getItemIdByNormalAd(Context context, int iCostMax) {
        RsLogger.start();
        RsLogger.debug("costMax = "+iCostMax);
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // The cost test is strict: with iCostMax 100, an item costing 99 qualifies and one costing
        // 100 does not. iCostMax is bound as its decimal string.
        String sql = "select item_id,name from MstItem where rank = '0' and type <> 1 and cost < ? ";
        String[] selectionArgs = new String[] {String.valueOf(iCostMax)};
        Cursor cur = mydb.rawQuery(sql, selectionArgs);
        List<MstItemData> itemDataList = new ArrayList<>();
        try {
            while (cur.moveToNext()) {
                // Only item_id and name are read here. The other fields keep their MstItemData
                // defaults, such as rank B, cost 0 and an empty effect list.
                MstItemData data = new MstItemData();
                data.item_id=cur.getString(cur.getColumnIndex("item_id"));
                data.name=cur.getString(cur.getColumnIndex("name"));
                itemDataList.add(data);
            }
        } finally {
            cur.close();
        }
        RsLogger.end();
        for(MstItemData mstItemData : itemDataList){
            RsLogger.debug("広告アイテム="+mstItemData.name);
        }
        return itemDataList;
    }

    /**
     * 戦闘ドロップアイテムの選定
     * ランクが0または1の、タイプが1以外の、販売対象の、指定された金額未満のもの
     */
    public static List<MstItemData> getItemIdByBattleDrop(Context context, int iCostMax) {
        RsLogger.start();
        RsLogger.debug("costMax = "+iCostMax);
        Db hlpr = Db.getInstance(context);
        SQLiteDatabase mydb = hlpr.getWritableDatabase();
        // Compared with the ad query, this also requires is_selling = 1 and accepts rank 1 as well
        // as rank 0. The cost test is again strict, and the results are returned in no fixed
        // order.
        String sql = "select item_id,name from MstItem where type <> 1 and is_selling = 1 and cost < ? and ( rank = 0 or rank = 1 )";
        String[] selectionArgs = new String[] {String.valueOf(iCostMax)};
        Cursor cur = mydb.rawQuery(sql, selectionArgs);
        List<MstItemData> itemDataList = new ArrayList<>();
        try {
            while (cur.moveToNext()) {
                MstItemData data = new MstItemData();
                data.item_id=cur.getString(cur.getColumnIndex("item_id"));
                data.name=cur.getString(cur.getColumnIndex("name"));
                itemDataList.add(data);
            }
        } finally {
            cur.close();
        }
        RsLogger.end();
        for(MstItemData mstItemData : itemDataList){
            RsLogger.debug("戦闘ドロップアイテム="+mstItemData.name);
        }
        return itemDataList;
    }

}
