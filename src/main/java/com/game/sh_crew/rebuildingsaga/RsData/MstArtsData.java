/*
 * Holds one arts record: ids, texts, numeric settings, effect and attribute lists, and the draw
 * data for each cut. Fields start at defaults (null, -1, 0, empty lists, ArtsStable.Default) that
 * stay in place whenever a loader does not read the matching column.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsImageType;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsStable;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.BattleCharactorLocation;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;

import java.util.ArrayList;
import java.util.List;

public class MstArtsData {

	public ArtsId artsid = null;
	public CharactorId charactorid = null;

	public String name = null;
	public String name_kana = null;
	public List<ArtsDrawData> artsDrawDataList = new ArrayList<ArtsDrawData>();

	public String explain = null;
	public int target = -1;
	public int range = -1;
	public List<Integer> effectsParamList = new ArrayList<Integer>();
	public int add1 = 0;
	public int add2 = 0;
	public int add3 = 0;
	public int add4 = 0;
	public int rate = -1;
	public int damageType = -1;
	public ArtsStable stable = ArtsStable.Default;

	public List<Integer> attrList = new ArrayList<Integer>();

	public MstArtsData() {
	}

	/**
	 * Draw data and attribute entries are added into this object's own lists, so later adds to
	 * those lists leave the source object's lists unchanged.
	 */
	public MstArtsData(MstArtsData mstArtsData) {

		this.artsid = mstArtsData.artsid;
		this.charactorid = mstArtsData.charactorid;
		this.name = mstArtsData.name;
		this.name_kana = mstArtsData.name_kana;
		this.artsDrawDataList.addAll(mstArtsData.artsDrawDataList);
		this.explain = mstArtsData.explain;
		this.target = mstArtsData.target;
		this.range = mstArtsData.range;
		this.effectsParamList = mstArtsData.effectsParamList;
		this.add1 = mstArtsData.add1;
		this.add2 = mstArtsData.add2;
		this.add3 = mstArtsData.add3;
		this.add4 = mstArtsData.add4;
		this.rate = mstArtsData.rate;
		this.damageType = mstArtsData.damageType;
		this.stable = mstArtsData.stable;
		this.attrList.addAll(mstArtsData.attrList);
	}

	public void display() {
	}

	/**
	 * Artsの絵に関する情報を保持するオブジェクト
	 *
	 */
	public static class ArtsDrawData {

		public String imageFileName = "";
		public ArtsImageType type = ArtsImageType.Default;
		public BattleCharactorLocation x = null;
		public BattleCharactorLocation y = null;
		public int cutNo = 0;

		/**
		 * The action text is turned into an ArtsImageType by calling toEnum on the Default value;
		 * x and y are the location values read from width_type and height_type.
		 */
		public ArtsDrawData(String imageFileName,
				String type,
				BattleCharactorLocation x,
				BattleCharactorLocation y,
				int cutNo) {
			this.imageFileName = imageFileName;
			this.type = this.type.toEnum(type);
			this.x = x;
			this.y = y;
			this.cutNo = cutNo;
		}
	}

}
