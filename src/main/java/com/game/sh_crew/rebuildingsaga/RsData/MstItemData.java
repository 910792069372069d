/*
 * Holds one item's master fields and its effect list. Fields start as null, 0, false or rank B,
 * and only MstItem.getDataByPrimaryKey fills all of them.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Rank;
import com.game.sh_crew.rebuildingsaga.RsCommon.ItemEffect;

import java.util.ArrayList;
import java.util.List;

public class MstItemData {
    public String item_id = null;
    public String name = null;
    public String explain1 = null;
    public String explain2 = null;
    public String explain3 = null;
    public String explain4 = null;
    public Rank rank = Rank.B;
    public int cost = 0;
    public boolean is_selling = false;
    public boolean is_equip = false;
    public String sell_town_id = null;
    public List<ItemEffect> itemEffectList = new ArrayList<>();
}
