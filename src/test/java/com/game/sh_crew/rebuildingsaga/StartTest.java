/*
 * Checks the first screen after launch. startApp yields the title activity, and by then the system
 * and character tables are already readable. The new-game, continue, settings and hidden OK
 * controls start in their idle state. A second case opens the back-key menu on the title and
 * follows its first entry to the version dialog.
 */
package com.game.sh_crew.rebuildingsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityOpening;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsData.MstCharactor;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSystem;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: the launcher builds the database and shows the title. */
public class StartTest extends PlayTestBase {
    @Test
    public void launchBuildsDatabaseAndShowsTitle() {
        Activity title = startApp();

        assertTrue(title instanceof ActivityOpening);
        // Both reads go through the launched title as context, so they see whatever the launch
        // wrote before the screen appeared.
        assertNotNull(TrnSystem.selectAll(title));
        assertNotNull(MstCharactor.getDataByPrimaryKey(CharactorId.charactor_tau, title));
        assertEquals("ニューゲーム", text(R.id.newgame));
        assertEquals(View.INVISIBLE, title.findViewById(R.id.ok).getVisibility());
        TextView continues = title.findViewById(R.id.continues);
        // With no save data yet, continue is both disabled and greyed; TitleTest relies on this
        // same starting state.
        assertFalse(continues.isEnabled());
        assertEquals(Color.GRAY, continues.getCurrentTextColor());
        assertTrue(title.findViewById(R.id.settings).isEnabled());
    }

    @Test
    public void backKeyOnTitleShowsVersion() {
        startApp();
        AlertDialog menu = pressBack();
        assertEquals("バージョン確認", shadowOf(menu).getItems()[0].toString());

        // Picking entry 0 opens a second dialog, so the message is read from the latest dialog
        // shown, not from menu.
        pickMenu(menu, 0);
        AlertDialog version = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ver.1.0", shadowOf(version).getMessage().toString());
    }
}
