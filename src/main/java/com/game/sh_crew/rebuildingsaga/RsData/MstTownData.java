/*
 * Holds one town's id, name and image, plus its slots in two shapes. townItemMap maps slot number
 * to location, sorted ascending. locationAfterClearList keeps clear-story entries in the order
 * they were added. MstTown fills one or the other, and dump logs only the map.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MstTownData {
	public String id = null;
	public String name = null;
	public String imageFile = null;
	public Map<Integer, LocationId> townItemMap = new TreeMap<Integer, LocationId>();

	public static class LocationAfterClear {
		public int no = -1;
		public LocationId locationId = LocationId.location_default;
		public String storyId = null;
	}

	public List<LocationAfterClear> locationAfterClearList = new ArrayList<LocationAfterClear>();

	public void dump() {
		if (null != townItemMap) {
			for (Map.Entry<Integer, LocationId> e: townItemMap.entrySet()) {
				RsLogger.debug("key=" + e.getKey() + ", value=" + e.getValue().getName());
			}
		}
	}
}
