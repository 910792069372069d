/*
 * Confirms the focused town destination and leaves the town screen for the activity that matches
 * it. It turns the page-relative focus index into a town item map index, reads the LocationId
 * stored there and saves it as the current location in the role status. For the imperial capital,
 * a final-battle event from LastBattle is attached to the current game event first. The game
 * event's chk then decides whether the event runs, which opens the adventure screen; otherwise a
 * switch on the destination chooses the screen. Only post-processing does any work.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityDrug;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuild;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShop;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySquare;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.GameEventResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.LastBattle;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEventData;
import com.game.sh_crew.rebuildingsaga.RsData.MstTownData;
import com.game.sh_crew.rebuildingsaga.RsModel;

/*
 * 街の選択ボタンが押された場合の処理
 */
public class ProcessClickTownOk extends ProcessBase {

    @Override
    public RsResult doPreProcessing(Event event) {

        RsLogger.start();

        //
        // 前処理
        //

        RsLogger.end();

        return RsResult.Normal;
    }

    @Override
    public RsResult doMainProcessing(Event event) {

        RsLogger.start();

        //
        // 主処理
        //

        RsLogger.end();

        return RsResult.Normal;
    }

    @Override
    public RsResult doPostProcessing(Event event) {

        RsLogger.start();

        // Error is returned unless the event comes from the town activity.
        RsResult result = RsResult.Error;

        if (event.getActivity() instanceof ActivityTown) {

            //
            // 後処理
            //

            // 現在Activityを取得
            ActivityTown activity = (ActivityTown) event.getActivity();

            // 現在のフォーカスを取得
            Forcus currentForcus = RsController.getInstance().getCurrentForcus("ActivityTown");

            // 全項目のデータ(Mapを示すTownDataのインスタンス)を取得する。
            MstTownData mstTownDataInstance = (MstTownData) RsModel.getInstance().getActivityData("MstTownData");
            // The MstTownData entry is read from the model's activity data, and its item count is
            // used only for the log.
            RsLogger.debug("項目総数" + mstTownDataInstance.townItemMap.size());

            // 選択項目のインデックス
            // (現在のフォーカス + (1ページに表示しているアイテム数 * (現在ページ - 1))) で求める
            int selectItemIndex = currentForcus.getItemIndex() + ((RsModel.getInstance().getRoleStatus().getPage() - 1) * 4);
            // The focus gives the row on the current page and four rows fill each page, so focus
            // row 2 on page 3 gives 2 + (3 - 1) * 4 = 10.
            RsLogger.debug("選択した項目のインデックス" + selectItemIndex);

            // 行き先を取得する
            LocationId destination = RsModel
                    .getInstance()
                    .getRoleStatus()
                    .getCurrentTownItemMap()
                    .get(selectItemIndex);
            // The destination comes from the same current town item map that the paging handlers
            // draw from, so the computed index points at the row the player saw.
            RsLogger.debug("行き先 = " + destination.getName());

            // 帝都へ向かう場合
            if (destination == LocationId.location_imperial_capital) {

                // 最終決戦のイベントを取得する
                LastBattle lastBattle = RsModel.getInstance().getLastBattle();
                // A null result means LastBattle supplied no event, and the current game event is
                // left as it was.
                MstGameEventData mstGameEventData = lastBattle.getGemeEvent(activity);

                // The event data is attached before chk runs below, so chk evaluates the final
                // battle for the capital.
                if (mstGameEventData != null) {
                    // イベントの起動を有効にする
                    RsModel
                            .getInstance()
                            .getRoleStatus()
                            .getCurrentGameEvent()
                            .setMstGameEventData(mstGameEventData);
                }
            }

            // 行き先をセットする
            RsModel.getInstance().getRoleStatus().setCurrentLocation(destination);

            // GameEventを起動するか判定する
            if (RsModel.getInstance().getRoleStatus().getCurrentGameEvent().chk(activity) == GameEventResult.EXE_OK) {

                // This branch is taken when chk returns EXE_OK; the new location was stored just
                // before chk, so role status already holds the destination.
                RsLogger.debug("ゲームイベント発動");
                // The adventure screen's display handler runs the pending game event through exe,
                // so no extra data is put on the intent.
                Intent intent = new Intent(activity, ActivityAdventure.class);
                activity.startActivity(intent);

            } else {

                // This is reached when chk returns anything other than EXE_OK; the screen is then
                // chosen by destination alone.
                RsLogger.debug("デフォルトイベント発動");
                // The cases fall through in groups, so several location ids share one target
                // screen.
                switch (destination) {

                    // The four outdoor ids open the adventure screen without setting an idle
                    // destination, unlike the travel ids further down.
                    case location_outdoor_in_fuchu:
                    case location_outdoor_in_safun:
                    case location_outdoor_in_tioji:
                    case location_outdoor_in_gina:
                        RsLogger.debug("外へ");
                        Intent intentAdventure = new Intent(activity, ActivityAdventure.class);
                        activity.startActivity(intentAdventure);
                        break;
                    case location_guild:
                        RsLogger.debug("冒険者組合");
                        Intent intentBoukensya = new Intent(activity, ActivityGuild.class);
                        activity.startActivity(intentBoukensya);
                        break;
                    // The four shop town ids, the arts shop and the ability shop all open the same
                    // ActivityShop class with a bare intent; only the destination already saved in
                    // role status separates them.
                    case location_shop_town:
                    case location_shop_town2:
                    case location_shop_town3:
                    case location_shop_town5:
                        RsLogger.debug("商店街");
                        Intent intentShop = new Intent(activity, ActivityShop.class);
                        activity.startActivity(intentShop);
                        break;
                    case location_arts_shop:
                        RsLogger.debug("術具店");
                        Intent intentArtsShop = new Intent(activity, ActivityShop.class);
                        activity.startActivity(intentArtsShop);
                        break;
                    case location_ability:
                        RsLogger.debug("古代遺物取扱店");
                        Intent intentAbility = new Intent(activity, ActivityShop.class);
                        activity.startActivity(intentAbility);
                        break;
                    // The drug market and the curse shop both open ActivityDrug with no extras.
                    case location_drug:
                        RsLogger.debug("生薬市場");
                        Intent intentDrug = new Intent(activity, ActivityDrug.class);
                        activity.startActivity(intentDrug);
                        break;
                    case location_curse:
                        RsLogger.debug("呪術屋");
                        Intent intentCurse = new Intent(activity, ActivityDrug.class);
                        activity.startActivity(intentCurse);
                        break;
                    // The five square ids all open the same square screen.
                    case location_square:
                    case location_square2:
                    case location_square3:
                    case location_square4:
                    case location_square5:
                        RsLogger.debug("中央広場");
                        Intent intentSquare = new Intent(activity, ActivitySquare.class);
                        activity.startActivity(intentSquare);
                        break;
                    // Travel ids store the destination as the game event's idle destination before
                    // the adventure screen opens. The imperial capital ends up here when chk did
                    // not start the final-battle event.
                    case location_badai:
                    case location_uriran:
                    case location_ronoyah:
                    case location_katao:
                    case location_takino:
                    case location_romezida:
                    case location_meou:
                    case location_rayama:
                    case location_kirno:
                    case location_tamama:
                    case location_fubai:
                    case location_higasiv:
                    case location_imperial_capital:
                    case location_forest_monument:
                    case location_muraha:
                    case location_unknown_monument:
                    case location_kubunji:
                    case location_south_monument:
                    case location_north_monument:
                    case location_east_monument:
                    case location_west_monument:
                        // 移動先をセットして冒険へ遷移する
                        RsModel
                                .getInstance()
                                .getRoleStatus()
                                .getCurrentGameEvent()
                                .setIdleDestinationId(destination);
                        Intent intentDestination = new Intent(activity, ActivityAdventure.class);
                        activity.startActivity(intentDestination);
                        break;
                    // An id with no case is logged as an error; no screen is opened and the player
                    // stays in town.
                    default:
                        RsLogger.error("あて先が未定義です");
                }
            }

            // Normal is returned even when the default case opened no screen.
            result = RsResult.Normal;
        }

        RsLogger.end();

        return result;
    }

}
