/*
 * Holds one save slot as read by TrnSave.getSaveDataBySaveId, combining the TrnSave columns with
 * the lists and single values from TrnSaveAdd.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;

import java.util.ArrayList;
import java.util.List;

/**
 * セーブデータの現在の状態を表すクラス
 *
 */
public class TrnSaveData {

	public String save_id					  = null;
	/**
	 * Five entries per loaded slot, one per charactor_id column in order.
	 */
	public List<String> charactorIdList		  = new ArrayList<String>();
	public String current_town_id			  = null;
	public String current_location_id		  = null;
	public String current_geid				  = null;
	public String current_strategy			  = null;
	public Integer current_money			  = null;
	public Integer exe_event_count			  = null;
	public List<String> learningStrategyList  = new ArrayList<String>();
	public List<CharactorId> clearCharactorIdList = new ArrayList<CharactorId>();
	public String update_time				  = null;
	public String currentStoryId			  = null;
	/**
	 * Stays 0 when the slot has no type 4 row.
	 */
	public int clickAd = 0;
}
