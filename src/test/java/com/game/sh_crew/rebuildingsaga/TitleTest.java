/*
 * Plays through the title and everything reachable from it. That covers picking title entries,
 * starting new games in chosen slots with chosen heroes, and continuing from saves written with
 * TrnSave. It also covers the settings list (copy, credits, store link, vibration), the back-key
 * menus, the debug pages and the in-game save screen. Tests reach a state through the normal
 * screens, then change the shared RsModel role status directly before writing a save, so later
 * screens read those values back. Slots are shown as 1 to 4 but stored by index 0 to 3, and
 * TrnSaveSelect returns the last picked index as a string.
 */
package com.game.sh_crew.rebuildingsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityCredit;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityDebug;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGameStart;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityNewgame;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityOpening;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySave;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySettingList;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.TownId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RoleStatus;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsData.MstMonster;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactorData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSaveSelect;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Title, new game, continue, settings, credit, back-key menu, debug and save screens. */
public class TitleTest extends PlayTestBase {
    /**
     * Pattern for the save time shown in a slot: a four-digit year, then two-digit month and day
     * separated by slashes, a space, and a two-digit time with colons.
     */
    private static final String TIME = "\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}";

    @Test
    public void titleEntriesHighlightAndOkOpensTheirScreen() {
        startApp();
        click(R.id.continues); // no save yet: disabled
        assertEquals(View.INVISIBLE, top().findViewById(R.id.ok).getVisibility());

        // Picking an entry highlights it and only then shows and enables OK.
        click(R.id.newgame);
        assertEquals(Color.YELLOW, color(R.id.newgame));
        assertEquals(View.VISIBLE, top().findViewById(R.id.ok).getVisibility());
        assertTrue(top().findViewById(R.id.ok).isEnabled());
        // OK opens the slot screen, titled after the picked entry.
        assertTrue(click(R.id.ok) instanceof ActivityGameStart);
        assertEquals("ニューゲーム", text(R.id.gamestart_title));

        assertTrue(click(R.id.gamestart_back) instanceof ActivityOpening);
        assertTrue("OK without a picked entry", click(R.id.ok) instanceof ActivityOpening);

        // Picking another entry moves the highlight, turning the earlier one back to white.
        click(R.id.settings);
        assertEquals(Color.YELLOW, color(R.id.settings));
        assertEquals(Color.WHITE, color(R.id.newgame));
        assertTrue(click(R.id.ok) instanceof ActivitySettingList);
        // Choosing settings leaves the controller's game mode at 2 once the settings list opens.
        assertEquals(2, RsController.getInstance().getGameMode());
    }

    @Test
    public void newGameBuildsHeroPartyAndOpensItsOpening() {
        startApp();
        click(R.id.newgame);
        click(R.id.ok);
        // In a new game all four slots accept a tap, while OK stays disabled until one is picked.
        for (int id : new int[] {R.id.savedata_1_back, R.id.savedata_2_back, R.id.savedata_3_back, R.id.savedata_4_back}) {
            assertTrue("empty slot selectable in a new game", top().findViewById(id).isClickable());
        }
        assertFalse(top().findViewById(R.id.gamestart_ok).isEnabled());
        click(R.id.savedata_3_back);
        assertEquals(Color.YELLOW, color(R.id.savedata_3_txt));
        assertTrue(click(R.id.gamestart_ok) instanceof ActivityNewgame);

        assertTrue(click(R.id.newgame_back) instanceof ActivityGameStart);
        // After coming back from hero selection the test picks slot 3 again before OK.
        click(R.id.savedata_3_back);
        click(R.id.gamestart_ok);
        assertFalse(top().findViewById(R.id.newgame_ok).isEnabled());
        // Row 4 is charactor_nastasia. The new party holds only that hero, with the moon rod
        // equipped, one heal stone, 500 money and the free strategy.
        click(R.id.charactor_4_txt);
        assertEquals(Color.YELLOW, color(R.id.charactor_4_txt));
        Activity adventure = click(R.id.newgame_ok);

        assertTrue(adventure instanceof ActivityAdventure);
        RoleStatus rs = RsModel.getInstance().getRoleStatus();
        assertEquals(1, rs.getCharactorList().size());
        assertEquals("charactor_nastasia", rs.getCharactorList().get(0).id());
        assertEquals(2, rs.getItemMap().size());
        assertEquals(1, rs.getItemMap().get("item_moon_rod").equipCount());
        assertEquals(1, rs.getItemMap().get("item_heal_stone").count());
        assertEquals(500, rs.getMoney());
        assertEquals("strategy_free", rs.getStrategyData().strategy_id);
        assertEquals("geid_nastasia_opening", rs.getCurrentGameEvent().id());
        assertEquals("ギーナの街", text(R.id.adventure_title));
        // Slot 3 is stored as index 2, which TrnSaveSelect returns as the string "2".
        assertEquals("2", TrnSaveSelect.select(adventure));
    }

    @Test
    public void continueLoadsSaveAndOpensTown() {
        startApp();
        // Slot 2 with hero row 2 starts charactor_frol; toTown then advances the story to the
        // town.
        newGame(R.id.savedata_2_back, R.id.charactor_2_txt);
        toTown();
        RoleStatus played = RsModel.getInstance().getRoleStatus();
        // Money and a story flag are changed on the shared role status before the save, so the
        // load can be checked against them: a 500 start plus 700 gives 1200.
        played.addMoney(700);
        played.addTrnStoryDataMap("story_tioji_00001", true);
        // The index picked for this game is 1, for slot 2.
        TrnSave.insert(RsModel.getInstance().getSaveDataIndex(), top());
        toTitle();

        assertTrue(top().findViewById(R.id.continues).isEnabled());
        click(R.id.continues);
        assertEquals(Color.YELLOW, color(R.id.continues));
        click(R.id.ok);
        assertEquals("コンティニュー", text(R.id.gamestart_title));
        // A filled continue slot shows its number, the save time, a blank line and the title of
        // the current event.
        assertTrue(text(R.id.savedata_2_txt).matches("セーブデータ 2\n" + TIME + "\n\n組合の依頼\n"));
        assertNotNull(((ImageView) top().findViewById(R.id.savedata_2_img)).getDrawable());
        // In continue mode, empty slots are greyed and tapping one leaves OK disabled.
        assertEquals(Color.GRAY, color(R.id.savedata_1_txt));
        click(R.id.savedata_1_back);
        assertFalse("empty slot picked", top().findViewById(R.id.gamestart_ok).isEnabled());

        click(R.id.savedata_2_back);
        // Loading restores party, items, money, current and cleared events, the town, and story
        // flags, with true read back as 1. It also records index 1 as the selected save.
        assertTrue(click(R.id.gamestart_ok) instanceof ActivityTown);
        RoleStatus rs = RsModel.getInstance().getRoleStatus();
        assertEquals("charactor_frol", rs.getCharactorList().get(0).id());
        assertEquals(1, rs.getCharactorList().size());
        assertEquals(1, rs.getItemMap().get("item_short_spear").equipCount());
        assertEquals(1, rs.getItemMap().get("item_heal_stone").count());
        assertEquals(1200, rs.getMoney());
        assertEquals("geid_frol_0010", rs.getCurrentGameEvent().id());
        assertTrue(rs.getClearGameEventIdMap().containsKey("geid_frol_opening"));
        assertEquals(Integer.valueOf(1), rs.getTrnStoryDataMap().get("story_tioji_00001"));
        assertEquals(TownId.town_id_tioji, rs.getCurrentTown());
        assertEquals("1", TrnSaveSelect.select(top()));
    }

    @Test
    public void continueAfterChapterClearGreysTheClearedHero() {
        startApp();
        newGame(R.id.savedata_1_back, R.id.charactor_1_txt);
        RoleStatus played = RsModel.getInstance().getRoleStatus();
        // Marking タウ cleared and setting the current event to geid_charactor_select makes the slot
        // read as a finished game, and continuing it leads to hero selection.
        played.addClearCharactorId(CharactorId.charactor_tau);
        played.getCurrentGameEvent().setId("geid_charactor_select");
        // insert takes the index directly: 0 is slot 1.
        TrnSave.insert(0, top());
        toTitle();

        click(R.id.continues);
        click(R.id.ok);
        assertTrue(text(R.id.savedata_1_txt).endsWith("ゲームクリア\nコンティニューで続けてプレイできます\n"));
        click(R.id.savedata_1_back);
        assertTrue(click(R.id.gamestart_ok) instanceof ActivityNewgame);
        assertEquals(Color.GRAY, color(R.id.charactor_1_txt));
        click(R.id.charactor_1_txt);
        assertFalse("cleared hero picked", top().findViewById(R.id.newgame_ok).isEnabled());

        // Row 3 is charactor_phiro, who starts with 600 money. The cleared list carries over with
        // タウ still first.
        click(R.id.charactor_3_txt);
        assertTrue(click(R.id.newgame_ok) instanceof ActivityAdventure);
        RoleStatus rs = RsModel.getInstance().getRoleStatus();
        assertEquals("charactor_phiro", rs.getCharactorList().get(0).id());
        assertEquals("geid_phiro_opening", rs.getCurrentGameEvent().id());
        assertEquals(600, rs.getMoney());
        assertEquals(CharactorId.charactor_tau, rs.getClearCharactorIdList().get(0));
    }

    @Test
    public void continueAfterFourHeroesOffersGiovanniAndCampanella() {
        startApp();
        newGame(R.id.savedata_4_back, R.id.charactor_1_txt);
        // After index 3 is written and registerLastStory runs, continuing slot 4 offers only ジョバンニ
        // and カンパネルラ, with rows 3 and 4 hidden.
        TrnSave.insert(3, top());
        TrnSave.registerLastStory(top());
        toTitle();

        click(R.id.continues);
        click(R.id.ok);
        click(R.id.savedata_4_back);
        assertTrue(click(R.id.gamestart_ok) instanceof ActivityNewgame);
        assertTrue(text(R.id.charactor_1_txt).startsWith("　ジョバンニ"));
        assertTrue(text(R.id.charactor_2_txt).startsWith("　カンパネルラ"));
        assertNotNull(((ImageView) top().findViewById(R.id.charactor_2_img)).getDrawable());
        assertEquals(View.INVISIBLE, top().findViewById(R.id.charactor_3_txt).getVisibility());
        assertEquals(View.INVISIBLE, top().findViewById(R.id.charactor_4_back).getVisibility());

        click(R.id.charactor_2_txt);
        assertTrue(click(R.id.newgame_ok) instanceof ActivityAdventure);
        RoleStatus rs = RsModel.getInstance().getRoleStatus();
        assertEquals("charactor_campanella", rs.getCharactorList().get(0).id());
        assertEquals("geid_last_opening", rs.getCurrentGameEvent().id());
    }

    @Test
    public void settingsCopyCopiesSaveAndCharactersToOtherSlot() {
        startApp();
        newGame(R.id.savedata_1_back, R.id.charactor_1_txt);
        // The 800 expected in the copy is the 500 start plus this 300.
        RsModel.getInstance().getRoleStatus().addMoney(300);
        TrnSave.insert(0, top());
        toTitle();

        click(R.id.settings);
        click(R.id.ok);
        // Setting entry 1 is data copy; its OK reads 決定 and reuses the game-start screen in copy
        // mode. In that mode empty slot 3 cannot be tapped as a source.
        click(R.id.setting_list_item_01);
        assertEquals("決定", text(R.id.setting_list_ok));
        assertTrue(click(R.id.setting_list_ok) instanceof ActivityGameStart);
        assertEquals("データのコピー", text(R.id.gamestart_title));
        assertEquals("コピー元データを選択してください", text(R.id.gamestart_explain));
        assertFalse(top().findViewById(R.id.savedata_3_back).isClickable());

        // The source turns red and the prompt asks for a target. OK stays off until a target is
        // picked, and then the prompt names both slots.
        click(R.id.savedata_1_back);
        assertEquals(Color.RED, color(R.id.savedata_1_txt));
        assertEquals("コピー先データを選択してください", text(R.id.gamestart_explain));
        assertFalse(top().findViewById(R.id.gamestart_ok).isEnabled());
        click(R.id.savedata_3_back);
        assertEquals("1番目のセーブデータを3番目のセーブデータに\nコピーしますが、よろしいですか？", text(R.id.gamestart_explain));
        assertTrue(click(R.id.gamestart_ok) instanceof ActivitySettingList);

        // Index 2 (slot 3) now holds the same hero, money and event, and its character rows were
        // copied too; the source at index 0 remains.
        TrnSaveData copy = TrnSave.getSaveDataBySaveId(2, top());
        assertNotNull(copy);
        assertEquals("charactor_tau", copy.charactorIdList.get(0));
        assertEquals(800, (int) copy.current_money);
        assertEquals("geid_tau_opening", copy.current_geid);
        List<TrnCharactorData> characters = TrnCharactor.select(2, top());
        assertEquals(1, characters.size());
        assertEquals("charactor_tau", characters.get(0).charactor_id);
        assertNotNull(TrnSave.getSaveDataBySaveId(0, top()));
    }

    @Test
    public void settingsCreditStoreLinkVibrationAndBack() {
        startApp();
        click(R.id.settings);
        click(R.id.ok);
        click(R.id.setting_list_item_02);
        assertEquals(Color.YELLOW, color(R.id.setting_list_item_02));
        assertTrue(click(R.id.setting_list_ok) instanceof ActivityCredit);
        List<String> urls = new ArrayList<>();
        // Collects every URLSpan in the credit text, so the links are checked by target rather
        // than by display.
        for (URLSpan span : ((Spanned) ((TextView) top().findViewById(R.id.credit_main)).getText())
                .getSpans(0, text(R.id.credit_main).length(), URLSpan.class)) {
            urls.add(span.getURL());
        }
        assertTrue(urls.contains("http://maoudamashii.jokersounds.com/"));
        assertTrue(urls.contains("https://pixabay.com/ja/"));
        // Entry 0 of the back menu on the credit screen returns to the settings list.
        assertTrue(pickMenu(pressBack(), 0) instanceof ActivitySettingList);

        click(R.id.setting_list_item_03);
        assertEquals("表示", text(R.id.setting_list_ok));
        // Clicked directly instead of through click, and the intent started is then peeked from
        // the application shadow: a view action on this package's store page. settle afterwards
        // restores the settings screen as top.
        top().findViewById(R.id.setting_list_ok).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.game.sh_crew.rebuildingsaga"), store.getData());
        settle();

        click(R.id.setting_list_item_04);
        assertEquals("切替", text(R.id.setting_list_ok));
        assertTrue(text(R.id.setting_list_main).contains("バイブレーション　ON　"));
        // Each OK press flips the vibration switch; the first press turns it from ON to OFF.
        click(R.id.setting_list_ok);
        assertTrue(text(R.id.setting_list_main).contains("バイブレーション　OFF　"));
        assertTrue(click(R.id.setting_list_back) instanceof ActivityOpening);

        // Recreating both singletons and relaunching still shows OFF, so the switch was stored and
        // not only held in memory.
        RsModel.recreateInstance();
        RsController.recreateInstance();
        startApp();
        click(R.id.settings);
        click(R.id.ok);
        click(R.id.setting_list_item_04);
        assertTrue("stored switch", text(R.id.setting_list_main).contains("バイブレーション　OFF　"));
    }

    @Test
    public void backMenuInGameReturnsToTitleAndShowsVersion() {
        startApp();
        click(R.id.newgame);
        click(R.id.ok);
        click(R.id.savedata_1_back);
        click(R.id.gamestart_ok);
        // On the slot screen the back menu has two entries: return to title at 0 and version at 1.
        AlertDialog menu = pressBack();
        assertEquals(2, shadowOf(menu).getItems().length);
        assertEquals("タイトルに戻る", shadowOf(menu).getItems()[0].toString());
        pickMenu(menu, 1);
        assertEquals("Ver.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        assertTrue(pickMenu(pressBack(), 0) instanceof ActivityOpening);
        // Returning to the title must also finish the game-start and new-game screens, so neither
        // remains on the stack.
        for (ActivityController<? extends Activity> screen : stack) {
            assertFalse(screen.get() instanceof ActivityGameStart || screen.get() instanceof ActivityNewgame);
        }
    }

    @Test
    public void debugPagesShowDumpsAndLogs() {
        startApp();
        newGame(R.id.savedata_2_back, R.id.charactor_1_txt);
        // Index 1 appears as saveDataIndex=1 on page 0 and as save_id = 1 in the table dumps on
        // page 1.
        TrnSave.insert(1, top());
        RsLogger.writeFile("エラーの記録");
        RsLogger.writeFileInfo("情報の記録");
        // A monster built from its master row is added to the battle's list, so page 5 has an
        // entry to show.
        Charactor monster = new Charactor(MstMonster.getDataByPrimaryKey(
                CharactorId.charactor_enemy_ussa, top()), top());
        RsModel.getInstance().getBattle().getMonsterCharactorList().add(monster);

        // Pages are 0 model and controller state, 1 table dumps, 2 error log, 3 info log, and 5
        // monster details. After page 4 is opened, page 2 reads empty.
        String page0 = debugPage(0);
        assertTrue(page0.startsWith("■■RsModel\n■ActivityMap\n"));
        assertTrue(page0.contains("saveDataIndex=1"));
        assertTrue(page0.contains("■■RsController\n"));
        assertTrue(page0.contains("NewGame"));
        String page1 = debugPage(1);
        assertTrue(page1.contains("■TrnSave\nsave_id = 1\ncharactor_id_1 = charactor_tau\n"));
        assertTrue(page1.contains("■TrnCharactor\nsave_id = 1\ncharactor_id = charactor_tau\n"));
        assertTrue(page1.contains("■TrnStory\n"));
        assertEquals("エラーの記録\n", debugPage(2));
        assertEquals("情報の記録\n", debugPage(3));
        debugPage(4);
        assertEquals("", debugPage(2));
        assertTrue(debugPage(5).startsWith("id = " + monster.id() + "\n"));
        // Page 5 was left open, so entry 0 of the back menu leaves it and lands on the adventure
        // screen.
        assertTrue(pickMenu(pressBack(), 0) instanceof ActivityAdventure);
    }

    @Test
    public void saveScreenShowsSavesAndWritesPickedSlot() {
        startApp();
        newGame(R.id.savedata_2_back, R.id.charactor_2_txt);
        TrnSave.insert(1, top());
        // The save screen is started directly by intent from the current screen.
        startScreen(new Intent(top(), ActivitySave.class));
        assertTrue(top() instanceof ActivitySave);
        assertTrue(text(R.id.savedata_2_txt).matches("セーブデータ 2\n" + TIME + "\n\nフロルの旅立ち\n"));
        assertNotNull(((ImageView) top().findViewById(R.id.savedata_2_img)).getDrawable());
        // An empty slot shows its number, a blank line and データなし; filled slot 2 shows the time and
        // event title.
        assertEquals("セーブデータ 1\n\nデータなし\n", text(R.id.savedata_1_txt));
        assertEquals("セーブデータ 3\n\nデータなし\n", text(R.id.savedata_3_txt));
        assertFalse(top().findViewById(R.id.save_ok).isEnabled());

        // Tapping slot 3's text picks it: it turns yellow, the other slots turn white, and save
        // becomes enabled.
        click(R.id.savedata_3_txt);
        assertEquals(Color.YELLOW, color(R.id.savedata_3_txt));
        assertEquals(Color.WHITE, color(R.id.savedata_1_txt));
        assertTrue(top().findViewById(R.id.save_ok).isEnabled());
        assertNull(TrnSave.getSaveDataBySaveId(2, top()));
        // Saving writes index 2 with the current party, event, 500 money and character rows, and
        // disables save again.
        click(R.id.save_ok);

        TrnSaveData saved = TrnSave.getSaveDataBySaveId(2, top());
        assertNotNull(saved);
        assertEquals("charactor_frol", saved.charactorIdList.get(0));
        assertEquals("geid_frol_opening", saved.current_geid);
        assertEquals(500, (int) saved.current_money);
        assertEquals("charactor_frol", TrnCharactor.select(2, top()).get(0).charactor_id);
        assertFalse(top().findViewById(R.id.save_ok).isEnabled());
        assertTrue(click(R.id.save_back) instanceof ActivityAdventure);
    }

    /** The in-game back-key menu: タイトルに戻る. */
    private Activity toTitle() {
        // Entry 0 of the in-game back menu leaves for the title, which the assertion checks.
        Activity title = pickMenu(pressBack(), 0);
        assertTrue(title instanceof ActivityOpening);
        return title;
    }

    /** Opens the debug screen with a page number, as the debug menus do, and returns its text. */
    private String debugPage(int page) {
        // The page number travels in the intent extra named Debug.
        startScreen(new Intent(top(), ActivityDebug.class).putExtra("Debug", page));
        assertTrue(top() instanceof ActivityDebug);
        String shown = text(R.id.debug_main);
        // Every page except 5 is finished and settled before returning, so the next call opens
        // over the previous screen; page 5 stays on top for the caller.
        if (page != 5) {
            top().finish();
            settle();
        }
        return shown;
    }

    private Activity startScreen(Intent intent) {
        // The intent is started from whichever screen is on top, and the screen settle reports
        // afterwards is returned.
        top().startActivity(intent);
        return settle();
    }
}
