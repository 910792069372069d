/*
 * Runs a turn-based fight between the party in RsModel's role status and a generated or fixed
 * group of monsters, and shows it through a BattleViewController on an ActivityBattle. init builds
 * the monsters and the per-battle state map and draws the opening scene. Each call to start then
 * plays one round on a thread that may block: act in agility order, resolve the poison and
 * self-heal phases, then end on victory or wipe. calcDamage only queues damage on each target, and
 * updateDamage applies it after the animation, so the two must run in that order. Messages and
 * button state reach the UI through three Handlers that read shared fields.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.AbilityId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsAddType;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorType;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsData.ConstMstArtsData;
import com.game.sh_crew.rebuildingsaga.RsData.MstArts;
import com.game.sh_crew.rebuildingsaga.RsData.MstArtsData;
import com.game.sh_crew.rebuildingsaga.RsData.MstItem;
import com.game.sh_crew.rebuildingsaga.RsData.MstItemData;
import com.game.sh_crew.rebuildingsaga.RsData.MstMonster;
import com.game.sh_crew.rebuildingsaga.RsData.MstMonsterData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one battle's monsters, status map and message state between init and the end of a battle;
 * RsModel hands out the instance that the handlers read back.
 */
public class Battle {
	/**
	 * Set true when start begins a round and cleared by handlerEnableBattleStartButton or by
	 * allKillEnemy. It is volatile so that a thread other than the one running start sees the
	 * change through isRunning.
	 */
	private volatile boolean runningFlg = false;
	private ActivityBattle activityBattle = null;
	/**
	 * Created on the first init and reused afterwards; start calls it without a null check, so
	 * init must run before start.
	 */
	private BattleViewController battleViewController = null;
	/**
	 * Filled once by createMonsterData and emptied only in allKillEnemy, so calling init again
	 * during the same battle keeps the same monsters and their damage.
	 */
	private List<Charactor> monsterCharactorList = new ArrayList<Charactor>();
	/**
	 * Ids queued by setFixMonsterId before init. A non-empty list makes isBossBattle true and
	 * makes createMonsterData build exactly these monsters instead of random ones.
	 */
	private List<String> fixMonsterIdList = new ArrayList<String>();
	/**
	 * Per-battle state keyed by Charactor.id(): status codes and temporary parameter modifiers for
	 * every party member and monster. It is null until init and reset to null on victory so that
	 * the next init starts clean; the duplicate-id checks in monster selection keep each key
	 * unique.
	 */
	private Map<String,CharactorBattle> charactorBattleMap = null; 
	private Map<Integer,Charactor> monsterLocationMap = new HashMap<Integer,Charactor>();
	/**
	 * The TextView and text that handlerDisplayMessage shows. start, allKillEnemy and isAllDeath
	 * write both fields and then post a message, so the text must be set before sendEmptyMessage
	 * is called.
	 */
	private TextView battleMsgView;
	private String battleMsg;

	//メッセージ表示
	private Handler handlerDisplayMessage = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
	    	// Reads the Battle held by RsModel rather than the enclosing instance, so the fields
	    	// shown are those of whatever battle RsModel currently returns.
	    	Battle battle =  RsModel.getInstance().getBattle();
	    	if (battle.battleMsgView != null) {
	    		RsLogger.debug(battle.battleMsg);
	    		battle.battleMsgView.setVisibility(View.VISIBLE);
	    		battle.battleMsgView.setText(battle.battleMsg);
	    	}
	    }
	};
	
	//メッセージ消去
	private Handler handlerHideMessage = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
	    	Battle battle =  RsModel.getInstance().getBattle();
	    	if (battle.battleMsgView != null) {
	    		battle.battleMsgView.setText("");
	    		battle.battleMsgView.setVisibility(View.INVISIBLE);
	    	}
	    }
	};
	
	//ボタン有効化・Flag OFF
	private Handler handlerEnableBattleStartButton = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
	    	Battle battle =  RsModel.getInstance().getBattle();
	    	if (battle != null && battle.activityBattle != null) {
				Utility.enableButton(battle.activityBattle.getViewBattleButtonChgStrategy());
				Utility.enableButton(battle.activityBattle.getViewBattleButtonChgFormation());
				Utility.enableButton(battle.activityBattle.getViewBattleButtonMain());
	    	} else  {
	    		RsLogger.warn("Battleクラスが不正な状態です");
	    	}
	    	RsLogger.info("戦闘処理フラグをOFF");
	    	battle.runningFlg = false;
	    }
	};
	
	public Map<String,CharactorBattle> getCharactorBattleMap() {
		return charactorBattleMap;
	}
	
	/**
	 * Returns the live list, so callers see the monsters added by init and the clear done on
	 * victory.
	 */
	public List<Charactor> getMonsterCharactorList() {
		return monsterCharactorList;
	}
	
	/**
	 * Because createMonsterData clears fixMonsterIdList after building the boss monsters, this
	 * returns true only between setFixMonsterId and the next init.
	 */
	public boolean isBossBattle() {
		boolean ret = false;
		if (!fixMonsterIdList.isEmpty()) {
			ret = true;
		}
		RsLogger.debug("ret = " + ret);
		return ret;
	}
	
	/**
	 * Prepares the view, creates monsters if none exist, lays out and draws both sides, and then
	 * builds charactorBattleMap. A repeated init (for example with a recreated activity) passes
	 * the new activity to the view controller. It keeps the existing monsters and status map,
	 * because both are only created when empty or null.
	 */
	public void init(ActivityBattle activity) {
		RsLogger.start();
		activityBattle = activity;
		if (battleViewController == null) { battleViewController = new BattleViewController(activity);}
		battleViewController.updateSurfaceView(activity);
		battleViewController.init();
		battleViewController.drawBackGround();
		// Must run before the location is switched to location_battle below, because monster
		// selection reads the current location to pick the pool and the monster count.
		createMonsterData(activity);
		List<Charactor> roleCharactorList = RsModel.getInstance().getRoleStatus().getCharactorList();
		battleViewController.calcDrawLocationRole(roleCharactorList);
		battleViewController.calcDrawLocationMonster(monsterCharactorList);
		battleViewController.drawCharactorInit(roleCharactorList,null,activity);
		battleViewController.drawCharactorInit(monsterCharactorList,null,activity);
		battleViewController.drawCharactorText(RsModel.getInstance().getRoleStatus().getCharactorList());
		battleViewController.drawCharactorText(monsterCharactorList);
		battleViewController.draw();
		// Built after createMonsterData so that every monster gets an entry. Later lookups such as
		// charactorBattleMap.get(c.id()).getStatus() assume one exists for each fighter.
		if (charactorBattleMap == null) {
		    charactorBattleMap = new HashMap<String,CharactorBattle>();
		    for (Charactor c : roleCharactorList) {
		    	charactorBattleMap.put(c.id(),new CharactorBattle(c.id()));
		    }
		    for (Charactor c : monsterCharactorList) {
		    	charactorBattleMap.put(c.id(),new CharactorBattle(c.id()));
		    }
		    RsLogger.debug("charactorBattleMap size = " + charactorBattleMap.size());
		}
		RsModel.getInstance().getRoleStatus().setCurrentLocation(LocationId.location_battle);
		RsLogger.end();
	}
	
	/**
	 * Must be called before init to take effect. Each call adds one entry, so adding the same id
	 * twice produces two monsters of that kind.
	 */
	public void setFixMonsterId(String id) {
		RsLogger.start();
		fixMonsterIdList.add(id);
		RsLogger.end();
	}

	/**
	 * Builds monsterCharactorList either from the queued boss ids or from a random count chosen
	 * from the party size. An existing list makes this a no-op.
	 */
	private void createMonsterData(Activity activity) {
		RsLogger.start();
		if (!monsterCharactorList.isEmpty()) {
			RsLogger.debug("モンスターは既に登録済みです");
			RsLogger.end();
			return;
		}
		if (!fixMonsterIdList.isEmpty()) {
			for (String id : fixMonsterIdList) {
				MstMonsterData data = MstMonster.getDataByPrimaryKey(CharactorId.toEnum(id),activity.getApplicationContext());
				Charactor c = new Charactor(data,activity);
				monsterCharactorList.add(c);
			}
			fixMonsterIdList.clear();
		} else {
			// The random count is drawn using the party size, plus one, then capped at 5. At a
			// monument with more than 3 party members the count is forced to 5; for example, a
			// party of 4 at a monument always meets 5 monsters, before the pool-size clip in
			// getMonsterByBattleCount.
			int monsterCount = Utility.getRandomNum(RsModel.getInstance().getRoleStatus().getCharactorList().size()) + 1;
			if (monsterCount > 5) {
				monsterCount = 5;
			}
			if (RsModel.getInstance().getRoleStatus().getCurrentLocation().isMonument() && 
					RsModel.getInstance().getRoleStatus().getCharactorList().size() > 3) {
				monsterCount = 5;
			}
			RsLogger.debug("モンスター数 = " + monsterCount);
			monsterCharactorList.addAll(getMonsterByBattleCount(monsterCount,activity));
		}
		
		RsLogger.end();
	}

	@SuppressWarnings("unused")
	private List<Charactor> getMonsterByLocation(String locationId,int maxcount,Activity activity) {
		List<Charactor> charactorList = new ArrayList<Charactor>();
		List<MstMonsterData> monsterList = MstMonster.getDataByLocation(locationId,activity.getApplicationContext());
		monsterLoop:
		for (int cnt = 0; cnt < maxcount; cnt++) {
			MstMonsterData data = monsterList.get(Utility.getRandomNum(monsterList.size()-1));
			for (Charactor chara : charactorList) {
				RsLogger.debug("chara.id()=" + chara.id());
				RsLogger.debug("data.monster_id=" + data.monster_id);
				if (chara.id().equals(data.monster_id)) {
					RsLogger.debug("continue");
					cnt--;
					continue monsterLoop;
				}
			}
			int rate = 100 / (RsModel.getInstance().getRoleStatus().getCharactorList().size() * 10);
			data.hp += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).hitPoint().max() / rate;
			data.str += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).paramStr() / rate;
			data.vit += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).paramVit() / rate;
			data.agi += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).paramAgi() / rate;
			data.battle_cnt_b += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).battleCountBack() / rate;
			data.battle_cnt_m += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).battleCountMiddle() / rate;
			data.battle_cnt_f += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).battleCountFront() / rate;
			data.magic_life += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).paramMagicLvLife() / rate;
			data.magic_nature += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).paramMagicLvNature() / rate;
			data.magic_soul += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).paramMagicLvSoul() / rate;
			data.magic_moon += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).paramMagicLvMoon() / rate;
			data.magic_star += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).paramMagicLvStar() / rate;
			data.magic_sun += RsModel.getInstance().getRoleStatus().getCharactorList().get(0).paramMagicLvSun() / rate;
			Charactor c = new Charactor(data,activity);
			c.shuffleFormation();
			RsLogger.debug("敵キャラクター登録：" + c.name());
			charactorList.add(c);
		}
		return charactorList;
	}
	
	/**
	 * Picks up to maxcount monsters with distinct monster_id values from a pool chosen by a battle
	 * count. The count is the first party member's total formation battle count plus a location
	 * bonus. The forest monument is tested before the general isMonument case, so it gets +40
	 * rather than +20. For example, 100 battles in the forest monument queries the pool for 140,
	 * and 100 battles at the imperial capital queries it for 160.
	 */
	private List<Charactor> getMonsterByBattleCount(int maxcount,Activity activity) {
		List<Charactor> charactorList = new ArrayList<Charactor>();
		int battleCount = RsModel.getInstance().getRoleStatus().getCharactorList().get(0).getAllFormationBattleCount();
		if (RsModel.getInstance().getRoleStatus().getCurrentLocation() == LocationId.location_forest_monument) {
			battleCount += 40;
		} else if (RsModel.getInstance().getRoleStatus().getCurrentLocation() == LocationId.location_imperial_capital) {
			battleCount += 60;
		} else if (RsModel.getInstance().getRoleStatus().getCurrentLocation().isMonument()) {
			battleCount += 20;
		}
		RsLogger.debug("battleCount = " + battleCount);
		List<MstMonsterData> monsterList = MstMonster.getDataByBattleCount(battleCount,activity.getApplicationContext());
		RsLogger.debug("monsterList Size = " + monsterList.size() + ", maxcount=" + maxcount);
		int strongCount = 0;
		List<MstMonsterData> weakMonsterList = null;
		
		// The threshold uses the raw battle count, not the bonus-adjusted one. Beyond 650 battles
		// the lineup mixes picks from the normal pool with picks from a weaker pool for the same
		// count.
		if (RsModel.getInstance().getRoleStatus().getCharactorList().get(0).getAllFormationBattleCount() > 650) {
			weakMonsterList = MstMonster.getWeakDataByBattleCount(battleCount,activity.getApplicationContext());
		}
		// Clips the request to the normal pool's size. This keeps the number of distinct picks
		// asked for within the number of entries the normal pool holds.
		if (monsterList.size() < maxcount) {
			RsLogger.debug("maxcountをmonsterList Sizeに更新します");
			maxcount = monsterList.size();
		}
		
		if (weakMonsterList != null) {
			// The number of picks taken from the stronger pool: 2 monsters gives 1 strong, 3 or 4
			// give 2, and 5 gives 3. Any other count, including 1, gives 1. The rest of the slots
			// are filled from weakMonsterList.
			int strongMax = 1;
			switch (maxcount) {
			case 2: strongMax = 1;break;
			case 3: strongMax = 2;break;
			case 4: strongMax = 2;break;
			case 5: strongMax = 3;break;
			default: strongMax = 1;break;
			}
			mixedLoop:
			for (int cnt = 0; cnt < maxcount; cnt++) {
				MstMonsterData data;
				boolean strongFlg = false;
				// Strong picks come first until the quota is reached, then every remaining slot
				// draws from the weak pool. With 5 monsters, slots 1 to 3 are strong and slots 4
				// and 5 are weak.
				if (strongMax != strongCount) {
					data = monsterList.get(Utility.getRandomNum(monsterList.size()-1));
					strongCount++;
					strongFlg = true;
					RsLogger.info("強い敵を選択");
				} else {
					data = weakMonsterList.get(Utility.getRandomNum(weakMonsterList.size()-1));
					RsLogger.info("弱い敵を選択");
				}
				// A pick whose monster_id matches an already chosen monster is discarded, and
				// cnt-- retries the same slot. When the discarded pick was strong, strongCount is
				// decremented too, so the strong quota still ends at strongMax.
				for (Charactor chara : charactorList) {
					RsLogger.debug("chara.id()=" + chara.id());
					RsLogger.debug("data.monster_id=" + data.monster_id);
					if (chara.id().equals(data.monster_id)) {
						RsLogger.debug("continue");
						if (strongFlg) {
							strongCount--;
						}
						cnt--;
						continue mixedLoop;
					}
				}
				// adjustParam adds party-based bonuses onto the selected MstMonsterData record
				// before the Charactor is built from it. shuffleFormation then sets where the
				// monster stands.
				Charactor c = adjustParam(data,activity);
				c.shuffleFormation();
				RsLogger.info("敵キャラクター登録：" + c.name());
				charactorList.add(c);
			}
		} else {
			monsterLoop:
			for (int cnt = 0; cnt < maxcount; cnt++) {
				MstMonsterData data = monsterList.get(Utility.getRandomNum(monsterList.size()-1));
				for (Charactor chara : charactorList) {
					RsLogger.debug("chara.id()=" + chara.id());
					RsLogger.debug("data.monster_id=" + data.monster_id);
					if (chara.id().equals(data.monster_id)) {
						RsLogger.debug("continue");
						cnt--;
						continue monsterLoop;
					}
				}
				Charactor c = adjustParam(data,activity);
				c.shuffleFormation();
				RsLogger.info("敵キャラクター登録：" + c.name());
				charactorList.add(c);
			}
		}
		return charactorList;
	}

	/**
	 * Raises a monster's stats by the party's per-member average divided by rate, where rate = 100
	 * / (party size * 10). Party size 1 gives 10, 2 gives 5, 3 gives 3, 4 or 5 give 2, and 6 to 10
	 * give 1. The party must be non-empty and at most 10 members so that neither divisor is zero.
	 * Example: two members with max HP 300 and 200 sum to 500, average 250, and 250 / 5 = 50 HP is
	 * added. Every step uses integer division and truncates.
	 */
	private Charactor adjustParam(MstMonsterData data,Activity activity) {
		int rate = 100 / (RsModel.getInstance().getRoleStatus().getCharactorList().size() * 10);
		int hp = 0,str = 0,vit = 0,agi = 0;
		int battle_cnt_b = 0,battle_cnt_m = 0,battle_cnt_f = 0;
		int magic_life = 0,magic_nature = 0,magic_soul = 0;
		int magic_moon = 0,magic_star = 0,magic_sun = 0;
		for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
			hp += c.hitPoint().max();
			str += c.paramStr();
			vit += c.paramVit();
			agi += c.paramAgi();
			battle_cnt_b += c.battleCountBack();
			battle_cnt_m += c.battleCountMiddle();
			battle_cnt_f += c.battleCountFront();
			magic_life += c.paramMagicLvLife();
			magic_nature += c.paramMagicLvNature();
			magic_soul += c.paramMagicLvSoul();
			magic_moon += c.paramMagicLvMoon();
			magic_star += c.paramMagicLvStar();
			magic_sun += c.paramMagicLvSun();
		}
		hp = (hp / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		str = (str / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		vit = (vit / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		agi = (agi / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		battle_cnt_b = (battle_cnt_b / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		battle_cnt_m = (battle_cnt_m / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		battle_cnt_f = (battle_cnt_f / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		magic_life = (magic_life / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		magic_nature = (magic_nature / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		magic_soul = (magic_soul / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		magic_moon = (magic_moon / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		magic_star = (magic_star / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		magic_sun = (magic_sun / RsModel.getInstance().getRoleStatus().getCharactorList().size()) / rate;
		data.hp += hp;
		data.str += str;
		data.vit += vit;
		data.agi += agi;
		data.battle_cnt_b += battle_cnt_b;
		data.battle_cnt_m += battle_cnt_m;
		data.battle_cnt_f += battle_cnt_f;
		data.magic_life += magic_life;
		data.magic_nature += magic_nature;
		data.magic_soul += magic_soul;
		data.magic_moon += magic_moon;
		data.magic_star += magic_star;
		data.magic_sun += magic_sun;
		RsLogger.debug("モンスター増加HP = " + hp);
		RsLogger.debug("モンスター増加STR = " + str);
		RsLogger.debug("モンスター増加VIT = " + vit);
		RsLogger.debug("モンスター増加AGI = " + agi);
		RsLogger.debug("モンスター増加battle_cnt_b = " + battle_cnt_b);
		RsLogger.debug("モンスター増加battle_cnt_m = " + battle_cnt_m);
		RsLogger.debug("モンスター増加battle_cnt_f = " + battle_cnt_f);
		RsLogger.debug("モンスター増加magic_life = " + magic_life);
		RsLogger.debug("モンスター増加magic_nature = " + magic_nature);
		RsLogger.debug("モンスター増加magic_soul = " + magic_soul);
		RsLogger.debug("モンスター増加magic_moon = " + magic_moon);
		RsLogger.debug("モンスター増加magic_star = " + magic_star);
		RsLogger.debug("モンスター増加magic_sun = " + magic_sun);
		Charactor c = new Charactor(data,activity);
		return c;
	}
	
	/**
	 * Plays one round and blocks its thread while animations run, by polling
	 * battleViewController.isRunning every 200 ms. Each character acts in turn, then poisoned
	 * characters take damage, then auto-heal holders recover. A victory or party wipe returns
	 * early; otherwise the scene is redrawn and the buttons are re-enabled.
	 */
	public void start(ActivityBattle activity) {
		RsLogger.start();
		battleViewController.init();
		RsLogger.info("戦闘処理フラグをON");
		this.runningFlg = true;
		try {
			// The turn order is fixed once per round. Characters that die later in the round stay
			// in the list and are skipped by the HP check below.
			List<Charactor> charactorActionList = judgeCharactotActoin();
			//行動順判定
			RsLogger.info("キャラクターループ開始");
			for (Charactor c : charactorActionList) {
				RsLogger.info("キャラクター " + c.name() + "の行動");
				if (c.id().isEmpty() || c.hitPoint().current() <= 0) {
					RsLogger.debug("戦闘不能のため、スキップ");
					continue;
				}
				
				battleViewController.drawBackGround();

				// Status 11 (stun) uses up the character's whole turn: the stun animation plays,
				// the status resets to normal, and the character does nothing else.
				if (charactorBattleMap.get(c.id()).getStatus() == 11) { //麻痺
					battleViewController.drawCharactorInit(RsModel.getInstance().getRoleStatus().getCharactorList(),null,activity);
					battleViewController.drawCharactorInit(monsterCharactorList,null,activity);
					RsLogger.info("麻痺状態です[charactorId=" +  c.id() + "]");
					List<Charactor> stunCharactorList = new ArrayList<Charactor>();
					stunCharactorList.add(c);
					MstArtsData mstArtsData = MstArts.getDataByArtsIdJoinMstArtsAction(ArtsId.arts_stun,
							activity.getApplicationContext());
					battleViewController.doAddAction(stunCharactorList, mstArtsData,activity);
					RsLogger.info("追加アニメーション描画");
					while (battleViewController.isRunning()) {
						Thread.sleep(200);
					}
					charactorBattleMap.get(c.id()).setStatusNormal();
					continue;
				}  else if (charactorBattleMap.get(c.id()).getStatus() == 12) {
					charactorBattleMap.get(c.id()).setStatusNormal();
				}  else if (charactorBattleMap.get(c.id()).getStatus() == 13) {
					charactorBattleMap.get(c.id()).setStatusNormal();
				}  else if (charactorBattleMap.get(c.id()).getStatus() == 20 
						|| charactorBattleMap.get(c.id()).getStatus() == 21 
						|| charactorBattleMap.get(c.id()).getStatus() == 22) {
					charactorBattleMap.get(c.id()).setStatusNormal();
				}
				
				battleViewController.drawCharactorInit(RsModel.getInstance().getRoleStatus().getCharactorList(),c,activity);
				battleViewController.drawCharactorInit(monsterCharactorList,c,activity);
				// The art chosen for this turn drives the message text, the target selection, the
				// damage and the animation.
				MstArtsData mstArtsData = c.getBattleActionArtsDetails(activity);
				RsLogger.debug("mstArtsData.artsDrawDataList size = " + mstArtsData.artsDrawDataList.size());
				
				//メッセージ表示
				if (c.type() == CharactorType.Monster) {
					battleMsgView = activity.getViewBattleMsgEnemy();
				} else {
					battleMsgView = activity.getViewBattleMsgPlayer();
				}
				battleMsg = mstArtsData.name;

				//アクション対象
				List<Charactor> targetList = judgeCharactorActoinTarget(c,mstArtsData);
				if (targetList.isEmpty()) {
					RsLogger.warn("戦闘可能なターゲットが存在しません");
					continue;
				}
				
				//ダメージ計算
				for (Charactor target : targetList) {
					calcDamage(c,target,mstArtsData,activity);
				}
				
				//アニメーション
				battleViewController.doBattleAction(c,targetList,activity,mstArtsData);
				// The message is posted right after the action animation starts and hidden once
				// the polling loop sees it finish.
				handlerDisplayMessage.sendEmptyMessage(5);
				RsLogger.info(c.name() + " のアニメーション描画開始");
				while (battleViewController.isRunning()) {
					Thread.sleep(200);
				}
				RsLogger.info(c.name() + " のアニメーション描画終了");
				handlerHideMessage.sendEmptyMessage(5);

				// Applies the pending damage and then redraws with the death states. The second
				// polling loop waits for that death animation before any revival.
				updateDamage();
				battleViewController.init();
				battleViewController.drawBackGround();
				battleViewController.drawCharactorInit(RsModel.getInstance().getRoleStatus().getCharactorList(),null,activity);
				battleViewController.drawCharactorInit(monsterCharactorList,null,activity);
				battleViewController.drawCharactorDied(RsModel.getInstance().getRoleStatus().getCharactorList());
				battleViewController.drawCharactorDied(monsterCharactorList);
				battleViewController.reDraw();
				RsLogger.info(c.name() + " のアニメーション（戦闘不能）描画開始");
				while (battleViewController.isRunning()) {
					Thread.sleep(200);
				}
				RsLogger.info(c.name() + " のアニメーション（戦闘不能）描画終了");
				
				// getRivaivalList revives party members who are down and carry status 23; they
				// then get the revival animation.
				List<Charactor> rivaivalTaegetList = getRivaivalList();
				if (!rivaivalTaegetList.isEmpty()) {
					battleViewController.init();
					battleViewController.drawBackGround();
					battleViewController.drawCharactorInit(RsModel.getInstance().getRoleStatus().getCharactorList(),null,activity);
					battleViewController.drawCharactorInit(monsterCharactorList,null,activity);
					MstArtsData rivaival = MstArts.getDataByArtsIdJoinMstArtsAction(ArtsId.arts_rivaival, activity.getApplicationContext());
					battleViewController.doAddAction(rivaivalTaegetList, rivaival,activity);
					RsLogger.info("復活アニメーション描画");
					while (battleViewController.isRunning()) {
						Thread.sleep(200);
					}
				}
				
				// Victory is checked after every action, so the round stops mid-order once the
				// last monster falls. allKillEnemy runs the rewards and then the activity is
				// finished.
				if (isAllKilled()) {
					allKillEnemy(activity);
					activity.finish();
					return;
				}
				
				//防御無視・即死状態を解除
				for (Charactor target : targetList) {
					if (charactorBattleMap.get(target.id()).getStatus() == 12 ||
						charactorBattleMap.get(target.id()).getStatus() == 13) {
						RsLogger.debug(target.name() + " のステータス " + charactorBattleMap.get(target.id()).getStatus() + " をノーマルに変更");
						charactorBattleMap.get(target.id()).setStatusNormal();
					}
				}
				
			}
			RsLogger.info("キャラクターループ終了");
			// isAllDeath has side effects when the party is wiped: game-over music, a 5-second
			// sleep, finishing all activities and recreating RsModel. start then returns without
			// re-enabling the buttons.
			if (isAllDeath()) { return; }
			
			// Poison phase: every living character with status 10 queues damage of a tenth of its
			// max HP plus a random amount. For example, max HP 250 gives 25 plus the draw. The
			// status itself is not cleared here, so poison repeats every round.
			List<Charactor> poisonTaegetList = new ArrayList<Charactor>();
			for (Charactor c : charactorActionList) {
				if (c.hitPoint().current() <= 0) {
					continue;
				}
				if (charactorBattleMap.get(c.id()).getStatus() == 10) { //毒
					RsLogger.info("毒ダメージ対象[charactorId=" +  c.id() + "]");
					int poisonDamage = c.hitPoint().max() / 10 + Utility.getRandomNum(10);
					RsLogger.info("毒のダメージ = " + poisonDamage);
					c.setDamage(poisonDamage);
					poisonTaegetList.add(c);
				}
			}
			
			if (!poisonTaegetList.isEmpty()) {
				battleViewController.init();
				battleViewController.drawBackGround();
				battleViewController.drawCharactorInit(RsModel.getInstance().getRoleStatus().getCharactorList(),null,activity);
				battleViewController.drawCharactorInit(monsterCharactorList,null,activity);
				MstArtsData mstArtsData = MstArts.getDataByArtsIdJoinMstArtsAction(ArtsId.arts_poison,activity.getApplicationContext());
				battleViewController.doAddAction(poisonTaegetList, mstArtsData,activity);
				RsLogger.info("追加アニメーション描画");
				while (battleViewController.isRunning()) {
					Thread.sleep(200);
				}
				updateDamage();
				battleViewController.init();
				battleViewController.drawBackGround();
				battleViewController.drawCharactorInit(RsModel.getInstance().getRoleStatus().getCharactorList(),null,activity);
				battleViewController.drawCharactorInit(monsterCharactorList,null,activity);
				battleViewController.drawCharactorDied(RsModel.getInstance().getRoleStatus().getCharactorList());
				battleViewController.drawCharactorDied(monsterCharactorList);
				battleViewController.reDraw();
				while (battleViewController.isRunning()) {
					Thread.sleep(200);
				}
				// Poison can bring a party member down, so revival, victory and wipe are checked
				// again after the poison damage is applied.
				List<Charactor> rivaivalTaegetList = getRivaivalList();
				if (!rivaivalTaegetList.isEmpty()) {
					battleViewController.init();
					battleViewController.drawBackGround();
					battleViewController.drawCharactorInit(RsModel.getInstance().getRoleStatus().getCharactorList(),null,activity);
					battleViewController.drawCharactorInit(monsterCharactorList,null,activity);
					MstArtsData rivaival = MstArts.getDataByArtsIdJoinMstArtsAction(ArtsId.arts_rivaival, activity.getApplicationContext());
					battleViewController.doAddAction(rivaivalTaegetList, rivaival,activity);
					RsLogger.info("復活アニメーション描画");
					while (battleViewController.isRunning()) {
						Thread.sleep(200);
					}
				}
				
				if (isAllKilled()) {
					allKillEnemy(activity);
					activity.finish();
					return;
				} else if (isAllDeath()) {
					return;
				}
			}
			
			//自己治癒
			List<Charactor> autoHealTaegetList = new ArrayList<Charactor>();
			for (Charactor c : charactorActionList) {
				if (c.hitPoint().current() <= 0) {
					continue;
				}
				if (c.gerAbilityWithEquip() == AbilityId.autoHeal) {
					int heal = (c.hitPoint().max() / 10 + Utility.getRandomNum(10)) * -1;
					c.setDamage(heal);
					autoHealTaegetList.add(c);
				}
			}
			if (!autoHealTaegetList.isEmpty()) {
				battleViewController.init();
				battleViewController.drawBackGround();
				battleViewController.drawCharactorInit(RsModel.getInstance().getRoleStatus().getCharactorList(),null,activity);
				battleViewController.drawCharactorInit(monsterCharactorList,null,activity);
				MstArtsData mstArtsData = MstArts.getDataByArtsIdJoinMstArtsAction(ArtsId.arts_autoheal,activity.getApplicationContext());
				battleViewController.doAddAction(autoHealTaegetList, mstArtsData,activity);
				RsLogger.info("追加アニメーション描画");
				while (battleViewController.isRunning()) {
					Thread.sleep(200);
				}
				updateDamage();
				battleViewController.init();
				battleViewController.drawBackGround();
				battleViewController.drawCharactorInit(RsModel.getInstance().getRoleStatus().getCharactorList(),null,activity);
				battleViewController.drawCharactorInit(monsterCharactorList,null,activity);
				battleViewController.drawCharactorDied(RsModel.getInstance().getRoleStatus().getCharactorList());
				battleViewController.drawCharactorDied(monsterCharactorList);
				battleViewController.reDraw();
				
				while (battleViewController.isRunning()) {
					Thread.sleep(200);
				}
				
				if (isAllKilled()) {
					allKillEnemy(activity);
					activity.finish();
					return;
				} else if (isAllDeath()) {
					return;
				}
			}
		
			// Reached only when the round ends with both sides still standing; redraws the idle
			// scene with the status text of both sides.
			battleViewController.init();
			battleViewController.drawBackGround();
			battleViewController.drawCharactorInit(RsModel.getInstance().getRoleStatus().getCharactorList(),null,activity);
			battleViewController.drawCharactorInit(monsterCharactorList,null,activity);
			battleViewController.drawCharactorText(RsModel.getInstance().getRoleStatus().getCharactorList());
			battleViewController.drawCharactorText(monsterCharactorList);
			battleViewController.reDraw();
		} catch (Exception e) {
			RsLogger.error("InternalError",e);
		}
		
		handlerEnableBattleStartButton.sendEmptyMessage(5);
		RsLogger.end();
	}

	/**
	 * Only party members are checked, so a monster carrying status 23 is never revived. cureMaxHp
	 * refills HP, and setDamage queues minus max HP so that doAddAction gets a healing amount to
	 * show with the list. The status goes back to normal so the revival happens only once.
	 */
	private List<Charactor> getRivaivalList() {
		List<Charactor> ret = new ArrayList<Charactor>();
		for (Charactor player : RsModel.getInstance().getRoleStatus().getCharactorList()) {
			if (player.hitPoint().current() <= 0 && charactorBattleMap.get(player.id()).getStatus() == 23) { //復活
				player.hitPoint().cureMaxHp();
				player.setDamage(player.hitPoint().max() * -1);
				charactorBattleMap.get(player.id()).setStatusNormal();
				ret.add(player);
			}
		}
		return ret;
	}

	/**
	 * Victory sequence: stop the BGM and play the victory jingle, show the win text for 2 seconds,
	 * then give each party member a levelUp roll with a 1-second message when it succeeds, and
	 * restore HP. Then roll for a drop, go back to the location saved before the battle and clear
	 * the boss music flag. Finally, empty the monsters and status map so that the next init builds
	 * a new battle, and clear runningFlg. Errors are logged and rethrown to start's catch.
	 */
	private void allKillEnemy(ActivityBattle activity) throws InterruptedException {
		try {
			Music.getInstance().stopBgm();
			Music.getInstance().startOnce(activity, "battle_end_01");
			battleMsgView = activity.getViewBattleMsgPlayer();
			battleMsg = "勝利した！";
			handlerDisplayMessage.sendEmptyMessage(5);
			Thread.sleep(2000);
			for (Charactor charactor : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				String lvupMsg = levelUp(activity,charactor);
				if (lvupMsg != null) {
					battleMsg = lvupMsg;
					Music.getInstance().startOnce(activity, "cursor04");
					handlerDisplayMessage.sendEmptyMessage(5);
					Thread.sleep(1000);
				}
				charactor.cureHpBattleEnd();
				
			}
			getItemOrMoney(activity);
			// The saved pre-battle location is restored and then reset to location_default, so a
			// stale value is not reused after the next battle.
			RsModel.getInstance().getRoleStatus().setCurrentLocation(RsModel.getInstance().getLocationIdBeforeBattle());
			RsModel.getInstance().setLocationIdBeforeBattle(LocationId.location_default);
			Music.setBossBattle(false);
			monsterCharactorList.clear();
			charactorBattleMap.clear();
			charactorBattleMap = null;
			
			RsLogger.info("戦闘処理フラグをOFF");
			runningFlg = false;
		} catch (Exception e) {
			RsLogger.error("Internal Error",e);
			throw e;
		}
	}

	/**
	 * At most one drop per victory, gated by the first party member's luck: it happens when
	 * random1 is not above luk. random2 above 5 gives money, battle count * (random3 + 1); for
	 * example, 120 battles and random3 = 4 give 600. Otherwise an item is chosen at random from
	 * those MstItem returns for cost = battleCount * (battleCount / 5); 120 battles give 120 * 24
	 * = 2880. An empty result gives the fixed item "item_garakuta".
	 */
	private void getItemOrMoney(ActivityBattle activity) throws InterruptedException {
		RsLogger.called();
		int random1 = Utility.getRandomNumZeroStart(100);
		int random2 = Utility.getRandomNumZeroStart(10);
		int random3 = Utility.getRandomNumZeroStart(15);
		
		int luk = RsModel.getInstance().getRoleStatus().getCharactorList().get(0).paramLuk();
		RsLogger.debug("luk=" + luk + ", random1=" + random1);
		if (random1 <= luk) {
			int battleCount = RsModel.getInstance().getRoleStatus().getCharactorList().get(0).getAllFormationBattleCount();
			if (random2 > 5) {
				//Money
				int money = battleCount * (random3 + 1);
				RsModel.getInstance().getRoleStatus().addMoney(money);
				battleMsg = money + "Ωを\n見つけた！";
			} else {
				//Item
				int cost = battleCount * (battleCount / 5);
				List<MstItemData> mstItemDataList = MstItem.getItemIdByBattleDrop(activity,cost);
				if (!mstItemDataList.isEmpty()) {
					MstItemData mstItemData = mstItemDataList.get(Utility.getRandomNumZeroStart(mstItemDataList.size()));
			        RsModel.getInstance().getRoleStatus().addItem(mstItemData.item_id,false);
			        battleMsg = mstItemData.name + "を\n見つけた！";
				} else {
			        RsModel.getInstance().getRoleStatus().addItem("item_garakuta",false);
			        battleMsg = "ガラクタを\n見つけた！";
				}
			}
			Music.getInstance().startOnce(activity, "cursor05");
			handlerDisplayMessage.sendEmptyMessage(5);
			Thread.sleep(1000);
		}
	}

	/**
	 * Draws all four random numbers first, counts the battle, then takes one of three branches and
	 * returns the message to show, or null. If enableLevelUp is false, a 10% roll on rnd2 raises
	 * sense instead. If the character is alive with max / current below 10, a level-up roll
	 * follows. Otherwise a weaker roll on rnd2 applies. For example, max 300 and current 40 give 7
	 * and qualify, but current 25 gives 12 and falls to the last branch.
	 */
	private String levelUp(ActivityBattle activity,Charactor c) {
		int rnd1 = Utility.getRandomNum(100);
		int rnd2 = Utility.getRandomNum(100);
		int rnd3 = Utility.getRandomNum(3);
		int rnd4 = Utility.getRandomNum(22);
		
		RsLogger.debug("charactor = " + c.name());
		RsLogger.debug("rnd1 = " + rnd1);
		RsLogger.debug("rnd2 = " + rnd2);
		RsLogger.debug("rnd3 = " + rnd3);
		RsLogger.debug("rnd4 = " + rnd4);
		String msg = null;
		c.incrementBattleCount();
		if (c.enableLevelUp() == false) {
			if (rnd2 < 10) {
				msg = c.name() + "の\n素養がアップ！";
				c.setParamSense(Utility.getRandomNumZeroStart(4) + 1);
				levelUpFriendship(c);
			}
			RsLogger.debug("素養値を超えているため、レベルアップ不可");
		} else if (c.hitPoint().current() != 0 && c.hitPoint().max() / c.hitPoint().current() < 10 ) {
			// The chance is luck + 30, capped at 50. A roll of rnd1 above it gives no growth.
			// Otherwise rnd2 below 40 raises a parameter from the rnd4 table, and any other rnd2
			// raises the parameter tied to the current skill.
			int levelUpRate = c.getBattleParamLuk() + 30;
			if (levelUpRate > 50) levelUpRate = 50;
			RsLogger.debug("レベルアップ確率=" + levelUpRate);
			if (rnd1 > levelUpRate) {
				RsLogger.debug("レベルアップなし");
				msg = null;
			} else if (rnd2 < 40) {
				levelUpFriendship(c);
				//パラメータレベルアップ
				switch (rnd4) {
				case 1 : case 2 :
					msg = c.name() + "の\n腕力がアップ！";
					c.setParamStr(1);
					break;
				case 3 : case 4 : case 5 :
					msg = c.name() + "の\n体力がアップ！";
					c.setParamVit(1);
					break;
				case 6 : case 7 : case 8 :
					msg = c.name() + "の\n素早さがアップ！";
					c.setParamAgi(1);
					break;
				case 9 :
					msg = c.name() + "の\n運のよさがアップ！";
					c.setParamLuk(1);
					break;
				case 10 :
					msg = c.name() + "の\n太陽の術がアップ！";
					c.setParamMagicLvSun(1);
					break;
				case 11  :
					msg = c.name() + "の\n月の術がアップ！";
					c.setParamMagicLvMoon(1);
					break;
				case 12 :
					msg = c.name() + "の\n星の術がアップ！";
					c.setParamMagicLvStar(1);
					break;
				case 16 : case 17 :
					msg = c.name() + "の\n自然の術がアップ！";
					c.setParamMagicLvNature(1);
					break;
				case 18 : case 19 :
					msg = c.name() + "の\n生命の術がアップ！";
					c.setParamMagicLvLife(1);
					break;
				case 20 : case 21 :
					msg = c.name() + "の\n精霊の術がアップ！";
					c.setParamMagicLvSoul(1);
					break;
				default:
					msg = c.name() + "の\nＨＰがアップ！";
					c.hitPoint().levelUp();
					break;
				}
			} else {
				//技レベルアップ
				int lvupParam = c.getCurrentSkill(activity).id().getLevelUpParam();
				switch (lvupParam) {
				case 0: msg = c.name() + "の\n腕力がアップ！";c.setParamStr(1);break;
				case 1: msg = c.name() + "の\n体力がアップ！";c.setParamVit(1);;break;
				case 2: msg = c.name() + "の\n素早さがアップ！";c.setParamAgi(1);break;
				case 3: msg = c.name() + "の\n運のよさがアップ！";c.setParamLuk(1);break;
				case 4:	msg = c.name() + "の\n太陽の術がアップ！";c.setParamMagicLvSun(1);break;
				case 5:	msg = c.name() + "の\n月の術がアップ！";c.setParamMagicLvMoon(1);break;
				case 6: msg = c.name() + "の\n星の術がアップ！";c.setParamMagicLvStar(1);break;
				case 7:	msg = c.name() + "の\n自然の術がアップ！";c.setParamMagicLvNature(1);break;
				case 8: msg = c.name() + "の\n生命の術がアップ！";c.setParamMagicLvLife(1);break;
				case 9:
					msg = c.name() + "の\n精霊の術がアップ！";
					c.setParamMagicLvSoul(1);break;
				case 10:
					if (rnd3 == 1) {
						msg = c.name() + "の\n月の術がアップ！";
						c.setParamMagicLvMoon(1);
					} else if (rnd3 == 2) {
						msg = c.name() + "の\n星の術がアップ！";
						c.setParamMagicLvStar(1);
					} else {
						msg = c.name() + "の\n太陽の術がアップ！";
						c.setParamMagicLvSun(1);
					}
					break;
				case 11:
					if (rnd3 == 1) {
						msg = c.name() + "の\n自然の術がアップ！";
						c.setParamMagicLvNature(1);
					} else if (rnd3 == 2) {
						msg = c.name() + "の\n生命の術がアップ！";
						c.setParamMagicLvLife(1);
					} else {
						msg = c.name() + "の\n精霊の術がアップ！";
						c.setParamMagicLvSoul(1);
					}
					break;
				}
			}
			
		} else if (rnd2 < 30) {
			msg = c.name() + "の\n体力がアップ！";
			c.setParamVit(1);
			levelDownFriendship(c);
		} else if (30 <= rnd2 && rnd2 < 60) { 
			RsLogger.debug("レベルアップなし");
		} else {
			msg = c.name() + "の\nＨＰがアップ！";
			c.hitPoint().levelUp();
			levelDownFriendship(c);
		}
		return msg;
	}

	/**
	 * Friendship changes only once RsModel reports the last story, both here and in
	 * levelDownFriendship.
	 */
	private void levelUpFriendship(Charactor charactor) {
		if (RsModel.getInstance().isLastStory()) {
			RsLogger.debug("友情がアップ");
			charactor.setParamFriendship(1);
		}
	}
	
	private void levelDownFriendship(Charactor charactor) {
		if (RsModel.getInstance().isLastStory()) {
			RsLogger.debug("友情がダウン");
			charactor.setParamFriendship(-1);
		}
	}
	
	/**
	 * Uses each monster's die flag rather than its HP. An empty monster list counts as all killed.
	 */
	private boolean isAllKilled() {
		boolean ret = true;
		for (Charactor monster : monsterCharactorList) {
			if (!monster.isDieFlg()) {
				ret = false;
				break;
	        }
		}
		return ret;
	}
	
	/**
	 * True when no party member has HP above zero. On a wipe it also shows the wipe text for 5
	 * seconds, finishes every activity and recreates the RsModel singleton, so the caller must not
	 * touch model state afterwards. Exceptions are logged and the flag computed so far is still
	 * returned.
	 */
	private boolean isAllDeath() {
		boolean allDeathFlg = true;
		try {
			for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				if (c.hitPoint().current() > 0) {
					allDeathFlg = false;
					break;
				}
			}
			
			if (allDeathFlg) {
				Music.getInstance().stopBgm();
				Music.getInstance().startOnce(activityBattle, "gameover");
				Music.setBossBattle(false);
				RsLogger.debug("全滅しました");
				battleMsgView = activityBattle.getViewBattleMsgPlayer();
				battleMsg = "全滅した……";
				handlerDisplayMessage.sendEmptyMessage(5);
				Thread.sleep(5000);
				RsModel.getInstance().finishActivityList();
				RsModel.recreateInstance();
				
			}
		} catch (Exception e) {
			RsLogger.error("Internal Error",e);
		}
		return allDeathFlg;
	}

	/**
	 * Moves each character's pending damage into its hit points and resets the pending value to 0.
	 * Positive values are losses; the heal and revival paths queue negatives. For a monster
	 * already at or below zero HP, the die flag is set to false before the damage is applied.
	 */
	private void updateDamage() {
		for (Charactor player : RsModel.getInstance().getRoleStatus().getCharactorList()) {
			if (player.damage() != 0) {
				player.hitPoint().calcDamage(player.damage());
				player.setDamage(0);
			}
		}
		for (Charactor player : monsterCharactorList) {
			if (player.damage() != 0) {
				if (player.hitPoint().current() <= 0) {
					player.setDieFlg(false);
				}
				player.hitPoint().calcDamage(player.damage());
				player.setDamage(0);
			}
		}
	}

	/**
	 * Chooses targets from the art's target and range. Enemy single picks one living character
	 * from the frontmost non-empty row, height takes that whole row, width takes the backmost
	 * non-empty row, and anything else takes all living enemies. Ally single takes the most
	 * damaged ally. The two damage-status kinds take the first ally in list order that is poisoned
	 * or stunned, or has a negative parameter sum, and fall back to the most damaged. A target
	 * value outside these four returns an empty list.
	 */
	private List<Charactor> judgeCharactorActoinTarget(Charactor charactor,MstArtsData mstArtsData) {
		List<Charactor> targetList = new ArrayList<Charactor>();
		List<Charactor> allyTargetList = new ArrayList<Charactor>();
		List<Charactor> enemyTargetList = new ArrayList<Charactor>();
		if (charactor.type() == CharactorType.Monster) {
			allyTargetList = monsterCharactorList;
			enemyTargetList = RsModel.getInstance().getRoleStatus().getCharactorList();
		} else {
			allyTargetList = RsModel.getInstance().getRoleStatus().getCharactorList();
			enemyTargetList = monsterCharactorList;
		}
		if (mstArtsData.target == ConstMstArtsData.TARGET_ENEMY) {
			RsLogger.debug("ターゲットは敵");
			if (mstArtsData.range == ConstMstArtsData.RANGE_ONE) {
				targetList = getCharactorRandomFront(enemyTargetList);
			} else if (mstArtsData.range == ConstMstArtsData.RANGE_HEIGHT) {
				targetList = getCharactorRandomFrontList(enemyTargetList);
			} else if (mstArtsData.range == ConstMstArtsData.RANGE_WIDTH) {
				targetList = getCharactorRandomBackList(enemyTargetList);
			} else {
				targetList = getCharactorListAll(enemyTargetList);
			}
		} else if (mstArtsData.target == ConstMstArtsData.TARGET_PLAYER) {
			RsLogger.debug("ターゲットは味方");
			if (mstArtsData.range == ConstMstArtsData.RANGE_ONE) {
				//ダメージ受けてるキャラクター
				targetList = getCharactorMostDamaged(allyTargetList);
			} else if (mstArtsData.range == ConstMstArtsData.RANGE_HEIGHT) {
				targetList = getCharactorRandomFrontList(allyTargetList);
			} else if (mstArtsData.range == ConstMstArtsData.RANGE_WIDTH) {
				targetList = getCharactorRandomBackList(allyTargetList);
			} else {
				targetList = getCharactorListAll(allyTargetList);
			}
		} else if (mstArtsData.target == ConstMstArtsData.TARGET_PLAYER_DAMAGE_STATUS) {
			for (Charactor c : allyTargetList) {
				//毒・麻痺
				if (
					charactorBattleMap.get(c.id()).getStatus() == 10 || 
					charactorBattleMap.get(c.id()).getStatus() == 11
				) {
					targetList.add(c); break;
				}
			}
			if (targetList.isEmpty()) {
				targetList = getCharactorMostDamaged(allyTargetList);
			}
		} else if (mstArtsData.target == ConstMstArtsData.TARGET_PLAYER_DAMAGE_PARAM) {
			for (Charactor c : allyTargetList) {
				if (charactorBattleMap.get(c.id()).getParamSum() < 0) {
					targetList.add(c); break;
				}
			}
			if (targetList.isEmpty()) {
				targetList = getCharactorMostDamaged(allyTargetList);
			}
			
		}
		
		RsLogger.debug("targetList Size = " + targetList.size());
		return targetList;
	}
	
	/**
	 * Keeps the largest gap between max and current HP. Because the test is <= starting from 0,
	 * ties go to the later character in the list; for gaps 30, 50 and 50 the third wins. Downed
	 * allies are not excluded. With an empty list, get(0) throws.
	 */
	private List<Charactor> getCharactorMostDamaged(List<Charactor> charactorList) {
		List<Charactor> ret = new ArrayList<Charactor>();
		int hp = 0;
		Charactor localCharactor = null;
		for (Charactor c : charactorList) {
			if (hp <= c.hitPoint().max() - c.hitPoint().current()) {
				hp = c.hitPoint().max() - c.hitPoint().current();
				localCharactor = c;
			}
		}
		if (localCharactor == null) {
			localCharactor = charactorList.get(0);
		}
		ret.add(localCharactor);
		return ret;
	}
	
	/**
	 * Only living characters count. The result holds one of them from the first non-empty row, in
	 * Front, Middle, Back order, or is empty when nobody is alive.
	 */
	private List<Charactor> getCharactorRandomFront(List<Charactor> charactorList) {
		List<Charactor> ret = new ArrayList<Charactor>();
		List<Charactor> frontList = new ArrayList<Charactor>();
		List<Charactor> middleList = new ArrayList<Charactor>();
		List<Charactor> backList = new ArrayList<Charactor>();
		for (Charactor c : charactorList) {
			if (c.hitPoint().current() <= 0) {
				continue;
			}
			switch (c.formation()) {
			case Front : 
				frontList.add(c);
				break;
			case Middle:
				middleList.add(c);
				break;
			case Back:
				backList.add(c);
				break;
			}
		}
		if (!frontList.isEmpty()) {
			ret.add(frontList.get(Utility.getRandomNum(frontList.size()-1)));
		} else if (!middleList.isEmpty()) {
			ret.add(middleList.get(Utility.getRandomNum(middleList.size()-1)));
		} else if (!backList.isEmpty()) {
			ret.add(backList.get(Utility.getRandomNum(backList.size()-1)));
		}
		return ret;
	}
	
	/**
	 * Returns the entire first non-empty row of living characters, searched Front to Back, with no
	 * random choice. It is empty when all are down.
	 */
	private List<Charactor> getCharactorRandomFrontList(List<Charactor> charactorList) {
		RsLogger.start();
		List<Charactor> frontList = new ArrayList<Charactor>();
		List<Charactor> middleList = new ArrayList<Charactor>();
		List<Charactor> backList = new ArrayList<Charactor>();
		for (Charactor c : charactorList) {
			if (c.hitPoint().current() <= 0) {
				continue;
			}
			switch (c.formation()) {
			case Front : 
				frontList.add(c);
				break;
			case Middle:
				middleList.add(c);
				break;
			case Back:
				backList.add(c);
				break;
			}
		}
		List<Charactor> ret;
		if (!frontList.isEmpty()) {
			ret = frontList;
		} else if (!middleList.isEmpty()) {
			ret = middleList;
		} else {
			ret = backList;
		}
		RsLogger.end();
		return ret;
	}

	/**
	 * Same as getCharactorRandomFrontList but searched Back to Front: the back row if anyone there
	 * is alive, else middle, else front.
	 */
	private List<Charactor> getCharactorRandomBackList(List<Charactor> charactorList) {
		RsLogger.start();
		List<Charactor> frontList = new ArrayList<Charactor>();
		List<Charactor> middleList = new ArrayList<Charactor>();
		List<Charactor> backList = new ArrayList<Charactor>();
		for (Charactor c : charactorList) {
			if (c.hitPoint().current() <= 0) {
				continue;
			}
			switch (c.formation()) {
			case Front : 
				frontList.add(c);
				break;
			case Middle:
				middleList.add(c);
				break;
			case Back:
				backList.add(c);
				break;
			}
		}
		List<Charactor> ret;
		if (!backList.isEmpty()) {
			ret = backList;
		} else if (!middleList.isEmpty()) {
			ret = middleList;
		} else {
			ret = frontList;
		}
		RsLogger.end();
		return ret;
	}
	
	private List<Charactor> getCharactorListAll(List<Charactor> charactorList) {
		List<Charactor> ret = new ArrayList<Charactor>();
		for (Charactor c : charactorList) {
			if (c.hitPoint().current() <= 0) {
				continue;
			}
			ret.add(c);
		}
		return ret;
	}
	
	/**
	 * The party is listed before the monsters, then the list is sorted by BattleCharactorAgiSort,
	 * so the final order depends on agility and fresh random bonuses.
	 */
	private List<Charactor> judgeCharactotActoin() {
		List<Charactor> charactorActionList = new ArrayList<Charactor>();
		charactorActionList.addAll(RsModel.getInstance().getRoleStatus().getCharactorList());
		charactorActionList.addAll(monsterCharactorList);
		RsLogger.debug("戦闘キャラクター総数（味方・敵）= " + charactorActionList.size());
		
		Collections.sort(charactorActionList,new BattleCharactorAgiSort());
		for (Charactor c : charactorActionList) {
			RsLogger.debug(c.name());
		}
		
		return charactorActionList;
	}
	
	/**
	 * Sums the attacker's battle stat plus its per-battle modifier for each index in
	 * effectsParamList, using the mapping in the case comments, and floors the total at 0.
	 * Example: list [0, 4] with STR 20, STR modifier -2, sun 10 and sun modifier 0 gives 18 + 10 =
	 * 28.
	 */
	private int getAttackParam(MstArtsData mstArtsData,Charactor src,CharactorBattle srcCharactorBattle) {
		int value = 0;
		for (Integer val : mstArtsData.effectsParamList) {
			switch (val) {
			case 0: //STR
				value += src.getBattleParamStr() + srcCharactorBattle.getParamStr();
				break;
			case 1: //VIT
				value += src.getBattleParamVit() + srcCharactorBattle.getParamVit();
				break;
			case 2: //AGI
				value += src.getBattleParamAgi() + srcCharactorBattle.getParamAgi();
				break;
			case 3: //LUK
				value += src.getBattleParamLuk() + srcCharactorBattle.getParamLuk();
				break;
			case 4: //MAGIC_SUN
				value += src.getBattleParamMagicSun() + srcCharactorBattle.getParamMagicLvSun();
				break;
			case 5: //MAGIC_MOON
				value += src.getBattleParamMagicMoon() + srcCharactorBattle.getParamMagicLvMoon();
				break;
			case 6: //MAGIC_STAR
				value += src.getBattleParamMagicStar() + srcCharactorBattle.getParamMagicLvStar();
				break;
			case 7: //MAGIC_NATURE
				value += src.getBattleParamMagicNature() + srcCharactorBattle.getParamMagicLvNature();
				break;
			case 8: //MAGIC_LIFE
				value += src.getBattleParamMagicLife() + srcCharactorBattle.getParamMagicLvLife();
				break;
			case 9: //MAGIC_SOUL
				value += src.getBattleParamMagicSoul() + srcCharactorBattle.getParamMagicLvSoul();
				break;
			case 10: //MAGIC_HEAVEN
				value += src.getBattleParamMagicHeaven() + srcCharactorBattle.getBattleParamMagicHeaven();
				break;
			case 11: //MAGIC_EARTH
				value += src.getBattleParamMagicEarth() + srcCharactorBattle.getBattleParamMagicEarth();
				break;
			}
		}
		if (value < 0) value = 0;
		return value;
	}
	
	/**
	 * Defence for the same indices. STR and VIT both use VIT. AGI uses half of VIT plus half of
	 * AGI. Most magic schools use a quarter of VIT plus three quarters of the matching magic. LIFE
	 * uses life magic minus base luck. The total is not floored. Example for sun: VIT 20 and sun
	 * 12 give 20/4 + 12*3/4 = 5 + 9 = 14.
	 */
	private int getDefenceParam(MstArtsData mstArtsData,Charactor dst,CharactorBattle dstCharactorBattle) {
		int value = 0;
		for (Integer val : mstArtsData.effectsParamList) {
			switch (val) {
			case 0: //STR
				value += dst.getBattleParamVit() + dstCharactorBattle.getParamVit();
				break;
			case 1: //VIT
				value += dst.getBattleParamVit() + dstCharactorBattle.getParamVit();
				break;
			case 2: //AGI
				value += (dst.getBattleParamVit() + dstCharactorBattle.getParamVit())/2 + 
				        (dst.getBattleParamAgi() + dstCharactorBattle.getParamAgi())/2;
				break;
			case 3: //LUK
				value += dst.getBattleParamLuk() + dstCharactorBattle.getParamLuk();
				break;
			case 4: //MAGIC_SUN
				value += (dst.getBattleParamVit() + dstCharactorBattle.getParamVit())/4 + 
						(dst.getBattleParamMagicSun() + dstCharactorBattle.getParamMagicLvSun())*3/4;
				break;
			case 5: //MAGIC_MOON
				value += (dst.getBattleParamVit() + dstCharactorBattle.getParamVit())/4 + 
						(dst.getBattleParamMagicMoon() + dstCharactorBattle.getParamMagicLvMoon())*3/4;
				break;
			case 6: //MAGIC_STAR
				value += (dst.getBattleParamVit() + dstCharactorBattle.getParamVit())/4 + 
						(dst.getBattleParamMagicStar() + dstCharactorBattle.getParamMagicLvStar())*3/4;
				break;
			case 7: //MAGIC_NATURE
				value += (dst.getBattleParamVit() + dstCharactorBattle.getParamVit())/4 + 
						(dst.getBattleParamMagicNature() + dstCharactorBattle.getParamMagicLvNature())*3/4;
				break;
			case 8: //MAGIC_LIFE
				value += dst.getBattleParamMagicLife() + dstCharactorBattle.getParamMagicLvLife() - dst.getBattleParamLuk();
				break;
			case 9: //MAGIC_SOUL
				value += (dst.getBattleParamVit() + dstCharactorBattle.getParamVit())/4 + 
						(dst.getBattleParamMagicSoul() + dstCharactorBattle.getParamMagicLvSoul())*3/4;
				break;
			case 10: //MAGIC_HEAVEN
				value += (dst.getBattleParamVit() + dstCharactorBattle.getParamVit())/4 + 
						(dst.getBattleParamMagicHeaven() + dstCharactorBattle.getBattleParamMagicHeaven())*3/4;
				break;
			case 11: //MAGIC_EARTH
				value += (dst.getBattleParamVit() + dstCharactorBattle.getParamVit())/4 + 
						(dst.getBattleParamMagicEarth() + dstCharactorBattle.getBattleParamMagicEarth())*3/4;
				break;
			}
		}
		return value;
	}
	
	/**
	 * Works out the damage or heal this art does to dst. Steps in order: a hit check, attack
	 * against defence, attacker and target abilities, the art's extra effect, clamping, the sign
	 * flip for heals, and resistances. The result is stored as dst's pending damage for
	 * updateDamage to apply later.
	 */
	private void calcDamage(Charactor src,Charactor dst,MstArtsData mstArtsData,Activity activity) {
		RsLogger.info("charactor = " + src.name() + " arts = " + mstArtsData.name);
		
		int battleCount = src.getCurrentFormationBattleCount();
		
		RsLogger.info("battleCount = " + battleCount);
		CharactorBattle srcCharactorBattle = charactorBattleMap.get(src.id());
		CharactorBattle dstCharactorBattle = charactorBattleMap.get(dst.id());
		//命中判定
		if (mstArtsData.damageType != 1 && !src.getCurrentSkill(activity).id().magicFlg()) {
			RsLogger.debug("命中率を算出します");
			int hit = 90;
			int srcAgi = src.getBattleParamAgi() + srcCharactorBattle.getParamAgi();
			int dstAgi = dst.getBattleParamAgi() + dstCharactorBattle.getParamAgi();
			
			RsLogger.debug("srcAgi = " + srcAgi);
			RsLogger.debug("dstAgi = " + dstAgi);
			hit = hit + (srcAgi - dstAgi);
			if (hit < 80) hit = 80; //命中率調整
			int hitRandom = Utility.getRandomNum(100);
			RsLogger.info("命中率 = " + hit);
			if (src.gerAbilityWithEquip() == AbilityId.snipe) {
				hit = 100;
			}
			if (hitRandom > hit) {
				dst.setDamage(0);
				return;
			}
		}
		
		int attack = getAttackParam(mstArtsData,src,srcCharactorBattle);
		int defence = getDefenceParam(mstArtsData,dst,dstCharactorBattle);
		RsLogger.info("attack = " + attack);
		RsLogger.info("defence = " + defence);
		// Scales the art's rate by its stability percentage. Rate 50 with a stability rate of 80
		// gives 40.
		int rate = mstArtsData.rate * mstArtsData.stable.getStableRate() / 100;
		RsLogger.info("rate = " + rate);
		
		// Integer division makes the attack and defence multipliers zero when rate is below 10.
		// Example: rate 40, attack 28, battle count 15 and draw 5 give 4*28 + 8 + 15 + 5 = 140.
		// Defence 14 with draw 3 gives 56 + 8 + 3 = 67, so 73 damage when defence applies.
		int plusDamage = (rate/10) *attack + (rate/5) + battleCount + Utility.getRandomNum1_10();
		int minusDamage = (rate/10) *defence + (rate/5) + Utility.getRandomNum1_10();
		
		int damage;
		if (mstArtsData.damageType == 1) {
			damage = plusDamage;
		} else {
			damage = (plusDamage - minusDamage);
		}
		
		// For damageType 0 and range 0, with attribute 1 in the art, a breakBeast, breakSoul or
		// breakDevel attacker against a target whose sense is 1, 2 or 3 respectively writes add1 =
		// 12 and add2 = 50 into this MstArtsData object. The extra-effect block below then reads
		// these values. They stay on the object for later targets passed the same instance.
		if (src.gerAbilityWithEquip() == AbilityId.breakBeast 
				&& mstArtsData.damageType == 0 && mstArtsData.range == 0) { //単体攻撃のみ
			boolean normalAttackFlg = false;
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 1) {
					normalAttackFlg = true;
				}
			}
			
			//獣特効
			if (normalAttackFlg && dst.paramSense() == 1) {
				mstArtsData.add1 = 12;
				mstArtsData.add2 = 50;
			}
		} else if (src.gerAbilityWithEquip() == AbilityId.breakSoul 
				&& mstArtsData.damageType == 0 && mstArtsData.range == 0) { //単体攻撃のみ
			boolean normalAttackFlg = false;
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 1) {
					normalAttackFlg = true;
				}
			}
			
			if (normalAttackFlg && dst.paramSense() == 2) {
				mstArtsData.add1 = 12;
				mstArtsData.add2 = 50;
			}
		} else if (src.gerAbilityWithEquip() == AbilityId.breakDevel 
				&& mstArtsData.damageType == 0 && mstArtsData.range == 0) { //単体攻撃のみ
			boolean normalAttackFlg = false;
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 1) {
					normalAttackFlg = true;
				}
			}
			
			if (normalAttackFlg && dst.paramSense() == 3) {
				mstArtsData.add1 = 12;
				mstArtsData.add2 = 50;
			}
		} 
		
		// Target abilities that can cancel the extra effect. noChangeStatus clears the target's
		// status and parameter drops and never lets the effect fire. noEffectHeaven zeroes damage
		// from arts with attributes 20–23, noEffectArts does the same for attribute 2, and avatar
		// does it when a random draw is above 60. Each of these applies only to damageType 0.
		boolean enableAddEfectFlg = true;
		if (dst.gerAbilityWithEquip() == AbilityId.noChangeStatus) { //スキル混沌
			//状態異常（麻痺・毒）解除
			charactorBattleMap.get(dst.id()).setStatusNormal();
			//パラメータダウン回復
			charactorBattleMap.get(dst.id()).recoverParam();
			
			//追加効果を発動させない
			enableAddEfectFlg = false;
		} else if (dst.gerAbilityWithEquip() == AbilityId.noEffectHeaven 
				&& mstArtsData.damageType == 0) { //スキル宙撃ち
			//宙属性
			
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 21 ||
					attr == 23 ||
					attr == 22 ||
					attr == 20) {
					
					damage = 0;
					enableAddEfectFlg = false;
					
					break;
				}
			}
			
		} else if (dst.gerAbilityWithEquip() == AbilityId.noEffectArts 
				&& mstArtsData.damageType == 0) { //スキル呪い
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 2) {
					damage = 0;
					enableAddEfectFlg = false;
					
					break;
				}
			}
		} else if (dst.gerAbilityWithEquip() == AbilityId.avatar 
				&& mstArtsData.damageType == 0) { //スキルアバター
			if (Utility.getRandomNum(100) > 60) {
				damage = 0;
				enableAddEfectFlg = false;
			}	
		}
		
		RsLogger.debug("enableAddEfectFlg=" + enableAddEfectFlg);
		//追加効果
		if (ArtsAddType.toEnum(mstArtsData.add1) != ArtsAddType.arts_add_default && enableAddEfectFlg) {
			RsLogger.debug("追加効果対象 = " + dst.name());
			RsLogger.info("追加効果 = " + ArtsAddType.toEnum(mstArtsData.add1).toString());
			RsLogger.info("追加効果確率 = " + mstArtsData.add2);
			RsLogger.info("追加効果値 = " + mstArtsData.add3);
			switch (ArtsAddType.toEnum(mstArtsData.add1)) {
			case arts_add_str_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamStr(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_vit_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamVit(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_agi_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamAgi(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_luk_up :	
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamLuk(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_sun_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamMagicLvSun(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_star_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamMagicLvStar(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_moon_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamMagicLvMoon(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_soul_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamMagicLvSoul(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_nature_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamMagicLvNature(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_life_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamMagicLvLife(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_heaven_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamMagicLvSun(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvStar(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvMoon(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_earth_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamMagicLvLife(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvSoul(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvNature(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_magic_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamMagicLvSun(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvStar(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvMoon(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvLife(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvSoul(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvNature(mstArtsData.add3);	
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_all_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamStr(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamVit(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamAgi(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamLuk(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvSoul(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvLife(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvNature(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvStar(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvMoon(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamMagicLvSun(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_skill_up :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).plusParamStr(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamVit(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).plusParamAgi(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_str_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusParamStr(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_vit_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusParamVit(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_agi_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusParamAgi(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_luk_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusParamLuk(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_moon_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusMagicLvMoon(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_sun_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusMagicLvSun(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_star_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusMagicLvStar(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_soul_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusMagicLvSoul(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_life_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusMagicLvLife(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_nature_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusMagicLvNature(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_magic_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusParamMagic(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_heaven_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusMagicLvSun(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusMagicLvMoon(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusMagicLvStar(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_earth_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusMagicLvSoul(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusMagicLvLife(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusMagicLvNature(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_all_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusParamStr(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusParamVit(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusParamAgi(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusParamLuk(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusMagicLvSoul(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusMagicLvLife(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusMagicLvNature(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusMagicLvStar(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusMagicLvMoon(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusMagicLvSun(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_skill_down :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					charactorBattleMap.get(dst.id()).minusParamStr(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusParamVit(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).minusParamAgi(mstArtsData.add3);
					charactorBattleMap.get(dst.id()).setStatusChangeFlg(true);
				}
				break;
			case arts_add_poison : 
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					RsLogger.info("追加効果として毒を登録");
					charactorBattleMap.get(dst.id()).setStatusPoison();
				}
				break;
			case arts_add_stun :
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					RsLogger.info("追加効果として麻痺を登録");
					charactorBattleMap.get(dst.id()).setStatusStun();
				}
				break;
			// Break, kill and the three cure effects replace the damage when they succeed. Break
			// and the cures use plusDamage, so defence is ignored; kill uses the target's max HP,
			// which the clamp below limits to 9999. Because these run only while enableAddEfectFlg
			// is true, a damage zeroed by an immunity ability is never overwritten.
			case arts_add_break : 
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					RsLogger.info("追加効果が防御無視のため、防御力無視ダメージへ変更");
					charactorBattleMap.get(dst.id()).setStatusBreak();
					damage = plusDamage;
				}
				break;
			case arts_add_kill : 
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					RsLogger.info("追加効果が即死のため、最大ダメージへ変更");
					charactorBattleMap.get(dst.id()).setStatusKill();
					damage = dst.hitPoint().max();
				}
				break;
			case arts_add_cure_status : 
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					RsLogger.info("状態異常（毒・麻痺など）を回復");
					charactorBattleMap.get(dst.id()).setStatusCureStatus();
					damage = plusDamage;
				}
				break;
			case arts_add_cure_param : 
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					RsLogger.info("パラメータダウンを回復");
					charactorBattleMap.get(dst.id()).setStatusCureParam();
					charactorBattleMap.get(dst.id()).recoverParam();
					damage = plusDamage;
				}
				break;
			case arts_add_cure_status_param : 
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					RsLogger.info("状態異常・パラメータダウンを回復");
					charactorBattleMap.get(dst.id()).setStatusCureAll();
					charactorBattleMap.get(dst.id()).recoverParam();
					damage = plusDamage;
				}
				break;
			// Revival only marks status 23 here. The character comes back only if it is down when
			// getRivaivalList next runs.
			case arts_add_rivaival : 
				if (Utility.getRandomNum(100) <= mstArtsData.add2) {
					RsLogger.info("追加効果として復活を登録");
					charactorBattleMap.get(dst.id()).setStatusRivaival();
				}
				break;
			}
		}

		// Clamp. Above 9999 becomes 9999. A non-positive result against noChangeStatus becomes a
		// small random hit. A result the immunity abilities zeroed stays at 0. Any other
		// non-positive result becomes a small random value.
		if (damage > 9999) {
			damage = 9999;
		} else if (damage <= 0 && enableAddEfectFlg == false) {
			if (dst.gerAbilityWithEquip() == AbilityId.noChangeStatus ) { 
				//スキル混沌の場合、追加効果を発動させないため微量ダメージを与える
				damage = Utility.getRandomNum(10) + 1;
				RsLogger.debug("微量ダメージを計上します。damage=" + damage + ", target gerAbilityWithEquip=" + dst.gerAbilityWithEquip());
			} else {
				//攻撃の無効化
				RsLogger.debug("攻撃の無効化が発動しています。damage=" + damage + ", target gerAbilityWithEquip=" + dst.gerAbilityWithEquip());
			}
		} else if (damage <= 0) {
			damage = Utility.getRandomNum(10) + 1;
		}
		
		// Runs after the clamp, so a damageType 1 art queues a negative amount that updateDamage
		// applies as healing.
		if (mstArtsData.damageType == 1) {
			damage = damage * -1;
		}
		
		// At most one resistance applies, the one matching the target's single ability with
		// equipment, and only to damageType 0. A matching art attribute quarters the damage with
		// integer division; for example, 73 becomes 18.
		if (dst.gerAbilityWithEquip() == AbilityId.registanceSoul 
				&& mstArtsData.damageType == 0) { //スキル精霊耐性
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 11) {
					damage = damage / 4;
					break;
				}
			}
		} else if (dst.gerAbilityWithEquip() == AbilityId.registanceNature 
				&& mstArtsData.damageType == 0) { //スキル自然耐性
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 12) {
					damage = damage / 4;
					break;
				}
			}
		} else if (dst.gerAbilityWithEquip() == AbilityId.registanceSun 
				&& mstArtsData.damageType == 0) { //スキル太陽耐性
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 21) {
					damage = damage / 4;
					break;
				}
			}
		} else if (dst.gerAbilityWithEquip() == AbilityId.registanceStar 
				&& mstArtsData.damageType == 0) { //スキル星耐性
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 22) {
					damage = damage / 4;
					break;
				}
			}
		} else if (dst.gerAbilityWithEquip() == AbilityId.registanceMoon 
				&& mstArtsData.damageType == 0) { //スキル月耐性
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 23) {
					damage = damage / 4;
					break;
				}
			}
		} else if (dst.gerAbilityWithEquip() == AbilityId.registanceEvel 
				&& mstArtsData.damageType == 0) { //スキル邪属性耐性
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 90) {
					damage = damage / 4;
					break;
				}
			}
		} else if (dst.gerAbilityWithEquip() == AbilityId.registanceHeaven 
				&& mstArtsData.damageType == 0) { //スキル宙属性耐性
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 21 ||
						attr == 23 ||
						attr == 22 ||
						attr == 20) {
						damage = damage / 4;
						break;
				}
			}
		} else if (dst.gerAbilityWithEquip() == AbilityId.registanceEarth 
				&& mstArtsData.damageType == 0) { //スキル地属性耐性
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 11 ||
					attr == 12 ||
					attr == 10 ||
					attr == 13) {
					damage = damage / 4;
					break;
				}
			}
		} else if (dst.gerAbilityWithEquip() == AbilityId.registanceArts 
			&& mstArtsData.damageType == 0) { //スキル呪い効きにくい
			for (Integer attr : mstArtsData.attrList) {
				if (attr == 2) {
					damage = damage / 4;
					break;
				}
			}
		} 
		
		dst.setDamage(damage);
	}

	/**
	 * runningFlg is volatile, so readers see the value that start and the handlers set even though
	 * those writes are not synchronized.
	 */
	public synchronized boolean isRunning() {
		return runningFlg;
	}
	
	/**
	 * Sorts higher agility first. Every comparison adds new random bonuses to both sides, and the
	 * equality test draws again, so the order can change from round to round for the same stats.
	 * Example: agility 20 + 1 against 18 + 5 gives 21 < 23, so compare returns 1 and c1 is placed
	 * after c2.
	 */
	public class BattleCharactorAgiSort implements Comparator<Charactor> {
		@Override
		public int compare(Charactor c1, Charactor c2) {
			return (c1.getBattleParamAgi() + Utility.getRandomNum1_5() < c2.getBattleParamAgi() + Utility.getRandomNum1_5())
					? 1
					: ((c1.getBattleParamAgi() + Utility.getRandomNum1_5() == c2.getBattleParamAgi() + Utility.getRandomNum1_5()) ? 0 : -1);
		}
	}

	/**
	 * Null checks on the equipment and its id come first. Then the id is matched against three
	 * item ids through String.equals on the literal, which returns false rather than throwing.
	 */
	public boolean isEquipHealingItems(Charactor charactor) {
		return charactor.equip() != null && charactor.equip().id() != null && ("item_heal_stone".equals(charactor.equip().id()) 
				|| "item_heal_ball".equals(charactor.equip().id()) || "item_heal_juel".equals(charactor.equip().id()) );
	}
}
