/*
 * Sets the table name and columns for MstItemAdd, whose rows each add one effect and value to an
 * item_id.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class MstItemAdd extends MstBase {

    public MstItemAdd() {
        /** テーブル名、キー項目、カラム項目の設定 */
        tableName = "MstItemAdd";
        keys = new String[] {"item_id", "effect", "value"};
    }
}
