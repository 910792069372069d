/*
 * Holds one loaded game event: header fields from MstGameEvent, its detail lines, and extra values
 * grouped by type. MstGameEvent fills it, and dump writes its fields to the debug log.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.GameEventCondition;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * ゲームイベントデータ
 *
 */
public class MstGameEventData{

	public String gameevent_id = null;
	public String name = null;
	public String explain = null;
	public Integer type = null;
	public Integer total = null;
	/**
	 * Keyed by each detail's no parsed to an int; as a HashMap, iterating it gives no set order.
	 */
	public Map<Integer,MstGameEventDetailData> mstGameEventDetailDataMap = new HashMap<Integer,MstGameEventDetailData>();
	public MstLocationData mstLocationData = null;
	public String next_geid = null;
	public GameEventCondition	 condtion1 = null;
	public Integer condtion2 = null;
	public String condtion3 = null;
	public LocationId add_town_item = null;
	public Integer enableReturnFlg = null;

	/**
	 * 付加情報
	 */
	// <type , <2,5,6> > のような感じで。
	public Map<Integer,List<String>> addInfoMap = new TreeMap<Integer,List<String>>();


    /**
     * Catches any exception, such as one from mstLocationData.dump(), and logs it as a warning, so
     * an exception never reaches the caller. addInfoMap and the detail contents are not logged,
     * only the detail count.
     */
    public void dump(){
    	try {
	    	RsLogger.debug("gameevent_id = " + gameevent_id);
	    	RsLogger.debug("name = " + name);
	    	RsLogger.debug("explain = " + explain);
	    	RsLogger.debug("type = " + type);
	    	RsLogger.debug("total = " + total);
	    	RsLogger.debug("mstGameEventDetailDataMap Size = " + mstGameEventDetailDataMap.size());
	    	if (mstLocationData != null){
	        	RsLogger.debug("mstLocationData = " + mstLocationData.dump());
	    	}else{
	        	RsLogger.debug("mstLocationData = null");
	    	}
	    	RsLogger.debug("next_geid = " + next_geid);
	    	RsLogger.debug("condtion1 = " + condtion1);
			RsLogger.debug("condtion2 = " + condtion2);
			RsLogger.debug("condtion3 = " + condtion3);
			RsLogger.debug("add_town_item = " + add_town_item);
	    	RsLogger.debug("enableReturnFlg = " + enableReturnFlg);

    	} catch (Exception e) {
    		RsLogger.warn("dump error.",e);
    	}
    }
}
