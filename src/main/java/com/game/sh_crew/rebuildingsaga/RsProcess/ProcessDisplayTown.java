/*
 * Builds the town screen from master data and party state. Post-processing acts only for an
 * ActivityTown and otherwise returns Error. It loads the current town's data, overlays
 * destinations unlocked by cleared stories, and adds a location from a game event. It then
 * renumbers the result into RoleStatus's current town item map and shows it in the slot views.
 * Afterwards it stores the town data as activity data, resets the page to 1, heals every member,
 * sets the location to the town top, may start the adventure screen for a game event, and zeroes
 * the event's quest number.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.GameEventResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.TownId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsData.MstTown;
import com.game.sh_crew.rebuildingsaga.RsData.MstTownData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProcessDisplayTown extends ProcessBase {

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
		
		if(event.getActivity() instanceof ActivityTown) {
			// 画面
			ActivityTown actTown = (ActivityTown)event.getActivity();
			
			// 街情報の読み込み
			MstTownData data = new MstTown().select(RsModel.getInstance().getRoleStatus().getCurrentTown().toString(), RsModel.getInstance().isLastStory(), actTown);
			// ストーリーに合わせて増えるものを検索
			MstTownData dataWithStory = MstTown.selectWithClearStory(RsModel.getInstance().getRoleStatus().getCurrentTown().toString(), actTown);
			// 解禁する
			if(!dataWithStory.locationAfterClearList.isEmpty()) {
				// Each unlock entry names a story, a slot number and a location. The slot is
				// overwritten only when that story is cleared.
				for(MstTownData.LocationAfterClear locationData : dataWithStory.locationAfterClearList) {
					RsLogger.debug("no=" + locationData.no + ", locationId=" + locationData.locationId);
					// ストーリーを読み込み
					if(RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get(locationData.storyId) != null) {
						// A story counts as cleared only when it has an entry with a nonzero
						// value. A missing entry and a value of 0 both log as not cleared.
						if(RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get(locationData.storyId) != 0) {
							RsLogger.debug("クリアしました.story=" + locationData.storyId);
							// Only a slot the town data already has is replaced. An unlock for a
							// slot number absent from townItemMap is ignored.
							if(data.townItemMap.get(locationData.no) != null) {
								data.townItemMap.remove(locationData.no);
								data.townItemMap.put(locationData.no, locationData.locationId);
							}
						}
						else {
							RsLogger.debug("クリアしていません.story=" + locationData.storyId);
						}
					}
					else {
						RsLogger.debug("クリアしていません.story=" + locationData.storyId);
					}
				}
			}
			// 街イメージ
			actTown.getViewTownImage().setImageResource(Utility.getImgRscId(data.imageFile));
			// 街名
			actTown.getViewTownName().setText(data.name);
			// 行先リスト
			RsModel.getInstance().getRoleStatus().getCurrentTownItemMap().clear();
			// １．リストを作成
			List<LocationId> groupList = new ArrayList<LocationId>();
			// 街情報の行先を登録
			for(Map.Entry<Integer, LocationId> locationIdMap : data.townItemMap.entrySet()) {
				// location_defaultは無いこととする
				if(locationIdMap.getValue() != LocationId.location_default) {
					// Destinations equal to location_default are dropped, so those slots never
					// show. The rest keep townItemMap's iteration order.
					RsLogger.debug("街情報を登録[LocationId=" + String.valueOf(locationIdMap.getValue()) + "]");
					groupList.add(locationIdMap.getValue());
				}
			}
			// ゲームイベントで追加される行先
			LocationId locationId = RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getAddLocationId();
			// 現在の街に対応するアウトドアのみ追加
			if(locationId != LocationId.location_default) {
				// The event's location is added only when it is the outdoor area of the current
				// town. For example, location_outdoor_in_tioji while in fuchu is dropped, and any
				// other value falls to default and is dropped.
				switch(locationId) {
				case location_outdoor_in_fuchu:
					// フチュウの場合
					if(RsModel.getInstance().getRoleStatus().getCurrentTown() == TownId.town_id_fuchu) {
						groupList.add(RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getAddLocationId());
					}
					break;
				case location_outdoor_in_tioji:
					// チオジの場合
					if(RsModel.getInstance().getRoleStatus().getCurrentTown() == TownId.town_id_tioji) {
						groupList.add(RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getAddLocationId());
					}
					break;
				case location_outdoor_in_safun:
					// サフンの場合
					if(RsModel.getInstance().getRoleStatus().getCurrentTown() == TownId.town_id_safun) {
						groupList.add(RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getAddLocationId());
					}
					break;
				case location_outdoor_in_gina:
					// ギナの場合
					if(RsModel.getInstance().getRoleStatus().getCurrentTown() == TownId.town_id_gina) {
						groupList.add(RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getAddLocationId());
					}
					break;
				default :
					break;
				}
			}
			// ２．リストから順にRoleStatus.CurrentTownに登録
			for(int i = 0; i < groupList.size(); i++) {
				// Keys become contiguous from 0, closing the gaps left by dropped defaults. For
				// example, slots 0:a, 1:default, 2:b become 0:a, 1:b. The map was cleared above,
				// so no entry from an earlier town remains.
				RsModel.getInstance().getRoleStatus().getCurrentTownItemMap().put(i, groupList.get(i));
			}
			RsLogger.debug("RoleStatusで保持する行き先数 = " + RsModel.getInstance().getRoleStatus().getCurrentTownItemMap().size());
			for(Map.Entry<Integer, TextView> itemMap : actTown.getViewItemMap().entrySet()) {
				// A view whose key has no destination is hidden rather than emptied, so its old
				// text stays but cannot be seen.
				if(RsModel.getInstance().getRoleStatus().getCurrentTownItemMap().get(itemMap.getKey()) != null) {
					itemMap.getValue().setText(RsModel.getInstance().getRoleStatus().getCurrentTownItemMap().get(itemMap.getKey()).getName());
					itemMap.getValue().setClickable(true);
					itemMap.getValue().setVisibility(View.VISIBLE);
				}
				else {
					itemMap.getValue().setVisibility(View.INVISIBLE);
				}
			}
			// More than four destinations, for example five, enable Next; four or fewer disable
			// it.
			if(RsModel.getInstance().getRoleStatus().getCurrentTownItemMap().size() > 4) {
				RsLogger.debug("次へボタンを有効にします");
				Utility.enableButton(actTown.getViewButtonNext());
			} else {
				Utility.disableButton(actTown.getViewButtonNext());
			}
			// ボタン無効化
			actTown.getViewButtonBack().setEnabled(false);
			actTown.getViewButtonSure().setEnabled(false);
			
			// ActivityData
			RsModel.getInstance().putActivityData("MstTownData", data);
			
			// Paging restarts at 1 on every town display, with Back disabled just above.
			RsModel.getInstance().getRoleStatus().setPage(1);
			
			// HPを戻す
			for(Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				// Every party member is restored to full HP each time the town is shown.
				c.hitPoint().cureMaxHp();
			}

			// 現在地を街のトップに設定
			RsModel.getInstance().getRoleStatus().setLocationTownTop();
			
			// The event check runs after the town data is stored and the location is set to the
			// town top. On EXE_OK the adventure screen is started, and this method still runs to
			// the end.
			if(RsModel.getInstance().getRoleStatus().getCurrentGameEvent().chk(actTown) == GameEventResult.EXE_OK) {
				RsLogger.debug("ゲームイベント発動");
				Intent intent = new Intent(actTown, ActivityAdventure.class);
				actTown.startActivity(intent);
			}
			
			// ゲームイベントで設定されたクエストナンバーを破棄
			RsModel.getInstance().getRoleStatus().getCurrentGameEvent().setCurrentQuestNumber(0);
			
			// By this point the event's quest number has been set to 0, whether or not an event
			// fired.
			result = RsResult.Normal;
		}
		
		RsLogger.end();
		
		return result;
	}

}
