/*
 * Maps each event id to the class that handles it and builds a new handler object for an incoming
 * event. A single instance is created when the class is first initialized, and its private
 * constructor fills a lookup table. Callers get that instance through getInstance and then call
 * createProcess once per event. createProcess looks up the event's id in the table, creates the
 * class found there through its no-argument constructor, and returns it as an IProcess. No shown
 * code writes to the table after construction, and any lookup or creation failure is logged and
 * handed back to the caller as null.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickAdShopCloseMovieAd;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickAdShopCloseNormalAd;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickAdShopCompleteMovieAd;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickAdShopItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickAdShopOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickAdShopOpenNormalAd;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickAdventureNo;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickAdventureQuest;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickAdventureReturn;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickAdventureStatus;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickAdventureYes;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickBattleChangeEquipment;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickBattleStart;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickChangeEquipmentCharactor;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickChangeEquipmentOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickCommonReturn;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickDrugItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickDrugNext;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickDrugOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickDrugPrev;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickFellowAddCharactor;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickFellowAddOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickGameStartItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickGameStartOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickGuildBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickGuildInfoBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickGuildInfoItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickGuildInfoNext;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickGuildInfoPrev;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickGuildItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickGuildOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickNewgameBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickNewgameCharactor;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickNewgameOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickOpeningContinue;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickOpeningNewGame;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickOpeningOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickOpeningSettings;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickSaveItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickSaveOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickSettingListItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickSettingListOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickShopBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickShopDetailItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickShopDetailNext;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickShopDetailOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickShopDetailPrev;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickShopItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickShopOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickSquareBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickSquareItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickSquareSure;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusAbilityBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusCharactor;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusDetailAbility;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusDetailBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusDetailEquip;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusDetailSkill;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusEquipItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusEquipNext;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusEquipOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusEquipPrev;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusFormation;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusFormationCharactor;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusFormationOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusItemItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusItemNext;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusItemPrev;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusItemReturn;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusSkillBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusSkillFormationBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusSkillFormationFront;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusSkillFormationMiddle;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusStrategy;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickStatusStrategyOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickTownBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickTownItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickTownNext;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickTownOk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickTownStatus;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessClickWalkBack;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayAdShop;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayAdventure;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayBattle;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayChangeEquipment;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayCredit;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayDebugMode;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayDrug;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayFellowAdd;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayFormation;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayGameStart;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayGuild;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayGuildInfo;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayNewgame;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayOpening;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplaySave;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplaySettingList;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayShop;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayShopDetail;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplaySquare;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayStatus;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayStatusAbility;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayStatusDetail;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayStatusEquip;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayStatusItem;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayStatusSkill;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayStrategy;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayTown;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessDisplayWalk;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessTouchAdventureTalking;

import java.util.HashMap;
import java.util.Map;

/**
 * 処理ファクトリクラス
 */
public class ProcessFactory {
    /** 自クラスのインスタンス */
    private static ProcessFactory ins = new ProcessFactory();
    /** 処理クラス定義マップ */
    private Map<EventId, Class> processDefineMap = new HashMap<EventId, Class>();

    /**
     * コンストラクタ
     */
    private ProcessFactory() {
        // The constructor runs only once, from the static field initializer, so the table below is
        // built exactly once. The start and end log calls bracket the whole registration.
        RsLogger.start();

        // Each put binds one event id to one handler class. If the same id were put twice, HashMap
        // would silently keep only the later class, so every id below must stay unique.
        this.processDefineMap.put(EventId.RS_COMMON_00001, ProcessClickCommonReturn.class);
        // The debug event is registered beside the common return event, outside the per-screen
        // groups. The table is global, so it resolves no matter which screen raises it.
        this.processDefineMap.put(EventId.DEBUG, ProcessDisplayDebugMode.class);

        // In the opening group the Display process sits at 00004, not 00001. In every other group
        // below, 00001 maps to the Display class, so here the number alone does not say which
        // handler it is.
        this.processDefineMap.put(EventId.RS_OPENING_00001, ProcessClickOpeningNewGame.class);
        this.processDefineMap.put(EventId.RS_OPENING_00002, ProcessClickOpeningOk.class);
        this.processDefineMap.put(EventId.RS_OPENING_00003, ProcessClickOpeningContinue.class);
        this.processDefineMap.put(EventId.RS_OPENING_00004, ProcessDisplayOpening.class);
        this.processDefineMap.put(EventId.RS_OPENING_00005, ProcessClickOpeningSettings.class);

        // Only the ids put in this constructor resolve. An event with an id that has no entry
        // makes the map return null, and createProcess turns that into a logged failure and a null
        // result rather than an exception reaching the caller.
        this.processDefineMap.put(EventId.RS_CONTINUE_00001, ProcessDisplayGameStart.class);
        this.processDefineMap.put(EventId.RS_CONTINUE_00003, ProcessClickGameStartOk.class);
        this.processDefineMap.put(EventId.RS_CONTINUE_00004, ProcessClickGameStartItem.class);

        // From here on, each screen group keeps one layout: 00001 registers the Display process
        // and the following numbers register the Click handlers. A new handler for a screen
        // therefore takes an unused number under that screen's prefix together with its class.
        this.processDefineMap.put(EventId.RS_TOWN_00001, ProcessDisplayTown.class);
        this.processDefineMap.put(EventId.RS_TOWN_00002, ProcessClickTownItem.class);
        this.processDefineMap.put(EventId.RS_TOWN_00003, ProcessClickTownOk.class);
        this.processDefineMap.put(EventId.RS_TOWN_00004, ProcessClickTownNext.class);
        this.processDefineMap.put(EventId.RS_TOWN_00005, ProcessClickTownBack.class);
        this.processDefineMap.put(EventId.RS_TOWN_00006, ProcessClickTownStatus.class);

        this.processDefineMap.put(EventId.RS_GUILD_00001, ProcessDisplayGuild.class);
        this.processDefineMap.put(EventId.RS_GUILD_00002, ProcessClickGuildBack.class);
        this.processDefineMap.put(EventId.RS_GUILD_00003, ProcessClickGuildOk.class);
        this.processDefineMap.put(EventId.RS_GUILD_00004, ProcessClickGuildItem.class);

        // Guild info has its own id prefix, separate from the guild group. The two screens' events
        // therefore never collide, even though both groups start at 00001.
        this.processDefineMap.put(EventId.RS_GUILD_INFO_00001, ProcessDisplayGuildInfo.class);
        this.processDefineMap.put(EventId.RS_GUILD_INFO_00002, ProcessClickGuildInfoItem.class);
        this.processDefineMap.put(EventId.RS_GUILD_INFO_00003, ProcessClickGuildInfoBack.class);
        this.processDefineMap.put(EventId.RS_GUILD_INFO_00004, ProcessClickGuildInfoNext.class);
        this.processDefineMap.put(EventId.RS_GUILD_INFO_00005, ProcessClickGuildInfoPrev.class);

        this.processDefineMap.put(EventId.RS_SHOP_00001, ProcessDisplayShop.class);
        this.processDefineMap.put(EventId.RS_SHOP_00002, ProcessClickShopBack.class);
        this.processDefineMap.put(EventId.RS_SHOP_00003, ProcessClickShopItem.class);
        this.processDefineMap.put(EventId.RS_SHOP_00004, ProcessClickShopOk.class);

        this.processDefineMap.put(EventId.RS_SHOP_DETAIL_00001, ProcessDisplayShopDetail.class);
        this.processDefineMap.put(EventId.RS_SHOP_DETAIL_00002, ProcessClickShopDetailNext.class);
        this.processDefineMap.put(EventId.RS_SHOP_DETAIL_00003, ProcessClickShopDetailPrev.class);
        this.processDefineMap.put(EventId.RS_SHOP_DETAIL_00004, ProcessClickShopDetailItem.class);
        this.processDefineMap.put(EventId.RS_SHOP_DETAIL_00005, ProcessClickShopDetailOk.class);

        this.processDefineMap.put(EventId.RS_WALK_00001, ProcessDisplayWalk.class);
        this.processDefineMap.put(EventId.RS_WALK_00002, ProcessClickWalkBack.class);

        // The drug screen has Next and Prev handlers beside Item and Ok, the same paging set that
        // the shop detail, equip and item groups register. Each of these is a separate class with
        // its own id.
        this.processDefineMap.put(EventId.RS_DRUG_00001, ProcessDisplayDrug.class);
        this.processDefineMap.put(EventId.RS_DRUG_00002, ProcessClickDrugItem.class);
        this.processDefineMap.put(EventId.RS_DRUG_00003, ProcessClickDrugNext.class);
        this.processDefineMap.put(EventId.RS_DRUG_00004, ProcessClickDrugPrev.class);
        this.processDefineMap.put(EventId.RS_DRUG_00005, ProcessClickDrugOk.class);

        this.processDefineMap.put(EventId.RS_SQUARE_00001, ProcessDisplaySquare.class);
        this.processDefineMap.put(EventId.RS_SQUARE_00002, ProcessClickSquareBack.class);
        this.processDefineMap.put(EventId.RS_SQUARE_00003, ProcessClickSquareItem.class);
        this.processDefineMap.put(EventId.RS_SQUARE_00004, ProcessClickSquareSure.class);

        this.processDefineMap.put(EventId.RS_STATUS_00001, ProcessDisplayStatus.class);
        this.processDefineMap.put(EventId.RS_STATUS_00002, ProcessClickStatusCharactor.class);
        this.processDefineMap.put(EventId.RS_STATUS_00003, ProcessClickStatusBack.class);
        this.processDefineMap.put(EventId.RS_STATUS_00004, ProcessClickStatusFormation.class);
        this.processDefineMap.put(EventId.RS_STATUS_00005, ProcessClickStatusStrategy.class);
        this.processDefineMap.put(EventId.RS_STATUS_00006, ProcessClickStatusItem.class);

        // Lookup is by id prefix, not by class name. The FORMATION ids select classes named
        // ProcessClickStatusFormation..., and the STRATEGY and ITEM groups below likewise point at
        // classes carrying the Status prefix.
        this.processDefineMap.put(EventId.RS_FORMATION_00001, ProcessDisplayFormation.class);
        this.processDefineMap.put(EventId.RS_FORMATION_00002, ProcessClickStatusFormationCharactor.class);
        this.processDefineMap.put(EventId.RS_FORMATION_00003, ProcessClickStatusFormationOk.class);

        this.processDefineMap.put(EventId.RS_STRATEGY_00001, ProcessDisplayStrategy.class);
        this.processDefineMap.put(EventId.RS_STRATEGY_00002, ProcessClickStatusStrategyOk.class);

        this.processDefineMap.put(EventId.RS_STATUS_DETAIL_00001, ProcessDisplayStatusDetail.class);
        this.processDefineMap.put(EventId.RS_STATUS_DETAIL_00002, ProcessClickStatusDetailBack.class);
        this.processDefineMap.put(EventId.RS_STATUS_DETAIL_00003, ProcessClickStatusDetailSkill.class);
        this.processDefineMap.put(EventId.RS_STATUS_DETAIL_00004, ProcessClickStatusDetailEquip.class);
        this.processDefineMap.put(EventId.RS_STATUS_DETAIL_00005, ProcessClickStatusDetailAbility.class);

        this.processDefineMap.put(EventId.RS_ABILITY_00001, ProcessDisplayStatusAbility.class);
        this.processDefineMap.put(EventId.RS_ABILITY_00002, ProcessClickStatusAbilityBack.class);

        this.processDefineMap.put(EventId.RS_EQUIP_00001, ProcessDisplayStatusEquip.class);
        this.processDefineMap.put(EventId.RS_EQUIP_00002, ProcessClickStatusEquipOk.class);
        this.processDefineMap.put(EventId.RS_EQUIP_00003, ProcessClickStatusEquipItem.class);
        this.processDefineMap.put(EventId.RS_EQUIP_00004, ProcessClickStatusEquipNext.class);
        this.processDefineMap.put(EventId.RS_EQUIP_00005, ProcessClickStatusEquipPrev.class);

        this.processDefineMap.put(EventId.RS_ADVENTURE_00001, ProcessDisplayAdventure.class);
        // This id maps to a Touch process rather than a Click one. The factory treats both alike,
        // since it only needs a class with an accessible no-argument constructor that implements
        // IProcess.
        this.processDefineMap.put(EventId.RS_ADVENTURE_00002, ProcessTouchAdventureTalking.class);
        this.processDefineMap.put(EventId.RS_ADVENTURE_00003, ProcessClickAdventureQuest.class);
        this.processDefineMap.put(EventId.RS_ADVENTURE_00004, ProcessClickAdventureStatus.class);
        this.processDefineMap.put(EventId.RS_ADVENTURE_00005, ProcessClickAdventureReturn.class);
        this.processDefineMap.put(EventId.RS_ADVENTURE_00006, ProcessClickAdventureYes.class);
        this.processDefineMap.put(EventId.RS_ADVENTURE_00007, ProcessClickAdventureNo.class);

        this.processDefineMap.put(EventId.RS_BATTLE_00001, ProcessDisplayBattle.class);
        this.processDefineMap.put(EventId.RS_BATTLE_00002, ProcessClickBattleStart.class);
        this.processDefineMap.put(EventId.RS_BATTLE_00003, ProcessClickBattleChangeEquipment.class);

        this.processDefineMap.put(EventId.RS_CHANGE_EQUIPMENT_00001, ProcessDisplayChangeEquipment.class);
        this.processDefineMap.put(EventId.RS_CHANGE_EQUIPMENT_00002, ProcessClickChangeEquipmentCharactor.class);
        this.processDefineMap.put(EventId.RS_CHANGE_EQUIPMENT_00003, ProcessClickChangeEquipmentOk.class);

        // The factory passes nothing to a handler's constructor, so the three formation rows are
        // told apart only by distinct ids and classes: 00003 front, 00004 middle, 00005 back.
        this.processDefineMap.put(EventId.RS_STATUS_SKILL_00001, ProcessDisplayStatusSkill.class);
        this.processDefineMap.put(EventId.RS_STATUS_SKILL_00002, ProcessClickStatusSkillBack.class);
        this.processDefineMap.put(EventId.RS_STATUS_SKILL_00003, ProcessClickStatusSkillFormationFront.class);
        this.processDefineMap.put(EventId.RS_STATUS_SKILL_00004, ProcessClickStatusSkillFormationMiddle.class);
        this.processDefineMap.put(EventId.RS_STATUS_SKILL_00005, ProcessClickStatusSkillFormationBack.class);

        this.processDefineMap.put(EventId.RS_NEWGAME_00001, ProcessDisplayNewgame.class);
        this.processDefineMap.put(EventId.RS_NEWGAME_00002, ProcessClickNewgameBack.class);
        this.processDefineMap.put(EventId.RS_NEWGAME_00003, ProcessClickNewgameCharactor.class);
        this.processDefineMap.put(EventId.RS_NEWGAME_00004, ProcessClickNewgameOk.class);

        this.processDefineMap.put(EventId.RS_ITEM_00001, ProcessDisplayStatusItem.class);
        this.processDefineMap.put(EventId.RS_ITEM_00002, ProcessClickStatusItemItem.class);
        this.processDefineMap.put(EventId.RS_ITEM_00003, ProcessClickStatusItemReturn.class);
        this.processDefineMap.put(EventId.RS_ITEM_00004, ProcessClickStatusItemNext.class);
        this.processDefineMap.put(EventId.RS_ITEM_00005, ProcessClickStatusItemPrev.class);

        this.processDefineMap.put(EventId.RS_FELLOW_ADD_00001, ProcessDisplayFellowAdd.class);
        this.processDefineMap.put(EventId.RS_FELLOW_ADD_00002, ProcessClickFellowAddCharactor.class);
        this.processDefineMap.put(EventId.RS_FELLOW_ADD_00003, ProcessClickFellowAddOk.class);

        this.processDefineMap.put(EventId.RS_SETTING_LIST_00001, ProcessDisplaySettingList.class);
        this.processDefineMap.put(EventId.RS_SETTING_LIST_00002, ProcessClickSettingListItem.class);
        this.processDefineMap.put(EventId.RS_SETTING_LIST_00003, ProcessClickSettingListOk.class);

        // The ad shop group is the largest, with seven ids. Ids 00004 to 00007 separate opening
        // and closing a normal ad from completing and closing a movie ad, so each of those
        // outcomes reaches its own class.
        this.processDefineMap.put(EventId.RS_AD_SHOP_00001, ProcessDisplayAdShop.class);
        this.processDefineMap.put(EventId.RS_AD_SHOP_00002, ProcessClickAdShopItem.class);
        this.processDefineMap.put(EventId.RS_AD_SHOP_00003, ProcessClickAdShopOk.class);
        this.processDefineMap.put(EventId.RS_AD_SHOP_00004, ProcessClickAdShopOpenNormalAd.class);
        this.processDefineMap.put(EventId.RS_AD_SHOP_00005, ProcessClickAdShopCloseNormalAd.class);
        this.processDefineMap.put(EventId.RS_AD_SHOP_00006, ProcessClickAdShopCompleteMovieAd.class);
        this.processDefineMap.put(EventId.RS_AD_SHOP_00007, ProcessClickAdShopCloseMovieAd.class);

        // The credit prefix registers only its Display process. Any other id under this prefix
        // would find no entry and end as a null result from createProcess.
        this.processDefineMap.put(EventId.RS_CREDIT_00001, ProcessDisplayCredit.class);

        // The save numbers, like the continue numbers, are not contiguous. Ids are matched exactly
        // as map keys, so the numbering need not run without gaps.
        this.processDefineMap.put(EventId.RS_SAVE_00001, ProcessDisplaySave.class);
        this.processDefineMap.put(EventId.RS_SAVE_00003, ProcessClickSaveOk.class);
        this.processDefineMap.put(EventId.RS_SAVE_00004, ProcessClickSaveItem.class);

        // After this point the table is complete. With no other writer shown, it is only read from
        // here on, by createProcess.
        RsLogger.end();
    }

    /**
     * 自クラスのインスタンスを返す
     * @return 自クラスのインスタンス
     */
    public static ProcessFactory getInstance() {
        // No lazy creation happens here. The instance already exists once the class is
        // initialized, which the JVM does once under its own initialization lock, so concurrent
        // first calls still see one fully built table.
        RsLogger.start();

        RsLogger.end();
        // Every call returns the same object, so all callers share the one table and the one set
        // of registrations.
        return ins;
    }

    /**
     * 処理クラスを生成します。
     * @param event 対象イベント
     * @return 処理クラス
     */
    public IProcess createProcess(Event event) {
        // Null is the failure result, and nothing else signals an error to the caller. Callers
        // must check for it before running the process.
        IProcess ret = null;
        try {
            // The log line reads the event id and its explanation before the lookup. A null event,
            // or an event whose id is null, throws here inside the try and ends in the same null
            // return as a failed lookup.
            RsLogger.info("処理クラス生成[eventId = " + event.getEventId() + ", action = " + event.getEventId().getExplain() + "]");
            // Example: an event with id RS_TOWN_00003 finds ProcessClickTownOk.class and yields a
            // fresh ProcessClickTownOk on every call, so no handler object is reused between
            // events. An unmapped id gives a null Class and a NullPointerException on newInstance.
            // A class without an accessible no-argument constructor fails inside newInstance, and
            // a class that does not implement IProcess fails the cast.
            ret = (IProcess) this.processDefineMap.get(event.getEventId()).newInstance();
        } catch (Exception e) {
            // Catching Exception covers each case above, plus checked exceptions thrown by a
            // handler's constructor, which Class.newInstance passes through unwrapped. The cause
            // is logged with its stack and control falls through to return null. Errors such as
            // ExceptionInInitializerError are not Exceptions and still propagate to the caller.
            RsLogger.error("インスタンス生成失敗", e);
        }
        // The caller receives either a brand-new handler for this one event or null after a logged
        // failure; there is no third outcome.
        return ret;
    }
}
