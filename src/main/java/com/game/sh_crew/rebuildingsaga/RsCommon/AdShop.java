/*
 * Runs the ad-shop dialogue screen. init shows a greeting, select shows the text for a chosen
 * item, and ok plays a rewarded video for item 03 if it is prepared. rewardMovieAd later reads
 * isWatchMovieLast, which setWatchMovieLast sets, so that flag must be set before the call. It
 * then grants an item, money or stat boosts, or gives a scolding, and stores that text in
 * movieMessage. All text reaches the screen through display, which passes it to
 * RsController.outputTalkText together with lists of views to enable and to disable.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdShop;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.MstItem;
import com.game.sh_crew.rebuildingsaga.RsData.MstItemData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdShop {

    /**
     * Set to true only by openNormalAd and never set back to false here. isClosedAd returns its
     * negation.
     */
    private boolean isOpenNormalAd = false;

    /**
     * Chooses between reward and scolding in rewardMovieAd, which clears it at the end of every
     * call, so each rewarded watch needs a fresh setWatchMovieLast(true).
     */
    private boolean isWatchMovieLast = false;

    /**
     * Holds the last text built by rewardMovieAd. It stays null until that method has run once.
     */
    private String movieMessage = null;

    public AdShop() {
    }

    public String getMovieMessage() {
        return movieMessage;
    }

    public void setMovieMessage(String movieMessage) {
        this.movieMessage = movieMessage;
    }

    public boolean isWatchMovieLast() {
        return isWatchMovieLast;
    }

    public void setWatchMovieLast(boolean watchMovieLast) {
        isWatchMovieLast = watchMovieLast;
    }

    /**
     * Shows the default greeting with the OK button disabled, since no item is chosen yet.
     */
    public void init(ActivityAdShop activity) {
        RsLogger.called();
        String msg = this.getMessage(Forcus.Default);
        display(activity, msg, false);
    }

    /**
     * Every item text view and the back button always go in the enable list. enableOk decides
     * whether the OK button joins the enable list or the disable list. The message is shown in the
     * main view.
     */
    public void display(ActivityAdShop activity, String msg, boolean enableOk) {
        RsLogger.called();
        List<TextView> afterEnableList = new ArrayList<TextView>();
        for (Map.Entry<Integer, TextView> e : activity.getTextViewItemMap().entrySet()) {
            afterEnableList.add(e.getValue());
        }
        afterEnableList.add(activity.getViewButtonBack());
        List<TextView> afterDisableList = new ArrayList<TextView>();
        if (enableOk) {
            afterEnableList.add(activity.getViewButtonOk());
        } else {
            afterDisableList.add(activity.getViewButtonOk());
        }

        RsController.getInstance().outputTalkText(msg, activity.getViewMain(), afterEnableList, afterDisableList);
    }

    /**
     * Items 01 and 02 only show text. Items 03 and 04 also enable OK, so ok can be pressed next.
     * Any other focus, including item 05, leaves the screen unchanged.
     */
    public void select(Forcus forcus, ActivityAdShop activity) {
        RsLogger.called();
        switch (forcus) {
            case ActAdShopItem01:
            case ActAdShopItem02:
                display(activity, this.getMessage(forcus), false);
                break;
            case ActAdShopItem03:
            case ActAdShopItem04:
                display(activity, this.getMessage(forcus), true);
                break;
            default:
                break;
        }
    }

    /**
     * Each line of text ends with a newline, and a full-width space starts most lines. Items 04
     * and 05 append nothing and return an empty message. For item 04, select still displays that
     * message with OK enabled.
     */
    private String getMessage(Forcus forcus) {
        RsLogger.called();
        StringBuilder sb = new StringBuilder();
        switch (forcus) {
            case ActAdShopItem01: {
                sb.append("　");sb.append("\n");
                sb.append("　広告屋　ユキモリ");sb.append("\n");
                sb.append("　");sb.append("\n");
                sb.append("　広告を見てもらうかわりに");sb.append("\n");
                sb.append("　俺が各地で集めたアイテムやお金を");sb.append("\n");
                sb.append("　報酬として君たちに支払う。");sb.append("\n");
                sb.append("　");sb.append("\n");
                sb.append("　それが広告屋だ。");sb.append("\n");
                break;
            }
            case ActAdShopItem02: {
                sb.append("　");sb.append("\n");
                sb.append("　広告屋　ユキモリ");sb.append("\n");
                sb.append("　");sb.append("\n");
                sb.append("　おそらくリビング島を最もよく知り");sb.append("\n");
                sb.append("　最も冒険をしている冒険者……。");sb.append("\n");
                sb.append("　それが、この俺、ユキモリだ。");sb.append("\n");
                sb.append("　");sb.append("\n");
                sb.append("　冒険をするより広告を売る方が");sb.append("\n");
                sb.append("　儲かるってんで、転職したんだ。");sb.append("\n");
                break;
            }
            case ActAdShopItem03: {
                sb.append("　");sb.append("\n");
                sb.append("　広告屋　ユキモリ");sb.append("\n");
                sb.append("　");sb.append("\n");
                sb.append("　いま在庫があるのは動画広告だ。");sb.append("\n");
                sb.append("　横画面で見ることになるかもな。");sb.append("\n");
                sb.append("　全画面の広告になるな。");sb.append("\n");
                sb.append("　");sb.append("\n");
                sb.append("　それでいいんだな？");sb.append("\n");
                break;
            }
            case ActAdShopItem04:
            case ActAdShopItem05:
            {
                break;
            }
            default: {
                sb.append("　");sb.append("\n");
                sb.append("　広告屋　ユキモリ");sb.append("\n");
                sb.append("　");sb.append("\n");
                sb.append("　広告屋にようこそ。");sb.append("\n");
                sb.append("　今日も良い広告を揃えているぜ。");sb.append("\n");
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Only item 03 does anything. If the reward video is prepared, it starts playing and the
     * method returns true. Otherwise a not-ready message is shown with OK disabled and the method
     * returns false. Every other focus returns false without changing the screen.
     */
    public boolean ok(Forcus forcus, ActivityAdShop activity) {
        RsLogger.called();
        boolean ret = false;
        StringBuilder sb = new StringBuilder();
        switch (forcus) {
            case ActAdShopItem03: {
                if (activity.getmReward().isPrepared()) {
                    activity.getmReward().play();
                    ret = true;
                } else {
                    RsLogger.info("広告の準備ができていません");
                    sb.append("　");sb.append("\n");
                    sb.append("　広告屋　ユキモリ");sb.append("\n");
                    sb.append("　");sb.append("\n");
                    sb.append("　……と思ったが");sb.append("\n");
                    sb.append("　準備が出来ていなかったようだ。");sb.append("\n");
                    sb.append("　");sb.append("\n");
                    sb.append("　まぁ、また今度でも来てくれよ");sb.append("\n");
                    display(activity, sb.toString(),false);
                }
                break;
            }
            default :
                break;
        }
        return ret;
    }

    /**
     * After this call, isClosedAd reports false for the rest of this object's life.
     */
    public void openNormalAd() {
        RsLogger.called();
        this.isOpenNormalAd = true;
    }

    /**
     * Adds to the ad click count before the watched check, so unwatched videos are counted too.
     * Both random values are drawn before the branches. battleCount comes from the first
     * character, so the character list must not be empty.
     */
    public void rewardMovieAd(ActivityAdShop activity) {
        RsLogger.called();
        RsModel.getInstance().getRoleStatus().addClickAdCount();

        StringBuilder sb = new StringBuilder();
        int random1 = Utility.getRandomNumZeroStart(10);
        int random3 = Utility.getRandomNumZeroStart(3);
        int battleCount = RsModel.getInstance().getRoleStatus().getCharactorList().get(0).getAllFormationBattleCount();
        if (this.isWatchMovieLast) {
            RsLogger.debug("最後まで動画を視聴");
            sb.append("　");sb.append("\n");
            sb.append("　広告屋　ユキモリ");sb.append("\n");
            sb.append("　");sb.append("\n");
            sb.append("　ちゃんと動画を見たようだな。");sb.append("\n");
            sb.append("　よくわかっているようだ……。");sb.append("\n");
            // With random1 from getRandomNumZeroStart(10), values above 6 give an item, values 2
            // to 6 give money, and the rest raise a stat.
            // For example, 50 battles gives a cost limit of 250, and 130 battles gives 650 +
            // 1300 = 1950. With no item within the limit, the money branch is taken.
            int itemCost = this.getCostMaxOpenAd(battleCount, battleCount * 5);
            List<MstItemData> itemList = MstItem.getItemIdByNormalAd(activity, itemCost);
            if (random1 > 6 && !itemList.isEmpty()) {
                // Picks one item from the candidate list by a random index below the list size.
                MstItemData data = itemList.get(Utility.getRandomNumZeroStart(itemList.size()));
                RsModel.getInstance().getRoleStatus().addItem(data.item_id, false);
                sb.append("　よし、それでは");sb.append("\n");
                sb.append("　" + data.name + "を");sb.append("\n");
                sb.append("　くれてやるとしよう。");
                this.movieMessage = sb.toString();
            } else if (random1 > 1) {
                // Uses the same formula as the item cost limit, then caps the amount at 200000.
                // For example, 400 battles give 2000 + (400/13)*400 = 2000 + 30*400 = 14000. At
                // 1700 battles the sum is 8500 + 130*1700 = 229500, which is cut to 200000.
                int money = this.getCostMaxOpenAd(battleCount, battleCount * 5);
                if (money > 200000) {
                    money = 200000;
                }
                RsModel.getInstance().getRoleStatus().addMoney(money);
                sb.append("　よし、それでは");sb.append("\n");
                sb.append("　" + money + "Ωを");sb.append("\n");
                sb.append("　くれてやるとしよう。");
                this.movieMessage = sb.toString();
            } else {
                sb.append("　よし、それでは");sb.append("\n");
                // Values 0 to 9 each pick one stat, and 10 or anything else falls to the HP case.
                // Each stat case gives every character the same random3+1 through that stat's
                // setter, and the message shows that same number.
                switch (Utility.getRandomNumZeroStart(11)) {
                    case 0: {
                        sb.append("　力を" + (random3+1) + "ポイントだけ");sb.append("\n");
                        for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
                            c.setParamStr(random3+1);
                        }
                        break;
                    }
                    case 1: {
                        sb.append("　体力を" + (random3+1) + "ポイントだけ");sb.append("\n");
                        for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
                            c.setParamVit(random3+1);
                        }
                        break;
                    }
                    case 2: {
                        sb.append("　素早さを" + (random3+1) + "ポイントだけ");sb.append("\n");
                        for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
                            c.setParamAgi(random3+1);
                        }
                        break;
                    }
                    case 3: {
                        sb.append("　運の良さを" + (random3+1) + "ポイントだけ");sb.append("\n");
                        for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
                            c.setParamLuk(random3+1);
                        }
                        break;
                    }
                    case 4: {
                        sb.append("　精霊の術を" + (random3+1) + "ポイントだけ");sb.append("\n");
                        for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
                            c.setParamMagicLvSoul(random3+1);
                        }
                        break;
                    }
                    case 5: {
                        sb.append("　生命の術を" + (random3+1) + "ポイントだけ");sb.append("\n");
                        for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
                            c.setParamMagicLvLife(random3+1);
                        }
                        break;
                    }
                    case 6: {
                        sb.append("　自然の術を" + (random3+1) + "ポイントだけ");sb.append("\n");
                        for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
                            c.setParamMagicLvNature(random3+1);
                        }
                        break;
                    }
                    case 7: {
                        sb.append("　太陽の術を" + (random3+1) + "ポイントだけ");sb.append("\n");
                        for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
                            c.setParamMagicLvSun(random3+1);
                        }
                        break;
                    }
                    case 8: {
                        sb.append("　星の術を" + (random3+1) + "ポイントだけ");sb.append("\n");
                        for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
                            c.setParamMagicLvStar(random3+1);
                        }
                        break;
                    }
                    case 9: {
                        sb.append("　月の術を" + (random3+1) + "ポイントだけ");sb.append("\n");
                        for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
                            c.setParamMagicLvMoon(random3+1);
                        }
                        break;
                    }
                    default:
                    case 10: {
                        // The HP case does not use random3. It calls levelUp once on each
                        // character's hit point, so the message names no amount.
                        sb.append("　HPの最大値を");sb.append("\n"); Utility.getRandomNumZeroStart(3);
                        for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
                            c.hitPoint().levelUp();
                        }
                        break;
                    }
                }
                sb.append("　アップさせてやろう。");
                this.movieMessage = sb.toString();
            }
        } else {
            // If the video was not watched to the end, nothing is granted and only the scolding
            // text is built, with a blank line at the end.
            RsLogger.debug("最後まで動画を視聴していない");
            sb.append("　");sb.append("\n");
            sb.append("　広告屋　ユキモリ");sb.append("\n");
            sb.append("　");sb.append("\n");
            sb.append("　動画広告を最後まで見なかったな？");sb.append("\n");
            sb.append("　とっとと立ち去れ！　このグズが！");sb.append("\n");
            sb.append("\n");
            this.movieMessage = sb.toString();
        }
        // Cleared on both paths before display, so a second call without a new watch only gives
        // the scolding.
        this.isWatchMovieLast = false;
        display(activity, sb.toString(), false);
    }

    /**
     * Returns true until openNormalAd has been called.
     */
    public boolean isClosedAd() {
        RsLogger.called();
        return !this.isOpenNormalAd;
    }

    /**
     * Below 100 battles the base is returned unchanged. From 100 battles on,
     * (battleCount/13)*battleCount is added, with the integer division done first. For example, at
     * 100 battles with base 500: 100/13 = 7, so the result is 500 + 700 = 1200.
     */
    private int getCostMaxOpenAd(int battleCount, int base) {
        RsLogger.called();
        int ret;
        if (battleCount < 100) {
            ret = base;
        } else {
            ret = base + (battleCount / 13 * battleCount);
        }
        return ret;
    }

    /**
     * Below 100 battles the base is returned unchanged. From 100 on, 15 is added per battle. For
     * example, 200 battles with base 1000 gives 1000 + 3000 = 4000.
     */
    private int getCostMaxNotOpenAd(int battleCount, int base) {
        RsLogger.called();
        int ret;
        if (battleCount < 100) {
            ret = base;
        } else {
            ret = base + battleCount * 15;
        }
        return ret;
    }
}
