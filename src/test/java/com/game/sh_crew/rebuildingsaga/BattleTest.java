/*
 * Plays battles in the Robolectric host, starting from the adventure screen, and checks them two
 * ways: through the message views and through the pixels of the battle surface's bitmap. Before
 * each test, a MediaPlayer create listener starts collecting shadows, and three marker colours are
 * read from drawables; after each test the listener is removed. Tests reach the plain with
 * toTamama, open a battle with randomBattle or bossBattle, and drive it with playRound, which
 * gathers "P:", "E:" and "D:" strings. Pixel checks compare the bitmap against drawable centre
 * colours on a grid of width/14 columns by height/7 rows.
 */
package com.game.sh_crew.rebuildingsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityOpening;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusChangeEquipment;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusFormation;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Formation;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.RoleStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Battles from the adventure to their end, on a screen that draws into a Bitmap. */
@Config(shadows = ShadowBitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleTest extends PlayTestBase {
    /**
     * bossBattle recognises the boss battle by this monster id among the open battle's monsters.
     */
    private static final String BOSS = "charactor_enemy_hedoron_uncle";
    /**
     * A formation's index in this list sets its column in fourteenths of the width: party at
     * 9+index, monsters at 3-index. For example, Back (index 2) puts the party at 11/14 and
     * monsters at 1/14.
     */
    private static final List<Formation> ROWS = Arrays.asList(Formation.Front, Formation.Middle, Formation.Back);
    /**
     * Filled by the create listener in creation order, so lastSound searches from the end to find
     * the most recent player.
     */
    private final List<ShadowMediaPlayer> sounds = new CopyOnWriteArrayList<>();

    /**
     * Centre colours of the drawables named in listenToSounds. noteDrawn matches pixels against
     * these exactly, so one colour match is enough to report a digit, a healing digit or letters.
     */
    private int digitColour;
    private int healColour;
    private int letterColour;

    @After
    public void stopListening() {
        // The create listener is static on ShadowMediaPlayer. Clearing it stops later tests from
        // adding players to this instance's list.
        ShadowMediaPlayer.setCreateListener(null);
    }

    @Before
    public void listenToSounds() {
        // Only the shadow is kept; lastSound later reads its source resource id.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        digitColour = colour("p0");
        healColour = colour("pc0");
        letterColour = colour("str_g");
    }

    @Test
    public void battlesOpenFromTheAdventureAndDrawBackgroundPartyAndMonsters() {
        startApp();
        toTamama();

        ActivityBattle random = randomBattle();
        assertScreen(random, "bg_tamama_battle");
        // The pattern limits the search to battle music, so other sounds created after it do not
        // count.
        assertEquals("battle_01", lastSound("battle_\\d+|battle_boss_\\d+"));
        fightToEnd();

        // bossBattle wins every random battle on the way, so the boss check only sees the boss
        // fight.
        ActivityBattle boss = bossBattle(false);
        assertEquals(BOSS, monsters().get(0).id());
        assertScreen(boss, "bg_tamama_boss");
        assertEquals("battle_boss_01", lastSound("battle_\\d+|battle_boss_\\d+"));
    }

    @Test
    public void eachTapPlaysOneRoundWithTheArtsOfEachActorsSkill() {
        startApp();
        toTamama();
        randomBattle();
        // Tau goes to the back row, where his skill is the life art: he heals, Yaki attacks.
        click(R.id.battle_button_chg_formation);
        click(R.id.formation_status_1);
        click(R.id.formation_status_1);
        click(R.id.formation_ok);
        List<String> partyArts = Arrays.asList("癒気", "なぎ払う");
        List<String> monsterArts = Arrays.asList("粘液", "振り下ろす", "噛み付く");
        // Plays up to ten battles, looking for a round in which Tau's healing art shows and the
        // battle goes on.
        for (int battles = 0; battles < 10; battles++) {
            ActivityBattle battle = (ActivityBattle) top();
            while (top() == battle) {
                int monsterHp = monsters().stream().mapToInt(m -> m.hitPoint().current()).sum();
                List<String> shown = playRound();
                // Messages after the victory line (growth, loot) are not arts, so the check stops
                // there. An end of 0 would mean the round showed nothing before victory.
                int end = shown.contains("P:勝利した！") ? shown.indexOf("P:勝利した！") : shown.size();
                assertTrue(shown.toString(), end > 0);
                for (String message : shown.subList(0, end)) {
                    List<String> arts = message.startsWith("P:") ? partyArts : monsterArts;
                    // substring(2) drops the side prefix. "P:" messages are checked against the
                    // party's arts, others against the monsters' arts, and drawn "D:" entries
                    // always pass.
                    assertTrue(message, message.startsWith("D:") || arts.contains(message.substring(2)));
                }
                if (shown.contains("D:damage to monsters")) {
                    // A damage digit drawn on the monsters' side must lower their total HP, unless
                    // every monster is already gone.
                    assertTrue(monsters().isEmpty() || monsters().stream().mapToInt(m -> m.hitPoint().current()).sum() < monsterHp);
                }
                // A heal in a round that leaves the battle open must show a healing digit and
                // re-enable all three buttons. That is the case this test waits for.
                if (top() == battle && shown.contains("P:癒気")) {
                    assertTrue(shown.toString(), shown.contains("D:healing"));
                    assertTrue(battle.getViewBattleButtonMain().isEnabled());
                    assertTrue(battle.getViewBattleButtonChgFormation().isEnabled());
                    assertTrue(battle.getViewBattleButtonChgStrategy().isEnabled());
                    return;
                }
            }
            // The battle was won without that case: read the after-battle talk and open another
            // random battle.
            talkThrough();
            randomBattle();
        }
        fail("no round ended with the battle going on after Tau's turn");
    }

    @Test
    public void victoryGrowsHealsGivesLootAndReturnsToTheAdventure() {
        startApp();
        toTamama();
        bossBattle(false);
        RoleStatus role = RsModel.getInstance().getRoleStatus();
        // A hero grown lucky finds something after every victory.
        role.getCharactorList().get(0).setParamLuk(100);
        // Battle counts and parameter sums for the first two party members, taken before the
        // fight.
        int[] counts = new int[2];
        int[] params = new int[2];
        for (int i = 0; i < 2; i++) {
            counts[i] = role.getCharactorList().get(i).getCurrentFormationBattleCount();
            params[i] = params(role.getCharactorList().get(i));
        }
        int money = role.getMoney();
        int items = itemCount(role);

        List<String> shown = new ArrayList<>();
        // playRound fills this when the victory message appears, before the after-battle heal is
        // applied.
        int[] hpAtVictory = new int[2];
        while (top() instanceof ActivityBattle) {
            shown.addAll(playRound(hpAtVictory));
        }

        assertTrue(shown.toString(), shown.contains("P:勝利した！"));
        for (int i = 0; i < 2; i++) {
            Charactor c = role.getCharactorList().get(i);
            // Each victory adds one battle to the current formation's count.
            assertEquals(counts[i] + 1, c.getCurrentFormationBattleCount());
            // A change in the parameter sum must come with a growth message of the form
            // "P:<name>の\n…がアップ！".
            if (params(c) != params[i]) {
                assertTrue(shown.toString(), shown.stream().anyMatch(m -> m.startsWith("P:" + c.name() + "の\n") && m.endsWith("がアップ！")));
            }
            // The after-battle heal adds a tenth of max HP, capped at max. For example, max 45 and
            // 30 HP at victory gives 30 + 4 = 34.
            assertEquals(Math.min(c.hitPoint().max(), hpAtVictory[i] + c.hitPoint().max() / 10), c.hitPoint().current());
        }
        // Loot is the message ending "を\n見つけた！". A message containing Ω is money, anything else an
        // item.
        String loot = shown.stream().filter(m -> m.endsWith("を\n見つけた！")).findFirst().orElse(null);
        assertTrue(shown.toString(), loot != null);
        if (loot.contains("Ω")) {
            // The amount sits between the "P:" prefix and Ω. For example, "P:120Ωを\n見つけた！" parses
            // to 120.
            assertEquals(money + Integer.parseInt(loot.substring(2, loot.indexOf('Ω'))), role.getMoney());
        } else {
            assertEquals(items + 1, itemCount(role));
        }
        assertTrue(top() instanceof ActivityAdventure);
        // Winning the boss fight returns to the adventure outside Fuchu with the story moved to
        // the next event.
        assertEquals(LocationId.location_outdoor_in_fuchu, role.getCurrentLocation());
        assertEquals("geid_tau_0040", role.getCurrentGameEvent().id());
    }

    @Test
    public void defeatShowsGameOverReturnsToTitleAndLeavesNoBossMusic() {
        startApp();
        toTamama();
        // true makes the event's fixed battle use the knight monster instead of the plain's boss.
        ActivityBattle battle = bossBattle(true);
        assertEquals("battle_boss_01", lastSound("battle_\\d+|battle_boss_\\d+"));

        // A single round is enough for the wipe.
        List<String> shown = playRound();

        assertTrue(shown.toString(), shown.contains("P:全滅した……"));
        assertFalse(shown.toString(), shown.contains("E:全滅した……"));
        // Of the two end sounds, the newest must be the game-over one.
        assertEquals("gameover", lastSound("gameover|battle_end_01"));
        assertTrue(battle.isFinishing());
        assertTrue(top() instanceof ActivityOpening);

        // A fresh game afterwards must start its random battle with the normal battle music.
        toTamama();
        randomBattle();
        assertEquals("battle_01", lastSound("battle_\\d+|battle_boss_\\d+"));
    }

    @Test
    public void formationAndEquipmentChangeFromTheBattleScreen() {
        startApp();
        toTamama();
        ActivityBattle battle = randomBattle();
        // Copied so the lists can be compared after each return. An equal list shows the battle
        // was kept rather than restarted.
        List<Charactor> monsters = new ArrayList<>(monsters());
        Charactor tau = RsModel.getInstance().getRoleStatus().getCharactorList().get(0);

        click(R.id.battle_button_chg_formation);
        assertTrue(top() instanceof ActivityStatusFormation);
        click(R.id.formation_status_1);
        click(R.id.formation_status_1);
        click(R.id.formation_ok);
        // The same activity instance comes back on top, so the battle goes on.
        assertSame(battle, top());
        assertEquals(Formation.Back, tau.formation());
        assertEquals(monsters, monsters());
        // Tau's sprite moves from 9/14 to 11/14 of the width.
        Point size = size(battle);
        // Tau is party index 0, so his row is row 2: its top, size.y/7*2, plus one fourteenth of
        // the width. This matches the offset assertScreen samples at.
        int y = size.y / 7 * 2 + size.x / 14;
        // 12/14 is the back column (11/14) plus the one-fourteenth sample offset.
        Bitmap screen = waitFor(battle, size.x / 14 * 12, y, colour(tau.battleImageName()));
        // At the front column's sample point (9/14 plus the offset), the background now shows
        // instead of Tau.
        assertEquals(colour("bg_tamama_battle"), screen.getPixel(size.x / 14 * 10, y));

        click(R.id.battle_button_chg_equipment);
        assertTrue(top() instanceof ActivityStatusChangeEquipment);
        click(R.id.change_equipment_status_1);
        // Picks whichever of the three item slots is labelled with the heal stone.
        for (int id : new int[] {R.id.equip_item_01, R.id.equip_item_02, R.id.equip_item_03}) {
            if (text(id).equals("癒しの石")) {
                click(id);
            }
        }
        click(R.id.equip_ok);
        assertTrue(text(R.id.change_equipment_status_1), text(R.id.change_equipment_status_1).contains("装備：癒しの石"));
        click(R.id.change_equipment_ok);
        assertSame(battle, top());
        assertEquals("item_heal_stone", tau.equip().id());
        assertEquals(monsters, monsters());
        assertTrue(battle.getViewBattleButtonMain().isEnabled());
    }

    /** From the title: a new game as Tau, through Yaki's joining, out to the plain's quests. */
    private void toTamama() {
        // Slot 1 with Tau as the hero.
        newGame(R.id.savedata_1_back, R.id.charactor_1_txt);
        talkThrough();
        goTo("外へ出る");
        talkThrough();
    }

    /** Goes on quests until a random battle opens; leaves and comes back before the plain is done. */
    private ActivityBattle randomBattle() {
        // Gives up with an AssertionError after 30 quests.
        for (int i = 0; i < 30; i++) {
            // A quest has already been taken in this event. Return to town and go out again before
            // the next one, so quests do not run the plain to its end.
            if (RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getCurrentQuestNumber() > 0) {
                click(R.id.adventure_back);
                goTo("外へ出る");
                talkThrough();
            }
            click(R.id.adventure_quest);
            // Reads the quest's outcome; a random battle may open here.
            talkThrough();
            if (top() instanceof ActivityBattle) {
                return (ActivityBattle) top();
            }
        }
        throw new AssertionError("no battle");
    }

    /** Goes on quests, winning the random battles, until the plain's boss battle opens. */
    private ActivityBattle bossBattle(boolean withKodaiKnight) {
        for (int i = 0; i < 30; i++) {
            click(R.id.adventure_quest);
            // Types the outcome out first, so the event id below reflects this quest.
            typeOut();
            // The knight is set once, on the first quest that reaches the boss event; the flag
            // then turns off.
            if (withKodaiKnight && RsModel.getInstance().getRoleStatus().getCurrentGameEvent().id().equals("geid_tau_0030")) {
                // A fixed battle that also names the monster that wipes any party.
                RsModel.getInstance().getBattle().setFixMonsterId("charactor_enemy_kodai_knight");
                withKodaiKnight = false;
            }
            talkThrough();
            if (top() instanceof ActivityBattle) {
                // Any other battle is a random one: win it and read its after-battle talk, then
                // keep questing.
                if (monsters().stream().anyMatch(m -> m.id().equals(BOSS))) {
                    return (ActivityBattle) top();
                }
                fightToEnd();
                talkThrough();
            }
        }
        throw new AssertionError("no boss");
    }

    private void fightToEnd() {
        // Each round has its own 60 s deadline inside playRound, which bounds a stuck battle.
        while (top() instanceof ActivityBattle) {
            playRound();
        }
    }

    private List<String> playRound() {
        // The victory HP is written into a throwaway array.
        return playRound(new int[2]);
    }

    /**
     * Taps the main button and waits, idling the main looper, until the round's buttons come back
     * or the screen closes; returns the messages shown ("P:" the party's, "E:" the monsters'),
     * and notes the party's HP when victory is told.
     */
    private List<String> playRound(int[] hpAtVictory) {
        // Throws ClassCastException if the top activity is not a battle.
        ActivityBattle battle = (ActivityBattle) top();
        click(R.id.battle_button_main);
        // Right after the tap all three buttons are off; their return marks the round's end.
        assertFalse(battle.getViewBattleButtonMain().isEnabled());
        assertFalse(battle.getViewBattleButtonChgFormation().isEnabled());
        assertFalse(battle.getViewBattleButtonChgStrategy().isEnabled());
        List<String> shown = new ArrayList<>();
        boolean victory = false;
        // Wall-clock limit, checked once per polling pass.
        long deadline = System.currentTimeMillis() + 60000;
        while (!battle.isFinishing() && !battle.getViewBattleButtonMain().isEnabled()) {
            assertTrue("the round never ended", System.currentTimeMillis() < deadline);
            // Each pass runs the main looper's due work, then samples both message views and the
            // drawn surface. A message shown only briefly can be missed if it comes and goes
            // between passes.
            shadowOf(Looper.getMainLooper()).idle();
            note(shown, "P:", battle.getViewBattleMsgPlayer());
            note(shown, "E:", battle.getViewBattleMsgEnemy());
            noteDrawn(shown, battle);
            if (!victory && shown.contains("P:勝利した！")) {
                // Growth and the after-battle heal come 2 s after the victory message.
                victory = true;
                List<Charactor> party = RsModel.getInstance().getRoleStatus().getCharactorList();
                for (int i = 0; i < hpAtVictory.length; i++) {
                    hpAtVictory[i] = party.get(i).hitPoint().current();
                }
            }
            sleep(20);
        }
        // Settles the screen after the round before handing back the messages.
        settle();
        return shown;
    }

    /**
     * Notes the outcomes drawn under the sprites, where the damage digits hop: a damage digit
     * (to the monsters on the left or to the party on the right), a healing digit, the letters of a guard or a status.
     */
    private void noteDrawn(List<String> shown, ActivityBattle battle) {
        // The bitmap the shadow surface view draws into, read in place.
        Bitmap screen = ((ShadowBitmapSurfaceView) Shadow.extract(battle.getViewBattleMain())).getScreen();
        Point size = size(battle);
        int w = size.x;
        int[] line = new int[w];
        // Rows 2 to 6 are the five sprite rows, the same row grid assertScreen uses.
        for (int row = 2; row < 7; row++) {
            // The digits are w/20 wide and hop back to 2*w/20 below the sprite's top.
            screen.getPixels(line, 0, w, 0, size.y / 7 * row + w / 20 * 5 / 2, w, 1);
            for (int x = 0; x < w; x++) {
                // A digit in the left half is damage to the monsters; in the right half, damage to
                // the party. Each kind is noted at most once per round.
                String drawn = line[x] == digitColour ? (x < w / 2 ? "D:damage to monsters" : "D:damage to the party")
                        : line[x] == healColour ? "D:healing" : line[x] == letterColour ? "D:letters" : null;
                if (drawn != null && !shown.contains(drawn)) {
                    shown.add(drawn);
                }
            }
        }
    }

    private static void note(List<String> shown, String side, TextView view) {
        String message = side + view.getText();
        // Only visible, non-empty text is noted. A repeat of the last entry is skipped, so a
        // message held over several polls counts once, while the same text after a different one
        // counts again.
        if (view.getVisibility() == View.VISIBLE && view.getText().length() > 0
                && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(message))) {
            shown.add(message);
        }
    }

    /** The background, each party member and each monster are drawn at their places. */
    private void assertScreen(ActivityBattle battle, String background) {
        Point size = size(battle);
        int half = size.x / 14;
        // Waits for the background colour in the top middle, inside row 0 where no sprite is
        // drawn, before sampling the sprites.
        Bitmap screen = waitFor(battle, size.x / 2, size.y / 14, colour(background));
        List<Charactor> party = RsModel.getInstance().getRoleStatus().getCharactorList();
        for (int i = 0; i < party.size(); i++) {
            // The party column is 9 plus the row index. Each member i is sampled one fourteenth of
            // the width right of and below the top-left of cell (column, row i+2).
            int x = size.x / 14 * (9 + ROWS.indexOf(party.get(i).formation()));
            assertEquals(party.get(i).name(), colour(party.get(i).battleImageName()), screen.getPixel(x + half, size.y / 7 * (i + 2) + half));
        }
        for (int i = 0; i < monsters().size(); i++) {
            // Monsters are mirrored: front at 3/14, back at 1/14.
            int x = size.x / 14 * (3 - ROWS.indexOf(monsters().get(i).formation()));
            assertEquals(monsters().get(i).name(), colour(monsters().get(i).battleImageName()), screen.getPixel(x + half, size.y / 7 * (i + 2) + half));
        }
    }

    /** Waits until the screen shows the colour at the point, and returns the screen. */
    private Bitmap waitFor(ActivityBattle battle, int x, int y, int colour) {
        Bitmap screen = ((ShadowBitmapSurfaceView) Shadow.extract(battle.getViewBattleMain())).getScreen();
        // Polls up to 100 times, 20 ms apart, settling the screen each time, then asserts the
        // colour.
        for (int i = 0; i < 100 && screen.getPixel(x, y) != colour; i++) {
            settle();
            sleep(20);
        }
        assertEquals("the screen at " + x + "," + y, colour, screen.getPixel(x, y));
        return screen;
    }

    /** The colour in the middle of a drawable. */
    private static int colour(String drawable) {
        Context context = RuntimeEnvironment.getApplication();
        int id = context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
        // The drawable's centre pixel serves as that image's expected colour wherever it is drawn.
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), id);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static Point size(ActivityBattle battle) {
        Point size = new Point();
        // The grid comes from the display size, not from the view's own size.
        battle.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /** The name of the last sound the app asked for among those matching the pattern. */
    private String lastSound(String pattern) {
        for (int i = sounds.size() - 1; i >= 0; i--) {
            // Entries whose source id is 0 are skipped. Returns null if no named sound matches.
            int id = sounds.get(i).getSourceResId();
            if (id != 0) {
                String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
                if (name.matches(pattern)) {
                    return name;
                }
            }
        }
        return null;
    }

    private static List<Charactor> monsters() {
        return RsModel.getInstance().getBattle().getMonsterCharactorList();
    }

    private static int params(Charactor c) {
        // Sums every parameter and max HP, so growth in any one of them changes the result.
        return c.paramStr() + c.paramVit() + c.paramAgi() + c.paramLuk() + c.paramMagicLvSun() + c.paramMagicLvMoon()
                + c.paramMagicLvStar() + c.paramMagicLvNature() + c.paramMagicLvLife() + c.paramMagicLvSoul()
                + c.paramSense() + c.hitPoint().max();
    }

    private static int itemCount(RoleStatus role) {
        // Sums counts across all item entries, so stacking into an existing entry still counts.
        return role.getItemMap().values().stream().mapToInt(item -> item.count()).sum();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown as an AssertionError so callers need not declare InterruptedException.
            throw new AssertionError(e);
        }
    }
}
