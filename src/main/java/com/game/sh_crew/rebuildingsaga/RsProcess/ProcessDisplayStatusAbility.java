/*
 * Fills the ability screen with the chosen party member's ability name and explanation.
 * Pre-processing empties the model's activity data map, and main processing only logs.
 * Post-processing draws only when the event carries an ActivityStatusAbility; for any other
 * activity it returns Error and changes no view. The member is picked by the character index held
 * under the "ActivityStatus" focus key, not under a key of this screen.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusAbility;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.List;

public class ProcessDisplayStatusAbility extends ProcessBase {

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

	/* (非 Javadoc)
	 * 本処理
	 */
	@Override
	public RsResult doMainProcessing(Event event) {
		RsLogger.start();
		
		RsLogger.end();
		
		return RsResult.Normal;
	}

	/* (非 Javadoc)
	 * 後処理
	 */
	@Override
	public RsResult doPostProcessing(Event event) {
		RsLogger.start();
		
		RsResult result = RsResult.Error;
		
		if(event.getActivity() instanceof ActivityStatusAbility) {
			// Both strings start with U+3000, the full-width ideographic space, as an indent, and
			// blank lines frame them in the single main text view. An index outside the party list
			// makes List.get throw.
			ActivityStatusAbility thisActivity = (ActivityStatusAbility)event.getActivity();
			
			// メンバー一覧
			List<Charactor> charactorList = RsModel.getInstance().getRoleStatus().getCharactorList();

			// 選択したメンバーを取得
			Charactor charactor = charactorList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex());
			// アビリティ名
			String abilityName = "\u3000" + charactor.gerAbilityWithEquip().toName();
			// アビリティ説明
			String abilityExplain = "\u3000" + charactor.gerAbilityWithEquip().getExplain();
			// 表示
			thisActivity.getViewMain().setText("\n" + "\n" + abilityName + "\n" + "\n" + abilityExplain + "\n");
			result = RsResult.Normal;
		}
		
		RsLogger.end();
		
		return result;
	}

}
