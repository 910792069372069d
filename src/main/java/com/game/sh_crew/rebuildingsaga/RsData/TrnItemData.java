package com.game.sh_crew.rebuildingsaga.RsData;

/**
 * One item stock row. The defaults are no id, not held and zero counts.
 */
public class TrnItemData {
    /** アイテムID */
    public String item_id = null;
    /** ストック */
    public boolean is_having = false;
    /** 所持数 */
    public int count = 0;
    /** 装備数 */
    public int equip_count = 0;

    /**
     * TrnItem's readers use this constructor and then set each field from the cursor.
     */
    public TrnItemData() {
    }

    /**
     * コンストラクタ
     *
     * @param item_id     アイテムID
     * @param is_having   ストックの有無
     * @param count       所持数
     * @param equip_count 装備数
     */
    public TrnItemData(String item_id, boolean is_having, int count, int equip_count) {
        this.item_id = item_id;
        this.is_having = is_having;
        this.count = count;
        this.equip_count = equip_count;
    }

}
