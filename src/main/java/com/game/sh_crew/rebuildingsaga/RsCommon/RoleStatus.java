/*
 * Holds the player's whole running state in one mutable object: the party, money, owned items,
 * current town, location and detail location, the running game event and story, learned
 * strategies, cleared events and stories, and an ad click counter. setLoadData rebuilds this state
 * from save records. addCharactor and delCharactor keep the party and the item map in step, with
 * each item's equip count recounted from the members' equipment. Location setters chain:
 * setCurrentTown calls setCurrentLocation, which also resets the detail location, so a detail must
 * be set after its location. getCurrentLocationUseMusic derives a location from the detail and the
 * running game event.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.StrategyId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.TownId;
import com.game.sh_crew.rebuildingsaga.RsData.MstCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.MstCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEvent;
import com.game.sh_crew.rebuildingsaga.RsData.MstItemData;
import com.game.sh_crew.rebuildingsaga.RsData.MstStrategy;
import com.game.sh_crew.rebuildingsaga.RsData.MstStrategyData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnGameEventData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnItemData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnStoryData;
import com.game.sh_crew.rebuildingsaga.RsModel;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * プレイヤーのステータス
 */
public class RoleStatus {
    /**
     * メインキャラクタも含めた加入しているキャラクタのリスト.
     * 加入順にソートされるものとする.
     * メインキャラクタは必ずインデックス0の位置にいる
     */
    private List<Charactor> charactorList;

    /**
     * 所持金
     */
    private int money;

    /**
     * Key=タウンID、Val=場所ID
     */
    private Map<Integer, LocationId> currentTownItemMap = new HashMap<Integer, LocationId>();

    /**
     * 所有アイテムリスト
     */
    private Map<String, Item> itemMap = new TreeMap<String, Item>();
    /**
     * 加入済みキャラクタのIDリスト
     */
    private List<CharactorId> clearCharactorIdList;


    /**
     * 現在滞在中のタウン
     */
    private TownId currenttown;

    /**
     * 現在滞在中の場所
     */
    private LocationId currentLocation;

    /**
     * 現在滞在中の詳細な場所
     */
    private LocationId currentLocationDetail;
    /**
     * パーティーページ
     */
    private int page;
    /**
     * 現在実行中のゲームイベント
     */
    private GameEvent currentGameEvent;
    /**
     * 現在実行中のストーリーID
     * セーブ、ロードに使う
     */
    private String currentStoryId;
    /**
     * 戦略IDリスト
     */
    private List<StrategyId> learningStrategyIdList;
    /**
     * 現在実行中の戦略データ
     */
    private MstStrategyData strategyData;
    /**
     * クリアしたゲームイベントのMap
     * Key=ゲームイベントID
     */
    private Map<String, TrnGameEventData> clearGameEventIdMap;

    /**
     * クリアしたストーリーIDのMap
     * Key=StoryId
     * Val=is_clear
     */
    private Map<String, Integer> trnStoryDataMap;

    /*
     広告クリック数
     */
    private int clickAdCount;


    /**
     * Starts a fresh state with page 1, the town and both locations at their defaults, and no
     * event, story or strategy data. Money and ad clicks are zero and the collections are empty,
     * except the strategy list, which already holds strategy_free so it is not empty at start.
     */
    public RoleStatus() {
        // 5 is only the initial capacity of the ArrayList; the party can grow beyond it.
        charactorList = new ArrayList<Charactor>(5);
        currenttown = TownId.Default;
        currentLocation = LocationId.location_default;
        currentLocationDetail = LocationId.location_default;
        page = 1;
        currentGameEvent = null;
        currentStoryId = null;
        learningStrategyIdList = new ArrayList<StrategyId>();
        learningStrategyIdList.add(StrategyId.strategy_free);
        itemMap = new TreeMap<String, Item>();
        clearCharactorIdList = new ArrayList<CharactorId>();
        strategyData = null;
        money = 0;
        clearGameEventIdMap = new HashMap<String, TrnGameEventData>();
        trnStoryDataMap = new HashMap<String, Integer>();
        clickAdCount = 0;
    }

    public void setClickAdCount(int clickAdCount) {
        this.clickAdCount = clickAdCount;
    }

    public int getClickAdCount() {
        return clickAdCount;
    }

    /**
     * Adds one per call with no upper limit; setClickAdCount and setLoadData can overwrite the
     * total.
     */
    public void addClickAdCount() {
        clickAdCount += 1;
    }


    /**
     * @return Returns the currentLocationDetail.
     */
    public LocationId getCurrentLocationDetail() {
        return currentLocationDetail;
    }

    /**
     * @param currentLocationDetail
     *         The currentLocationDetail to set.
     */
    public void setCurrentLocationDetail(LocationId currentLocationDetail) {
        // Logs the change as old -> new before storing it. setCurrentLocation and setCurrentTown
        // overwrite this value, so set the detail after the location.
        RsLogger.info(this.currentLocationDetail + " -> " + currentLocationDetail);
        this.currentLocationDetail = currentLocationDetail;
    }

    public String getCurrentStoryId() {
        return currentStoryId;
    }

    public void setCurrentStoryId(String currentStoryId) {
        this.currentStoryId = currentStoryId;
    }

    public Map<String, Integer> getTrnStoryDataMap() {
        return trnStoryDataMap;
    }

    /**
     * Put replaces any earlier entry for the same story id, so the latest clear flag wins.
     */
    public void addTrnStoryDataMap(String story_id, boolean clear_flg) {
        this.trnStoryDataMap.put(story_id, Utility.toInt(clear_flg));
    }

    public void addClearCharactorId(CharactorId charactorId) {
        // Appends without checking for an existing entry, so the same id can be listed more than
        // once.
        this.clearCharactorIdList.add(charactorId);
    }

    public List<CharactorId> getClearCharactorIdList() {
        return clearCharactorIdList;
    }

    public Map<String, TrnGameEventData> getClearGameEventIdMap() {
        return clearGameEventIdMap;
    }

    /**
     * クリアしたゲームイベントを登録する
     */
    public void addClearGameEventIdMapData(String key, TrnGameEventData val) {
        // Whether or not key is already present, both branches end with val stored under key,
        // replacing any earlier record for that event.
        TrnGameEventData trnGameEventData = this.clearGameEventIdMap.get(key);
        if (trnGameEventData == null) {
            clearGameEventIdMap.put(key, val);
        } else { //既にクリア済みのゲームイベントなので置き換える
            clearGameEventIdMap.remove(key);
            clearGameEventIdMap.put(key, val);
        }
    }

    /**
     * Removing a key that is not in the map leaves the map unchanged.
     */
    public void deleteClearGameEventIdMapData(String key) {
        RsLogger.called();
        RsLogger.debug("key = " + key);
        clearGameEventIdMap.remove(key);
    }

    public TrnGameEventData getClearGameEventIdMapData(String key) {
        return this.clearGameEventIdMap.get(key);
    }

    /**
     * Replaces the map object itself, so later add, delete and get calls work on the map passed in
     * here.
     */
    public void setClearGameEventIdMap(Map<String, TrnGameEventData> clearGameEventIdMap) {
        this.clearGameEventIdMap = clearGameEventIdMap;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Deducts the item's cost, then adds one of the item via addItem, which recounts how many
     * current members have it equipped.
     */
    public void buyItem(MstItemData mstItemData) {
        //所持金から引いた後処理
        money = money - mstItemData.cost;
        // Money is clamped at zero, so a purchase still goes through when funds are short: with 30
        // money and a cost of 50 the result is 0, not -20.
        if (money < 0) {
            money = 0;
        }

        //アイテム追加後処理
        addItem(mstItemData.item_id, false);
    }

    /**
     * Adds half the cost using integer division, so an item costing 15 sells for 7, then lowers
     * the owned item; the item id must already be in itemMap.
     */
    public void sellItem(MstItemData mstItemData) {
        //所持金を増やす
        money = money + (mstItemData.cost / 2);

        //アイテムを減らす
        Item item = itemMap.get(mstItemData.item_id);
        // Keeps the entry while count plus equip count minus one stays above zero. With count 2
        // and equip 0 the count drops to 1. With count 1 and equip 0 the entry is removed. With
        // count 1 and equip 1 the count drops to 0 and the entry stays.
        if (item.count() + item.equipCount() - 1 > 0) {
            item.decrementCount();
        } else {
            itemMap.remove(mstItemData.item_id);
        }

    }


    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * No bound is applied here, unlike buyItem, and a large amount can overflow int.
     */
    public void addMoney(int money) {
        this.money = (this.money + money);
    }

    /**
     * Can leave money below zero, since nothing clamps it as buyItem does.
     */
    public void delMoney(int money) {
        this.money = (this.money - money);
    }

    public MstStrategyData getStrategyData() {
        return strategyData;
    }

    public void setStrategyData(MstStrategyData strategyData) {
        this.strategyData = strategyData;
    }

    public Map<String, Item> getItemMap() {
        return itemMap;
    }

    public void putItem() {
        return;
    }


    public List<StrategyId> getLearningStrategyIdList() {
        return learningStrategyIdList;
    }

    public Map<Integer, LocationId> getCurrentTownItemMap() {
        return currentTownItemMap;
    }

    public GameEvent getCurrentGameEvent() {
        return currentGameEvent;
    }

    public void setCurrentGameEvent(GameEvent currentGameEvent) {
        this.currentGameEvent = currentGameEvent;
    }

    public TownId getCurrentTown() {
        return currenttown;
    }

    /**
     * Changing the town also moves the location to LocationId.convert of that town, and through
     * setCurrentLocation resets the detail location to the same value.
     */
    public void setCurrentTown(TownId currenttown) {
        this.currenttown = currenttown;
        setCurrentLocation(LocationId.convert(this.currenttown));
    }

    public List<Charactor> getCharactorList() {
        return charactorList;
    }

    /**
     * Replaces the list reference, so the rule that the main character sits at index 0 then
     * depends on the list given.
     */
    public void setCharactorList(List<Charactor> charactorList) {
        this.charactorList = charactorList;
    }


    public LocationId getCurrentLocation() {
        return currentLocation;
    }

    /**
     * Returns the location to base music on. For the four outdoor details it uses the location id
     * from the running game event's master data. If the event or any link in that chain is null,
     * it returns location_default. For every other detail it returns the detail itself.
     */
    public LocationId getCurrentLocationUseMusic() {
        RsLogger.info("Location=" + currentLocation + ", LocationDetail=" + currentLocationDetail);
        LocationId ret = LocationId.location_default;
        switch (currentLocationDetail) {
            case location_outdoor_in_fuchu://アウトドア
                if ((currentGameEvent != null) &&
                        (currentGameEvent.getMstGameEventData() != null) &&
                        (currentGameEvent.getMstGameEventData().mstLocationData != null) &&
                        (currentGameEvent.getMstGameEventData().mstLocationData.location_id != null)) {
                    // Enum valueOf throws IllegalArgumentException when the stored location_id
                    // text matches no LocationId constant.
                    ret = LocationId.valueOf(currentGameEvent.getMstGameEventData().mstLocationData.location_id);
                }
                break;
            case location_outdoor_in_safun://アウトドア
                if ((currentGameEvent != null) &&
                        (currentGameEvent.getMstGameEventData() != null) &&
                        (currentGameEvent.getMstGameEventData().mstLocationData != null) &&
                        (currentGameEvent.getMstGameEventData().mstLocationData.location_id != null)) {
                    ret = LocationId.valueOf(currentGameEvent.getMstGameEventData().mstLocationData.location_id);
                }
                break;
            case location_outdoor_in_gina://アウトドア
                if ((currentGameEvent != null) &&
                        (currentGameEvent.getMstGameEventData() != null) &&
                        (currentGameEvent.getMstGameEventData().mstLocationData != null) &&
                        (currentGameEvent.getMstGameEventData().mstLocationData.location_id != null)) {
                    ret = LocationId.valueOf(currentGameEvent.getMstGameEventData().mstLocationData.location_id);
                }
                break;
            case location_outdoor_in_tioji://アウトドア
                if ((currentGameEvent != null) &&
                        (currentGameEvent.getMstGameEventData() != null) &&
                        (currentGameEvent.getMstGameEventData().mstLocationData != null) &&
                        (currentGameEvent.getMstGameEventData().mstLocationData.location_id != null)) {
                    ret = LocationId.valueOf(currentGameEvent.getMstGameEventData().mstLocationData.location_id);
                }
                break;
            // Any other detail, including location_default, is returned unchanged.
            default:
                ret = currentLocationDetail;
                break;
        }
        RsLogger.info("ret = " + ret);
        return ret;
    }

    /**
     * Sets location and detail together, so any detail chosen earlier is lost; callers that need a
     * finer detail must call setCurrentLocationDetail afterwards.
     */
    public void setCurrentLocation(LocationId currentLocation) {
        RsLogger.info(this.currentLocation + " -> " + currentLocation);
        this.currentLocation = currentLocation;
        this.currentLocationDetail = currentLocation;
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * キャラクタを加入させる.
     * メニュー画面でパーティメンバーを整理するアクティビティから、パーティーを編成する場合にも使用する
     *
     * @param  cid キャラクターID
     */
    public void addCharactor(CharactorId cid, Activity activity) {
        /*同じIDのキャラクタが重複して加入している場合は外す*/
        Map<String, Integer> seenIdMap = new HashMap<String, Integer>();
        // Counts each id as it is seen, and every repeat adds that id to dupIdList once more. For
        // ids A, B, A the list holds A once; for A, A, A it holds A twice.
        List<String> dupIdList = new ArrayList<String>();
        for (Charactor chara : charactorList) {
            if (seenIdMap.get(chara.id()) != null) {
                dupIdList.add(chara.id());
            }
            seenIdMap.put(chara.id(), 1);
        }
        // Runs delCharactor once per surplus copy. Each call removes the earliest entry with that
        // id and also takes that member's equipped item out of itemMap.
        for (String dupId : dupIdList) {
            delCharactor(CharactorId.toEnum(dupId), activity);
        }

        // If cid is already in the party after the duplicate cleanup, nothing is loaded or added,
        // so a repeated join changes nothing.
        for (Charactor chara : charactorList) {
            if (CharactorId.toEnum(chara.id()) == cid) {
                RsLogger.warn("すでにキャラクターは加入しています. charactorId=" + cid);
                return;
            }
        }

        TrnCharactorData trnCharactorData = null;
        // Looks up saved character data for the save slot index held by RsModel; a null result
        // sends the build to master data instead.
        trnCharactorData = TrnCharactor.getDataByPrimaryKey(RsModel.getInstance().getSaveDataIndex(), cid, activity.getApplicationContext());

        Charactor c;
        // A saved record, when present, is preferred over master data; otherwise a new Charactor
        // is built from the master record for cid.
        if (trnCharactorData != null) {
            RsLogger.debug("トランデータからCharactorクラスを生成");
            c = new Charactor(trnCharactorData, activity);
        } else {
            RsLogger.debug("マスタデータからCharactorクラスを生成");
            /*加入したキャラに合ったデータをDBから取得する*/
            MstCharactorData chara = MstCharactor.getDataByPrimaryKey(cid, activity.getApplicationContext());
            c = new Charactor(chara, activity);
        }

        /*リストに加入キャラクタを追加する*/
        charactorList.add(levelupCharactor(c, activity));

        //初期装備の付与
        RsModel.getInstance().getRoleStatus().addItem(c.equip().id(), true);
        // The new member was added to charactorList before its equipment was registered with
        // addItem, and addItem recounts equip holders from the current member list.
        return;
    }

    /**
     * Applies catch-up growth to a joining character during the last story. Outside the last story
     * it returns c itself. Otherwise it works on a new Charactor built from c and returns that. It
     * reads the main character from index 0 of the party held by RsModel's RoleStatus, so that
     * party must not be empty.
     */
    private Charactor levelupCharactor(Charactor c, Activity activity) {
        RsLogger.start();
        //最終章以外では実行しない
        if (!RsModel.getInstance().isLastStory()) {
            RsLogger.debug("最終章ではありません");
            RsLogger.end();
            return c;
        }

        //元データ退避
        Charactor cNew = new Charactor(c);

        //メインキャラとの差が大きく開いている場合のみ実行する
        Charactor main = RsModel.getInstance().getRoleStatus().getCharactorList().get(0);

        // Growth runs only when the joining character is more than 20 formation battles behind the
        // main character. With the main at 100 and the newcomer at 50, 80 > 50, so growth runs;
        // with the newcomer at 80 it does not.
        if ((main.getAllFormationBattleCount() - 20) > cNew.getAllFormationBattleCount()) {
            RsLogger.debug("仲間加入時レベルアップ:" + cNew.name());
            int cnt = cNew.getAllFormationBattleCount();
            // The bound uses the local counter cnt, which rises by 5 per pass, so the loop runs
            // ceil(gap / 5) times, where gap is the main's count minus 20 minus the newcomer's
            // count. From 50 against a target of 80, cnt goes 55, 60, 65, 70, 75, 80: six passes.
            while ((main.getAllFormationBattleCount() - 20) > cnt) {
                cnt += 5; //ループを終わらせるのに使う

                //陣形アップ
                int rand1 = Utility.getRandomNumZeroStart(3);
                // Each pass adds 5 battles to one formation chosen by the random value: 0 gives
                // front, 1 gives middle, anything else gives back.
                switch (rand1) {
                    case 0:
                        RsLogger.debug("前衛アップ");
                        cNew.addBattleCountFront(5);
                        break;
                    case 1:
                        RsLogger.debug("中衛アップ");
                        cNew.addBattleCountMiddle(5);
                        break;
                    default:
                        RsLogger.debug("後衛アップ");
                        cNew.addBattleCountBack(5);
                        break;
                }

                //レベルアップできない場合は陣形のみ上げる
                if (!cNew.enableLevelUp()) {
                    RsLogger.debug("素養値を超えているため、レベルアップ不可");
                    // When enableLevelUp is false the pass ends here, keeping the formation gain
                    // but adding no stat.
                    continue;
                }

                //60%の確率でスキルによるレベルアップ、それ以外はランダム
                int rand3 = Utility.getRandomNumZeroStart(10);
                // Values above 3 take the skill path; lower values take the random path.
                if (rand3 > 3) {
                    RsLogger.debug("スキルによるレベルアップ");
                    int param = 0;
                    //スキルの習得属性通りに加算
                    param = cNew.getCurrentSkill(activity).id().getLevelUpParam();
                    // The current skill's level-up param picks the setter. 0 to 3 call
                    // setParamStr, setParamVit, setParamAgi and setParamLuk. 4 to 9 call the
                    // MagicLv setters Sun, Moon, Star, Nature, Life and Soul. Each gets 2, and any
                    // other value calls hitPoint().levelUp().
                    switch (param) {
                        case 0:
                            cNew.setParamStr(2);
                            break;
                        case 1:
                            cNew.setParamVit(2);
                            break;
                        case 2:
                            cNew.setParamAgi(2);
                            break;
                        case 3:
                            cNew.setParamLuk(2);
                            break;
                        case 4:
                            cNew.setParamMagicLvSun(2);
                            break;
                        case 5:
                            cNew.setParamMagicLvMoon(2);
                            break;
                        case 6:
                            cNew.setParamMagicLvStar(2);
                            break;
                        case 7:
                            cNew.setParamMagicLvNature(2);
                            break;
                        case 8:
                            cNew.setParamMagicLvLife(2);
                            break;
                        case 9:
                            cNew.setParamMagicLvSoul(2);
                            break;
                        default:
                            cNew.hitPoint().levelUp();
                            break;
                    }
                } else {
                    RsLogger.debug("ランダムレベルアップ");
                    // The random path draws its own value. 0 to 8 each call one param setter with
                    // 2, in an order that differs from the skill path and with no setParamLuk
                    // case. Any other value calls hitPoint().levelUp().
                    int option = Utility.getRandomNumZeroStart(10);
                    switch (option) {
                        case 0:
                            RsLogger.debug("力アップ");
                            cNew.setParamStr(2);
                            break;
                        case 1:
                            RsLogger.debug("体力アップ");
                            cNew.setParamVit(2);
                            break;
                        case 2:
                            RsLogger.debug("素早さアップ");
                            cNew.setParamAgi(2);
                            break;
                        case 3:
                            RsLogger.debug("生命術アップ");
                            cNew.setParamMagicLvLife(2);
                            break;
                        case 4:
                            RsLogger.debug("精霊術アップ");
                            cNew.setParamMagicLvSoul(2);
                            break;
                        case 5:
                            RsLogger.debug("自然術アップ");
                            cNew.setParamMagicLvNature(2);
                            break;
                        case 6:
                            RsLogger.debug("太陽術アップ");
                            cNew.setParamMagicLvSun(2);
                            break;
                        case 7:
                            RsLogger.debug("星術アップ");
                            cNew.setParamMagicLvStar(2);
                            break;
                        case 8:
                            RsLogger.debug("月術アップ");
                            cNew.setParamMagicLvMoon(2);
                            break;
                        default:
                            RsLogger.debug("HPアップ");
                            cNew.hitPoint().levelUp();
                            break;
                    }
                }
            }
            // After the loop, a newcomer whose max HP is at most half the main character's gets
            // that half passed to addMaxHp. With the main at 300 and the newcomer at 120, 120 <=
            // 150, so addMaxHp(150) is called; at 160 nothing is added. Integer division rounds
            // half of 301 down to 150.
            if (cNew.hitPoint().max() <= (main.hitPoint().max() / 2)) {
                cNew.hitPoint().addMaxHp(main.hitPoint().max() / 2);
            }
        } else {
            RsLogger.debug("加入キャラのレベルアップは必要ありません");
        }
        RsLogger.end();
        // Returns the grown copy even when the gap test failed, so past the early return the
        // caller always receives cNew, not c.
        return cNew;
    }

    /**
     * メニュー画面でパーティメンバーを整理するアクティビティから、パーティーを編成する場合にも使用する
     *
     * @param cid
     *         キャラクターID.
     */
    public void delCharactor(CharactorId cid, Activity activity) {
        // Removes the first party entry whose id maps to cid and takes that member's equipped item
        // out of itemMap via delItem. cid must be in the party, and its equipped item must be in
        // itemMap.
        Charactor delCharactor = null;
        int index = 0;
        RsLogger.debug("charactorList Size = " + charactorList.size());
        for (int i = 0; i < charactorList.size(); i++) {
            RsLogger.debug("charactorList cid=" + charactorList.get(i).id());
            if (cid == CharactorId.toEnum(charactorList.get(i).id())) {
                delCharactor = charactorList.get(i);
                index = i;
                RsLogger.debug("cid=" + delCharactor.id());
                break;
            }
        }
        // The item is removed before the list entry, while delCharactor still references the
        // member. delItem either drops the entry or lowers both its count and its equip count.
        delItem(delCharactor.equip().id());
        // Removal by index shifts later members down one place.
        charactorList.remove(index);
    }

    /**
     * セーブデータのロード
     */
    public void setLoadData(TrnSaveData saveData, List<TrnCharactorData> trnCharactorList,
                            List<TrnItemData> trnItemList, List<TrnGameEventData> trnGameEventdataList,
                            List<TrnStoryData> trnStoryDataList, Activity activity) {
        //メインキャラクタの登録
        String mainCharactorId = ProcessUtil.getMainCharactorId(saveData);
        // Appends to charactorList, itemMap, trnStoryDataMap and clearGameEventIdMap without
        // clearing them, so it expects a freshly built RoleStatus. The main character is added
        // first so that it lands at index 0, before any companion.
        for (TrnCharactorData charactorData : trnCharactorList) {
            if (mainCharactorId.equals(charactorData.charactor_id)) {
                Charactor c = new Charactor(charactorData, activity);
                charactorList.add(c);
                break;
            }
        }

        //仲間キャラクタの登録
        for (String charactorId : saveData.charactorIdList) {
            // Companions follow in the order of saveData.charactorIdList; the main id is skipped
            // since it is already at index 0.
            if (charactorId.equals(mainCharactorId)) {
                continue;
            }

            // There is no break, so if several records share one charactor_id, each becomes a
            // separate member; ids with no record are left out.
            for (TrnCharactorData charactorData : trnCharactorList) {
                if (charactorId.equals(charactorData.charactor_id)) {
                    Charactor c = new Charactor(charactorData, activity);
                    charactorList.add(c);
                }
            }
        }

        //現在滞在しているタウン
        currenttown = TownId.toEnum(saveData.current_town_id);

        //現在滞在している場所
        setCurrentLocation(LocationId.valueOf(saveData.current_location_id));

        //現在のストーリーID
        currentStoryId = saveData.currentStoryId;

        //クリア済みゲームイベントの登録
        for (TrnGameEventData trnGameEventData : trnGameEventdataList) {
            // The town was set straight from the save rather than through setCurrentTown, so the
            // saved location id, not one converted from the town, sets both location and detail.
            // Cleared events are keyed by gameevent_id, and a later record with the same id
            // replaces an earlier one.
            clearGameEventIdMap.put(trnGameEventData.gameevent_id, trnGameEventData);
        }
        //現在のゲームイベント
        if ("geid_charactor_select".equals(saveData.current_geid)) {
            // The character selection event is rebuilt from its id alone, with no master data and
            // no execution count.
            RsLogger.debug("ニューゲーム画面へ遷移する");
            currentGameEvent = new GameEvent();
            currentGameEvent.setId("geid_charactor_select");
        } else if (saveData.current_geid != null) {
            // Any other non-null id loads the event's first master data record and restores its
            // execution count. A null id leaves currentGameEvent untouched, which is null on a
            // fresh instance.
            GameEvent ge = new GameEvent();
            ge.setMstGameEventData(MstGameEvent.getDataFirstGameEvent(saveData.current_geid, activity));
            currentGameEvent = ge;
            getCurrentGameEvent().setExeCount(saveData.exe_event_count); //現在のイベント実行回数をセット
        }

        //現在実行中の戦略
        strategyData = MstStrategy.getDataByPrimaryKey(saveData.current_strategy, activity.getApplicationContext());
        //現在の所持金
        money = saveData.current_money;

        //現在習得済みの戦術のセット
        learningStrategyIdList.clear();
        // The constructor's strategy_free is cleared first. Each saved name then goes through
        // valueOf, which throws IllegalArgumentException for a name matching no StrategyId.
        for (String strategyId : saveData.learningStrategyList) {
            learningStrategyIdList.add(StrategyId.valueOf(strategyId));
        }
        //加入キャラのIDを設定
        clearCharactorIdList.clear();
        // The cleared character list is replaced with the saved ids, not merged with them.
        for (CharactorId cid : saveData.clearCharactorIdList) {
            clearCharactorIdList.add(cid);
        }

        //広告クリック数
        clickAdCount = saveData.clickAd;

        //strategy_freeが抜けている場合の補完
        if (learningStrategyIdList.isEmpty()) {
            // An empty saved list restores strategy_free, so the learned list is never empty after
            // loading.
            learningStrategyIdList.add(StrategyId.strategy_free);
        }


        //所持アイテムリストのセット
        for (TrnItemData trnItemData : trnItemList) {
            // Counts and equip counts come straight from the save record rather than from
            // recounting members; a repeated item_id keeps the last record.
            itemMap.put(trnItemData.item_id, new Item(trnItemData.item_id, trnItemData.count, trnItemData.equip_count));
        }

        //TrnStoryDataMapの初期化
        for (TrnStoryData trnStoryData : trnStoryDataList) {
            // A story id repeated in the records keeps the last clear flag.
            trnStoryDataMap.put(trnStoryData.story_id, Utility.toInt(trnStoryData.is_clear));
        }

        RsLogger.debug("itemMap Size = " + itemMap.size());
    }

    /**
     * アイテムを追加する.
     * 既に所持している場合は所持数を増やす
     */
    public void addItem(String itemId, boolean equiped) {
        // Adds one of itemId and sets its equip count to the number of current members equipping
        // it.
        RsLogger.debug("itemId = " + itemId);
        // Recounted from charactorList on every call, so callers must add or remove the member
        // before calling, as addCharactor does.
        int equipCount = getEquipItemCountNowMember(itemId);

        if (itemMap.get(itemId) == null) {
            RsLogger.debug("アイテム新規登録.");
            // A new entry starts at count 1 with the recounted equip count.
            itemMap.put(itemId, new Item(itemId, 1, equipCount));
        } else {
            RsLogger.debug("アイテム既に保持。");
            Item item = itemMap.get(itemId);
            // An existing entry gains one in count while its equip count is overwritten, not
            // incremented. With count 2, equip 1 and two members now equipping it, the entry
            // becomes count 3, equip 2.
            item.incrementCount();
            item.setEquipCount(equipCount);
        }
        RsLogger.debug("TrnItemから取得したアイテム数 = " + itemMap.size());
    }

    /**
     * 現在のメンバーで指定アイテムを装備している数を取得
     *
     * @return 装備数
     */
    private int getEquipItemCountNowMember(String itemId) {
        // Counts members whose equipped item id equals itemId: two members holding the same item
        // give 2, and none give 0.
        int ret = 0;
        for (Charactor c : charactorList) {
            if (c.equip().id().equals(itemId)) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * アイテム削除
     *
     * @param itemId
     *         アイテムID
     */
    public void delItem(String itemId) {
        // itemId must already be in itemMap.
        RsLogger.debug("itemId = " + itemId);
        // 所持数1つしかないのに消そうとしたらマップから消す
        if (itemMap.get(itemId).count() == 1) {
            // Only count is tested, so an entry with count 1 is removed whatever its equip count.
            RsLogger.debug("アイテム所持数が１のため、マップから除去します");
            itemMap.remove(itemId);
        } else { // 所持数2個以上あるやつを消そうとしたら所持数と装備数デクリメント
            RsLogger.debug("アイテム所持数が複数のため、所持数と装備数をデクリメントします");
            // Both counters drop by one together, so count 3, equip 2 becomes count 2, equip 1.
            itemMap.get(itemId).decrementCount();
            itemMap.get(itemId).decrementEquipCount();
        }
    }

    /**
     * アイテム更新
     */
    public void updateItem(String itemId, Item item) {
        // Inserts item or replaces the entry for itemId; either way item is stored under that key
        // afterwards.
        RsLogger.debug("itemId = " + itemId);
        if (itemMap.get(itemId) == null) {
            itemMap.put(itemId, item);
        } else {
            itemMap.remove(itemId);
            itemMap.put(itemId, item);
        }
    }

    /**
     * Builds a multi-line text of the state, each section opened by a ■ heading line followed by
     * its values.
     */
    public String dump() {
        StringBuilder sb = new StringBuilder();
        sb.append("■currenttown");
        sb.append("\n");
        sb.append(currenttown);
        sb.append("\n");
        sb.append("■currentLocation");
        sb.append("\n");
        sb.append(currentLocation);
        sb.append("\n");
        sb.append("■currentStoryId");
        sb.append("\n");
        sb.append(currentStoryId);
        sb.append("\n");
        sb.append("■currentTownItemMap");
        sb.append("\n");
        // HashMap iteration order is unspecified, so these lines may come in any order.
        for (Map.Entry<Integer, LocationId> e : currentTownItemMap.entrySet()) {
            sb.append("Key=" + e.getKey() + " Val=" + e.getValue());
            sb.append("\n");
        }
        sb.append("■page");
        sb.append("\n");
        sb.append(page);
        sb.append("\n");
        sb.append("■charactorList");
        sb.append("\n");
        for (Charactor c : charactorList) {
            sb.append(c.dump());
            sb.append("\n");
        }
        sb.append("■currentGameEvent");
        // Event details are printed only when an event and its master data exist; with no event a
        // placeholder line is written instead.
        if (currentGameEvent != null) {
            sb.append("\n");
            sb.append("CurrentQuestNumber = " + currentGameEvent.getCurrentQuestNumber());
            sb.append("\n");
            sb.append("ExeCount = " + currentGameEvent.getExeCount());
            sb.append("\n");
            if (currentGameEvent.getMstGameEventData() != null) {
                sb.append("gameevent_id = " + currentGameEvent.getMstGameEventData().gameevent_id);
                sb.append("\n");
                sb.append("name = " + currentGameEvent.getMstGameEventData().name);
                sb.append("\n");
                sb.append("explain = " + currentGameEvent.getMstGameEventData().explain);
                sb.append("\n");
                sb.append("type = " + currentGameEvent.getMstGameEventData().type);
                sb.append("\n");
                sb.append("total = " + currentGameEvent.getMstGameEventData().total);
                sb.append("\n");
                sb.append("next_geid = " + currentGameEvent.getMstGameEventData().next_geid);
                sb.append("\n");
                sb.append("condtion1 = " + currentGameEvent.getMstGameEventData().condtion1);
                sb.append("\n");
                sb.append("condtion2 = " + currentGameEvent.getMstGameEventData().condtion2);
                sb.append("\n");
                sb.append("condtion3 = " + currentGameEvent.getMstGameEventData().condtion3);
                sb.append("\n");
                sb.append("add_town_item = " + currentGameEvent.getMstGameEventData().add_town_item);
                sb.append("\n");
                sb.append("enableReturnFlg = " + currentGameEvent.getMstGameEventData().enableReturnFlg);
                sb.append("\n");
            }
        } else {
            sb.append("\n");
            sb.append("ゲームイベントなし");
        }
        sb.append("\n");
        sb.append("■learningStrategyIdList");
        sb.append("\n");
        for (StrategyId sid : learningStrategyIdList) {
            sb.append(sid.toString());
            sb.append("\n");
        }
        sb.append("■itemMap");
        sb.append("\n");
        // itemMap is a TreeMap, so items are listed in ascending item id order, each value printed
        // as the Item's item_id.
        for (Map.Entry<String, Item> e : itemMap.entrySet()) {
            sb.append("Key=" + e.getKey() + " Val=" + e.getValue().item_id());
            sb.append("\n");
        }
        sb.append("■strategyData");
        sb.append("\n");
        // A null strategy prints a fixed message instead of an id.
        if (strategyData == null) {
            sb.append("strategyData is null");
        } else {
            sb.append(strategyData.strategy_id);
        }
        sb.append("\n");
        sb.append("■money");
        sb.append("\n");
        sb.append(money);
        sb.append("\n");
        sb.append("■clearGameEventIdMap");
        sb.append("\n");
        for (Map.Entry<String, TrnGameEventData> e : clearGameEventIdMap.entrySet()) {
            sb.append("Key=" + e.getKey() + " talkend=" + e.getValue().talk_end + " complete=" + e.getValue().complete);
            sb.append("\n");
        }
        sb.append("■trnStoryDataMap");
        sb.append("\n");
        for (Map.Entry<String, Integer> e : trnStoryDataMap.entrySet()) {
            sb.append("story_id=" + e.getKey() + " is_clear=" + e.getValue());
            sb.append("\n");
        }

        sb.append("■clickAd");
        sb.append("\n");
        // The count is the last line and has no newline after it.
        sb.append(clickAdCount);

        return sb.toString();
    }

    /**
     * Empties the owned items only; charactorList is left untouched.
     */
    public void clearItemMap() {
        itemMap.clear();
    }

    /**
     * Moves to the top location of the current town, and through setCurrentLocation sets the
     * detail to it as well.
     */
    public void setLocationTownTop() {
        LocationId locationId = LocationId.location_default;
        switch (currenttown) {
            case town_id_fuchu:
                locationId = LocationId.location_fuchu_top;
                break;
            case town_id_tioji:
                locationId = LocationId.location_tioji_top;
                break;
            case town_id_safun:
                locationId = LocationId.location_safun_top;
                break;
            case town_id_gina:
                locationId = LocationId.location_gina_top;
                break;
            case town_id_beast:
                locationId = LocationId.location_beast_top;
                break;
            // An unknown town only logs a warning; location_default is still applied below,
            // resetting both location and detail.
            default:
                RsLogger.warn("未定義の街IDです");
                break;
        }
        setCurrentLocation(locationId);
        RsLogger.debug("this.currentLocation=" + currentLocation);
    }

}
