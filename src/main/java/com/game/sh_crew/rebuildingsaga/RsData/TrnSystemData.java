/*
 * Plain holder for one TrnSystem row, with both fields null until they are filled.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class TrnSystemData
{
	public Integer version = null;
	public String updated_at = null;

	public TrnSystemData ()
	{
		super();
	}
}
