/*
 * One MstGuildInfo row; depth and is_leaf stay -1 until read from a row.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class MstGuildInfoData {
	public String guild_info_id = null;
	public String parent_id = null;
	public int depth = -1;
	public String name = null;
	public int is_leaf = -1;
	public String value = null;
}
