/*
 * Sets the table name and columns for MstLocationAdd, whose rows add key/value entries to a
 * location_id.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class MstLocationAdd extends MstBase {

    public MstLocationAdd() {
        tableName = "MstLocationAdd";
        keys = new String[] {"location_id", "key", "value"};
    }
}
