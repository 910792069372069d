/*
 * Holder for one last-battle message row; every field defaults to an empty string instead of null.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class MstLastBattleMsgData {

    public String last_battle_msg_id = "";//ラストバトルID
    public String charactor_id 		= "";//キャラクターID
    public String message 			    = "";//メッセージ
    public String image					= "";//イメージ画像
}
