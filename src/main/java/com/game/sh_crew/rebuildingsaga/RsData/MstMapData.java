/*
 * Holds one source town, destination location and destination town from MstMap; dump writes each
 * field to the debug log, printing null for any field that is not set.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.TownId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/**
 * マップマスタデータ
 */
public class MstMapData {

    public TownId src_town_id = null;           // 移動元の街ID
    public LocationId dst_location_id = null;   // 移動先のロケーションID
    public TownId dst_town_id = null;           // 移動先の街ID

    public void dump() {
        RsLogger.debug("src_town_id = "+src_town_id);
        RsLogger.debug("dst_location_id = "+dst_location_id);
        RsLogger.debug("dst_town_id = "+dst_town_id);
    }
}
