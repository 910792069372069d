/*
 * Moves the equipment screen's item list back one page and redraws it for the character chosen on
 * the status list. The list is read from the model under "ItemList" and moved in place with
 * back(), so the stored object changes and later item taps compute their indexes from the new
 * page. The character comes from focus under "ActivityStatus". The pre and main hooks only log and
 * return Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusEquip;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.ItemListEquip;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.List;

/**
 * ステータス装備画面：PREVボタンクリック
 *
 */
public class ProcessClickStatusEquipPrev extends ProcessBase {
    public RsResult doPreProcessing(Event event) {
    	RsLogger.start();
        RsResult result = RsResult.Normal;

        // data

        // view

        RsLogger.end();
        return result;
    }

    public RsResult doMainProcessing(Event event) {
    	RsLogger.start();
        RsResult result = RsResult.Normal;

        // data

        // view

        RsLogger.end();
        return result;
    }

    public RsResult doPostProcessing(Event event) {
    	RsLogger.start();
        RsResult result = RsResult.Error;

        // Any other activity leaves the page as it is and returns Error.
        if (event.getActivity() instanceof ActivityStatusEquip) {
        	ActivityStatusEquip activity = (ActivityStatusEquip)event.getActivity();
	        List<Charactor> charactorList = RsModel.getInstance().getRoleStatus().getCharactorList();
			Charactor charactor = charactorList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex());
	
	        // 保有している武器の一覧
	        ItemListEquip itemListEquip = (ItemListEquip) Utility.cast(RsModel.getInstance().getActivityData("ItemList"));
	        // 前のアイテムリストに更新
	        itemListEquip.back();
	        // 画面を更新
	        ProcessUtil.updateActivityStatusEquip(activity, charactor);
	
	        result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
