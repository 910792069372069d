/*
 * Moves the item screen to the previous entry. The post-step fetches the ItemListItem kept in the
 * model under the key "ItemListItem", calls back() on it, and redraws the screen through
 * ProcessUtil.updateActivityStatusItem. The pre-step does not clear the data map, so the stored
 * object is still there when the post-step runs.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusItem;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ItemListItem;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * アイテム：前へボタン押下
 */
public class ProcessClickStatusItemPrev extends ProcessBase
{


	@Override
	public RsResult doPreProcessing(Event event)
	{
		RsLogger.start();
		// Activity実行直前にModelにデータ持たせるようなケースの場合、ここに記述
		RsLogger.end();
		return RsResult.Normal;

	}

	@Override
	public RsResult doMainProcessing(Event event)
	{
		RsLogger.start();
		RsLogger.end();
		return RsResult.Normal;

	}

	@Override
	public RsResult doPostProcessing(Event event)
	{
		RsLogger.start();

		RsResult res = RsResult.Error;
		if(event.getActivity() instanceof ActivityStatusItem)
		{
			ActivityStatusItem activity = (ActivityStatusItem)event.getActivity();

			// ItemListItemのオブジェクトを前の項目に書き換え
			ItemListItem i = (ItemListItem) RsModel.getInstance().getActivityData("ItemListItem");
			// Calling back() before the redraw is what lets updateActivityStatusItem show the
			// earlier entry.
			i.back();
			
			// かわった項目に応じてアイテム表示切替
			ProcessUtil.updateActivityStatusItem(activity);

			res = RsResult.Normal;
		}

		RsLogger.end();
		return res;

	}

}
