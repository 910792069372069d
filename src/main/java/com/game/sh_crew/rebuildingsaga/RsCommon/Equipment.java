/*
 * Builds an item's equipment bonuses from its master record: the constructor fetches the item by
 * id, walks its effect list once, and turns each effect into a stat delta, a skill for one battle
 * row, or a learned ability. All work happens at construction, and the results sit in public
 * fields that callers read directly or through the accessors.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.AbilityId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.SkillId;
import com.game.sh_crew.rebuildingsaga.RsData.MstItem;
import com.game.sh_crew.rebuildingsaga.RsData.MstItemData;

public class Equipment {
    /**
     * Primary key passed in, used to fetch itemData and returned unchanged by id().
     */
    private String id = null;
    private MstItemData itemData = null;

    /**
     * Stat deltas start at zero, so an item with no matching effect adds nothing; Up effects
     * replace the value and Down effects subtract from it.
     */
    public int addStr = 0;
    public int addVit = 0;
    public int addAgi = 0;
    public int addLuk = 0;
    public int addMagicLvSun = 0;
    public int addMagicLvStar = 0;
    public int addMagicLvMoon = 0;
    public int addMagicLvNature = 0;
    public int addMagicLvLife = 0;
    public int addMagicLvSoul = 0;

    /**
     * Skill granted for each row; stays null unless a Use effect names that row, and a later
     * effect for the same row replaces an earlier one.
     */
    public SkillId addFrontSkillId = null;
    public SkillId addMiddleSkillId = null;
    public SkillId addBackSkillId = null;
    /**
     * Only one ability is kept: with several Learn effects the last in the list wins, and it stays
     * null when there are none.
     */
    public AbilityId addAbility = null;

    public Equipment(String id, Activity activity) {
        this.id = id;
        this.itemData = MstItem.getDataByPrimaryKey(id, activity);
        // Effects apply in list order, which matters because Up assigns while Down subtracts:
        // DownStr 3 then UpStr 5 leaves addStr at 5, but UpStr 5 then DownStr 3 leaves it at 2.
        for(ItemEffect ie : this.itemData.itemEffectList) {
            RsLogger.debug(ie.itemEffectType().toString());
            RsLogger.debug(ie.value());
            int location = 0;               //0:前、1:中、2:後
            // Effect types not named by any case change no field.
            switch (ie.itemEffectType()) {
                case UpStr:
                    // A value that is not a decimal integer makes Integer.parseInt throw
                    // NumberFormatException, which aborts the constructor; the same holds for
                    // every numeric case below.
                    this.addStr = Integer.parseInt(ie.value());
                    break;
                case UpVit:
                    this.addVit = Integer.parseInt(ie.value());
                    break;
                case UpAgi:
                    this.addAgi = Integer.parseInt(ie.value());
                    break;
                case UpLuk:
                    this.addLuk = Integer.parseInt(ie.value());
                    break;
                case UpLife:
                    this.addMagicLvLife = Integer.parseInt(ie.value());
                    break;
                case UpSoul:
                    this.addMagicLvSoul = Integer.parseInt(ie.value());
                    break;
                case UpNature:
                    this.addMagicLvNature = Integer.parseInt(ie.value());
                    break;
                case UpStar:
                    this.addMagicLvStar = Integer.parseInt(ie.value());
                    break;
                case UpMoon:
                    this.addMagicLvMoon = Integer.parseInt(ie.value());
                    break;
                case UpSun:
                    this.addMagicLvSun = Integer.parseInt(ie.value());
                    break;
                case DownStr:
                    this.addStr = this.addStr - Integer.parseInt(ie.value());
                    break;
                case DownVit:
                    this.addVit = this.addVit - Integer.parseInt(ie.value());
                    break;
                case DownAgi:
                    this.addAgi = this.addAgi - Integer.parseInt(ie.value());
                    break;
                case DownLuk:
                    this.addLuk = this.addLuk - Integer.parseInt(ie.value());
                    break;
                case DownLife:
                    this.addMagicLvLife = this.addMagicLvLife - Integer.parseInt(ie.value());
                    break;
                case DownSoul:
                    this.addMagicLvSoul = this.addMagicLvSoul - Integer.parseInt(ie.value());
                    break;
                case DownNature:
                    this.addMagicLvNature = this.addMagicLvNature - Integer.parseInt(ie.value());
                    break;
                case DownStar:
                    this.addMagicLvStar = this.addMagicLvStar - Integer.parseInt(ie.value());
                    break;
                case DownMoon:
                    this.addMagicLvMoon = this.addMagicLvMoon - Integer.parseInt(ie.value());
                    break;
                case DownSun:
                    this.addMagicLvSun = this.addMagicLvSun - Integer.parseInt(ie.value());
                    break;
                case UseSoul:
                case UseNature:
                case UseLife:
                case UseMoon:
                case UseStar:
                case UseSun:
                case UseEarth:
                case UseHeaven:
                case UseEvel_1:
                case UseEvel_2:
                case UseEvel_3:
                case UseOldEarth:
                case UseOldHeaven:
                    // For Use effects the value is a row index rather than an amount, and the
                    // skill itself is derived from the effect type.
                    location = Integer.parseInt(ie.value());
                    // A row index other than 0, 1 or 2 assigns no skill and is dropped without
                    // error.
                    if (location == 0) {
                        this.addFrontSkillId = SkillId.convertSkillIdByItemEffectType(ie.itemEffectType());
                    } else if (location == 1) {
                        this.addMiddleSkillId = SkillId.convertSkillIdByItemEffectType(ie.itemEffectType());
                    } else if (location == 2) {
                        this.addBackSkillId = SkillId.convertSkillIdByItemEffectType(ie.itemEffectType());
                    }
                    break;
                case LearnAutoHeal:
                case LearnNoChangeStatus:
                case LearnRegistanceSoul:
                case LearnRegistanceNature:
                case LearnRegistanceSun:
                case LearnRegistanceMoon:
                case LearnRegistanceStar:
                case LearnRegistanceEvel:
                case LearnRegistanceHeaven:
                case LearnRegistanceEarth:
                case LearnRegistanceArts:
                case LearnAvatar:
                case LearnNoEffectArts:
                case LearnNoEffectHeaven:
                case LearnBreakBeast:
                case LearnBreakSoul:
                case LearnBreakDevel:
                case LearnSnipe:
                    this.addAbility = AbilityId.convertAbilityIdByItemEffectType(ie.itemEffectType());
                    break;
            }
        }
    }

    /**
     * 装備追加アビリティID取得
     */
    public AbilityId getAddAbility() {
        // Returns null when the item carries no Learn effect.
        return this.addAbility;
    }

    public String id() { return this.id; }
    public MstItemData itemData() { return this.itemData; }
}
