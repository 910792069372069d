/*
 * Holds one TrnStory row as read by TrnStory.select, with is_clear converted to boolean.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

//ストーリーのクリア状況
public class TrnStoryData {

    public String story_id								 = null;
    public boolean is_clear								 = false;
    public String save_id								 = null;

}
