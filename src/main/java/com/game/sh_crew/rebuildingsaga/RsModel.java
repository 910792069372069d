/*
 * Keeps the game's session data in one replaceable singleton: role status, per-process and
 * cross-activity object maps, the battle, the loaded save slot and cached save list, open
 * activities, settings and log buffers. init runs at start-up; it clears the fields, starts
 * analytics and reads the vibration mode from storage. clearField is also used on the way back to
 * the title screen. loadData reads a slot's save, characters, items, events and story through the
 * RsData classes and passes them all to RoleStatus. Several getters build their object lazily on
 * first use, and the process data map must be created before it is written or read.
 */
package com.game.sh_crew.rebuildingsaga;

import android.app.Activity;

import com.game.sh_crew.rebuildingsaga.RsCommon.Analytics;
import com.game.sh_crew.rebuildingsaga.RsCommon.Battle;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.LastBattle;
import com.game.sh_crew.rebuildingsaga.RsCommon.RoleStatus;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Setting;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnGameEvent;
import com.game.sh_crew.rebuildingsaga.RsData.TrnGameEventData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnItem;
import com.game.sh_crew.rebuildingsaga.RsData.TrnItemData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnStory;
import com.game.sh_crew.rebuildingsaga.RsData.TrnStoryData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ゲームモデル
 *
 */
public class RsModel {

    /**
     * Created eagerly. recreateInstance replaces the object, while init and clearField reset most
     * fields and keep the same object.
     */
    private static RsModel ins = new RsModel();

    private RoleStatus roleStatus = new RoleStatus();
    /**プロセスマップ*/
    private Map<String,Object> processDataMap = null;
    /**アクティビティ間で受け渡すデータ*/
    private Map<String,Object> activityDataMap = new HashMap<String,Object>();
    private Battle battle = null;

    /** ロードしたセーブデータインデックス */
    private int saveDataIndex = -1;
    /** セーブデータマップ */
    private Map<Integer, TrnSaveData> saveDataMap = null;
    /**
     * A LinkedHashMap keeps insertion order, and finishActivityList finishes the activities in
     * that order.
     */
    private Map<String,Activity> activityMap = new LinkedHashMap<String,Activity>();

    /**
     * These buffers are handed out by reference. clearLogs swaps in new builders instead of
     * emptying them, so a builder obtained earlier keeps its text.
     */
    private StringBuilder errlogmsg = new StringBuilder();
    private StringBuilder inflogmsg = new StringBuilder();

    public long getWatchAdTime() {
        return watchAdTime;
    }

    public void setWatchAdTime(long watchAdTime) {
        this.watchAdTime = watchAdTime;
    }

    /** バトル画面遷移直前のロケーションID */
    private LocationId locationIdBeforeBattle = LocationId.location_default;

    LastBattle lastBattle = null;
    Setting setting = null;
    boolean enableVivrateFlg = true;
    Analytics analytics = new Analytics();
    /**
     * Starts 45 seconds (1000 * 45 ms) before construction, so the time since the last ad view
     * reads as at least 45 s right after start-up.
     */
    long watchAdTime = System.currentTimeMillis() - 1000 * 45;

    public Analytics getAnalytics() {
        return this.analytics;
    }

    public void setEnableVivrateFlg(boolean enableVivrateFlg) {
        this.enableVivrateFlg = enableVivrateFlg;
    }

    public boolean isEnableVivrateFlg() {
        return enableVivrateFlg;
    }

    public Setting getSetting() {
        // Built lazily. clearField sets it back to null, so the next call returns a fresh Setting;
        // getLastBattle works the same way.
        if(this.setting == null) {
            this.setting = new Setting();
        }
        return setting;
    }

    public LastBattle getLastBattle() {
        if(lastBattle == null) {
            lastBattle = new LastBattle();
        }
        return lastBattle;
    }

    public void setLastBattle(LastBattle lastBattle) {
        this.lastBattle = lastBattle;
    }

    public LocationId getLocationIdBeforeBattle() {
        RsLogger.debug(locationIdBeforeBattle.toString());
        return locationIdBeforeBattle;
    }

    public void setLocationIdBeforeBattle(LocationId locationIdBeforeBattle) {
        RsLogger.debug(locationIdBeforeBattle.toString());
        this.locationIdBeforeBattle = locationIdBeforeBattle;
    }

    public StringBuilder getErrlogmsg() {
        return errlogmsg;
    }

    public StringBuilder getInflogmsg() {
        return inflogmsg;
    }

    public void clearLogs() {
        this.errlogmsg = new StringBuilder();
        this.inflogmsg = new StringBuilder();
    }

    /**
     * タイトル画面に戻った際に初期化が必要なフィールドを初期化する
     */
    public void clearField() {
        // A new RoleStatus is made first, so the title location set at the end lands on the new
        // object rather than on one about to be discarded.
        roleStatus = new RoleStatus();
        // processDataMap becomes null here, so createProcessDataMap must run again before
        // putProcessData or getProcessData is called.
        processDataMap = null;
        activityDataMap = new HashMap<String,Object>();
        battle = null;
        saveDataIndex = -1;
        saveDataMap = null;
        // Only drops the references; activities held before are not finished here. Analytics, the
        // vibration flag, the ad time and the log buffers are not reset by this method.
        activityMap = new LinkedHashMap<String,Activity>();
        locationIdBeforeBattle = LocationId.location_default;
        lastBattle = null;
        setting = null;
        roleStatus.setCurrentLocation(LocationId.location_title);
    }

    /**
     * アクティビティを保持する
     * @param key
     * @param activity
     */
    public void addActivityMap(String key, Activity activity) {
        RsLogger.start();
        RsLogger.debug("key = " + key + ", Activity Name = " + activity.getLocalClassName());
        // Removing first moves a re-added key to the end of the insertion order, because put on an
        // existing LinkedHashMap key keeps its old position.
        activityMap.remove(key);
        activityMap.put(key, activity);
        RsLogger.end();
    }
    /**
     * 保持しているアクティビティを削除する
     * @param key
     */
    public void removeActivityMap(String key) {
        RsLogger.start();
        RsLogger.debug("Key = " + key);
        activityMap.remove(key);
        RsLogger.end();
    }
    /**
     * 保持しているアクティビティを全て消去する
     */
    public void finishActivityList() {
        RsLogger.start();
        // Finishes each held activity in insertion order, then empties the map so it no longer
        // refers to them.
        for(Map.Entry<String,Activity> e : activityMap.entrySet()) {
            RsLogger.debug("delete Activity [Key = " + e.getKey() + "]");
            e.getValue().finish();
        }
        activityMap.clear();
        RsLogger.end();
    }

    public int getSaveDataIndex() {
        return this.saveDataIndex;
    }

    public void setSaveDataIndex(int saveDataIndex) {
        RsLogger.info("saveDataIndex = " + saveDataIndex);
        this.saveDataIndex = saveDataIndex;
    }

    /**
     * Built lazily on first use. clearField resets it to null, so a new battle starts from a fresh
     * object.
     */
    public Battle getBattle() {
        if(battle == null) {
            RsLogger.debug("Battleクラスを生成します");
            battle = new Battle();
        }
        return battle;
    }

    /**
     * インスタンスを取得する
     */
    public static RsModel getInstance() {
        return ins;
    }

    public static void recreateInstance() {
        RsLogger.start();
        ins = new RsModel();
        RsLogger.end();
    }

    /**
     * 起動時の初期化処理
     */
    public void init(Activity activity) {
        RsLogger.start();
        RsLogger.info("アプリケーション起動開始");

        // Timestamps around the set-up steps give the start-up time in ms for the log line below.
        long start = System.currentTimeMillis();
        // フィールドの初期化
        clearField();
        // Analytics初期化
        analytics.init(activity);
        // バイブレーションモード取得
        enableVivrateFlg = TrnSave.selectVivrateMode(activity);

        long end = System.currentTimeMillis();
        RsLogger.info("アプリケーション起動終了[起動処理時間 = " + (end - start) + " ms]");

        RsLogger.end();
    }

    /**
     * プロセスデータ用のマップを作成する
     */
    public void createProcessDataMap() {
        // Replaces any existing map and drops its data. clearProcessDataMap instead empties the
        // map in place, and does nothing while the map is null.
        processDataMap = new HashMap<String,Object>();
    }

    /**
     * プロセスデータを削除する
     */
    public void clearProcessDataMap() {
        if(processDataMap != null) {
            processDataMap.clear();
        }
    }

    /**
     * プロセスデータを登録する
     * @param id
     * @param obj
     */
    public void putProcessData(String id, Object obj) {
        RsLogger.start();
        RsLogger.debug("id = " + id);
        // Throws NullPointerException if createProcessDataMap has not run since start-up or since
        // the last clearField.
        processDataMap.put(id, obj);
        RsLogger.end();
    }
    /**
     * プロセスデータを取得する
     * @param id
     * @return
     */
    public Object getProcessData(String id) {
        RsLogger.start();
        RsLogger.debug("id = " + id);
        // The same precondition applies here, since size() is called on the map before the lookup.
        RsLogger.debug("processDataMap Size = " + processDataMap.size());
        RsLogger.end();
        return processDataMap.get(id);
    }

    /**
     * ロールデータを取得する
     * @return
     */
    public RoleStatus getRoleStatus() {
        return roleStatus;
    }

    /**
     * アクティビティデータマップを作成する
     */
    public void createActivityDataMap() {
        activityDataMap = new HashMap<String,Object>();
    }

    /**
     * アクティビティデータマップを削除する
     */
    public void clearActivityDataMap() {
        if(activityDataMap != null) {
            activityDataMap.clear();
        }
    }

    /**
     * アクティビティデータ用マップにデータを設定する
     * @param id
     * @param obj
     */
    public void putActivityData(String id, Object obj) {
        RsLogger.start();
        RsLogger.debug("id = " + id);
        // Both branches end with obj stored under id. A key stored earlier with a null value takes
        // the first branch.
        if(activityDataMap.get(id) == null) {
            activityDataMap.put(id, obj);
        } else {
            activityDataMap.remove(id);
            activityDataMap.put(id, obj);
        }
        // Calls toString on the stored value, so obj must be non-null.
        RsLogger.debug("key = " + id + " val = " + activityDataMap.get(id).toString());
        RsLogger.end();
    }

    /**
     * アクティビティデータ用マップからデータを取得する
     * @param id
     * @return
     */
    public Object getActivityData(String id) {
        RsLogger.start();
        RsLogger.debug("id = " + id);
        RsLogger.end();
        return activityDataMap.get(id);
    }

    /**
     * セーブデータを取得する
     * @param activity アクティビティ
     * @return
     */
    public Map<Integer,TrnSaveData> getSaveDataMap(Activity activity) {
        // The cached map is reused and read from storage again only when it is absent or empty,
        // e.g. after clearField.
        if(saveDataMap == null || saveDataMap.isEmpty()) {
            TrnSave trnSave = new TrnSave();
            saveDataMap = trnSave.select(activity);
        }
        return saveDataMap;
    }

    /**
     * データをロードする
     * @param index セーブデータのインデックス
     * @param activity アクティビティ
     */
    public void loadData(int index, Activity activity) {

        RsLogger.info("データをロードします[save_id = "+index+"]");

        // ロードするインデックスのセーブデータを取得する
        TrnSave trnSave = new TrnSave();
        // Reads the save list from storage again instead of using the cache, and takes the entry
        // whose key equals index. The character, item, event and story lists below are selected by
        // the same index.
        TrnSaveData saveData = trnSave.select(activity).get(index);
        TrnCharactor trnCharactor = new TrnCharactor();
        List<TrnCharactorData> trnCharactorList = trnCharactor.select(index, activity);
        List<TrnItemData> trnItemList = TrnItem.select(index, activity);
        List<TrnGameEventData> trnGameEventdataList = TrnGameEvent.select(index, activity);
        List<TrnStoryData> trnStoryDataList = TrnStory.select(index, activity);

        // RoleStatus receives all loaded data in one call; the saveDataIndex field is not changed
        // by this method.
        roleStatus.setLoadData(saveData, trnCharactorList, trnItemList, trnGameEventdataList, trnStoryDataList, activity);
    }

    /**
     * ゲーム情報をダンプする
     */
    public String dump() {
        StringBuilder sb = new StringBuilder();
        sb.append("■ActivityMap");
        sb.append("\n");
        for(Map.Entry<String,Activity> e : activityMap.entrySet()) {
            sb.append("key=" + e.getKey() + ", value=" + e.getValue().getLocalClassName());
            sb.append("\n");
        }
        sb.append("■saveDataIndex");
        sb.append("\n");
        sb.append("saveDataIndex=" + saveDataIndex);
        sb.append("\n");
        sb.append("■RoleStatus");
        sb.append("\n");
        if(roleStatus == null) {
            sb.append("RoleStatus is null");
        } else {
            sb.append(roleStatus.dump());
        }
        sb.append("\n");

        return sb.toString();
    }

    public boolean isLastStory() {
        // saveDataMap must already be loaded through getSaveDataMap, since it is not null-checked
        // here. The entry for saveDataIndex is looked up: a clear list with 3 ids gives false, and
        // one with 4 or more gives true.
        TrnSaveData savedata = saveDataMap.get(this.saveDataIndex);
        if(savedata != null && savedata.clearCharactorIdList != null && savedata.clearCharactorIdList.size() >= 4) {
            return true;
        }
        return false;
    }
}
