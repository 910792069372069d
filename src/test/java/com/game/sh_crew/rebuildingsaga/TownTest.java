/*
 * Plays the town and its facilities from a new game under Robolectric, driving screens by clicking
 * view ids and reading their text through helpers inherited from PlayTestBase. Every test begins
 * with newGameToTown() and then walks one path: the paged town menu, the guild info tree,
 * companions, the shop, the drug market, the square walk or the ad shop. Assertions compare what
 * the screen shows and the in-memory party and money from role() with the rows persisted for the
 * save slot that RsModel.getInstance().getSaveDataIndex() selects. The save helpers re-query that
 * slot on every call, so each check sees the latest writes.
 */
package com.game.sh_crew.rebuildingsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdShop;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityDrug;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityFellowAdd;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuild;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuildInfo;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityOpening;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityShop;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySquare;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityWalk;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.TownId;
import com.game.sh_crew.rebuildingsaga.RsData.MstGuildInfo;
import com.game.sh_crew.rebuildingsaga.RsData.MstGuildInfoData;
import com.game.sh_crew.rebuildingsaga.RsData.MstWalk;
import com.game.sh_crew.rebuildingsaga.RsData.MstWalkData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnItem;
import com.game.sh_crew.rebuildingsaga.RsData.TrnItemData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The town and its facilities, played from a new game. */
public class TownTest extends PlayTestBase {
    /**
     * Row view ids in screen order; row() and assertTexts() walk them by position, so the order
     * must match the layout.
     */
    private static final int[] TOWN = {R.id.Item01, R.id.Item02, R.id.Item03, R.id.Item04};
    /**
     * Five rows per guild info page, which is why the second page starts at tops.get(5).
     */
    private static final int[] INFO = {R.id.guild_info_01, R.id.guild_info_02, R.id.guild_info_03, R.id.guild_info_04, R.id.guild_info_05};
    private static final int[] FELLOW = {R.id.fellow_add_text_01, R.id.fellow_add_text_02, R.id.fellow_add_text_03, R.id.fellow_add_text_04, R.id.fellow_add_text_05};
    private static final int[] DETAIL = {R.id.shop_detail_item_01, R.id.shop_detail_item_02, R.id.shop_detail_item_03, R.id.shop_detail_item_04, R.id.shop_detail_item_05, R.id.shop_detail_item_06};
    private static final int[] DRUG = {R.id.drug_item_01, R.id.drug_item_02, R.id.drug_item_03, R.id.drug_item_04, R.id.drug_item_05, R.id.drug_item_06};

    @Test
    public void townShowsMenuByPagesHealsAndGoesOut() {
        newGameToTown();
        assertEquals("フチューの街", text(R.id.townName));
        assertEquals(R.drawable.town_fuchu, shadowOf(((ImageView) top().findViewById(R.id.townImage)).getDrawable()).getCreatedFromResId());
        assertTexts(TOWN, "冒険者組合", "商店街", "中央広場", "生薬市場");
        assertFalse(enabled(R.id.back));
        assertTrue(enabled(R.id.next));
        assertFalse(enabled(R.id.sure));

        // The second town page has only three entries; a null in assertTexts means that row must
        // be INVISIBLE.
        click(R.id.next);
        assertTexts(TOWN, "術具店", "古代遺物取扱店", "外へ出る", null);
        assertTrue(enabled(R.id.back));
        assertFalse(enabled(R.id.next));
        click(R.id.back);
        assertTexts(TOWN, "冒険者組合", "商店街", "中央広場", "生薬市場");

        // 戦いで傷ついた隊長が、ステータスから街へ戻ると全快する
        click(R.id.status);
        assertTrue(top() instanceof ActivityStatus);
        // The leader is the first party member; calcDamage lowers current HP so the heal on
        // returning to the town screen is observable.
        Charactor leader = party().get(0);
        leader.hitPoint().calcDamage(50);
        click(R.id.closeStatus);
        assertTrue(top() instanceof ActivityTown);
        assertEquals(leader.hitPoint().max(), leader.hitPoint().current());

        click(R.id.next);
        // On page two the third entry leaves the town; selecting it highlights it in yellow and
        // only then enables sure.
        click(R.id.Item03);
        assertEquals(Color.YELLOW, ((TextView) top().findViewById(R.id.Item03)).getCurrentTextColor());
        assertTrue(enabled(R.id.sure));
        click(R.id.sure);
        assertTrue(top() instanceof ActivityAdventure);
        assertEquals("タママ平原", text(R.id.adventure_title));
    }

    @Test
    public void guildInfoBrowsesLevelsAndPages() {
        newGameToTown();
        enter(R.id.Item01);
        assertTrue(top() instanceof ActivityGuild);
        // A fresh save shows only the first guild entry, so the other three stay hidden.
        for (int id : new int[] {R.id.guild_item_02, R.id.guild_item_03, R.id.guild_item_04}) {
            assertEquals(View.INVISIBLE, top().findViewById(id).getVisibility());
        }
        assertFalse(enabled(R.id.guild_sure));
        click(R.id.guild_item_01);
        click(R.id.guild_sure);
        assertTrue(top() instanceof ActivityGuildInfo);
        typeOut();
        List<MstGuildInfoData> tops = MstGuildInfo.getDataListByDepth(0, null, context());
        // More than five top-level entries are needed so that a second page exists.
        assertTrue(tops.size() > 5);
        assertEquals(tops.get(0).name, text(R.id.guild_info_01));
        assertTrue(enabled(R.id.guild_info_next));
        assertFalse(enabled(R.id.guild_info_back));

        click(R.id.guild_info_next);
        typeOut();
        assertEquals(tops.get(5).name, text(R.id.guild_info_01));
        // The second page holds tops.size() - 5 entries, so with 7 entries INFO[2] (the third row)
        // is the first empty one and must not be clickable.
        assertFalse(top().findViewById(INFO[tops.size() - 5]).isClickable());
        assertTrue(enabled(R.id.guild_info_back));
        click(R.id.guild_info_back);
        typeOut();

        // 枝の項目を選ぶと一段下の一覧、葉の項目はその説明
        int branch = 0;
        // Finds the first top-level entry that has children; branch indexes INFO directly, so that
        // entry must sit on the first page.
        while (tops.get(branch).is_leaf == 1) {
            branch++;
        }
        // Children are fetched one depth down, keyed by the chosen entry's guild_info_id, to
        // compare with the rows shown after the click.
        List<MstGuildInfoData> children = MstGuildInfo.getDataListByDepth(1, tops.get(branch).guild_info_id, context());
        click(INFO[branch]);
        typeOut();
        assertEquals(children.get(0).name, text(R.id.guild_info_01));
        click(R.id.guild_info_01);
        typeOut();
        assertEquals(children.get(0).value, text(R.id.guild_info_main));

        // The first ok returns from the child level to the top-level list; the second leaves the
        // info screen for the guild.
        click(R.id.guild_info_ok);
        typeOut();
        assertEquals(tops.get(0).name, text(R.id.guild_info_01));
        click(R.id.guild_info_ok);
        assertTrue(top() instanceof ActivityGuild);
    }

    @Test
    public void lastStoryGuildAddsAndDismissesCompanionsAndOffersWork() {
        newGameToTown();
        // Marks the save as being in the last story; the game is then left for the opening screen
        // and the save reloaded, so the guild is rebuilt from that state.
        TrnSave.registerLastStory(top());
        pickMenu(pressBack(), 0);
        assertTrue(top() instanceof ActivityOpening);
        click(R.id.continues);
        click(R.id.ok);
        click(R.id.savedata_1_back);
        click(R.id.gamestart_ok);
        click(R.id.charactor_1_txt);
        click(R.id.newgame_ok);
        toTown();

        enter(R.id.Item01);
        // In the last story all four guild entries are shown.
        for (int id : new int[] {R.id.guild_item_02, R.id.guild_item_03, R.id.guild_item_04}) {
            assertEquals(View.VISIBLE, top().findViewById(id).getVisibility());
        }
        assertTrue(enabled(R.id.guild_item_02));

        click(R.id.guild_item_03);
        click(R.id.guild_sure);
        assertTrue(top() instanceof ActivityFellowAdd);
        assertEquals("仲間を加える", text(R.id.fellow_add_title));
        int yaki = row("ヤキ", FELLOW);
        // The fee is parsed from the row text so the money check does not hard-code it.
        Matcher fee = Pattern.compile("ギャラ：(\\d+)Ω").matcher(text(yaki));
        assertTrue(fee.find());
        int money = role().getMoney();
        click(yaki);
        click(R.id.fellow_add_ok);
        assertTrue(top() instanceof ActivityGuild);
        // Hiring subtracts exactly the fee, and the new money and the new member are both written
        // to the save.
        assertEquals(money - Integer.parseInt(fee.group(1)), role().getMoney());
        assertEquals(role().getMoney(), saved().current_money.intValue());
        assertTrue(saved().charactorIdList.contains("charactor_yaki"));

        click(R.id.guild_item_04);
        click(R.id.guild_sure);
        assertEquals("仲間をはずす", text(R.id.fellow_add_title));
        click(row("ヤキ", FELLOW));
        click(R.id.fellow_add_ok);
        assertTrue(top() instanceof ActivityGuild);
        // Dismissing the hired member returns the party to its starting size of two.
        assertEquals(2, party().size());
        assertFalse(saved().charactorIdList.contains("charactor_yaki"));

        // The second guild entry offers work, which opens the adventure screen titled with the
        // guild's name.
        click(R.id.guild_item_02);
        click(R.id.guild_sure);
        assertTrue(top() instanceof ActivityAdventure);
        assertEquals("冒険者組合", text(R.id.adventure_title));
    }

    @Test
    public void shopBuysAndSellsAtHalfCost() {
        newGameToTown();
        enter(R.id.Item02);
        assertTrue(top() instanceof ActivityShop);
        assertEquals("商店街", text(R.id.shop_title));
        click(R.id.shop_item_01);
        click(R.id.shop_sure);
        // The first shop list has fewer than six goods, so the last row is hidden and there is no
        // next page.
        assertEquals(View.INVISIBLE, top().findViewById(R.id.shop_detail_item_06).getVisibility());
        assertFalse(enabled(R.id.shop_detail_next));
        int money = role().getMoney();
        click(row("ショートソード", DETAIL));
        assertTrue(enabled(R.id.shop_detail_ok));
        click(R.id.shop_detail_ok);
        // Buying costs 100, and the saved count of that item goes from one to two.
        assertEquals(money - 100, role().getMoney());
        assertEquals(role().getMoney(), saved().current_money.intValue());
        assertEquals(2, savedItem("item_short_sword").count);
        // After a purchase the selection is cleared, so ok is disabled until another row is
        // picked.
        assertFalse(enabled(R.id.shop_detail_ok));

        click(R.id.shop_detail_back);
        click(R.id.shop_item_02);
        click(R.id.shop_sure);
        int sword = row("ショートソード", DETAIL);
        // The sell list prices the sword at 50, half of the buying price, and selling raises money
        // by that 50.
        assertTrue(text(sword).contains("50 "));
        click(sword);
        click(R.id.shop_detail_ok);
        assertEquals(money - 50, role().getMoney());
        assertEquals(role().getMoney(), saved().current_money.intValue());
        assertEquals(1, savedItem("item_short_sword").count);
        // Once the last sword is sold its row is gone, so row() finds nothing and returns -1.
        assertEquals(-1, row("ショートソード", DETAIL));

        // 払えない品は選んでも買えない
        click(R.id.shop_detail_back);
        click(R.id.shop_back);
        click(R.id.next);
        // On page two the first town entry is another shop, reached after backing out of the shop
        // screens.
        enter(R.id.Item01);
        click(R.id.shop_item_01);
        click(R.id.shop_sure);
        click(R.id.shop_detail_item_01);
        // The money is below 800 here, so the first item of this shop cannot be paid for and ok
        // stays disabled.
        assertTrue(role().getMoney() < 800);
        assertFalse(enabled(R.id.shop_detail_ok));
    }

    @Test
    public void drugShopPagesAndLetsEveryMemberWhoMayDrinkTakeIt() {
        newGameToTown();
        // 物語で三人が加わり、手持ちも増えた隊
        for (CharactorId id : new CharactorId[] {CharactorId.charactor_rena, CharactorId.charactor_ise, CharactorId.charactor_rogion}) {
            // Three members join, making a party of five so the fifth member row can be checked.
            role().addCharactor(id, top());
        }
        // Extra money lets the loop below buy the powder many times without running out.
        role().addMoney(100000);
        enter(R.id.Item04);
        assertTrue(top() instanceof ActivityDrug);
        assertEquals("生薬市場", text(R.id.drug_title));
        assertTrue(enabled(R.id.drug_next));
        assertFalse(enabled(R.id.drug_prev));
        click(R.id.drug_next);
        // The second drug page has fewer than five goods, so its fifth row is hidden.
        assertEquals(View.INVISIBLE, top().findViewById(R.id.drug_item_05).getVisibility());
        assertFalse(enabled(R.id.drug_next));
        assertTrue(enabled(R.id.drug_prev));

        // 二頁目の陽々粉を五人目が飲む
        int money = role().getMoney();
        Charactor fifth = party().get(4);
        int sun = fifth.paramMagicLvSun();
        int hp = fifth.hitPoint().max();
        click(row("陽々粉", DRUG));
        assertTrue(text(R.id.drug_main).contains("陽々粉"));
        click(R.id.drug_ok);
        // After choosing a drug the rows list party members instead, so the fifth row is now shown
        // for the fifth member.
        assertEquals(View.VISIBLE, top().findViewById(R.id.drug_item_05).getVisibility());
        assertTrue(enabled(R.id.drug_item_05));
        click(R.id.drug_item_05);
        click(R.id.drug_ok);
        assertHpShrunk(hp, fifth);
        // The powder costs 160 and raises sun magic by 10, both in memory and in the saved member
        // row.
        assertEquals(money - 160, role().getMoney());
        assertEquals(sun + 10, fifth.paramMagicLvSun());
        assertEquals(role().getMoney(), saved().current_money.intValue());
        assertEquals(sun + 10, savedMember(fifth).magic_sun.intValue());

        // 飲み続けた隊長は素養を超え、もう選べない（灰色）
        for (int i = 0; i < 20 && party().get(0).enableLevelUp(); i++) {
            hp = party().get(0).hitPoint().max();
            click(row("陽々粉", DRUG));
            click(R.id.drug_ok);
            click(R.id.drug_item_01);
            click(R.id.drug_ok);
            assertHpShrunk(hp, party().get(0));
        }
        click(row("陽々粉", DRUG));
        click(R.id.drug_ok);
        TextView leader = top().findViewById(R.id.drug_item_01);
        assertFalse(leader.isEnabled());
        // A member who can no longer improve is disabled and grey, while the others stay white.
        assertEquals(Color.GRAY, leader.getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) top().findViewById(R.id.drug_item_02)).getCurrentTextColor());
    }

    /** A drink at the drug shop leaves 80 % to 99 % of the max HP, refilled. */
    private static void assertHpShrunk(int before, Charactor c) {
        // Integer division sets the bounds: with before = 200 the new max must lie in 160..198,
        // and current HP must equal it.
        int after = c.hitPoint().max();
        assertTrue(before + " -> " + after, after > 0 && after >= before * 80 / 100 && after <= before * 99 / 100);
        assertEquals(after, c.hitPoint().current());
    }

    @Test
    public void squareWalksThroughTownTalk() {
        newGameToTown();
        enter(R.id.Item03);
        assertTrue(top() instanceof ActivitySquare);
        assertEquals("中央広場", text(R.id.square_title));
        assertFalse(enabled(R.id.square_sure));
        click(R.id.square_item_01);
        click(R.id.square_sure);
        assertTrue(top() instanceof ActivityWalk);
        assertFalse(enabled(R.id.walk_quest));
        typeOut();
        List<String> talks = new ArrayList<>();
        // Every talk text for this town is collected, so whichever line the walk picks can be
        // matched.
        for (MstWalkData walk : MstWalk.select(TownId.town_id_fuchu, false, context())) {
            talks.add(walk.txt);
        }
        // The quest button enables only after the talk has been typed out.
        assertTrue(talks.contains(text(R.id.walk_talk)));
        assertTrue(enabled(R.id.walk_quest));
        click(R.id.walk_quest);
        assertTrue(top() instanceof ActivitySquare);
    }

    @Test
    public void adShopTellsAndRewardsWatchedMovies() {
        newGameToTown();
        enter(R.id.Item03);
        click(R.id.square_item_02);
        click(R.id.square_sure);
        assertTrue(top() instanceof ActivityAdShop);
        typeOut();
        assertTrue(text(R.id.ad_shop_main).contains("広告屋にようこそ"));
        // The two information buttons only change the message; neither enables ok.
        click(R.id.ad_shop_01);
        typeOut();
        assertTrue(text(R.id.ad_shop_main).contains("それが広告屋だ"));
        assertFalse(enabled(R.id.ad_shop_ok));
        click(R.id.ad_shop_02);
        typeOut();
        assertTrue(text(R.id.ad_shop_main).contains("ユキモリだ"));
        assertFalse(enabled(R.id.ad_shop_ok));

        // 戦闘のない新しい隊では品物がなく、お金か素質になる
        Set<String> rewards = new HashSet<>();
        // Watches at least twenty ads and keeps going until two kinds of reward have appeared,
        // failing if that takes 80 watches.
        int watched = 1;
        for (; watched <= 20 || rewards.size() < 2; watched++) {
            assertTrue("too many ads", watched < 80);
            rewards.add(watchMovie(watched));
        }
        // A party that has not battled gets no item reward.
        assertFalse(rewards.contains("item"));
        // 戦闘回数を増やしてから見る（デバッグ項目9と同じ）
        for (Charactor c : party()) {
            // Raising every member's battle count makes item rewards possible; watching then
            // continues until one appears, failing at 120 watches.
            c.debugBattleCount20Up();
        }
        for (; !rewards.contains("item"); watched++) {
            assertTrue("too many ads", watched < 120);
            rewards.add(watchMovie(watched));
        }

        // 広告の画面を閉じて戻ると、報酬の言葉を一度だけ見せる
        String reward = text(R.id.ad_shop_main);
        // After the screen is covered and shown again the message differs until typeOut() replays
        // it; a second cover keeps the reward text, so it is replayed only once.
        coverAndReturn();
        assertNotEquals(reward, text(R.id.ad_shop_main));
        typeOut();
        assertEquals(reward, text(R.id.ad_shop_main));
        coverAndReturn();
        assertEquals(reward, text(R.id.ad_shop_main));
    }

    /** Watches the movie ad to its end; checks the reward its message names was given and saved. */
    private String watchMovie(int watched) {
        click(R.id.ad_shop_03);
        typeOut();
        assertTrue(enabled(R.id.ad_shop_ok));
        // Snapshots saved money, item total and stat sum before the reward, so the change can be
        // matched to the message.
        int money = saved().current_money;
        int items = savedItemCount();
        int stats = savedStats();
        click(R.id.ad_shop_ok);
        typeOut();
        assertTrue("left the ad shop", top() instanceof ActivityAdShop);
        String message = text(R.id.ad_shop_main);
        assertTrue(message.contains("ちゃんと動画を見たようだな"));
        // The saved clickAd counter must equal the number of ads watched so far in this test.
        assertEquals(watched, saved().clickAd);
        // A money reward names its amount before Ω, and the saved money must rise by exactly that
        // amount.
        Matcher gain = Pattern.compile("(\\d+)Ωを").matcher(message);
        if (gain.find()) {
            assertEquals(money + Integer.parseInt(gain.group(1)), saved().current_money.intValue());
            return "money";
        }
        if (message.contains("くれてやる")) {
            assertEquals(items + 1, savedItemCount());
            return "item";
        }
        assertTrue(message.contains("アップさせてやろう"));
        Matcher points = Pattern.compile("(\\d+)ポイントだけ").matcher(message);
        if (points.find()) {
            // A stat reward names points given to each member: 3 points with two members raises
            // the saved sum by 6; without a number the sum only has to grow.
            assertEquals(stats + Integer.parseInt(points.group(1)) * party().size(), savedStats());
        } else {
            assertTrue(savedStats() > stats);
        }
        return "stat";
    }

    /** Another screen (the ad) covers the top screen and closes again. */
    private void coverAndReturn() {
        // The top screen's controller is the last one on the stack; pausing, stopping, restarting
        // and resuming it mimics another screen covering it and closing, and settle() lets the
        // screen finish updating.
        ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
        controller.pause().stop();
        controller.restart().resume();
        settle();
    }

    /** Picks a town destination (on the page shown) and confirms it. */
    private void enter(int item) {
        // Only the current town page is searched, so the caller must page first when the entry is
        // on page two.
        click(item);
        click(R.id.sure);
    }

    /** The first visible row whose text holds the part, or -1. */
    private int row(String part, int[] ids) {
        for (int id : ids) {
            // Hidden rows are skipped so that text left in an unused row cannot match.
            if (top().findViewById(id).getVisibility() == View.VISIBLE && text(id).contains(part)) {
                return id;
            }
        }
        return -1;
    }

    private void assertTexts(int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            // texts must have at least ids.length entries; null means the row must be hidden
            // rather than show that text.
            if (texts[i] == null) {
                assertEquals(View.INVISIBLE, top().findViewById(ids[i]).getVisibility());
            } else {
                assertEquals(texts[i], text(ids[i]));
            }
        }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static List<Charactor> party() {
        return role().getCharactorList();
    }

    private static TrnSaveData saved() {
        // Re-read on every call, so it reflects writes made since the last check.
        return TrnSave.getSaveDataBySaveId(RsModel.getInstance().getSaveDataIndex(), context());
    }

    private static TrnItemData savedItem(String itemId) {
        return TrnItem.getDataByPrimaryKey(RsModel.getInstance().getSaveDataIndex(), itemId, context());
    }

    private static TrnCharactorData savedMember(Charactor c) {
        // Member rows are keyed by save slot and the enum parsed from the character's id.
        return TrnCharactor.getDataByPrimaryKey(RsModel.getInstance().getSaveDataIndex(), CharactorId.toEnum(c.id()), context());
    }

    private static int savedItemCount() {
        int count = 0;
        // Sums counts rather than distinct items, so one more of an existing item adds 1.
        for (TrnItemData item : TrnItem.select(RsModel.getInstance().getSaveDataIndex(), context())) {
            count += item.count;
        }
        return count;
    }

    /** The stats of the whole party, as saved. */
    private static int savedStats() {
        int sum = 0;
        for (Charactor c : party()) {
            TrnCharactorData d = savedMember(c);
            // Adds the saved HP and the five base stats to the six magic levels, so any stat
            // reward raises the total.
            sum += d.hp + d.str + d.vit + d.agi + d.luk + d.magic_sun + d.magic_moon + d.magic_star + d.magic_nature + d.magic_life + d.magic_soul;
        }
        return sum;
    }
}
