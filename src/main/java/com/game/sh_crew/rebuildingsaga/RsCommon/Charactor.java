/*
 * Models one party member or monster for the status screens and for battle: its base parameters,
 * hit points, one skill per formation slot, an ability, an equipment item and a battle counter per
 * formation. Instances come from a master character row, a saved character row, a monster row, or
 * a copy of another instance, and the copy shares its hit point, skill and equipment objects with
 * the source. Display methods build indented text from base values plus equipment bonuses. Battle
 * methods pick the skill for the current formation, with equipment skill ids overriding it, and
 * choose an arts level from a rate table row selected by that formation's battle count. They also
 * scale parameters by equipment, formation rates and the strategy effects held by the RsModel
 * singleton. Many methods dereference equip, hitPoint or the skills, so they need an instance
 * built by a data-row constructor or the copy constructor.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusSkill;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.AbilityId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorType;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Formation;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ItemEffectType;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.SkillId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.StrategyEffect;
import com.game.sh_crew.rebuildingsaga.RsData.MstArts;
import com.game.sh_crew.rebuildingsaga.RsData.MstArtsData;
import com.game.sh_crew.rebuildingsaga.RsData.MstArtsRate;
import com.game.sh_crew.rebuildingsaga.RsData.MstArtsRateData;
import com.game.sh_crew.rebuildingsaga.RsData.MstCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.MstCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.MstMonsterData;
import com.game.sh_crew.rebuildingsaga.RsData.MstSkill;
import com.game.sh_crew.rebuildingsaga.RsData.MstStrategyData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactorData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.List;
import java.util.Map;

/**
 * Mutable per-character state. The parameter setters add a delta rather than assign, and the
 * display and battle methods layer equipment and formation effects over the stored base values
 * without changing them.
 */
public class Charactor {

	/**
	 * The data-row constructors fill the three image names; for a monster row the normal and dead
	 * names are left empty.
	 */
	private String normalImageName = "";
	private String battleImageName = "";
	private String battleImageDeadName = "";
	private String name = "";
	private int age = 0;
	private int sex = 0;
	private int battleLocateX = 0;
	private int battleLocateY = 0;
	private CharactorType type = CharactorType.Default;

	/**
	 * Only stored and returned through setDamage and damage; no other code in this class reads it.
	 */
	private int damage = 0;
	private boolean dieFlg = false;
	private String id = "";
	/**
	 * Drives getCurrentSkill, getCurrentFormationBattleCount, incrementBattleCount and the
	 * formation rates applied in the getBattleParam methods, so changing it changes both the skill
	 * used and the counter that grows.
	 */
	private Formation formation = Formation.Front;
	/**
	 * Stays null for the four-argument constructor; getBattleHpData checks for that, but dump,
	 * calcGuarantee and createStatusSummary do not.
	 */
	private HitPoint hitPoint = null;
	private int paramStr = 0;
	private int paramVit = 0;
	private int paramAgi = 0;
	private int paramLuk = 0;
	/**
	 * Unlike the other parameters, setParamSense applies no lower bound. The value is the ceiling
	 * in enableLevelUp and adds ten points per unit in calcGuarantee.
	 */
	private int paramSense = 0;
	private int paramMagicLvSun = 0;
	private int paramMagicLvStar = 0;
	private int paramMagicLvMoon = 0;
	private int paramMagicLvNature = 0;
	private int paramMagicLvLife = 0;
	private int paramMagicLvSoul = 0;
	/**
	 * setParamFriendship keeps this within 0..100; getTextFrinedship turns it into a label and
	 * calcGuarantee uses it as a percentage discount.
	 */
	private int paramFriendship = 0;

	/**
	 * One skill per formation slot; equipment can replace any of them through addFrontSkillId,
	 * addMiddleSkillId and addBackSkillId without touching these fields.
	 */
	private Skill frontSkill = null;
	private Skill middleSkill = null;
	private Skill backSkill = null;
	/**
	 * Base ability from the data row. setEquip reloads it from master data, and
	 * gerAbilityWithEquip lets an equipment ability take precedence.
	 */
	private AbilityId ability = null;
	private AbilityId abilityLearn = null;
	private AbilityId abilityAccesary = null;

	/**
	 * Battles fought in each formation. Each count is mapped to a 0..9 rank that sets the shown
	 * skill level and selects the arts rate row; their sum sets getRank.
	 */
	private int battleCountFront = 0;
	private int battleCountMiddle = 0;
	private int battleCountBack = 0;

	private Equipment equip = null;
	/**
	 * Copied from the data row only; calcGuarantee computes a figure of its own and does not store
	 * it here.
	 */
	private int guarantee = 0;

	private int priority = 0;

	public int priority() {
		return priority;
	}

	public String getBattleImageDeadName() {
		return battleImageDeadName;
	}

	public boolean isDieFlg() {
		return dieFlg;
	}

	/**
	 * Logs every change of the death flag before storing it.
	 */
	public void setDieFlg(boolean dieFlg) {
		RsLogger.debug("dieFlg = " + dieFlg);
		this.dieFlg = dieFlg;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}

	public int damage() {
		return damage;
	}

	/**
	 * Besides storing the new equipment, this reloads ability from the master row for this id.
	 * That discards any equipment ability the copy constructor had merged into the field, so
	 * gerAbilityWithEquip then works from the base value again.
	 */
	public void setEquip(Equipment equip, Activity activity) {
		MstCharactorData charactorData = MstCharactor.getDataByPrimaryKey(CharactorId.toEnum(this.id), activity);
		this.ability = AbilityId.toEnum(charactorData.ability_fix);
		this.equip = equip;
	}

	public Equipment equip() {
		return equip;
	}

	public int guarantee() {
		return guarantee;
	}

	public int battleCountBack() {
		return battleCountBack;
	}

	public int battleCountFront() {
		return battleCountFront;
	}

	public int battleCountMiddle() {
		return battleCountMiddle;
	}

	/**
	 * An ability granted by the equipment replaces the base ability; with no added ability the
	 * base one is returned. Requires equip to be non-null.
	 */
	public AbilityId gerAbilityWithEquip() {
		return equip().getAddAbility() == null ? ability : equip().getAddAbility();
	}

	public AbilityId ability() {
		return ability;
	}

	public AbilityId abilityLearn() {
		return abilityLearn;
	}

	public AbilityId abilityAccesary() {
		return abilityAccesary;
	}

	public HitPoint hitPoint() {
		return hitPoint;
	}

	public Skill backSkill() {
		return backSkill;
	}

	public Skill frontSkill() {
		return frontSkill;
	}

	public Skill middleSkill() {
		return middleSkill;
	}

	public int sex() {
		return sex;
	}

	public int age() {
		return age;
	}

	public CharactorType type() {
		return type;
	}

	/**
	 * Sets only id, battle image, name and type. hitPoint, the skills and equip stay null, so this
	 * instance only suits the getters and getBattleHpData.
	 */
	public Charactor(String id, String battleImageName, String name, CharactorType type) {
		this.id = id;
		this.battleImageName = battleImageName;
		this.name = "";
		this.name = name;
		this.type = type;
	}

	public String battleImageName() {
		return battleImageName;
	}

	public String name() {
		return name;
	}

	public int getBattleLocateX() {
		return battleLocateX;
	}

	public int getBattleLocateY() {
		return battleLocateY;
	}

	public void setBattleLocateY(int battleLocateY) {
		this.battleLocateY = battleLocateY;
	}

	public void setBattleLocateX(int battleLocateX) {
		this.battleLocateX = battleLocateX;
	}

	public String normalImageName() {
		return normalImageName;
	}

	public int paramStr() {
		return paramStr;
	}

	public int paramVit() {
		return paramVit;
	}

	public int paramAgi() {
		return paramAgi;
	}

	public int paramLuk() {
		return paramLuk;
	}

	public int paramSense() {
		return paramSense;
	}

	public int paramMagicLvSun() {
		return paramMagicLvSun;
	}

	public int paramMagicLvStar() {
		return paramMagicLvStar;
	}

	public int paramMagicLvMoon() {
		return paramMagicLvMoon;
	}

	public int paramMagicLvNature() {
		return paramMagicLvNature;
	}

	public int paramMagicLvLife() {
		return paramMagicLvLife;
	}

	public int paramMagicLvSoul() {
		return paramMagicLvSoul;
	}

	public int paramFriendship() {
		return paramFriendship;
	}

	/**
	 * Adds param to the current value and floors the result at 0; for example paramStr 5 with
	 * setParamStr(-8) ends at 0, not -3. The other parameter setters below follow the same
	 * pattern.
	 */
	public void setParamStr(int param) {
		this.paramStr += param;
		if (this.paramStr < 0) {
			this.paramStr = 0;
		}
	}

	public void setParamVit(int param) {
		this.paramVit += param;
		if (this.paramVit < 0) {
			this.paramVit = 0;
		}
	}

	public void setParamAgi(int param) {
		this.paramAgi += param;
		if (this.paramAgi < 0) {
			this.paramAgi = 0;
		}
	}

	public void setParamLuk(int param) {
		this.paramLuk += param;
		if (this.paramLuk < 0) {
			this.paramLuk = 0;
		}
	}

	/**
	 * Adds without any floor, so sense can go negative, which would make enableLevelUp return
	 * false for any non-negative total.
	 */
	public void setParamSense(int param) {
		this.paramSense += param;
	}

	public void setParamMagicLvSun(int param) {
		this.paramMagicLvSun += param;
		if (this.paramMagicLvSun < 0) {
			this.paramMagicLvSun = 0;
		}
	}

	public void setParamMagicLvStar(int param) {
		this.paramMagicLvStar += param;
		if (this.paramMagicLvStar < 0) {
			this.paramMagicLvStar = 0;
		}
	}

	public void setParamMagicLvMoon(int param) {
		this.paramMagicLvMoon += param;
		if (this.paramMagicLvMoon < 0) {
			this.paramMagicLvMoon = 0;
		}
	}

	public void setParamMagicLvNature(int param) {
		this.paramMagicLvNature += param;
		if (this.paramMagicLvNature < 0) {
			this.paramMagicLvNature = 0;
		}
	}

	public void setParamMagicLvLife(int param) {
		this.paramMagicLvLife += param;
		if (this.paramMagicLvLife < 0) {
			this.paramMagicLvLife = 0;
		}
	}

	public void setParamMagicLvSoul(int param) {
		this.paramMagicLvSoul += param;
		if (this.paramMagicLvSoul < 0) {
			this.paramMagicLvSoul = 0;
		}
	}

	/**
	 * Adds then clamps into 0..100; for example 95 plus 10 stores 100 and 5 minus 20 stores 0.
	 */
	public void setParamFriendship(int param) {
		this.paramFriendship += param;
		if (this.paramFriendship < 0) {
			this.paramFriendship = 0;
		} else if (this.paramFriendship > 100) {
			this.paramFriendship = 100;
		}
	}

	public String id() {
		return id;
	}

	public Formation formation() {
		return formation;
	}

	/**
	 * Replaces all three formation skills at once; any of them may be passed as null, which the
	 * skill-reading methods here do not check.
	 */
	public void setSkill(Skill skill_front, Skill skill_middle, Skill skill_back) {
		this.frontSkill = skill_front;
		this.middleSkill = skill_middle;
		this.backSkill = skill_back;
	}

	// DBクラスから生成する用
	public Charactor(MstCharactorData mst, Activity activity) {
		// Builds a character from a master row. A Monster type swaps normal and battle images to
		// the img_name_r columns. HitPoint receives mst.hp for both arguments, and each formation
		// skill is looked up in MstSkill. The Equipment is always created from mst.equip, because
		// the status and battle methods read equip without null checks.
		this.id = mst.charactor_id;
		this.normalImageName = mst.img_name_l_nml;
		this.battleImageName = mst.img_name_l_btl;
		this.battleImageDeadName = mst.img_name_dead;
		this.name = mst.name;
		this.age = mst.age;
		this.sex = mst.sex;
		this.type = CharactorType.Default.toEnum(mst.type);
		if (this.type == CharactorType.Monster) {
			this.normalImageName = mst.img_name_r_nml;
			this.battleImageName = mst.img_name_r_btl;
		}
		// toEnum is called on the default Front value only to reach the conversion; the row value
		// decides the result.
		this.formation = this.formation.toEnum(mst.formation);
		this.hitPoint = new HitPoint(mst.hp, mst.hp);
		this.paramStr = mst.str;
		this.paramVit = mst.vit;
		this.paramAgi = mst.agi;
		this.paramLuk = mst.luk;
		this.paramSense = mst.sense;
		this.paramMagicLvSun = mst.magic_sun;
		this.paramMagicLvStar = mst.magic_star;
		this.paramMagicLvMoon = mst.magic_moon;
		this.paramMagicLvNature = mst.magic_nature;
		this.paramMagicLvLife = mst.magic_life;
		this.paramMagicLvSoul = mst.magic_soul;
		this.paramFriendship = mst.frinendship;
		this.frontSkill = new Skill(MstSkill.getDataByPrimaryKey(mst.skill_f, activity.getApplicationContext()));
		this.middleSkill = new Skill(MstSkill.getDataByPrimaryKey(mst.skill_m, activity.getApplicationContext()));
		this.backSkill = new Skill(MstSkill.getDataByPrimaryKey(mst.skill_b, activity.getApplicationContext()));

		this.ability = AbilityId.toEnum(mst.ability_fix);

		this.battleCountFront = mst.battle_cnt_f;
		this.battleCountMiddle = mst.battle_cnt_m;
		this.battleCountBack = mst.battle_cnt_b;

		// 装備品を渡さなければ、下記メソッド内でNullPointEx発生する！！
		this.equip = new Equipment(mst.equip, activity);
		this.guarantee = mst.guarantee;
		this.priority = mst.priority;
	}

	// DBクラスから生成する用
	public Charactor(TrnCharactorData trn, Activity activity) {
		// Same mapping as the master-row constructor, but from a saved row and without the Monster
		// image swap, so the img_name_l columns are always used.
		this.id = trn.charactor_id;
		this.normalImageName = trn.img_name_l_nml;
		this.battleImageName = trn.img_name_l_btl;
		this.battleImageDeadName = trn.img_name_dead;
		this.name = trn.name;
		this.age = trn.age;
		this.sex = trn.sex;
		this.type = CharactorType.Default.toEnum(trn.type);
		this.formation = this.formation.toEnum(trn.formation);
		this.hitPoint = new HitPoint(trn.hp, trn.hp);
		this.paramStr = trn.str;
		this.paramVit = trn.vit;
		this.paramAgi = trn.agi;
		this.paramLuk = trn.luk;
		this.paramSense = trn.sense;
		this.paramMagicLvSun = trn.magic_sun;
		this.paramMagicLvStar = trn.magic_star;
		this.paramMagicLvMoon = trn.magic_moon;
		this.paramMagicLvNature = trn.magic_nature;
		this.paramMagicLvLife = trn.magic_life;
		this.paramMagicLvSoul = trn.magic_soul;
		this.paramFriendship = trn.frinendship;
		this.frontSkill = new Skill(MstSkill.getDataByPrimaryKey(trn.skill_f, activity.getApplicationContext()));
		this.middleSkill = new Skill(MstSkill.getDataByPrimaryKey(trn.skill_m, activity.getApplicationContext()));
		this.backSkill = new Skill(MstSkill.getDataByPrimaryKey(trn.skill_b, activity.getApplicationContext()));

		this.ability = AbilityId.toEnum(trn.ability_fix);

		this.battleCountFront = trn.battle_cnt_f;
		this.battleCountMiddle = trn.battle_cnt_m;
		this.battleCountBack = trn.battle_cnt_b;

		this.equip = new Equipment(trn.equip, activity);
		this.guarantee = trn.guarantee;
		this.priority = trn.priority;
	}

	// DBクラスから生成する用
	public Charactor(MstMonsterData mst, Activity activity) {
		// Builds an enemy from a monster row. Age, sex, friendship, guarantee and priority keep
		// their field defaults of 0. Equipment is created from an empty id so that code reading
		// equip() has an object to dereference.
		this.id = mst.monster_id;
		this.normalImageName = "";
		this.battleImageName = mst.img_name_r_btl;
		this.battleImageDeadName = "";
		this.name = mst.name;
		this.type = CharactorType.Monster;
		this.hitPoint = new HitPoint(mst.hp, mst.hp);
		this.paramStr = mst.str;
		this.paramVit = mst.vit;
		this.paramAgi = mst.agi;
		this.paramLuk = mst.luk;
		this.paramSense = mst.sense;
		this.paramMagicLvSun = mst.magic_sun;
		this.paramMagicLvStar = mst.magic_star;
		this.paramMagicLvMoon = mst.magic_moon;
		this.paramMagicLvNature = mst.magic_nature;
		this.paramMagicLvLife = mst.magic_life;
		this.paramMagicLvSoul = mst.magic_soul;
		this.frontSkill = new Skill(MstSkill.getDataByPrimaryKey(mst.skill_f, activity.getApplicationContext()));
		this.middleSkill = new Skill(MstSkill.getDataByPrimaryKey(mst.skill_m, activity.getApplicationContext()));
		this.backSkill = new Skill(MstSkill.getDataByPrimaryKey(mst.skill_b, activity.getApplicationContext()));

		this.ability = AbilityId.toEnum(mst.ability_fix);

		this.battleCountFront = mst.battle_cnt_f;
		this.battleCountMiddle = mst.battle_cnt_m;
		this.battleCountBack = mst.battle_cnt_b;

		// 装備品を渡さなければ、下記メソッド内でNullPointEx発生する！！
		this.equip = new Equipment("", activity);

		// The starting formation is random: 0 gives Front, 1 gives Middle and any other value
		// Back.
		switch (Utility.getRandomNum(2)) {
		case 0:
			formation = Formation.Front;
			break;
		case 1:
			formation = Formation.Middle;
			break;
		default:
			formation = Formation.Back;
			break;
		}
	}

	// コピーコンストラクタ
	public Charactor(Charactor obj) {
		// Copies values field by field, but hitPoint, the three skills and equip are the same
		// objects as in obj, so damage applied to the copy's HitPoint also shows on the source.
		// The ability field takes obj's equipment-merged ability, not its base one.
		this.id = obj.id();
		this.normalImageName = obj.normalImageName();
		this.battleImageName = obj.battleImageName();
		this.battleImageDeadName = obj.getBattleImageDeadName();
		this.name = obj.name();
		this.age = obj.age();
		this.sex = obj.sex();
		this.type = obj.type();
		this.formation = obj.formation();
		this.hitPoint = obj.hitPoint();
		this.paramStr = obj.paramStr();
		this.paramVit = obj.paramVit();
		this.paramAgi = obj.paramAgi();
		this.paramLuk = obj.paramLuk();
		this.paramSense = obj.paramSense();
		this.paramMagicLvSun = obj.paramMagicLvSun();
		this.paramMagicLvStar = obj.paramMagicLvStar();
		this.paramMagicLvMoon = obj.paramMagicLvMoon();
		this.paramMagicLvNature = obj.paramMagicLvNature();
		this.paramMagicLvLife = obj.paramMagicLvLife();
		this.paramMagicLvSoul = obj.paramMagicLvSoul();
		this.paramFriendship = obj.paramFriendship();
		this.frontSkill = obj.frontSkill();
		this.middleSkill = obj.middleSkill();
		this.backSkill = obj.backSkill();
		this.ability = obj.gerAbilityWithEquip();
		this.battleCountFront = obj.battleCountFront();
		this.battleCountMiddle = obj.battleCountMiddle();
		this.battleCountBack = obj.battleCountBack();
		this.equip = obj.equip();
		this.guarantee = obj.guarantee;
		this.priority = obj.priority;
	}

	/* Status画面 */

	// ステータスメイン
	public String createStatusSummary() {
		// 名前
		String name = "　" + this.name;
		// Four lines, each prefixed with a full-width space: name, type name, current over maximum
		// HP, and formation name.
		String type = "　" + this.type.toName();
		int hpCur = hitPoint.current();
		int hpMax = hitPoint.max();
		String hp = "　HP " + hpCur + " / " + hpMax;
		String formation = "　" + this.formation.toName();
		return name + "\n" + type + "\n" + hp + "\n" + formation;
	}

	// 隊列・行動
	public String createFormaionSummary(Activity activity) {

		// Uses the skill of the current formation, including an equipment override, and shows the
		// level as the 0-based rank plus one; a current-formation count of 30 gives rank 1 and so
		// "Lv2".
		String action = getCurrentSkill(activity).getName() + " Lv"
				+ (getRankByCurrentFormationBattleCount(getCurrentFormationBattleCount()) + 1);
		return "\n　■隊列　：　" + this.formation.toName() + "\n\n　■行動　：　" + action + "\n";
	}

	// 武器含めたステータス
	// Accesaryも足すだけ足す
	// 武器を外した場合、入力値がマイナスになる可能性があるため、補正。
	private int paramStrWithEquip() {
		// Base value plus the equipment bonus, or 0 when that sum is zero or negative; for example
		// paramStr 3 with addStr -5 yields 0. The nine methods below do the same for the other
		// parameters.
		return (paramStr + equip().addStr) > 0 ? paramStr + equip().addStr : 0;
	}

	private int paramVitWithEquip() {
		return (paramVit + equip().addVit) > 0 ? paramVit + equip().addVit : 0;
	}

	private int paramAgiWithEquip() {
		return (paramAgi + equip().addAgi) > 0 ? paramAgi + equip().addAgi : 0;
	}

	private int paramLukWithEquip() {
		return (paramLuk + equip().addLuk) > 0 ? paramLuk + equip().addLuk : 0;
	}

	private int paramMagicLvSunWithEquip() {
		return (paramMagicLvSun + equip().addMagicLvSun) > 0 ? paramMagicLvSun + equip().addMagicLvSun : 0;
	}

	private int paramMagicLvMoonWithEquip() {
		return (paramMagicLvMoon + equip().addMagicLvMoon) > 0 ? paramMagicLvMoon + equip().addMagicLvMoon : 0;
	}

	private int paramMagicLvStarWithEquip() {
		return (paramMagicLvStar + equip().addMagicLvStar) > 0 ? paramMagicLvStar + equip().addMagicLvStar : 0;
	}

	private int paramMagicLvSoulWithEquip() {
		return (paramMagicLvSoul + equip().addMagicLvSoul) > 0 ? paramMagicLvSoul + equip().addMagicLvSoul : 0;
	}

	private int paramMagicLvLifeWithEquip() {
		return (paramMagicLvLife + equip().addMagicLvLife) > 0 ? paramMagicLvLife + equip().addMagicLvLife : 0;
	}

	private int paramMagicLvNatureWithEquip() {
		return (paramMagicLvNature + equip().addMagicLvNature) > 0 ? paramMagicLvNature + equip().addMagicLvNature : 0;
	}

	// 装備品
	public String createChangeEquipmentSummary(Activity activity) {

		// Totals start at zero so the battle modifiers below are added only when a battle entry
		// exists for this id.
		int str = 0;
		int vit = 0;
		int agi = 0;
		int luk = 0;
		int soul = 0;
		int nature = 0;
		int life = 0;
		int sun = 0;
		int star = 0;
		int moon = 0;

		// The battle map can be null outside battle, and a character missing from it contributes
		// no modifiers, so both checks are needed before reading the entry.
		if (RsModel.getInstance().getBattle().getCharactorBattleMap() != null) {
			CharactorBattle charactorBattle = RsModel.getInstance().getBattle().getCharactorBattleMap().get(this.id());

			if (charactorBattle != null) {

				// 戦闘中の補正値を加算
				str += charactorBattle.getParamStr();
				vit += charactorBattle.getParamVit();
				agi += charactorBattle.getParamAgi();
				luk += charactorBattle.getParamLuk();
				soul += charactorBattle.getParamMagicLvSoul();
				nature += charactorBattle.getParamMagicLvNature();
				life += charactorBattle.getParamMagicLvLife();
				sun += charactorBattle.getParamMagicLvSun();
				star += charactorBattle.getParamMagicLvStar();
				moon += charactorBattle.getParamMagicLvMoon();

			}

		}

		// Equipment-inclusive values are added on top of any battle modifiers. Because those
		// modifiers can be negative, each total is floored at 0 again before formatting.
		str += paramStrWithEquip();
		vit += paramVitWithEquip();
		agi += paramAgiWithEquip();
		luk += paramLukWithEquip();
		soul += paramMagicLvSoulWithEquip();
		nature += paramMagicLvNatureWithEquip();
		life += paramMagicLvLifeWithEquip();
		sun += paramMagicLvSunWithEquip();
		star += paramMagicLvStarWithEquip();
		moon += paramMagicLvMoonWithEquip();

		// 武装解除などをすると、マイナス値になってしまう。
		if (str < 0) {
			str = 0;
		}
		if (vit < 0) {
			vit = 0;
		}
		if (agi < 0) {
			agi = 0;
		}
		if (luk < 0) {
			luk = 0;
		}
		if (soul < 0) {
			soul = 0;
		}
		if (nature < 0) {
			nature = 0;
		}
		if (life < 0) {
			life = 0;
		}
		if (sun < 0) {
			sun = 0;
		}
		if (star < 0) {
			star = 0;
		}
		if (moon < 0) {
			moon = 0;
		}

		// Each number is right-aligned to width 3, for example 7 becomes "  7".
		String equ = "　装備：" + this.equip.itemData().name;
		String para1 = String.format("　力：%3d 体：%3d 速：%3d 運：%3d ", str, vit, agi, luk);
		String para2 = String.format("　生命：%3d 精霊：%3d 自然：%3d", life, soul, nature);
		String para3 = String.format("　太陽：%3d 星　：%3d 月　：%3d", sun, star, moon);
		return "\n" + equ + "\n" + para1 + "\n" + para2 + "\n" + para3 + "\n";
	}

	// ステータス−左側の詳細情報
	public String createStatusDetailLeftInfo() {
		// Each stat line shows base plus equipment bonus padded to width 2, or " 0" when the sum
		// is not positive, then the bonus in parentheses when it is non-zero. For example paramStr
		// 12 with addStr 3 prints "15 (3)", and with addStr -15 prints " 0 (-15)". Sense is
		// printed raw with no equipment part.
		StringBuilder buf = new StringBuilder();

		// ステータス
		buf.append("\n");
		buf.append("　■ステータス");
		buf.append("\n");
		buf.append("　腕力　　　");
		buf.append((paramStr + equip().addStr) > 0 ? String.format("%2s", paramStr + equip().addStr) : " 0");
		if (equip().addStr != 0) {
			buf.append(" (" + equip().addStr + ")");
		}
		buf.append("\n");
		buf.append("　体力　　　");
		buf.append((paramVit + equip().addVit) > 0 ? String.format("%2s", paramVit + equip().addVit) : " 0");
		if (equip().addVit != 0) {
			buf.append(" (" + equip().addVit + ")");
		}

		buf.append("\n");
		buf.append("　素早さ　　");
		buf.append((paramAgi + equip().addAgi) > 0 ? String.format("%2s", paramAgi + equip().addAgi) : " 0");
		if (equip().addAgi != 0) {
			buf.append(" (" + equip().addAgi + ")");
		}
		buf.append("\n");
		buf.append("　運のよさ　");
		buf.append((paramLuk + equip().addLuk) > 0 ? String.format("%2s", paramLuk + equip().addLuk) : " 0");
		if (equip().addLuk != 0) {
			buf.append(" (" + equip().addLuk + ")");
		}
		buf.append("\n");
		buf.append("　素養　　 ");
		buf.append(paramSense);
		buf.append("\n");

		// 魔法系パラメータ
		buf.append("\n");
		buf.append("　天術　");
		buf.append("\n");
		buf.append("　　太陽の術　");
		buf.append((paramMagicLvSun + equip().addMagicLvSun) > 0
				? String.format("%2s", paramMagicLvSun + equip().addMagicLvSun) : " 0");
		if (equip().addMagicLvSun != 0) {
			buf.append(" (" + equip().addMagicLvSun + ")");
		}
		buf.append("\n");
		buf.append("　　星の術　　");
		buf.append((paramMagicLvStar + equip().addMagicLvStar) > 0
				? String.format("%2s", paramMagicLvStar + equip().addMagicLvStar) : " 0");
		if (equip().addMagicLvStar != 0) {
			buf.append(" (" + equip().addMagicLvStar + ")");
		}
		buf.append("\n");
		buf.append("　　月の術　　");
		buf.append((paramMagicLvMoon + equip().addMagicLvMoon) > 0
				? String.format("%2s", paramMagicLvMoon + equip().addMagicLvMoon) : " 0");
		if (equip().addMagicLvMoon != 0) {
			buf.append(" (" + equip().addMagicLvMoon + ")");
		}
		buf.append("\n");
		buf.append("　地術　");
		buf.append("\n");
		buf.append("　　自然の術　");
		buf.append((paramMagicLvNature + equip().addMagicLvNature) > 0
				? String.format("%2s", paramMagicLvNature + equip().addMagicLvNature) : " 0");
		if (equip().addMagicLvNature != 0) {
			buf.append(" (" + equip().addMagicLvNature + ")");
		}
		buf.append("\n");
		buf.append("　　生命の術　");
		buf.append((paramMagicLvLife + equip().addMagicLvLife) > 0
				? String.format("%2s", paramMagicLvLife + equip().addMagicLvLife) : " 0");
		if (equip().addMagicLvLife != 0) {
			buf.append(" (" + equip().addMagicLvLife + ")");
		}
		buf.append("\n");
		buf.append("　　精霊の術　");
		buf.append((paramMagicLvSoul + equip().addMagicLvSoul) > 0
				? String.format("%2s", paramMagicLvSoul + equip().addMagicLvSoul) : " 0");
		if (equip().addMagicLvSoul != 0) {
			buf.append(" (" + equip().addMagicLvSoul + ")");
		}
		buf.append("\n");

		// 先頭キャラ以外の場合、親密度を表示
		if (RsModel.getInstance().isLastStory()) {
			// The friendship block appears only when isLastStory is true and this character's id
			// differs from the first character in the party list; that list must not be empty.
			CharactorId headCharactorId = CharactorId
					.toEnum(RsModel.getInstance().getRoleStatus().getCharactorList().get(0).id());
			if (headCharactorId != CharactorId.toEnum(this.id)) {

				buf.append("\n");
				buf.append("　親密度");
				buf.append("\n");
				buf.append("　" + getTextFrinedship(this.paramFriendship));
			}
		}
		// Logs the text on one line by turning each newline into a comma.
		RsLogger.debug(buf.toString().replaceAll("\n", ","));
		return buf.toString();
	}

	/**
	 * Maps friendship to a label by rising thresholds. Exactly 0 gives the first label and values
	 * 1..9 the second; 45 falls in the 30..59 band, and anything 80 or above gets the last label.
	 * A negative value would also land in the second band.
	 */
	public String getTextFrinedship(int friendship) {
		String ret = "";
		if (friendship == 0) {
			ret = "「憎悪」";
		} else if (friendship < 10) {
			ret = "「嫌悪」";
		} else if (friendship < 20) {
			ret = "「金目的」";
		} else if (friendship < 30) {
			ret = "「仕事仲間」";
		} else if (friendship < 60) {
			ret = "「友達」";
		} else if (friendship < 70) {
			ret = "「親友」";
		} else if (friendship < 80) {
			ret = "「戦友」";
		} else {
			ret = "「盟友」";
		}
		return ret;
	}

	// ステータス−右側の詳細情報
	public String createStatusDetailRightInfo() {

		// Lists each formation's skill with equipment overrides applied, and its level from that
		// formation's own count rather than the current one. It then lists the equipment-merged
		// ability and the raw battle counts.
		StringBuilder buf = new StringBuilder();
		buf.append("\n");
		buf.append("　■技");
		buf.append("\n");
		buf.append("　前衛　");
		buf.append(getFrontSkillId().getName());
		buf.append(" Lv");
		buf.append((getRankByCurrentFormationBattleCount(this.battleCountFront) + 1));
		buf.append("\n");
		buf.append("　中衛　");
		buf.append(getMiddleSkillId().getName());
		buf.append(" Lv");
		buf.append(getRankByCurrentFormationBattleCount(this.battleCountMiddle) + 1);
		buf.append("\n");
		buf.append("　後衛　");
		buf.append(getBackSkillId().getName());
		buf.append(" Lv");
		buf.append(getRankByCurrentFormationBattleCount(this.battleCountBack) + 1);
		buf.append("\n");

		buf.append("\n");
		buf.append("　■特殊能力");
		buf.append("\n");
		buf.append("　" + this.gerAbilityWithEquip().toName());
		buf.append("\n");

		buf.append("\n");
		buf.append("　■戦闘回数");
		buf.append("\n");
		buf.append("　前衛　");
		buf.append(this.battleCountFront);
		buf.append("回");
		buf.append("\n");
		buf.append("　中衛　");
		buf.append(this.battleCountMiddle);
		buf.append("回");
		buf.append("\n");
		buf.append("　後衛　");
		buf.append(this.battleCountBack);
		buf.append("回");

		RsLogger.debug(buf.toString().replaceAll("\n", ","));
		return buf.toString();
	}

	private SkillId getFrontSkillId() {
		// The equipment's skill id, when set, replaces the stored front skill's id; the two
		// methods below do the same for middle and back.
		return this.equip.addFrontSkillId == null ? this.frontSkill.id() : this.equip.addFrontSkillId;
	}

	private SkillId getMiddleSkillId() {
		return this.equip.addMiddleSkillId == null ? this.middleSkill.id() : this.equip.addMiddleSkillId;
	}

	private SkillId getBackSkillId() {
		return this.equip.addBackSkillId == null ? this.backSkill.id() : this.equip.addBackSkillId;
	}

	private Skill getFrontSkill(Activity activity) {

		// When the equipment overrides the skill, a new Skill is built from MstSkill on every
		// call, so callers get a fresh object rather than the stored one.
		return this.equip.addFrontSkillId == null ? this.frontSkill
				: new Skill(MstSkill.getDataByPrimaryKey(this.equip.addFrontSkillId, activity.getApplicationContext()));
	}

	private Skill getMiddleSkill(Activity activity) {

		return this.equip.addMiddleSkillId == null ? this.middleSkill
				: new Skill(
						MstSkill.getDataByPrimaryKey(this.equip.addMiddleSkillId, activity.getApplicationContext()));
	}

	private Skill getBackSkill(Activity activity) {

		return this.equip.addBackSkillId == null ? this.backSkill
				: new Skill(MstSkill.getDataByPrimaryKey(this.equip.addBackSkillId, activity.getApplicationContext()));
	}

	// ステータス−装備品
	public String createStatusEquip() {

		// Shows only the equipped item's name; equip.itemData() must not be null.
		StringBuilder buf = new StringBuilder();
		buf.append("　■装備品");
		buf.append("\n");
		buf.append("　" + this.equip.itemData().name);
		buf.append("\n");
		RsLogger.debug(buf.toString());
		return buf.toString();
	}

	// 保証
	private int calcGuarantee() {

		// パラメータの合計点等で計算
		int g = this.paramStr * 30 + this.paramVit * 30 + this.paramAgi * 30 + this.paramLuk * 30
				+ this.paramMagicLvSun * 30 + this.paramMagicLvMoon * 30 + this.paramMagicLvStar * 30
				+ this.paramMagicLvSoul * 30 + this.paramMagicLvLife * 30 + this.paramMagicLvNature * 30
				+ this.hitPoint.max() * 10;

		// 補正
		g = g * (100 - paramFriendship <= 0 ? 0 : 100 - paramFriendship) / 100 + this.paramSense * 10;

		// g above sums the ten parameters times 30 plus max HP times 10, then keeps (100 -
		// friendship) percent and adds sense times 10. For example all ten parameters at 10 and
		// max HP 100 give 4000; friendship 20 keeps 3200, and sense 5 adds 50 for 3250. Friendship
		// of 100 or more zeroes the percentage part.
		RsLogger.debug("guarantee = " + g);
		return g;
	}

	public String createStatusGuarantee() {

		String buf = "";
		return buf.toString();
	}

	/* Skill画面 */
	public String createStatusSkillSummary(Formation formation, ActivityStatusSkill activityStatusSkill) {

		// Builds the skill screen for the formation passed in, not the character's current one,
		// using that formation's skill (with equipment override) and its battle count. A formation
		// outside the three cases leaves skill null and rank -1.
		StringBuilder buf = new StringBuilder();

		Skill skill = null;
		String title = "";
		int rank = -1;

		// 切り替え
		switch (formation) {
		case Front:
			title = ("　■前衛");
			skill = getFrontSkill(activityStatusSkill);
			rank = getRankByCurrentFormationBattleCount(this.battleCountFront);
			break;
		case Middle:
			title = ("　■中衛");
			skill = getMiddleSkill(activityStatusSkill);
			rank = getRankByCurrentFormationBattleCount(this.battleCountMiddle);
			break;
		case Back:
			title = ("　■後衛");
			skill = getBackSkill(activityStatusSkill);
			rank = getRankByCurrentFormationBattleCount(this.battleCountBack);
			break;
		default:
			break;
		}

		buf.append("\n");
		buf.append("\n");
		buf.append(title);
		buf.append("\n");
		buf.append("\n");
		buf.append("　" + skill.getName() + " Lv" + (rank + 1));// 0からなので
		buf.append("\n");
		buf.append("\n");

		// 各技の情報を記載
		// Integer:技Lv ArtsId:生み出す技Id
		Map<Integer, ArtsId> artsMap = skill.getArtsMap();

		// 各技のプロバビリティをskillランクに応じて取得
		MstArtsRateData mstArtsRateData = MstArtsRate.getDataByPrimaryKey(skill.artsRateId(),
				activityStatusSkill.getApplicationContext());
		// The rate row is chosen by rank, and each entry is the percent chance of the arts at the
		// same position in the skill's arts map.
		List<Integer> ratesList = mstArtsRateData.artsRateMap.get(rank);

		int rateIndex = 0;
		// Entries are paired with rates purely by position through rateIndex, so the map's
		// iteration order must match the order of the rate list. rateIndex advances in both
		// branches to keep that pairing.
		for (Map.Entry<Integer, ArtsId> e : artsMap.entrySet()) {
			// ArtsIdから名称と説明を取得
			MstArtsData mstArtsData = MstArts.getNameAndExplainByPrimaryKey(e.getValue().toString(),
					activityStatusSkill.getApplicationContext());
			// A zero rate hides the arts behind a placeholder; any non-zero rate reveals its name,
			// explanation, rate and affected parameters.
			if (ratesList.get(rateIndex) != 0) {
				buf.append("　■" + mstArtsData.name + "（" + mstArtsData.name_kana + "）");
				buf.append("\n");

				// The explanation must split into at least two lines, since both the first and
				// second pieces are read; an empty piece is skipped rather than printed as a blank
				// line.
				String[] splits = mstArtsData.explain.split("\n");
				if (!splits[0].isEmpty()) {
					buf.append("　" + splits[0]);
					buf.append("\n");
				}
				if (!splits[1].isEmpty()) {
					buf.append("　" + splits[1]);
					buf.append("\n");
				}
				String prob = String.format("　発動確率：%2d", ratesList.get(rateIndex));
				buf.append(prob + "%");
				++rateIndex;

				// 影響パラメータを文字列の配列にして表示
				MstArtsData alldata = MstArts.getDataByPrimaryKey(e.getValue().toString(),
						activityStatusSkill.getApplicationContext());
				StringBuilder sbEffectParamList = new StringBuilder();
				// Effect ids 0..11 map to parameter labels, each followed by a separator; unknown
				// ids are silently ignored.
				for (Integer effectId : alldata.effectsParamList) {
					switch (effectId) {
					case 0:
						sbEffectParamList.append("力・");
						break;
					case 1:
						sbEffectParamList.append("体・");
						break;
					case 2:
						sbEffectParamList.append("速・");
						break;
					case 3:
						sbEffectParamList.append("運・");
						break;
					case 4:
						sbEffectParamList.append("太陽・");
						break;
					case 5:
						sbEffectParamList.append("月・");
						break;
					case 6:
						sbEffectParamList.append("星・");
						break;
					case 7:
						sbEffectParamList.append("自然・");
						break;
					case 8:
						sbEffectParamList.append("生命・");
						break;
					case 9:
						sbEffectParamList.append("精霊・");
						break;
					case 10:
						sbEffectParamList.append("天術・");
						break;
					case 11:
						sbEffectParamList.append("地術・");
						break;
					default:
						break;
					}
				}
				String effectParams = sbEffectParamList.toString();
				// Drops the trailing separator, so ids [0, 4] give "力・太陽". At least one id in
				// 0..11 is needed, because an empty string would make the end index -1.
				effectParams = effectParams.substring(0, effectParams.length() - 1);

				buf.append("　影響能力：");
				buf.append(effectParams);
				buf.append("\n");
				buf.append("\n");

			} else {
				// Prints the placeholder followed by blank lines, so a hidden arts takes vertical
				// space similar to a revealed one.
				buf.append("　■？？？");
				buf.append("\n");
				buf.append("\n");
				buf.append("\n");
				buf.append("\n");
				buf.append("\n");
				++rateIndex;
			}
		}
		return buf.toString();
	}

	/* バトル */
	// バトルのアクション選択時のArtsごとの情報を取得する。
	public MstArtsData getBattleActionArtsDetails(ActivityBattle activity) {

		// skill
		Skill skill = getCurrentSkill(activity);
		// Picks the current skill, rolls an arts id through getArtsByRates, then loads its data.
		// If no row is found, it loads the level-1 arts of the same skill instead.
		RsLogger.info("発動Skill = " + skill.getName());

		// 内部での確率計算でのArtsId
		ArtsId artsId = getArtsByRates(activity);

		// ArtsのId+実行者のintelligcneMapName⇒Arts情報
		MstArtsData mstArtsData = getMstArtsData(skill, artsId, activity);

		// もし取得結果がnullの場合、Lv1の技に強制変換
		if (mstArtsData == null) {
			RsLogger.warn("DBに技のデータが存在しません。Lv1の技で再取得します");
			// getCurrentSkill is called again here; with an equipment override it builds a new
			// Skill, but from the same master row, so its arts map matches.
			mstArtsData = getMstArtsData(skill, getCurrentSkill(activity).getArtsMap().get(1), activity);
		}

		RsLogger.info("発動Arts = " + mstArtsData.name);

		return mstArtsData;
	}

	private MstArtsData getMstArtsData(Skill skill, ArtsId artsId, ActivityBattle activity) {

		MstArtsData mstArtsData = null;
		// Magic skills are looked up by arts id alone; other skills also need this character's id,
		// so the action data can differ per character.
		if (skill.id().magicFlg()) {
			// 魔法系の場合
			// 知能マップへの依存なし
			mstArtsData = MstArts.getDataByArtsIdJoinMstArtsAction(artsId, activity.getApplicationContext());

		} else {
			mstArtsData = MstArts.getDataByArtsIdAndCharactorIdJoinMstArtsAction(artsId, CharactorId.toEnum(this.id()),
					activity.getApplicationContext());
		}
		return mstArtsData;
	}

	/**
	 * バトル
	 * 
	 * @return arts内部的なID
	 */
	public ArtsId getArtsByRates(Activity activity) {

		// Chooses which of the current skill's five arts levels fires. Equipment with a
		// SkillLv1..SkillLv5 effect fixes the level. Otherwise a random number is compared against
		// cumulative thresholds from the rate row for the current formation's rank.
		RsLogger.start();

		ArtsId artsId = ArtsId.arts_nothing;

		MstArtsRateData rateData = MstArtsRate
				.getDataByPrimaryKey(getCurrentSkill(activity).artsRateId(), activity.getApplicationContext());

		// Effects are checked in list order, and the first fixed-level effect found decides the
		// result, so a later one in the same item is never reached.
		for (ItemEffect itemEffect : this.equip.itemData().itemEffectList) {
			// 強化系装備品
			if (itemEffect.itemEffectType() == ItemEffectType.SkillLv1) {
				artsId = getCurrentSkill(activity).getArtsMap().get(1);
				RsLogger.debug("レベル１の技固定で返却します");
				RsLogger.end();
				return artsId;

			} else if (itemEffect.itemEffectType() == ItemEffectType.SkillLv2) {

				artsId = getCurrentSkill(activity).getArtsMap().get(2);
				RsLogger.debug("レベル２の技固定で返却します");
				RsLogger.end();
				return artsId;

			} else if (itemEffect.itemEffectType() == ItemEffectType.SkillLv3) {

				artsId = getCurrentSkill(activity).getArtsMap().get(3);
				RsLogger.debug("レベル３の技固定で返却します");
				RsLogger.end();
				return artsId;

			} else if (itemEffect.itemEffectType() == ItemEffectType.SkillLv4) {

				artsId = getCurrentSkill(activity).getArtsMap().get(4);
				RsLogger.debug("レベル４の技固定で返却します");
				RsLogger.end();
				return artsId;

			} else if (itemEffect.itemEffectType() == ItemEffectType.SkillLv5) {

				artsId = getCurrentSkill(activity).getArtsMap().get(5);
				RsLogger.debug("レベル５の技固定で返却します");
				RsLogger.end();
				return artsId;
			}
		}

		// The random value is compared only against the thresholds below, so its range must line
		// up with the rate rows.
		int rnd = Utility.getRandomNumZeroStart(100);
		// ★技熟練度もとに10段階にランク分けして取得
		int rank = getRankByCurrentFormationBattleCount(getCurrentFormationBattleCount());
		// The rate row must hold at least five entries for the rank; rank comes from the current
		// formation's count, e.g. 120 battles gives rank 3.
		List<Integer> ratesList = rateData.artsRateMap.get(rank);
		int probTh1 = ratesList.get(0);
		int probTh2 = probTh1 + ratesList.get(1);
		int probTh3 = probTh2 + ratesList.get(2);
		int probTh4 = probTh3 + ratesList.get(3);
		int probTh5 = probTh4 + ratesList.get(4);

		RsLogger.debug("rnd = " + rnd);
		RsLogger.debug("th1 = " + probTh1);
		RsLogger.debug("th2 = " + probTh2);
		RsLogger.debug("th3 = " + probTh3);
		RsLogger.debug("th4 = " + probTh4);
		RsLogger.debug("th5 = " + probTh5);

		// Thresholds are running sums of the five rates. With rates [40, 30, 20, 10, 0] they are
		// 40, 70, 90, 100, 100, so rnd 75 falls in the third band and picks the level-3 arts.
		if (rnd >= 0 && rnd < probTh1) {
			artsId = getCurrentSkill(activity).getArtsMap().get(1);
		} else if (probTh1 <= rnd && rnd < probTh2) {
			artsId = getCurrentSkill(activity).getArtsMap().get(2);
		} else if (probTh2 <= rnd && rnd < probTh3) {
			artsId = getCurrentSkill(activity).getArtsMap().get(3);
		} else if (probTh3 <= rnd && rnd < probTh4) {
			artsId = getCurrentSkill(activity).getArtsMap().get(4);
		} else if (probTh4 <= rnd && rnd <= probTh5) {
			artsId = getCurrentSkill(activity).getArtsMap().get(5);
		} else {
			artsId = getCurrentSkill(activity).getArtsMap().get(1);
		}

		RsLogger.debug("発動するArts = " + artsId);
		RsLogger.end();
		return artsId;
	}

	private int getRankByCurrentFormationBattleCount(int formationBattleCount) {

		// skillの10段階のランク
		// 0-24,25-49,50-99,100-199,200-299,300-399,400-499,500-649,650-799,800-
		int rank = -1;
		// Maps a battle count to a 0..9 rank; callers add one to show a level. For example 120
		// gives rank 3 and 800 or more gives rank 9. A negative count fails every range check and
		// also lands in the final branch, giving rank 9.
		if (formationBattleCount >= 0 && formationBattleCount < 25) {
			rank = 0;
		} else if (25 <= formationBattleCount && formationBattleCount < 50) {
			rank = 1;
		} else if (50 <= formationBattleCount && formationBattleCount < 100) {
			rank = 2;
		} else if (100 <= formationBattleCount && formationBattleCount < 200) {
			rank = 3;
		} else if (200 <= formationBattleCount && formationBattleCount < 300) {
			rank = 4;
		} else if (300 <= formationBattleCount && formationBattleCount < 400) {
			rank = 5;
		} else if (400 <= formationBattleCount && formationBattleCount < 500) {
			rank = 6;
		} else if (500 <= formationBattleCount && formationBattleCount < 650) {
			rank = 7;
		} else if (650 <= formationBattleCount && formationBattleCount < 800) {
			rank = 8;
		} else {
			// 800以上の場合
			rank = 9;
		}
		RsLogger.debug("rank = " + rank);
		return rank;
	}

	public Skill getCurrentSkill(Activity activity) {
		// Resolves the skill for the current formation through the override-aware getters; any
		// other formation would leave currentSkill null before it is logged.
		Skill currentSkill = null;
		switch (this.formation) {
		case Front:
			currentSkill = getFrontSkill(activity);
			break;
		case Middle:
			currentSkill = getMiddleSkill(activity);
			break;
		case Back:
			currentSkill = getBackSkill(activity);
			break;
		default:
			break;
		}
		RsLogger.debug("currentSkill id = " + currentSkill.id());
		return currentSkill;
	}

	/**
	 * Sum used nowhere else in this class; getRank computes the same total itself.
	 */
	public int getAllFormationBattleCount() {
		return this.battleCountFront + this.battleCountMiddle + this.battleCountBack;
	}

	public int getCurrentFormationBattleCount() {
		// Returns the counter for the current formation; a formation outside the three cases
		// returns 0.
		int count = 0;
		switch (this.formation) {
		case Front:
			count = this.battleCountFront;
			break;
		case Middle:
			count = this.battleCountMiddle;
			break;
		case Back:
			count = this.battleCountBack;
			break;
		default:
			break;
		}

		return count;
	}

	// 行動前に隊列をシャッフルする。
	public void shuffleFormation() {

		// 乱数
		this.formation = this.formation.toEnum(Utility.getRandomNum(2));
		// The new formation comes from Formation.toEnum applied to a random number, so the mapping
		// from number to formation lies in that enum.
		RsLogger.debug("キャラクター：" + this.name + " フォーメーション変更：" + this.formation.toString());
	}

	// 隊列を前衛→中衛→後衛→前衛の順に切り替える。
	public void changeFormation() {
		// Cycles Front to Middle to Back and back to Front; any other value is left unchanged.
		switch (this.formation) {
		case Front:
			this.formation = Formation.Middle;
			break;
		case Middle:
			this.formation = Formation.Back;
			break;
		case Back:
			this.formation = Formation.Front;
			break;
		default:
			break;
		}
	}

	// バトル中用
	// プレイヤー・モンスター共通
	public String[] getBattleHpData() {

		// Returns the name and "current / max" HP text. The second element stays empty when
		// hitPoint is null, which is the case for the four-argument constructor.
		String[] ret = new String[] { name, "" };
		StringBuilder buf = new StringBuilder();
		if (hitPoint != null) {
			buf.append(hitPoint.current() + " / " + hitPoint().max());
			ret[1] = buf.toString();
		}
		return ret;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 <br>
	 * 敵の場合、装備関係なし、隊列補正あり
	 */
	public int getBattleParamStr() {

		// Base strength plus the equipment bonus when item data exists, then scaled by (100 +
		// formation attack rate) percent, then by (100 + value) percent for each attack strategy
		// effect, truncating at each step. For example 20 plus 5 is 25; a rate of 20 gives 30; an
		// effect of 10 gives 33.
		RsLogger.debug("キャラクター = " + this.name);

		int paramStr = this.paramStr;
		RsLogger.debug("基本値 = " + paramStr);
		// 装備補正
		// Accesaryも足す
		if (equip().itemData() != null) {
			paramStr += equip().addStr;
			RsLogger.debug("装備品反映値 = " + paramStr);
		}

		// 隊列補正
		paramStr = (formation.getAttackSkillRate() + 100) * paramStr / 100;

		// 戦略係数の補正（攻撃）
		MstStrategyData data = RsModel.getInstance().getRoleStatus().getStrategyData();
		for (StrategyEffect effect : data.strategyEffectList) {
			if (effect == StrategyEffect.attack) {
				paramStr = (effect.getValue() + 100) * paramStr / 100;
			}
		}

		RsLogger.debug("返却値 = " + paramStr);
		return paramStr;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 <br>
	 * 敵の場合、装備関係なし、隊列補正あり
	 */
	public int getBattleParamVit() {

		// Same steps as strength, but it uses the formation defence rate and only defence strategy
		// effects.
		RsLogger.debug("キャラクター = " + this.name);

		int paramVit = this.paramVit;
		RsLogger.debug("基本値 = " + paramVit);
		// 装備補正
		if (equip().itemData() != null) {
			paramVit += equip().addVit;
			RsLogger.debug("装備品反映値 = " + paramVit);
		}

		// 隊列補正
		paramVit = (formation.getDefenceRate() + 100) * paramVit / 100;

		// 戦略係数の補正（防御）
		MstStrategyData data = RsModel.getInstance().getRoleStatus().getStrategyData();
		for (StrategyEffect effect : data.strategyEffectList) {
			if (effect == StrategyEffect.defence) {
				paramVit = (effect.getValue() + 100) * paramVit / 100;
			}
		}

		RsLogger.debug("返却値 = " + paramVit);
		return paramVit;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 <br>
	 * 敵の場合、装備関係なし、隊列補正あり
	 */
	public int getBattleParamAgi() {

		// Same steps with the agility rate and agility effects. This is the only getter here that
		// also checks equip for null.
		RsLogger.debug("キャラクター = " + this.name);

		int paramAgi = this.paramAgi;
		RsLogger.debug("基本値 = " + paramAgi);

		// 装備補正
		if (equip() != null && equip().itemData() != null) {
			paramAgi += equip().addAgi;
			RsLogger.debug("装備品反映値 = " + paramAgi);
		}

		// 隊列補正
		paramAgi = (formation.getAgilityRate() + 100) * paramAgi / 100;

		// 戦略係数の補正（敏捷）
		MstStrategyData data = RsModel.getInstance().getRoleStatus().getStrategyData();
		for (StrategyEffect effect : data.strategyEffectList) {
			if (effect == StrategyEffect.agility) {
				paramAgi = (effect.getValue() + 100) * paramAgi / 100;
			}
		}

		RsLogger.debug("返却値 = " + paramAgi);
		return paramAgi;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 <br>
	 * 敵の場合、装備関係なし、隊列関係なし、戦略補正なし
	 */
	public int getBattleParamLuk() {

		// Applies only the equipment bonus; no formation rate or strategy effect is used, so the
		// result can be lower than the base when the bonus is negative.
		RsLogger.debug("キャラクター = " + this.name);

		int paramLuk = this.paramLuk;
		RsLogger.debug("基本値 = " + paramLuk);
		// 装備補正
		if (equip().itemData() != null) {
			paramLuk += equip().addLuk;
			RsLogger.debug("装備品反映値 = " + paramLuk);
		}

		RsLogger.debug("返却値 = " + paramLuk);
		return paramLuk;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 ・隊列補正あり<br>
	 * ・敵の場合、装備関係なし
	 */
	public int getBattleParamMagicSoul() {

		// Soul level plus equipment bonus, scaled by the formation's magic attack rate. Both
		// earth-magic and general magic strategy effects then apply, compounding when several are
		// present.
		RsLogger.debug("キャラクター = " + this.name);

		int paramParamMagicSoul = this.paramMagicLvSoul;
		RsLogger.debug("基本値 = " + paramParamMagicSoul);

		// 装備補正
		// アクセサリ加えて返却
		if (equip().itemData() != null) {
			paramParamMagicSoul += equip().addMagicLvSoul;
			RsLogger.debug("装備品反映値 = " + paramParamMagicSoul);
		}

		// 隊列補正
		paramParamMagicSoul = (formation.getAttackMagicRate() + 100) * paramParamMagicSoul / 100;

		// 戦略係数の補正（地術＋魔力 or 魔力）
		MstStrategyData data = RsModel.getInstance().getRoleStatus().getStrategyData();
		for (StrategyEffect effect : data.strategyEffectList) {
			if (effect == StrategyEffect.attack_magic_earth || effect == StrategyEffect.attack_magic) {
				paramParamMagicSoul = (effect.getValue() + 100) * paramParamMagicSoul / 100;

			}
		}

		RsLogger.debug("返却値 = " + paramParamMagicSoul);
		return paramParamMagicSoul;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 <br>
	 * 魔法攻撃を前提としているので、隊列補正あり,戦略補正は「地術＋魔力」「魔力」を考慮する
	 */
	public int getBattleParamMagicEarth() {

		// Combines the three earth schools (soul, nature, life) and their equipment bonuses before
		// scaling. For example 5 + 6 + 4 = 15 plus bonuses 1 + 0 + 0 = 16; a magic rate of 25
		// gives 20.
		RsLogger.debug("キャラクター = " + this.name);

		int paramParamMagicEarth = this.paramMagicLvSoul + this.paramMagicLvNature + this.paramMagicLvLife;
		RsLogger.debug("基本値 = " + paramParamMagicEarth);

		// 装備補正
		// アクセサリ加えて返却
		if (equip().itemData() != null) {
			paramParamMagicEarth = paramParamMagicEarth + equip().addMagicLvSoul + equip().addMagicLvNature
					+ equip().addMagicLvLife;
			RsLogger.debug("装備品反映値 = " + paramParamMagicEarth);
		}

		// 隊列補正
		paramParamMagicEarth = (formation.getAttackMagicRate() + 100) * paramParamMagicEarth / 100;

		// 戦略係数の補正（地術＋魔力）
		MstStrategyData data = RsModel.getInstance().getRoleStatus().getStrategyData();
		for (StrategyEffect effect : data.strategyEffectList) {
			if (effect == StrategyEffect.attack_magic_earth || effect == StrategyEffect.attack_magic) {
				paramParamMagicEarth = (effect.getValue() + 100) * paramParamMagicEarth / 100;
			}
		}
		RsLogger.debug("返却値 = " + paramParamMagicEarth);
		return paramParamMagicEarth;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 <br>
	 * 魔法攻撃を前提としているので、隊列補正あり,戦略補正は「天術＋魔力」「魔力」を考慮する
	 */
	public int getBattleParamMagicHeaven() {

		// Combines the three heaven schools (sun, moon, star) and their bonuses, then scales by
		// magic rate and heaven-magic or general magic effects.
		RsLogger.debug("キャラクター = " + this.name);

		int paramParamMagicHeaven = this.paramMagicLvSun + this.paramMagicLvMoon + this.paramMagicLvStar;
		RsLogger.debug("基本値 = " + paramParamMagicHeaven);

		// 装備補正
		// アクセサリ加えて返却
		if (equip().itemData() != null) {
			paramParamMagicHeaven = paramParamMagicHeaven + equip().addMagicLvSun + equip().addMagicLvMoon
					+ equip().addMagicLvStar;
			RsLogger.debug("装備品反映値 = " + paramParamMagicHeaven);
		}

		// 隊列補正
		paramParamMagicHeaven = (formation.getAttackMagicRate() + 100) * paramParamMagicHeaven / 100;

		// 戦略係数の補正（天術＋魔力）
		MstStrategyData data = RsModel.getInstance().getRoleStatus().getStrategyData();
		for (StrategyEffect effect : data.strategyEffectList) {
			if (effect == StrategyEffect.attack_magic_heaven || effect == StrategyEffect.attack_magic) {
				paramParamMagicHeaven = (effect.getValue() + 100) * paramParamMagicHeaven / 100;
			}
		}
		RsLogger.debug("返却値 = " + paramParamMagicHeaven);
		return paramParamMagicHeaven;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 <br>
	 * 魔法攻撃を前提としているので、隊列補正あり,戦略補正は「地術＋魔力」「魔力」を考慮する
	 */
	public int getBattleParamMagicNature() {

		// Nature level alone, with the same magic rate and earth or general magic effects as the
		// soul getter.
		RsLogger.debug("キャラクター = " + this.name);

		int paramParamMagicNature = this.paramMagicLvNature;
		RsLogger.debug("基本値 = " + paramParamMagicNature);

		// 装備補正
		// アクセサリ加えて返却
		if (equip().itemData() != null) {
			paramParamMagicNature += equip().addMagicLvNature;
			RsLogger.debug("装備品反映値 = " + paramParamMagicNature);
		}

		// 隊列補正
		paramParamMagicNature = (formation.getAttackMagicRate() + 100) * paramParamMagicNature / 100;

		// 戦略係数の補正（地術＋魔力）
		MstStrategyData data = RsModel.getInstance().getRoleStatus().getStrategyData();
		for (StrategyEffect effect : data.strategyEffectList) {
			if (effect == StrategyEffect.attack_magic_earth || effect == StrategyEffect.attack_magic) {
				paramParamMagicNature = (effect.getValue() + 100) * paramParamMagicNature / 100;
			}
		}
		RsLogger.debug("返却値 = " + paramParamMagicNature);
		return paramParamMagicNature;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 <br>
	 * 魔法攻撃を前提としているので、隊列補正あり,戦略補正は「地術＋魔力」「魔力」を考慮する
	 */
	public int getBattleParamMagicLife() {

		// Life level alone, scaled the same way as nature and soul.
		RsLogger.debug("キャラクター = " + this.name);

		int base = this.paramMagicLvLife;
		RsLogger.debug("基本値 = " + base);

		// 装備補正
		// アクセサリ加えて返却
		if (equip().itemData() != null) {
			base += equip().addMagicLvLife;
			RsLogger.debug("装備品反映値 = " + base);
		}

		// 隊列補正
		base = (formation.getAttackMagicRate() + 100) * base / 100;

		// 戦略係数の補正（地術＋魔力）
		MstStrategyData data = RsModel.getInstance().getRoleStatus().getStrategyData();
		for (StrategyEffect effect : data.strategyEffectList) {
			if (effect == StrategyEffect.attack_magic_earth || effect == StrategyEffect.attack_magic) {
				base = (effect.getValue() + 100) * base / 100;
			}
		}

		RsLogger.debug("返却値 = " + base);
		return base;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 <br>
	 * 魔法攻撃を前提としているので、隊列補正あり,戦略補正は「天術＋魔力」「魔力」を考慮する
	 */
	public int getBattleParamMagicSun() {

		// Sun level alone, scaled by magic rate and the heaven-magic or general magic effects.
		RsLogger.debug("キャラクター = " + this.name);

		int base = this.paramMagicLvSun;
		RsLogger.debug("基本値 = " + base);

		// 装備補正
		// アクセサリ加えて返却
		if (equip().itemData() != null) {
			base += equip().addMagicLvSun;
			RsLogger.debug("装備品反映値 = " + base);
		}

		// 隊列補正
		base = (formation.getAttackMagicRate() + 100) * base / 100;

		// 戦略係数の補正（天術＋魔力）
		MstStrategyData data = RsModel.getInstance().getRoleStatus().getStrategyData();
		for (StrategyEffect effect : data.strategyEffectList) {
			if (effect == StrategyEffect.attack_magic_heaven || effect == StrategyEffect.attack_magic) {
				base = (effect.getValue() + 100) * base / 100;

			}
		}

		RsLogger.debug("返却値 = " + base);
		return base;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 <br>
	 * 魔法攻撃を前提としているので、隊列補正あり,戦略補正は「天術＋魔力」「魔力」を考慮する
	 */
	public int getBattleParamMagicStar() {

		// Star level alone, scaled the same way as sun.
		RsLogger.debug("キャラクター = " + this.name);

		int base = this.paramMagicLvStar;
		RsLogger.debug("基本値 = " + base);

		// 装備補正
		// アクセサリ加えて返却
		if (equip().itemData() != null) {
			base += equip().addMagicLvStar;
			RsLogger.debug("装備品反映値 = " + base);
		}

		// 隊列補正
		base = (formation.getAttackMagicRate() + 100) * base / 100;

		// 戦略係数の補正（天術＋魔力）
		MstStrategyData data = RsModel.getInstance().getRoleStatus().getStrategyData();
		for (StrategyEffect effect : data.strategyEffectList) {
			if (effect == StrategyEffect.attack_magic_heaven || effect == StrategyEffect.attack_magic) {
				base = (effect.getValue() + 100) * base / 100;

			}
		}

		RsLogger.debug("返却値 = " + base);
		return base;
	}

	/**
	 * バトル中の各パラメータの値を算出して返却する。 <br>
	 * 魔法攻撃を前提としているので、隊列補正あり,戦略補正は「天術＋魔力」「魔力」を考慮する
	 */
	public int getBattleParamMagicMoon() {

		// Moon level alone, scaled the same way as sun and star.
		RsLogger.debug("キャラクター = " + this.name);

		int base = this.paramMagicLvMoon;
		RsLogger.debug("基本値 = " + base);

		// 装備補正
		// アクセサリ加えて返却
		if (equip().itemData() != null) {
			base += equip().addMagicLvMoon;
			RsLogger.debug("装備品反映値 = " + base);
		}

		// 隊列補正
		base = (formation.getAttackMagicRate() + 100) * base / 100;

		// 戦略係数の補正（天術＋魔力）
		MstStrategyData data = RsModel.getInstance().getRoleStatus().getStrategyData();
		for (StrategyEffect effect : data.strategyEffectList) {
			if (effect == StrategyEffect.attack_magic_heaven || effect == StrategyEffect.attack_magic) {
				base = (effect.getValue() + 100) * base / 100;

			}
		}

		RsLogger.debug("返却値 = " + base);
		return base;
	}

	/**
	 * Builds one "name = value" line per field for logging. The line labelled gerAbilityWithEquip
	 * prints the raw ability field, not the equipment-merged one. Needs hitPoint, all three skills
	 * and equip with item data non-null.
	 */
	public String dump() {

		String id = "id = " + this.id;
		String name = "name = " + this.name;
		String age = "age = " + this.age;
		String sex = "sex = " + this.sex;
		String type = "type = " + this.type;
		String formation = "formation = " + this.formation;
		String hitPoint = "hitPoint = " + this.hitPoint.max();
		String paramStr = "paramStr = " + this.paramStr;
		String paramVit = "paramVit = " + this.paramVit;
		String paramAgi = "paramAgi = " + this.paramAgi;
		String paramLuk = "paramLuk = " + this.paramLuk;
		String paramSense = "paramSense = " + this.paramSense;
		String paramMagicLvSun = "paramMagicLvSun = " + this.paramMagicLvSun;
		String paramMagicLvStar = "paramMagicLvStar = " + this.paramMagicLvStar;
		String paramMagicLvMoon = "paramMagicLvMoon = " + this.paramMagicLvMoon;
		String paramMagicLvNature = "paramMagicLvNature = " + this.paramMagicLvNature;
		String paramMagicLvLife = "paramMagicLvLife = " + this.paramMagicLvLife;
		String paramMagicLvSoul = "paramMagicLvSoul = " + this.paramMagicLvSoul;
		String paramFriendship = "paramFriendship = " + this.paramFriendship;
		String frontSkill = "frontSkill = " + this.frontSkill.id();
		String middleSkill = "middleSkill = " + this.middleSkill.id();
		String backSkill = "backSkill = " + this.backSkill.id();
		String gerAbilityWithEquip = "gerAbilityWithEquip = " + this.ability;
		String abilityLearn = "abilityLearn = " + this.abilityLearn;
		String abilityAccesary = "abilityAccesary = " + this.abilityAccesary;
		String battleCountFront = "battleCountFront = " + this.battleCountFront;
		String battleCountMiddle = "battleCountMiddle = " + this.battleCountMiddle;
		String battleCountBack = "battleCountBack = " + this.battleCountBack;
		String equip = "equip = " + this.equip.itemData().item_id;
		String guarantee = "guarantee = " + this.guarantee;
		String normalImageName = "normalImageName = " + this.normalImageName;
		String battleImageName = "battleImageName = " + this.battleImageName;
		String battleImageDeadName = "battleImageDeadName = " + this.battleImageDeadName;
		String battleLocateX = "battleLocateX = " + this.battleLocateX;
		String battleLocateY = "battleLocateY = " + this.battleLocateY;
		String damage = "damage = " + this.damage;
		String dieFlg = "dieFlg = " + this.dieFlg;

		return id + "\n" + name + "\n" + age + "\n" + sex + "\n" + type + "\n" + formation + "\n" + hitPoint + "\n"
				+ paramStr + "\n" + paramVit + "\n" + paramAgi + "\n" + paramLuk + "\n" + paramSense + "\n"
				+ paramMagicLvSun + "\n" + paramMagicLvStar + "\n" + paramMagicLvMoon + "\n" + paramMagicLvNature
				+ "\n" + paramMagicLvLife + "\n" + paramMagicLvSoul + "\n" + paramFriendship + "\n" + frontSkill + "\n"
				+ middleSkill + "\n" + backSkill + "\n" + gerAbilityWithEquip + "\n" + abilityLearn + "\n"
				+ abilityAccesary + "\n" + battleCountFront + "\n" + battleCountMiddle + "\n" + battleCountBack + "\n"
				+ equip + "\n" + guarantee + "\n" + normalImageName + "\n" + battleImageName + "\n"
				+ battleImageDeadName + "\n" + battleLocateX + "\n" + battleLocateY + "\n" + damage + "\n" + dieFlg
				+ "\n";

	}

	/**
	 * A shorter form of dump without friendship, abilities, equipment, guarantee, images,
	 * position, damage or death flag; it still needs hitPoint and the skills.
	 */
	public String dump2() {

		String id = "id = " + this.id;
		String name = "name = " + this.name;
		String age = "age = " + this.age;
		String sex = "sex = " + this.sex;
		String type = "type = " + this.type;
		String formation = "formation = " + this.formation;
		String hitPoint = "hitPoint = " + this.hitPoint.max();
		String paramStr = "paramStr = " + this.paramStr;
		String paramVit = "paramVit = " + this.paramVit;
		String paramAgi = "paramAgi = " + this.paramAgi;
		String paramLuk = "paramLuk = " + this.paramLuk;
		String paramSense = "paramSense = " + this.paramSense;
		String paramMagicLvSun = "paramMagicLvSun = " + this.paramMagicLvSun;
		String paramMagicLvStar = "paramMagicLvStar = " + this.paramMagicLvStar;
		String paramMagicLvMoon = "paramMagicLvMoon = " + this.paramMagicLvMoon;
		String paramMagicLvNature = "paramMagicLvNature = " + this.paramMagicLvNature;
		String paramMagicLvLife = "paramMagicLvLife = " + this.paramMagicLvLife;
		String paramMagicLvSoul = "paramMagicLvSoul = " + this.paramMagicLvSoul;
		String frontSkill = "frontSkill = " + this.frontSkill.id();
		String middleSkill = "middleSkill = " + this.middleSkill.id();
		String backSkill = "backSkill = " + this.backSkill.id();
		String battleCountFront = "battleCountFront = " + this.battleCountFront;
		String battleCountMiddle = "battleCountMiddle = " + this.battleCountMiddle;
		String battleCountBack = "battleCountBack = " + this.battleCountBack;
		return id + "\n" + name + "\n" + age + "\n" + sex + "\n" + type + "\n" + formation + "\n" + hitPoint + "\n"
				+ paramStr + "\n" + paramVit + "\n" + paramAgi + "\n" + paramLuk + "\n" + paramSense + "\n"
				+ paramMagicLvSun + "\n" + paramMagicLvStar + "\n" + paramMagicLvMoon + "\n" + paramMagicLvNature
				+ "\n" + paramMagicLvLife + "\n" + paramMagicLvSoul + "\n" + frontSkill + "\n" + middleSkill + "\n"
				+ backSkill + "\n" + battleCountFront + "\n" + battleCountMiddle + "\n" + battleCountBack + "\n";

	}

	// 戦闘回数
	public void incrementBattleCount() {

		// Only the counter of the current formation grows, so the formation at the time of the
		// call decides which skill gains rank; for example front count 24 becoming 25 raises the
		// front skill from rank 0 to 1.
		switch (formation) {
		case Front:
			battleCountFront++;
			break;
		case Middle:
			battleCountMiddle++;
			break;
		case Back:
			battleCountBack++;
			break;
		default:
			break;
		}
	}

	/**
	 * Adds without bounds, so a negative value lowers the count; the rank mapping treats a
	 * negative count as rank 9.
	 */
	public void addBattleCountFront(int value) {
		this.battleCountFront += value;
	}

	public void addBattleCountMiddle(int value) {
		this.battleCountMiddle += value;
	}

	public void addBattleCountBack(int value) {
		this.battleCountBack += value;
	}

	/**
	 * True only for the Monster type; monster-row constructors always set it, and master rows set
	 * it when their type column maps to Monster.
	 */
	public boolean isMonster() {
		boolean ret = false;
		if (this.type() == CharactorType.Monster) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Five tiers over the total of all three counts, returned as 1..5; for example 40 + 60 + 100 =
	 * 200 gives 3. A negative total falls through to 5.
	 */
	public int getRank() {

		RsLogger.start();

		// 全隊列の戦闘回数合計による5段階のランク
		// 0-49,50-149,150-299,300-499,500-
		int totalBattleCount = this.battleCountFront + this.battleCountMiddle + this.battleCountBack;
		int ret = 0;
		if (totalBattleCount >= 0 && totalBattleCount < 50) {
			ret = 1;
		} else if (50 <= totalBattleCount && totalBattleCount < 150) {
			ret = 2;
		} else if (150 <= totalBattleCount && totalBattleCount < 300) {
			ret = 3;
		} else if (300 <= totalBattleCount && totalBattleCount < 500) {
			ret = 4;
		} else {
			// 500以上の場合
			ret = 5;
		}

		RsLogger.debug("ret = " + ret);
		RsLogger.end();
		return ret;
	}

	// 戦闘終了時に実行
	// 回復系の装備品に応じて回復率の引数を切り替える
	public void cureHpBattleEnd() {

		// 標準の値
		int rate = 10;
		// Chooses the argument for HitPoint.cureHpBattleEnd from the equipped item's id: 10 by
		// default, and 5, 3 or 2 for three specific item ids. equip and its id must be non-null
		// for the comparisons.
		if (this.equip.id().equals("item_heal_stone")) {
			rate = 5;
		} else if (this.equip.id().equals("item_heal_ball")) {
			rate = 3;
		} else if (this.equip.id().equals("item_heal_juel")) {
			rate = 2;
		}
		hitPoint.cureHpBattleEnd(rate);
	}

	/**
	 * Levelアップできるかどうか
	 */
	public boolean enableLevelUp() {

		// Sums the ten combat and magic parameters, excluding sense and friendship, and allows a
		// level-up only while that sum is below sense; for example a sum of 95 with sense 100
		// returns true.
		int total = this.paramStr;
		total += this.paramVit;
		total += this.paramAgi;
		total += this.paramLuk;
		total += this.paramMagicLvSun;
		total += this.paramMagicLvMoon;
		total += this.paramMagicLvStar;
		total += this.paramMagicLvSoul;
		total += this.paramMagicLvLife;
		total += this.paramMagicLvNature;

		RsLogger.debug("parameter sum = " + total);
		return total < this.paramSense;
	}

	// デバック用処理
	public void debugBattleCount20Up() {
		// Adds 20 to every counter; from zero each formation stays at rank 0, since 20 is below
		// 25, while getRank's total becomes 60 and gives tier 2.
		this.battleCountBack += 20;
		this.battleCountFront += 20;
		this.battleCountMiddle += 20;

	}

	// デバック用
	// 戦闘回数をセット
	public void setBattleCount(int front, int middle, int back) {
		// Overwrites all three counters instead of adding to them, which resets the ranks derived
		// from them.
		this.battleCountFront = front;
		this.battleCountMiddle = middle;
		this.battleCountBack = back;

	}

}
