/*
 * Holds one location's base columns and its added key/value entries; dump formats only the three
 * base fields, one per line.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationKey;

import java.util.HashMap;
import java.util.Map;

public class MstLocationData {

    public String location_id = null;
    public String name = null;
    /**
     * Stays -1 when MstLocation.getDataByPrimaryKey finds no joined rows.
     */
    public int type = -1;
    // 追加項目
    public Map<LocationKey, String> additionMap = new HashMap<>();

    public String dump() {
        StringBuilder sb = new StringBuilder();
        sb.append("location_id = " + this.location_id + "\n");
        sb.append("name = " + this.name + "\n");
        sb.append("type = " + this.type + "\n");
        return sb.toString();
    }
}
