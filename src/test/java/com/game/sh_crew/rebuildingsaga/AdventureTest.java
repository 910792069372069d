package com.game.sh_crew.rebuildingsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuild;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityOpening;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.GameEvent;
import com.game.sh_crew.rebuildingsaga.RsCommon.Item;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEvent;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEventDetailData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The adventure screen and the story, from a new game to the chapter clear and to the staff roll. */
@Config(shadows = ShadowBitmapSurfaceView.class)
public class AdventureTest extends PlayTestBase {
    private static final String RATE_0 = "\n　　探索率\n　　0％";

    @Test
    public void talkTypesEachLineAndATouchShowsTheNext() {
        Activity adventure = newGame(R.id.charactor_1_txt);
        Map<Integer, MstGameEventDetailData> lines =
                MstGameEvent.getDataFirstGameEvent("geid_tau_opening", adventure).mstGameEventDetailDataMap;

        // The first line is still being typed: a touch now is ignored.
        assertTrue(text(R.id.adventure_talk).length() < lines.get(0).sentences.length());
        tapTalk();
        typed();
        assertEquals(lines.get(0).sentences, text(R.id.adventure_talk));
        assertEquals(lines.get(0).title, text(R.id.adventure_title));
        assertImage(lines.get(0).img_main, R.id.adventure_image);
        assertImage(lines.get(0).img_left, R.id.adventure_left_img);
        assertEquals(View.INVISIBLE, adventure.findViewById(R.id.adventure_quest).getVisibility());

        tapTalk();
        typed();
        assertEquals(lines.get(1).sentences, text(R.id.adventure_talk));

        // After the last line the opening's step moves to Fuchu and saves; the town starts the
        // next event (Fuchu's top) by itself.
        tapTalk();
        assertTrue(typed() instanceof ActivityAdventure);
        assertTrue(adventure.isDestroyed());
        assertTrue(stack.get(stack.size() - 2).get() instanceof ActivityTown);
        TrnSaveData save = TrnSave.getSaveDataBySaveId(0, top());
        assertEquals("geid_tau_0010", save.current_geid);
        assertEquals("town_id_fuchu", save.current_town_id);
    }

    @Test
    public void exploreShowsTheRateAndStatusAndReturnWork() throws Exception {
        newGame(R.id.charactor_1_txt);
        talkThrough();
        talkThrough();
        goTo("外へ出る");
        talkThrough();
        assertEquals(RATE_0, text(R.id.adventure_talk));
        assertEquals(View.VISIBLE, top().findViewById(R.id.adventure_quest).getVisibility());

        // Status opens the status screen; closing it shows the rate again.
        assertTrue(click(R.id.adventure_status) instanceof ActivityStatus);
        click(R.id.closeStatus);
        typed();
        assertTrue(top() instanceof ActivityAdventure);
        assertEquals(RATE_0, text(R.id.adventure_talk));

        quest();
        assertTrue(text(R.id.adventure_talk), text(R.id.adventure_talk).matches("\n　　探索率\n　　(50|100)％"));

        // Return saves (the battles fought too) and goes back to the town; going out again skips
        // the read talk.
        assertTrue(click(R.id.adventure_back) instanceof ActivityTown);
        assertEquals("geid_tau_0020", TrnSave.getSaveDataBySaveId(0, top()).current_geid);
        assertEquals(role().getMoney(), (int) TrnSave.getSaveDataBySaveId(0, top()).current_money);
        TrnCharactorData tau = TrnCharactor.getDataByPrimaryKey(0, CharactorId.charactor_tau, top());
        assertEquals(role().getCharactorList().get(0).getAllFormationBattleCount(),
                tau.battle_cnt_f + tau.battle_cnt_m + tau.battle_cnt_b);
        goTo("外へ出る");
        typed();
        assertEquals(RATE_0, text(R.id.adventure_talk));

        while ("geid_tau_0020".equals(event().id())) {
            quest();
        }
        assertEquals("geid_tau_0030", event().id());
    }

    @Test
    public void tausChapterPlaysFromTheNewGameToItsClear() throws Exception {
        newGame(R.id.charactor_1_txt);
        talkThrough();
        // Yaki joins, and the move to Fuchu takes the adventure out of the activity map.
        assertTrue(talkThrough() instanceof ActivityTown);
        assertEquals(List.of("charactor_tau", "charactor_yaki"), party());
        assertFalse(activityMap().containsKey("ActivityAdventure"));

        goTo("外へ出る");
        talkThrough();
        while ("geid_tau_0020".equals(event().id())) {
            quest();
        }
        // The boss: a fixed battle, then the next event.
        assertTrue(talkThrough() instanceof ActivityBattle);
        assertEquals("ヘドロンアンクル", RsModel.getInstance().getBattle().getMonsterCharactorList().get(0).name());
        fight();
        assertEquals("geid_tau_0040", event().id());
        int money = role().getMoney();
        int stones = count("item_heal_stone");
        int junk = count("item_garakuta");

        // Money and items, the move to Tioji, where Yaki leaves.
        assertTrue(talkThrough() instanceof ActivityTown);
        assertEquals("チオジの街", text(R.id.townName));
        assertEquals(money + 300, role().getMoney());
        assertEquals(stones + 1, count("item_heal_stone"));
        assertEquals(junk + 1, count("item_garakuta"));
        assertEquals(List.of("charactor_tau"), party());

        // The chapter clear at Tioji's guild ends on the title with Tau cleared.
        goTo("冒険者組合");
        assertTrue(talkThrough() instanceof ActivityOpening);
        TrnSaveData save = TrnSave.getSaveDataBySaveId(0, top());
        assertEquals("geid_charactor_select", save.current_geid);
        assertTrue(save.clearCharactorIdList.contains(CharactorId.charactor_tau));
        assertTrue(top().findViewById(R.id.continues).isEnabled());
    }

    @Test
    public void otherHeroesOpeningsReachTheirTownsAndSafunsTopStartsItsEvent() {
        int[] heroes = {R.id.charactor_2_txt, R.id.charactor_4_txt, R.id.charactor_3_txt};
        String[] towns = {"チオジの街", "ギーナの街", "サフーンの街"};
        for (int i = 0; i < heroes.length; i++) {
            if (i > 0) {
                pickMenu(pressBack(), 0);
            }
            newGame(heroes[i]);
            assertTrue(talkThrough() instanceof ActivityTown);
            assertEquals(towns[i], text(R.id.townName));
        }
        // Phiro: the square's event, then the event of Safun's top clears the chapter.
        goTo("中央広場");
        assertTrue(talkThrough() instanceof ActivityOpening);
        assertTrue(TrnSave.getSaveDataBySaveId(0, top()).clearCharactorIdList.contains(CharactorId.charactor_phiro));
    }

    @Test
    public void lastStoryGuildJobOfferedRefusedAcceptedAndReported() throws Exception {
        lastStoryOpening(R.id.charactor_1_txt);
        assertTrue(text(R.id.adventure_talk), text(R.id.adventure_talk).contains("ジョバンニとカンパネルラ"));
        assertTrue(talkThrough() instanceof ActivityTown);
        assertEquals(List.of("charactor_giovanni", "charactor_campanella"), party());

        // The job offer, answered いいえ: the town's refusal, back in the guild.
        goTo("冒険者組合");
        typed();
        offer();
        click(R.id.adventure_status);
        typed();
        assertTrue(text(R.id.adventure_talk).contains("ジョバンニ「今回はやめておこう。」"));
        assertTrue(talkThrough() instanceof ActivityGuild);
        assertEquals("geid_last_idle", event().id());
        assertNull(role().getTrnStoryDataMap().get("story_fuchu_00001"));

        // Answered はい: the job starts.
        offer();
        click(R.id.adventure_back);
        typed();
        assertTrue(text(R.id.adventure_talk).contains("ジョバンニ「引き受けよう。」"));
        assertTrue(talkThrough() instanceof ActivityGuild);
        assertEquals("geid_last_fuchu_job1_quest", event().id());
        assertEquals(Integer.valueOf(0), role().getTrnStoryDataMap().get("story_fuchu_00001"));

        // The job's quest and its report.
        click(R.id.guild_back);
        goTo("カタオ坑道");
        talkThrough();
        while ("geid_last_fuchu_job1_quest".equals(event().id())) {
            quest();
        }
        int money = role().getMoney();
        assertTrue(talkThrough() instanceof ActivityTown);
        assertEquals(money + 500, role().getMoney());
        assertEquals(Integer.valueOf(1), role().getTrnStoryDataMap().get("story_fuchu_00001"));
        assertEquals("geid_last_idle", TrnSave.getSaveDataBySaveId(0, top()).current_geid);
    }

    @Test
    public void lastBattlesEndingsAndStaffRollEndOnTheTitle() throws Exception {
        lastStoryOpening(R.id.charactor_2_txt);
        assertTrue(talkThrough() instanceof ActivityTown);
        assertEquals(List.of("charactor_campanella", "charactor_giovanni"), party());

        // The warm-up against Ise, then back in Fuchu.
        goTo("古代リビング帝都");
        typed();
        assertEquals("geid_last_battle_ise_1", event().id());
        assertTrue(talkThrough() instanceof ActivityBattle);
        fight();
        assertEquals("geid_last_battle_ise_1_start_2", event().id());
        assertTrue(talkThrough() instanceof ActivityTown);

        // The last battle: its talk has the companion's last-battle message.
        goTo("古代リビング帝都");
        typed();
        assertEquals("geid_last_battle_main_3", event().id());
        tapTalk();
        typed();
        assertTrue(text(R.id.adventure_talk), text(R.id.adventure_talk).startsWith("\n　ジョバンニ「"));
        assertImage("giovanni_left", R.id.adventure_right_img);
        assertTrue(talkThrough() instanceof ActivityBattle);
        fight();

        // The endings chain into the staff roll, which ends on the title.
        List<String> endings = new ArrayList<>();
        String rank = null;
        while (top() instanceof ActivityAdventure) {
            if (endings.isEmpty() || !endings.get(endings.size() - 1).equals(event().id())) {
                endings.add(event().id());
            }
            if (text(R.id.adventure_talk).contains("Ending Rank")) {
                rank = text(R.id.adventure_talk);
            }
            tapTalk();
            typed();
        }
        assertEquals(List.of("geid_end_start", "geid_end_7_ise_suya_2", "geid_end_8_black_knight",
                "geid_end_staff"), endings);
        assertTrue(rank, rank.contains("Ending Rank : TERRIBLE END"));
        assertTrue(top() instanceof ActivityOpening);
        TrnSaveData save = TrnSave.getSaveDataBySaveId(0, top());
        assertEquals("geid_charactor_select", save.current_geid);
        assertTrue(save.clearCharactorIdList.contains(CharactorId.charactor_campanella));
    }

    @Test
    public void freeExplorationFindsTheTreasureBeforeItsEndAndGoesBackByTheMap() throws Exception {
        lastStoryOpening(R.id.charactor_1_txt);
        talkThrough();
        goTo("カタオ坑道");
        typed();
        assertEquals("カタオ坑道", text(R.id.adventure_title));
        assertEquals(RATE_0, text(R.id.adventure_talk));
        while (top() instanceof ActivityAdventure) {
            // The step before the clear finds a treasure of the clear list.
            boolean beforeClear = text(R.id.adventure_talk).endsWith("50％");
            String outcome = quest();
            assertTrue(outcome, !beforeClear || outcome.contains("古代の宝箱を見つけた！"));
        }
        assertEquals("フチューの街", text(R.id.townName));
        assertNull(event().getIdleDestinationId());
        assertEquals("town_id_fuchu", TrnSave.getSaveDataBySaveId(0, top()).current_town_id);
    }

    // ---- helpers ----

    /** From the title: a new game in slot 1 with the hero of the given view; returns the adventure. */
    private Activity newGame(int hero) {
        if (stack.isEmpty()) {
            startApp();
        }
        assertTrue(top() instanceof ActivityOpening);
        Activity a = newGame(R.id.savedata_1_back, hero);
        assertTrue(a instanceof ActivityAdventure);
        return a;
    }

    /** A save with the four heroes cleared (as the debug menu makes it), continued with the hero. */
    private void lastStoryOpening(int hero) {
        newGame(R.id.charactor_1_txt);
        talkThrough();
        assertTrue(talkThrough() instanceof ActivityTown);
        TrnSave.registerLastStory(top());
        pickMenu(pressBack(), 0);
        click(R.id.continues);
        click(R.id.ok);
        click(R.id.savedata_1_back);
        click(R.id.gamestart_ok);
        click(hero);
        assertTrue(click(R.id.newgame_ok) instanceof ActivityAdventure);
        typed();
    }

    /** In the guild: its adventure item, the offer read to its yes/no buttons. */
    private void offer() {
        click(R.id.guild_item_02);
        click(R.id.guild_sure);
        talkThrough();
        assertEquals("はい", text(R.id.adventure_back));
        assertEquals("いいえ", text(R.id.adventure_status));
        assertEquals(View.INVISIBLE, top().findViewById(R.id.adventure_quest).getVisibility());
    }

    /** One Quest: fights a random battle, or reads the find, trap or rate change it drew (returned). */
    private String quest() throws InterruptedException {
        String id = event().id();
        int items = count(null);
        click(R.id.adventure_quest);
        if (top() instanceof ActivityBattle) {
            fight();
            return "";
        }
        if (!(typed() instanceof ActivityAdventure) || !id.equals(event().id())) {
            return "";
        }
        String outcome = text(R.id.adventure_talk);
        if (outcome.contains("だった！") || outcome.contains("を見つけた！")) {
            assertEquals(items + 1, count(null));
        } else {
            assertTrue(outcome, outcome.contains("探索率が") || outcome.contains("罠")
                    || outcome.contains("魔方陣") || outcome.contains("何も起きなかった"));
        }
        tapTalk();
        typed();
        assertTrue(text(R.id.adventure_talk).contains("探索率"));
        return outcome;
    }

    /** Plays the battle on top round by round until it closes; returns the screen below, typed. */
    private Activity fight() throws InterruptedException {
        while (top() instanceof ActivityBattle) {
            Activity battle = top();
            View main = battle.findViewById(R.id.battle_button_main);
            click(R.id.battle_button_main);
            long end = System.currentTimeMillis() + 60000;
            while (!battle.isFinishing() && !main.isEnabled()) {
                assertTrue("a battle round did not end", System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            settle();
        }
        return typed();
    }

    /** Runs the main looper's timed messages (the typed talk) until none is left, then settles. */
    private Activity typed() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Activity a = settle();
        for (int i = 0; i < 20000 && looper.getNextScheduledTaskTime().toMillis() != 0; i++) {
            looper.runToNextTask();
            a = settle();
        }
        return a;
    }

    private void assertImage(String name, int view) {
        ImageView image = top().findViewById(view);
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(name, id, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static GameEvent event() {
        return role().getCurrentGameEvent();
    }

    private static List<String> party() {
        List<String> ids = new ArrayList<>();
        for (Charactor c : role().getCharactorList()) {
            ids.add(c.id());
        }
        return ids;
    }

    /** The count of one item, or of all items for null. */
    private static int count(String itemId) {
        int n = 0;
        for (Item item : role().getItemMap().values()) {
            if (itemId == null || itemId.equals(item.item_id())) {
                n += item.count();
            }
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Activity> activityMap() throws Exception {
        Field f = RsModel.class.getDeclaredField("activityMap");
        f.setAccessible(true);
        return (Map<String, Activity>) f.get(RsModel.getInstance());
    }
}
