/*
 * Picks a normal or a small layout resource for each game screen, based on how wide the device is
 * in density-independent pixels (dp). Every public init method does the same three steps: it
 * measures the display through getDpWidth, compares the result with changeLayoutLimitDp, and
 * passes one of two layout ids to the activity's setContentView. The measurement is redone on
 * every call and overwrites the instance fields, so those fields always reflect the screen most
 * recently set up. Apart from the returned width, they are only written to the debug log.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdShop;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityDrug;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityFellowAdd;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGameStart;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuild;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuildInfo;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityNewgame;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityOpening;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySettingList;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShop;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShopDetail;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySquare;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusChangeEquipment;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusDetail;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusEquip;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusFormation;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusItem;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusSkill;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityWalk;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

public class RsResource {
    /**
     * Physical pixel size reported by Display.getSize. Both stay -1 until getDpWidth has run at
     * least once.
     */
    int width = -1;
    int height = -1;
    /**
     * Size in dp, computed as pixels divided by display density. Also -1 until the first
     * measurement; only the width affects the layout choice.
     */
    float dpWidth = -1;
    float dpHeight = -1;
    /**
     * Callers test with a strict greater-than, so a width of exactly 320 dp still gets the small
     * layout.
     */
    public static final int changeLayoutLimitDp = 320; //小サイズのデザインデータを適用するdp値の小さい幅

    /**
     * 小サイズ端末の幅チェック
     * @param activity
     */
    private float getDpWidth(Activity activity){
        // Display.getSize fills the Point passed in rather than returning a value, which is why an
        // empty Point is created first.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        width = displaySize.x;
        height = displaySize.y;
        RsLogger.debug("width = " + width);
        RsLogger.debug("height = " + height);

        // dp 値 を 取得する方法
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Example: widthPixels 1080 at density 3.0 gives 360 dp, which is above the limit. Because
        // widthPixels follows the current orientation, the same phone held in landscape yields a
        // larger dp width.
        dpWidth = dm.widthPixels / dm.density;
        dpHeight = dm.heightPixels / dm.density;
        RsLogger.debug("dpWidth = " + dpWidth);
        RsLogger.debug("dpHeight = " + dpHeight);
        // Only the width is returned. The height is computed and logged but plays no part in
        // choosing a layout.
        return dpWidth;
    }

    /**
     * Must be called before the activity looks up any views, because setContentView is what
     * inflates them. The same ordering applies to every init method below.
     */
    public void initLayoutResourceActivityOpening(ActivityOpening activity){
        // Example: 640 px at density 2.0 is 320 dp, which is not greater than 320, so the small
        // opening layout is used.
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_opening);
        }else{
            activity.setContentView(R.layout.activity_opening_small);
        }
    }
    public void initLayoutResourceActivityGameStart(ActivityGameStart activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_gamestart);
        }else{
            activity.setContentView(R.layout.activity_gamestart_small);
        }
    }
    /**
     * From here on every method follows the identical pattern. Adding a screen means adding a
     * method plus both a normal and a _small layout resource.
     */
    public void initLayoutResourceActivityNewgame(ActivityNewgame activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_newgame);
        }else{
            activity.setContentView(R.layout.activity_newgame_small);
        }
    }
    public void initLayoutResourceActivityAdventure(ActivityAdventure activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_adventure);
        }else{
            activity.setContentView(R.layout.activity_adventure_small);
        }
    }
    public void initLayoutResourceActivityTown(ActivityTown activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_town);
        }else{
            activity.setContentView(R.layout.activity_town_small);
        }
    }
    /**
     * The battle screen chooses between its layouts with the same width test, so it never gets a
     * third size class.
     */
    public void initLayoutResourceActivityBattle(ActivityBattle activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_battle);
        }else{
            activity.setContentView(R.layout.activity_battle_small);
        }
    }
    /**
     * The status screen and its sub-screens below each measure independently; nothing is cached
     * between them.
     */
    public void initLayoutResourceActivityStatus(ActivityStatus activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_status);
        }else{
            activity.setContentView(R.layout.activity_status_small);
        }
    }
    public void initLayoutResourceActivityStatusDetail(ActivityStatusDetail activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_status_detail);
        }else{
            activity.setContentView(R.layout.activity_status_detail_small);
        }
    }
    /**
     * The layout names do not follow the method name here: the ids are activity_change_equipment
     * and its _small variant.
     */
    public void initLayoutResourceActivityStatusChangeEquipment(ActivityStatusChangeEquipment activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_change_equipment);
        }else{
            activity.setContentView(R.layout.activity_change_equipment_small);
        }
    }
    /**
     * Resource ids drop the status prefix: activity_formation rather than
     * activity_status_formation.
     */
    public void initLayoutResourceActivityStatusFormation(ActivityStatusFormation activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_formation);
        }else{
            activity.setContentView(R.layout.activity_formation_small);
        }
    }
    /**
     * Likewise uses activity_item, without the status prefix.
     */
    public void initLayoutResourceActivityStatusItem(ActivityStatusItem activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_item);
        }else{
            activity.setContentView(R.layout.activity_item_small);
        }
    }
    /**
     * Uses activity_equip, which is separate from the activity_change_equipment pair used for
     * changing equipment.
     */
    public void initLayoutResourceActivityStatusEquip(ActivityStatusEquip activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_equip);
        }else{
            activity.setContentView(R.layout.activity_equip_small);
        }
    }
    /**
     * Unlike its neighbours, this one keeps the status prefix in the resource id:
     * activity_status_skill.
     */
    public void initLayoutResourceActivityStatusSkill(ActivityStatusSkill activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_status_skill);
        }else{
            activity.setContentView(R.layout.activity_status_skill_small);
        }
    }
    public void initLayoutResourceActivitySquare(ActivitySquare activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_square);
        }else{
            activity.setContentView(R.layout.activity_square_small);
        }
    }
    /**
     * The walk screen is measured afresh on entry, so a rotation before this call changes which
     * layout it gets.
     */
    public void initLayoutResourceActivityWalk(ActivityWalk activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_walk);
        }else{
            activity.setContentView(R.layout.activity_walk_small);
        }
    }
    /**
     * Both resource ids, activity_ad_shop and activity_ad_shop_small, must exist; otherwise the R
     * constants referenced here will not compile.
     */
    public void initLayoutResourceActivityAdShop(ActivityAdShop activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_ad_shop);
        }else{
            activity.setContentView(R.layout.activity_ad_shop_small);
        }
    }
    public void initLayoutResourceActivityGuild(ActivityGuild activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_guild);
        }else{
            activity.setContentView(R.layout.activity_guild_small);
        }
    }
    /**
     * The guild info screen is handled apart from the guild screen, each with its own pair of
     * layouts.
     */
    public void initLayoutResourceActivityGuildInfo(ActivityGuildInfo activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_guild_info);
        }else{
            activity.setContentView(R.layout.activity_guild_info_small);
        }
    }
    public void initLayoutResourceActivityShop(ActivityShop activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_shop);
        }else{
            activity.setContentView(R.layout.activity_shop_small);
        }
    }
    /**
     * The shop detail screen likewise has its own layout pair, independent of the shop list.
     */
    public void initLayoutResourceActivityShopDetail(ActivityShopDetail activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_shop_detail);
        }else{
            activity.setContentView(R.layout.activity_shop_detail_small);
        }
    }
    public void initLayoutResourceActivityDrug(ActivityDrug activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_drug);
        }else{
            activity.setContentView(R.layout.activity_drug_small);
        }
    }
    /**
     * The fellow-add screen also calls getDpWidth on each entry, so its choice reflects the
     * display at that moment.
     */
    public void initLayoutResourceActivityFellowAdd(ActivityFellowAdd activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_fellow_add);
        }else{
            activity.setContentView(R.layout.activity_fellow_add_small);
        }
    }
    /**
     * The last screen here, the settings list, follows the same strict greater-than rule on the
     * 320 dp limit.
     */
    public void initLayoutResourceActivitySettingList(ActivitySettingList activity){
        if(getDpWidth(activity)>changeLayoutLimitDp){
            activity.setContentView(R.layout.activity_setting_list);
        }else{
            activity.setContentView(R.layout.activity_setting_list_small);
        }
    }
}
