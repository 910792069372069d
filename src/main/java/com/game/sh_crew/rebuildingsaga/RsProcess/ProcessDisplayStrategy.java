/*
 * Draws the strategy screen: the selected strategy's summary in the main view, then the learned
 * strategies in four list slots. Post-processing acts only for an ActivityStatusStrategy and
 * otherwise returns Error; pre-processing clears the activity data map, and main processing only
 * logs. The current strategy's slot turns yellow and unclickable, and unused slots are disabled
 * and hidden. Next is enabled only when more than four strategies are learned, Back is always
 * disabled on entry, and the "ActivityStatusStrategy" focus is reset to Default.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusStrategy;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.StrategyId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RoleStatus;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.MstStrategy;
import com.game.sh_crew.rebuildingsaga.RsData.MstStrategyData;
import com.game.sh_crew.rebuildingsaga.RsModel;

public class ProcessDisplayStrategy extends ProcessBase {

	/* (非 Javadoc)
	 * 前処理
	 */
	@Override
	public RsResult doPreProcessing(Event event) {
		RsLogger.start();

		// ActivityDataを初期化
		RsModel.getInstance().clearActivityDataMap();
		
		RsLogger.end();
		
		return RsResult.Normal;
	}

	/* (non-Javadoc)
	 * @see com.game.sh_crew.rebuildingsaga.RsProcess.ProcessBase#doMainProcessing(com.game.sh_crew.rebuildingsaga.RsCommon.Event)
	 */
	@Override
	public RsResult doMainProcessing(Event event) {
		RsLogger.start();
		
		RsLogger.end();
		
		return RsResult.Normal;
	}

	@Override
	public RsResult doPostProcessing(Event event) {
		RsLogger.start();
		
		RsResult result = RsResult.Error;
		
		if(event.getActivity() instanceof ActivityStatusStrategy) {
			// 画面
			ActivityStatusStrategy thisActivity = (ActivityStatusStrategy)event.getActivity();
			
			RoleStatus roleStatus = RsModel.getInstance().getRoleStatus();
	
			// 選択戦術名、コスト、説明を表示
			MstStrategyData data = roleStatus.getStrategyData();
			TextView textView = thisActivity.getViewMain();
			textView.setText(data.createSummary());
	
			// 習得済みの戦術リストを表示
			int index = 0;
			for(StrategyId sid : roleStatus.getLearningStrategyIdList()) {
				// Each learned id is looked up in the master data by its enum name, and the result
				// overwrites data. That is why the selected-strategy check below calls
				// getStrategyData again instead of reading data.
				data = MstStrategy.getDataByPrimaryKey(String.valueOf(sid.toString()), thisActivity);
				thisActivity.getTextViewItemMap().get(index).setText(data.name);
				// 選択肢を有効化
				Utility.enableButton(thisActivity.getTextViewItemMap().get(index));

				// 選択中の戦術
				if(sid == StrategyId.valueOf(roleStatus.getStrategyData().strategy_id)) {
					// Yellow marks the current strategy, and making its slot unclickable keeps it
					// from being picked again.
					thisActivity.getTextViewItemMap().get(index).setTextColor(Color.YELLOW);
					thisActivity.getTextViewItemMap().get(index).setClickable(false);
				}
				
				index++;
			}
			// 残りの枠を非表示
			for(int i = index; i < 4; i++) {
				RsLogger.debug("i = " + i);
				// Slots from index up to 3 are disabled and hidden; with two learned strategies,
				// slots 2 and 3 are hidden.
				Utility.disableButton(thisActivity.getTextViewItemMap().get(i));
				thisActivity.getTextViewItemMap().get(i).setVisibility(View.INVISIBLE);
			}
			
			
			// スクロールボタン
			if(roleStatus.getLearningStrategyIdList().size() > 4) {
				// More than four learned strategies, for example five, enable Next; four or fewer
				// disable it.
				Utility.enableButton(thisActivity.getViewButtonNext());
			}
			else {
				Utility.disableButton(thisActivity.getViewButtonNext());
			}
			// 戦術画面が開かれた時点では前へは無効
			Utility.disableButton(thisActivity.getViewButtonBack());
			
			// フォーカスを設定
			RsController.getInstance().setCurrentForcus("ActivityStatusStrategy", Forcus.Default);
			
			result = RsResult.Normal;
		}
		
		RsLogger.end();
		
		return result;
	}

}
