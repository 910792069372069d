package com.game.sh_crew.rebuildingsaga;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityMain;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsCommon.Music;
import com.game.sh_crew.rebuildingsaga.RsCommon.RoleStatus;
import com.game.sh_crew.rebuildingsaga.RsData.Db;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the app as its host would: starts ActivityMain, starts each activity that the app asks
 * for, finishes and resumes them, and clicks views through their android:onClick handlers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayTestBase {
    /** The activities the app has started, the last one on top. */
    protected final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Before
    public void cleanState() throws Exception {
        setStatic(Db.class, "ins", null);
        setStatic(Db.class, "contextBackUp", null);
        java.lang.reflect.Constructor<Music> music = Music.class.getDeclaredConstructor();
        music.setAccessible(true);
        setStatic(Music.class, "ins", music.newInstance());
        Music.setBossBattle(false);
        RsModel.recreateInstance();
        RsController.recreateInstance();
    }

    @After
    public void closeDatabase() {
        Db.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    /** Starts the app from its launcher activity and returns the screen it shows (the title). */
    protected Activity startApp() {
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        stack.add(main);
        return settle();
    }

    /** The screen on top. */
    protected Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Runs what is pending on the main looper, starts the activities the app asked for and
     * closes those it finished, until nothing changes; returns the screen on top.
     */
    protected Activity settle() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            boolean topFinished = !stack.isEmpty() && top().isFinishing();
            if (topFinished) {
                stack.get(stack.size() - 1).pause();
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).stop().destroy();
                    changed = true;
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                if (!topFinished && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                stack.add(Robolectric.buildActivity(activityClass(next), next).setup());
                changed = true;
            } else if (next != null) {
                changed = true;
            } else if (topFinished && !stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
        return top();
    }

    /**
     * Taps the view with the id on the top screen and settles. As a player's tap, it reaches
     * only a view that is shown, enabled and clickable.
     */
    protected Activity click(int id) {
        View v = top().findViewById(id);
        assertNotNull("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v);
        if (v.isShown() && v.isEnabled() && v.isClickable()) {
            v.performClick();
        }
        return settle();
    }

    /** From the title: a new game in the save slot with the hero; returns the screen on top. */
    protected Activity newGame(int slot, int hero) {
        click(R.id.newgame);
        click(R.id.ok);
        click(slot);
        click(R.id.gamestart_ok);
        click(hero);
        return click(R.id.newgame_ok);
    }

    /** Lets the typed text run to its end and settles. */
    protected Activity typeOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        return settle();
    }

    /** A player's touch on the talk of the adventure screen. */
    protected Activity tapTalk() {
        Activity a = top();
        View talk = a.findViewById(R.id.adventure_talk);
        int[] at = new int[2];
        talk.getLocationInWindow(at);
        float x = at[0] + talk.getWidth() / 2f;
        float y = at[1] + talk.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        return settle();
    }

    /**
     * Reads the talk of the adventure screen to its end, a touch a page, until it waits for a
     * button or another screen is on top; returns the screen on top.
     */
    protected Activity talkThrough() {
        Activity a = typeOut();
        for (int i = 0; i < 200 && a instanceof ActivityAdventure && ((ActivityAdventure) a).isTouchEnableFlg(); i++) {
            tapTalk();
            a = typeOut();
        }
        return a;
    }

    /** Talks through the adventures on the way until the town is on top. */
    protected Activity toTown() {
        for (int i = 0; i < 5 && top() instanceof ActivityAdventure; i++) {
            talkThrough();
        }
        assertTrue(top().getClass().getSimpleName(), top() instanceof ActivityTown);
        return top();
    }

    /** From the title: a new game as the first hero in slot 1, until the town shows its menu. */
    protected Activity newGameToTown() {
        startApp();
        newGame(R.id.savedata_1_back, R.id.charactor_1_txt);
        return toTown();
    }

    /** In the town: picks the destination by its name (paging on) and confirms. */
    protected Activity goTo(String place) {
        while (true) {
            for (int id : new int[] {R.id.Item01, R.id.Item02, R.id.Item03, R.id.Item04}) {
                if (top().findViewById(id).getVisibility() == View.VISIBLE && text(id).equals(place)) {
                    click(id);
                    return click(R.id.sure);
                }
            }
            assertTrue("no " + place, top().findViewById(R.id.next).isEnabled());
            click(R.id.next);
        }
    }

    protected static RoleStatus role() {
        return RsModel.getInstance().getRoleStatus();
    }

    protected boolean enabled(int id) {
        return top().findViewById(id).isEnabled();
    }

    protected int color(int id) {
        return ((TextView) top().findViewById(id)).getCurrentTextColor();
    }

    /** The text of a TextView on the top screen. */
    protected String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** Presses the back key on the top screen and returns the menu it opens. */
    protected AlertDialog pressBack() {
        Activity a = top();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks an entry of a list dialog and settles. */
    protected Activity pickMenu(AlertDialog dialog, int index) {
        shadowOf(dialog).clickOnItem(index);
        return settle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
