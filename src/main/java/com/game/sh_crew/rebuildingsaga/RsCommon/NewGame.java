/*
 * Resets the player state in RsModel for a new game that starts with one character, chosen by
 * which initNewgame method is called. Each method builds a one-member character list, stores it in
 * RoleStatus, and then calls initCommon. That order is required because initCommon reads the first
 * entry of the list. The giovanni and campanella starts replace base stats with values derived
 * from getAverageMainCharactorParam, which averages four other characters' saved data in the
 * current save slot. initCommon clears items, grants the first character's equipment and a heal
 * stone, carries over part of the money, and sets the free strategy.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityNewgame;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.StrategyId;
import com.game.sh_crew.rebuildingsaga.RsData.MstCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.MstCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.MstStrategy;
import com.game.sh_crew.rebuildingsaga.RsData.MstStrategyData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactorData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 初期状態にするクラス
 */
public class NewGame {

	public void initNewgameTau(ActivityNewgame activity) {

		List<Charactor> cList = new ArrayList<Charactor>();

		MstCharactorData tau = MstCharactor.getDataByPrimaryKey(CharactorId.charactor_tau,
				activity.getApplicationContext());

		Charactor c1 = new Charactor(tau, activity);
		cList.add(c1);
		
		// Must happen before initCommon, which reads getCharactorList().get(0) to grant that
		// character's equipment.
		RsModel.getInstance().getRoleStatus().setCharactorList(cList);

		initCommon(activity);
	}

	public void initNewgameFrol(ActivityNewgame activity) {

		List<Charactor> cList = new ArrayList<Charactor>();

		MstCharactorData frol = MstCharactor.getDataByPrimaryKey(CharactorId.charactor_frol,
				activity.getApplicationContext());

		Charactor c1 = new Charactor(frol, activity);
		
		cList.add(c1);
		
		RsModel.getInstance().getRoleStatus().setCharactorList(cList);

		initCommon(activity);
	}

	public void initNewgamePhiro(ActivityNewgame activity) {

		List<Charactor> cList = new ArrayList<Charactor>();

		MstCharactorData frol = MstCharactor.getDataByPrimaryKey(CharactorId.charactor_phiro,
				activity.getApplicationContext());

		Charactor c1 = new Charactor(frol, activity);
		cList.add(c1);
		
		RsModel.getInstance().getRoleStatus().setCharactorList(cList);

		initCommon(activity);
	}

	public void initNewgameNastasia(ActivityNewgame activity) {

		List<Charactor> cList = new ArrayList<Charactor>();

		MstCharactorData nastasia = MstCharactor.getDataByPrimaryKey(CharactorId.charactor_nastasia,
				activity.getApplicationContext());

		Charactor c1 = new Charactor(nastasia, activity);
		cList.add(c1);
		
		RsModel.getInstance().getRoleStatus().setCharactorList(cList);

		initCommon(activity);
	}

	public void initNewgameGiovanni(ActivityNewgame activity) {

		List<Charactor> cList = new ArrayList<Charactor>();

		MstCharactorData chara = MstCharactor.getDataByPrimaryKey(CharactorId.charactor_giovanni,
				activity.getApplicationContext());

		Charactor c1 = new Charactor(chara, activity);

		// Strength and vitality are halved, while agility and the life, soul and nature magic
		// levels are copied as is; for example, an average str 40, vit 30, agi 25 gives str 20,
		// vit 15, agi 25.
		TrnCharactorData average = getAverageMainCharactorParam(activity);

		c1.setParamStr(average.str / 2);
		c1.setParamVit(average.vit / 2);
		c1.setParamAgi(average.agi);

		c1.setParamMagicLvLife(average.magic_life);
		c1.setParamMagicLvSoul(average.magic_soul);
		c1.setParamMagicLvNature(average.magic_nature);

		// Integer mean of the three averaged battle counts; for example, 30, 60 and 90 give 60,
		// passed as 20, 60, 30 in that argument order.
		int battleCountAverage = (average.battle_cnt_f + average.battle_cnt_m + average.battle_cnt_b) / 3;

		c1.setBattleCount(battleCountAverage / 3,
				battleCountAverage,
				battleCountAverage / 2);

		cList.add(c1);
		
		RsModel.getInstance().getRoleStatus().setCharactorList(cList);

		initCommon(activity);
	}

	public void initNewgameCampanella(ActivityNewgame activity) {

		List<Charactor> cList = new ArrayList<Charactor>();

		MstCharactorData chara = MstCharactor.getDataByPrimaryKey(CharactorId.charactor_campanella,
				activity.getApplicationContext());

		Charactor c1 = new Charactor(chara, activity);

		TrnCharactorData average = getAverageMainCharactorParam(activity);

		c1.setParamStr(average.str / 2);
		c1.setParamVit(average.vit / 2);
		c1.setParamAgi(average.agi);

		// Same pattern as the giovanni start, but copies the sun, star and moon magic levels
		// instead of life, soul and nature.
		c1.setParamMagicLvSun(average.magic_sun);
		c1.setParamMagicLvStar(average.magic_star);
		c1.setParamMagicLvMoon(average.magic_moon);

		int battleCountAverage = (average.battle_cnt_f + average.battle_cnt_m + average.battle_cnt_b) / 3;

		// The full value moves to the last argument; with a mean of 60 this passes 20, 30, 60.
		c1.setBattleCount(battleCountAverage / 3,
				battleCountAverage / 2,
				battleCountAverage);
		
		cList.add(c1);
		
		RsModel.getInstance().getRoleStatus().setCharactorList(cList);

		initCommon(activity);
	}

	/**
	 * Reads tau, frol, nastasia and phiro from the current save slot and returns a new record with
	 * each field set to their integer mean.
	 */
	private TrnCharactorData getAverageMainCharactorParam(ActivityNewgame activity) {

		TrnCharactorData ret;

		TrnCharactorData tau = TrnCharactor.getDataByPrimaryKey(
				RsModel.getInstance().getSaveDataIndex(),
				CharactorId.charactor_tau, activity);
		TrnCharactorData frol = TrnCharactor.getDataByPrimaryKey(
				RsModel.getInstance().getSaveDataIndex(),
				CharactorId.charactor_frol, activity);
		TrnCharactorData nastasia = TrnCharactor.getDataByPrimaryKey(
				RsModel.getInstance().getSaveDataIndex(),
				CharactorId.charactor_nastasia, activity);
		TrnCharactorData phiro = TrnCharactor.getDataByPrimaryKey(
				RsModel.getInstance().getSaveDataIndex(),
				CharactorId.charactor_phiro, activity);
		// If any of the four has no saved record, every field falls back to 10; a giovanni start
		// then gets str 5, vit 5, agi 10 and battle counts 3, 10, 5.
		if (tau == null || frol == null || nastasia == null || phiro == null) {
			ret = new TrnCharactorData();

			ret.str = 10;
			ret.vit = 10;
			ret.agi = 10;
			ret.luk = 10;

			ret.magic_sun = 10;
			ret.magic_moon = 10;
			ret.magic_star = 10;
			ret.magic_nature = 10;
			ret.magic_life = 10;
			ret.magic_soul = 10;

			ret.battle_cnt_f = 10;
			ret.battle_cnt_m = 10;
			ret.battle_cnt_b = 10;
		} else {
			ret = new TrnCharactorData();

			// Division truncates; for example, strengths 10, 11, 12 and 14 sum to 47, which gives
			// 11.
			ret.str = (tau.str + frol.str + nastasia.str + phiro.str) / 4;
			ret.vit = (tau.vit + frol.vit + nastasia.vit + phiro.vit) / 4;
			ret.agi = (tau.agi + frol.agi + nastasia.agi + phiro.agi) / 4;
			ret.luk = (tau.luk + frol.luk + nastasia.luk + phiro.luk) / 4;

			ret.magic_sun = (tau.magic_sun + frol.magic_sun + nastasia.magic_sun + phiro.magic_sun) / 4;
			ret.magic_moon = (tau.magic_moon + frol.magic_moon + nastasia.magic_moon + phiro.magic_moon) / 4;
			ret.magic_star = (tau.magic_star + frol.magic_star + nastasia.magic_star + phiro.magic_star) / 4;
			ret.magic_nature = (tau.magic_nature + frol.magic_nature + nastasia.magic_nature + phiro.magic_nature) / 4;
			ret.magic_life = (tau.magic_life + frol.magic_life + nastasia.magic_life + phiro.magic_life) / 4;
			ret.magic_soul = (tau.magic_soul + frol.magic_soul + nastasia.magic_soul + phiro.magic_soul) / 4;

			ret.battle_cnt_f = (tau.battle_cnt_f + frol.battle_cnt_f + nastasia.battle_cnt_f + phiro.battle_cnt_f) / 4;
			ret.battle_cnt_m = (tau.battle_cnt_m + frol.battle_cnt_m + nastasia.battle_cnt_m + phiro.battle_cnt_m) / 4;
			ret.battle_cnt_b = (tau.battle_cnt_b + frol.battle_cnt_b + nastasia.battle_cnt_b + phiro.battle_cnt_b) / 4;

			RsLogger.debug("ret.str = " + ret.str);
			RsLogger.debug("ret.vit = " + ret.vit);
			RsLogger.debug("ret.agi = " + ret.agi);
			RsLogger.debug("ret.luk = " + ret.luk);
			RsLogger.debug("ret.magic_sun = " + ret.magic_sun);
			RsLogger.debug("ret.magic_moon = " + ret.magic_moon);
			RsLogger.debug("ret.magic_star = " + ret.magic_star);
			RsLogger.debug("ret.magic_nature = " + ret.magic_nature);
			RsLogger.debug("ret.magic_life = " + ret.magic_life);
			RsLogger.debug("ret.magic_soul = " + ret.magic_soul);
			RsLogger.debug("ret.battle_cnt_f = " + ret.battle_cnt_f);
			RsLogger.debug("ret.battle_cnt_m = " + ret.battle_cnt_m);
			RsLogger.debug("ret.battle_cnt_b = " + ret.battle_cnt_b);
		}

		return ret;
	}

	/**
	 * Runs after the character list is set. It empties the item map, adds the first character's
	 * equipped item and an item_heal_stone, and sets money to one fifth of the current amount plus
	 * 500; for example, 1234 becomes 246 + 500 = 746.
	 */
	private void initCommon(ActivityNewgame activity) {

		// 所持アイテム初期化。未所持に戻す
		RsModel.getInstance().getRoleStatus().clearItemMap();
		
		// 1人目のキャラの装備を所持アイテムに追加
		RsModel.getInstance().getRoleStatus().addItem(RsModel.getInstance().getRoleStatus().getCharactorList().get(0).equip().id(), true);

		// ユーザー所持アイテムを指定
		RsModel.getInstance().getRoleStatus().addItem("item_heal_stone", false);

		// お金を⅕にして500を加算
		RsModel.getInstance().getRoleStatus().setMoney(RsModel.getInstance().getRoleStatus().getMoney()/5 + 500);

		// Looks up the strategy master row by the enum constant's name and makes it the active
		// strategy, replacing any strategy left from earlier play.
		MstStrategyData mstStrategyData = MstStrategy.getDataByPrimaryKey(StrategyId.strategy_free.toString(), activity.getApplicationContext());
		RsModel.getInstance().getRoleStatus().setStrategyData(mstStrategyData);

	}
}
