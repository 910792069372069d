/*
 * Fills the status detail screen for the chosen party member: battle image, summary, left and
 * right detail columns, equipment and supplementary text. Pre-processing empties the model's
 * activity data map, and main processing only logs. Post-processing acts only for an
 * ActivityStatusDetail; for any other activity it returns Error and draws nothing.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusDetail;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.List;

public class ProcessDisplayStatusDetail extends ProcessBase {

	/* (非 Javadoc)
	 * 前処理
	 */
	@Override
	public RsResult doPreProcessing(Event event) {
		RsLogger.start();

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
		
		// Each of the six views below repeats the full lookup: the party list, then the index
		// under the "ActivityStatus" focus. All six show the same member only while that list and
		// index stay unchanged across these calls. The image is resolved from the member's battle
		// image name through Utility.getImgRscId.
		if(event.getActivity() instanceof ActivityStatusDetail) {
			// アクティビティ
			ActivityStatusDetail thisActivity = (ActivityStatusDetail)event.getActivity();
			// リスト
			List<Charactor> modelStatusList = RsModel.getInstance().getRoleStatus().getCharactorList();
			
			// キャラクターイメージ
			thisActivity.getCharactorImage().setImageResource(Utility.getImgRscId(modelStatusList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex()).battleImageName()));
			// キャラクターサマリ
			thisActivity.getCharactorSummry().setText(modelStatusList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex()).createStatusSummary());
			// 詳細情報（左）
			thisActivity.getInfoLeft().setText(modelStatusList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex()).createStatusDetailLeftInfo());
			// 詳細情報（右）
			thisActivity.getInfoRight().setText(modelStatusList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex()).createStatusDetailRightInfo());
			// 装備
			thisActivity.getInfoEquip().setText(modelStatusList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex()).createStatusEquip());
			// 補助情報
			thisActivity.getInfoGuarantee().setText(modelStatusList.get(RsController.getInstance().getCurrentForcus("ActivityStatus").getCharactorIndex()).createStatusGuarantee());
			
			// Normal is returned only after all six views are set. An out-of-range index throws
			// from List.get before any later view is touched.
			result = RsResult.Normal;
		}
		
		RsLogger.end();
		
		return result;
	}

}
