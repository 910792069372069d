/*
 * Decides which characters may join or leave the party in the current town, and fills up to five
 * slots of the fellow screen with them. display picks add or remove mode from the flag given to
 * the constructor. Either path rebuilds currentFellowList, so a slot's index maps to one
 * character. ok must run after display in the same mode, because okAdd and okDel read
 * currentFellowList at the chosen index. okAdd then adds that character and charges its fee, while
 * okDel removes the character. Character data comes from the save's own record when one exists,
 * and otherwise from master data.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityFellowAdd;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsData.MstCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.MstCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.MstFellow;
import com.game.sh_crew.rebuildingsaga.RsData.MstFellowData;
import com.game.sh_crew.rebuildingsaga.RsData.MstStory;
import com.game.sh_crew.rebuildingsaga.RsData.MstStoryData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactorData;
import com.game.sh_crew.rebuildingsaga.RsModel;
import com.game.sh_crew.rebuildingsaga.RsProcess.ProcessUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class Fellow {
    /** 表示用の仲間 */
    private List<CharactorId> currentFellowList = new ArrayList<CharactorId>();
    /** 画面が採用/除外どっちかを把握します. [true]->採用 [false]->除外 */
    private boolean isAdd = false;

    /** currentFellowList */
    public List<CharactorId> getCurrentFellowList() {
        return currentFellowList;
    }

    /** constructor */
    public Fellow(boolean isAdd) {
        this.isAdd = isAdd;
    }

    /**
     * データを基に画面に表示します
     */
    public void display(ActivityFellowAdd activity) {
        // The mode is fixed by the constructor, so one instance always shows the same list kind
        // and ok later acts on that same list.
        if (isAdd) {
            activity.getTitleView().setText("仲間を加える");
            displayAdd(activity);
        } else {
            activity.getTitleView().setText("仲間をはずす");
            displayDel(activity);
        }
    }

    /**
     * Starts from every master fellow of the current town and removes candidates pass by pass.
     * Each pass only removes, so later passes narrow the same set and skip anyone already dropped.
     * Survivors become currentFellowList, and the first five are drawn into the slots, each
     * enabled only if the money covers its fee.
     */
    public void displayAdd(ActivityFellowAdd activity) {
        RsLogger.start();

        // このメソッド内で自動的にcurrentFellowListは設定されます。

        Map<CharactorId, Integer> fellowMap = new TreeMap<CharactorId, Integer>();

        // 現在の街で選択可能な仲間をMastaaライからデータを取得します
        Map<CharactorId, MstFellowData> mstFellowDataMap = MstFellow
                .getDataListByTownId(RsModel.getInstance().getRoleStatus()
                        .getCurrentTown(), activity);
        // The value 1 is only a marker; presence of the key means "still a candidate". Because the
        // map is a TreeMap, the final list follows its key order rather than the master map's
        // iteration order.
        for (Entry<CharactorId, MstFellowData> e : mstFellowDataMap.entrySet()) {
            fellowMap.put(e.getKey(), 1);
        }

        // 起動条件設定のいずれにも該当しなければ、選択候補とします
        // Mastaaストーリーから現在進行中のストーリーを取得します
        if (RsModel.getInstance().getRoleStatus().getCurrentStoryId() != null) {
            MstStoryData mstStoryData = MstStory
                    .getDataByPrimaryKey(RsModel
                            .getInstance().getRoleStatus().getCurrentStoryId(),
                            activity);
            // A running story whose blank count is 4 clears every candidate, so all following
            // passes skip each entry and the list ends up empty.
            if (mstStoryData.blank_charactor_count == 4) {
                RsLogger.debug("必要なキャラクター数を超えるため、仲間に加えることができません");
                fellowMap.clear();
            }
        }

        // 現在の仲間の人数を取得します
        int currentFellowCount = RsModel.getInstance().getRoleStatus()
                .getCharactorList().size();
        // A party of exactly five is full; clearing here has the same effect as above, leaving
        // every slot hidden.
        if (currentFellowCount == 5) {
            RsLogger.debug("満員のため、仲間に加えることができません");
            fellowMap.clear();
        }

        for (Entry<CharactorId, MstFellowData> e : mstFellowDataMap.entrySet()) {
            RsLogger.debug("charatorId =" + String.valueOf(e.getKey()));
            // 除外済みのキャラクター条件について処理をスキップします
            if (fellowMap.get(e.getKey()) == null) {
                RsLogger.debug("すでに除外済みのキャラクターです");
                continue;
            }

            for (Entry<Integer, List<String>> e2 : e.getValue().addMap
                    .entrySet()) {
                // Condition key 0 means every listed story must already be cleared, which is
                // checked as presence in the story map. The first missing story removes the
                // candidate and stops checking its list.
                if (e2.getKey() == 0) {
                    RsLogger.debug("仲間にするためにクリアが必須のストーリー条件が存在します");
                    List<String> valueList = e2.getValue();
                    for (String s : valueList) {
                        if (RsModel.getInstance().getRoleStatus()
                                .getTrnStoryDataMap().get(s) == null) {
                            RsLogger.debug(s
                                    + "のストーリーをクリアしていないため、仲間にできません");
                            fellowMap.remove(e.getKey());
                            break;
                        }
                    }
                }
            }
        }

        for (Entry<CharactorId, MstFellowData> e : mstFellowDataMap.entrySet()) {
            RsLogger.debug("charatorId =" + String.valueOf(e.getKey()));
            // 除外済みのキャラクター条件について処理をスキップします
            if (fellowMap.get(e.getKey()) == null) {
                RsLogger.debug("すでに除外済みのキャラクターです");
                continue;
            }

            for (Entry<Integer, List<String>> e2 : e.getValue().addMap
                    .entrySet()) {
                // Condition key 6 needs at least one listed game event to be cleared. For example,
                // with the list [A, B] and only B cleared, isEnableAdd becomes true and the
                // candidate stays; with neither cleared, it is removed.
                if (e2.getKey() == 6) {
                    RsLogger.debug("仲間にするためにクリアが必須のゲームイベント条件が存在します");
                    List<String> valueList = e2.getValue();

                    boolean isEnableAdd = false;
                    for (String s : valueList) {
                        if (RsModel.getInstance().getRoleStatus()
                                .getClearGameEventIdMap().get(s) != null) {
                            RsLogger.debug(s + "のゲームイベントをクリアしているため、仲間にできます");
                            isEnableAdd = true;
                            break;
                        }
                    }
                    if (!isEnableAdd) {
                        fellowMap.remove(e.getKey());
                        // Leaves the condition loop for this character once it is removed, since
                        // further keys cannot bring it back.
                        break;
                    }
                }
            }
        }

        // 除外条件1
        for (Entry<CharactorId, MstFellowData> e : mstFellowDataMap.entrySet()) {
            RsLogger.debug("charatorId =" + String.valueOf(e.getKey()));
            // 除外済みのキャラクター条件について処理をスキップします
            if (fellowMap.get(e.getKey()) == null) {
                RsLogger.debug("すでに除外済みのキャラクターです");
                continue;
            }

            for (Entry<Integer, List<String>> e2 : e.getValue().addMap
                    .entrySet()) {
                // Condition key 1 excludes the candidate while any listed story is the one in
                // progress. When no story is running, equals(null) is false, so this pass never
                // removes anyone.
                if (e2.getKey() == 1) {
                    RsLogger.debug("仲間にできない進行中のストーリーIDによる条件が存在します");
                    List<String> valueList = e2.getValue();
                    for (String s : valueList) {
                        if (s.equals(RsModel.getInstance().getRoleStatus()
                                .getCurrentStoryId())) {
                            RsLogger.debug(s
                                    + "が進行中のため、仲間にできません");
                            fellowMap.remove(e.getKey());
                            break;
                        }
                    }
                }
            }
        }

        // 仲間にいてはならないキャラクターによる除外
        for (Entry<CharactorId, MstFellowData> e : mstFellowDataMap.entrySet()) {
            RsLogger.debug("charatorId =" + String.valueOf(e.getKey()));
            // 除外済みのキャラクター条件について処理をスキップします
            if (fellowMap.get(e.getKey()) == null) {
                RsLogger.debug("すでに除外済みのキャラクターです");
                continue;
            }

            // Key 3 lists characters that must not be in the party, but the check runs only when
            // the same entry has no key 5. Key 5 is the same marker that displayDel uses to forbid
            // removal during a story.
            boolean isNotJoinCondition = false;
            boolean isNotJoinConditionUnable = false;
            List<String> valueList = null;
            for (Entry<Integer, List<String>> e2 : e.getValue().addMap
                    .entrySet()) {
                if (e2.getKey() == 3) {
                    isNotJoinCondition = true;
                    valueList = e2.getValue();
                } else if (e2.getKey() == 5) {
                    isNotJoinConditionUnable = true;
                }
            }
            if (isNotJoinCondition && !isNotJoinConditionUnable) {
                RsLogger.debug("仲間にいない必要があるキャラクターIDによる条件が存在します");
                for (String s : valueList) {
                    boolean isExist = false;
                    for (Charactor c : RsModel.getInstance().getRoleStatus()
                            .getCharactorList()) {
                        // One listed character found in the party is enough to exclude the
                        // candidate; isExist then ends the outer loop as well.
                        if (s.equals(c.id())) {
                            RsLogger.debug(s + "が仲間にいるため、"
                                    + e.getKey() + "を仲間にできません");
                            fellowMap.remove(e.getKey());
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        break;
                    }
                }
            }
        }

        // 仲間にいる必要があるキャラクターによる除外
        for (Entry<CharactorId, MstFellowData> e : mstFellowDataMap.entrySet()) {
            RsLogger.debug("charatorId =" + String.valueOf(e.getKey()));
            // 除外済みのキャラクター条件について処理をスキップします
            if (fellowMap.get(e.getKey()) == null) {
                RsLogger.debug("すでに除外済みのキャラクターです");
                continue;
            }

            for (Entry<Integer, List<String>> e2 : e.getValue().addMap
                    .entrySet()) {
                // Condition key 2 requires every listed character to be in the party. The first
                // absent one removes the candidate.
                if (e2.getKey() == 2) {
                    RsLogger.debug("仲間にいる必要があるキャラクターIDによる条件が存在します");
                    List<String> valueList = e2.getValue();
                    for (String s : valueList) {
                        boolean isExist = false;
                        for (Charactor c : RsModel.getInstance()
                                .getRoleStatus().getCharactorList()) {
                            if (s.equals(c.id())) {
                                RsLogger.debug("仲間に" + s + "がいます");
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            RsLogger.debug(s
                                    + "が仲間にいないため、" + e.getKey()
                                    + "を仲間にできません");
                            fellowMap.remove(e.getKey());
                            break;
                        }
                    }
                }
            }
        }

        // 現在の仲間リストに存在する場合は、除外します
        for (Charactor c : RsModel.getInstance().getRoleStatus()
                .getCharactorList()) {
            // The lookup goes through the town's master map, so only party members who are also
            // town fellows are removed. Removing a key that an earlier pass already dropped
            // changes nothing.
            if (mstFellowDataMap.get(CharactorId.toEnum(c.id())) != null) {
                RsLogger.debug("すでに仲間にいます. " + "id=" + c.id());
                fellowMap.remove(CharactorId.toEnum(c.id()));
            }
        }

        // The list is cleared and rebuilt each time, so any index kept from an earlier display
        // refers to the new contents.
        currentFellowList.clear();
        for (Entry<CharactorId, Integer> e : fellowMap.entrySet()) {
            currentFellowList.add(e.getKey());
        }

        // ステータス設定
        int saveId = RsModel.getInstance().getSaveDataIndex();
        // The screen has five slots. Slot i shows candidate i, and slots past the list size are
        // hidden, so any candidate beyond the fifth gets no slot.
        for (int i = 0; i < 5; i++) {
            if (currentFellowList.size() < (i + 1)) {
                activity.getStatusInfoList().get(i).charImage
                        .setVisibility(View.INVISIBLE);
                activity.getStatusInfoList().get(i).charSummry
                        .setVisibility(View.INVISIBLE);
            } else {
                // コスト(ギャラ)が所持金より多い場合は選択できないようにします

                Charactor c = getCharactor(saveId, currentFellowList.get(i),
                        activity);
                Bitmap bm = Utility.getBitmapByImageFileName(activity
                        .getResources(), c.normalImageName());
                activity.getStatusInfoList().get(i).charImage.setImageBitmap(bm);
                activity.getStatusInfoList().get(i).charSummry
                        .setText(createText(c, activity));

                // A fee equal to the money is still allowed; only a strictly larger fee greys out
                // and disables the slot.
                if (guarantee(c) > RsModel.getInstance().getRoleStatus()
                        .getMoney()) {
                    activity.getStatusInfoList().get(i).charImage
                            .setEnabled(false);
                    Utility.disableButton(activity.getStatusInfoList().get(i).charSummry);
                    activity.getStatusInfoList().get(i).charSummry
                            .setTextColor(Color.GRAY);
                } else {
                    activity.getStatusInfoList().get(i).charImage
                            .setEnabled(true);
                    Utility.enableButton(activity.getStatusInfoList().get(i).charSummry);
                    activity.getStatusInfoList().get(i).charSummry
                            .setTextColor(Color.WHITE);
                }

            }
        }

        // メッセージ表示
        activity.getExplain().setText(ProcessUtil.createMoneyInfoInFellow());

        RsLogger.end();
    }

    /**
     * Prefers the save's own record for this save index, so a character who has been in the party
     * before keeps its grown stats. Otherwise a fresh character is built from master data.
     */
    private Charactor getCharactor(int saveId, CharactorId cid,
            Activity activity) {
        TrnCharactorData trnCharactorData = TrnCharactor
                .getDataByPrimaryKey(saveId, cid,
                        activity);
        Charactor c = null;
        if (trnCharactorData != null) {
            RsLogger.debug("トランデータからCharactorクラスを生成");
            c = new Charactor(trnCharactorData, activity);
        } else {
            RsLogger.debug("マスタデータからCharactorクラスを生成");
            MstCharactorData chara = MstCharactor.getDataByPrimaryKey(cid,
                    activity);
            c = new Charactor(chara, activity);
        }
        return c;
    }

    /**
     * Lists party members who may be removed, drops the leader and anyone who is not a fellow of
     * the current town, then drops those held by a running story. All shown slots are enabled
     * because removal costs nothing.
     */
    public void displayDel(ActivityFellowAdd activity) {
        currentFellowList.clear();
        // 現在の仲間情報を取得します
        for (Charactor c : RsModel.getInstance().getRoleStatus()
                .getCharactorList()) {
            // The list keeps party order, so index 0 in the removal below is the leader; that
            // removal needs at least one party member.
            currentFellowList.add(CharactorId.toEnum(c.id()));
        }
        // 先頭のキャラクター(index=0)ははずせないため、削除します
        currentFellowList.remove(0);

        // 現在の街で選択可能な仲間をMastaaライからデータを取得
        Map<CharactorId, MstFellowData> mstFellowDataMap = MstFellow
                .getDataListByTownId(RsModel.getInstance().getRoleStatus()
                        .getCurrentTown(), activity);
        // 現在の冒険地にいない場合は除外するため削除します
        for (Iterator<CharactorId> ite = currentFellowList.iterator(); ite
                .hasNext();) {
            // Removing through the iterator keeps the loop valid while the list shrinks.
            CharactorId cid = ite.next();
            if (mstFellowDataMap.get(cid) == null) {
                RsLogger.debug("この街の冒険者でないためはずせません. charactorId = " + cid);
                ite.remove();
            }
        }

        for (Entry<CharactorId, MstFellowData> e : mstFellowDataMap.entrySet()) {
            RsLogger.debug("charatorId =" + String.valueOf(e.getKey()));
            // 除外済みのキャラクター条件について処理をスキップします
            boolean isExists = false;
            // The whole list is scanned even after a match; the flag only records whether this
            // town fellow is still removable.
            for (CharactorId cid : currentFellowList) {
                // 条件は「同一であること」
                if (cid == e.getKey()) {
                    isExists = true;
                }
            }
            if (!isExists) {
                RsLogger.debug("すでに除外されています");
                continue;
            }

            // 進行中のストーリーにより仲間からはずせないか確認
            for (Entry<Integer, List<String>> e2 : e.getValue().addMap
                    .entrySet()) {
                // Condition key 5 keeps the character in the party while any listed story is the
                // one in progress.
                if (e2.getKey() == 5) {
                    RsLogger.debug("仲間からはずせない進行中のストーリーIDによる条件が存在します");
                    List<String> valueList = e2.getValue();
                    for (String s : valueList) {
                        if (s.equals(RsModel.getInstance().getRoleStatus()
                                .getCurrentStoryId())) {
                            RsLogger.debug(s
                                    + "が進行中のため、仲間からはずせません");
                            for (CharactorId c : currentFellowList) {
                                if (c == e.getKey()) {
                                    // The break right after the removal stops the for-each from
                                    // advancing over a list it has just changed, which would throw
                                    // ConcurrentModificationException.
                                    currentFellowList.remove(c);
                                    break;
                                } else {
                                    RsLogger.debug("現在のパーティに存在しません");
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

        // ステータス設定
        int saveId = RsModel.getInstance().getSaveDataIndex();
        // Same slot layout as the add screen. The leader is never listed, so slot 0 holds the
        // second party member or later.
        for (int i = 0; i < 5; i++) {
            if (currentFellowList.size() < (i + 1)) {
                activity.getStatusInfoList().get(i).charImage
                        .setVisibility(View.INVISIBLE);
                activity.getStatusInfoList().get(i).charSummry
                        .setVisibility(View.INVISIBLE);
            } else {
                Charactor c = getCharactor(saveId, currentFellowList.get(i),
                        activity);
                Bitmap bm = Utility.getBitmapByImageFileName(activity
                        .getResources(), c.normalImageName());
                activity.getStatusInfoList().get(i).charImage.setImageBitmap(bm);
                activity.getStatusInfoList().get(i).charSummry
                        .setText(createText(c, activity));
                activity.getStatusInfoList().get(i).charImage.setEnabled(true);
                Utility.enableButton(activity.getStatusInfoList().get(i).charSummry);
                activity.getStatusInfoList().get(i).charSummry
                        .setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * index is a slot number and must be less than the size of the list built by the last display
     * call.
     */
    public void ok(ActivityFellowAdd activity, int index) {
        if (isAdd) {
            okAdd(activity, index);
        } else {
            okDel(activity, index);
        }
    }

    /**
     * Adds the character in the chosen slot to the party and subtracts its fee from the money.
     */
    public void okAdd(ActivityFellowAdd activity, int index) {
        CharactorId charactorId = currentFellowList.get(index);

        // ふたりめのキャラクター以降は、TrnCharactorに作成済みの状態である場合があります
        int saveId = RsModel.getInstance().getSaveDataIndex();
        // The character is loaded by the same route as the display, so the fee charged matches the
        // fee that was shown for this slot.
        Charactor c = getCharactor(saveId, charactorId, activity);

        // The fee is computed from c, which was loaded before the party changes.
        RsModel.getInstance().getRoleStatus().addCharactor(charactorId,
                activity);

        // お金を減らす
        RsModel.getInstance().getRoleStatus().delMoney(guarantee(c));
        return;
    }

    /**
     * Removes the character in the chosen slot from the party without any money change.
     */
    public void okDel(ActivityFellowAdd activity, int index) {
        CharactorId charactorId = currentFellowList.get(index);
        RsModel.getInstance().getRoleStatus().delCharactor(charactorId,
                activity);
        return;
    }

    /**
     * For example, a character with an item's name and a fee of 1640 gives three lines: name,
     * equipment item name, and "1640Ω", each starting with a newline and a full-width space.
     */
    private String createText(Charactor c, ActivityFellowAdd activity) {
        String s = c.name();
        Equipment eq = new Equipment(c.equip().id(), activity);
        s = "\n　名前：" + s;
        s += "\n　装備：" + eq.itemData().name;
        s += "\n　ギャラ：" + guarantee(c) + "Ω";
        return s;
    }

    /**
     * キャラクターのギャラを算出します
     */
    private int guarantee(Charactor charactor) {
        // Adds 50 per point of the four base stats and the six magic levels, plus 10 per formation
        // battle, then applies a friendship discount. For example, four stats of 10, no magic and
        // 5 battles give 2000 + 50 = 2050.
        int guarantee = 0;
        // 基本能力値
        guarantee += charactor.paramStr() * 50;
        guarantee += charactor.paramVit() * 50;
        guarantee += charactor.paramAgi() * 50;
        guarantee += charactor.paramLuk() * 50;
        // 魔法Lv
        guarantee += charactor.paramMagicLvSoul() * 50;
        guarantee += charactor.paramMagicLvNature() * 50;
        guarantee += charactor.paramMagicLvLife() * 50;
        guarantee += charactor.paramMagicLvStar() * 50;
        guarantee += charactor.paramMagicLvSun() * 50;
        guarantee += charactor.paramMagicLvMoon() * 50;
        // 戦闘数
        guarantee += charactor.getAllFormationBattleCount() * 10;
        RsLogger.debug("値引き前のギャラ=" + guarantee);
        // 友好度による値引き
        guarantee = ((100 - charactor.paramFriendship()) + 1) * guarantee / 100;
        RsLogger.debug("値引き後のギャラ=" + guarantee);
        return guarantee;
    }
}
