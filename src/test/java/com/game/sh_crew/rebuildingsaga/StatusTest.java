/*
 * Drives the status screens as a player would, starting from a fresh game in town: each click
 * returns the screen then on top, and assertions read its text, colours, enablement and drawable
 * ids. The role status from role() is the object the screens read and write. Items added through
 * it appear in the equipment and item lists, and picks made on screen show up in it and in the
 * character table. Formation changes reach that table only once the status screen is closed. The
 * strategy screen is started directly by intent rather than through a button.
 */
package com.game.sh_crew.rebuildingsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityAdventure;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatus;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusAbility;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusChangeEquipment;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusDetail;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusEquip;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusFormation;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusItem;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusSkill;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusStrategy;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.StrategyId;
import com.game.sh_crew.rebuildingsaga.RsData.TrnCharactor;

import org.junit.Test;
import org.robolectric.Robolectric;


/** ステータス画面群：仲間一覧、詳細、技、能力、装備、隊列、道具、装備変更、作戦。 */
public class StatusTest extends PlayTestBase {

    @Test
    public void partyShowsMembersAndMoneyFromTownAndAdventure() {
        newGameToTown();
        Activity status = click(R.id.status);
        assertTrue(status instanceof ActivityStatus);
        // The two starting members fill rows one and two, and their portraits are the left-facing
        // drawables; row three stays hidden with a two-member party.
        assertTrue(text(R.id.charStatus1).contains("タウ"));
        assertTrue(text(R.id.charStatus2).contains("ヤキ"));
        assertEquals(R.drawable.tau_left, imageId(R.id.charImage1));
        assertEquals(R.drawable.yaki_left, imageId(R.id.charImage2));
        assertEquals(View.INVISIBLE, status.findViewById(R.id.charStatus3).getVisibility());
        // The explanation line is checked against the money held in the role status, so the test
        // follows whatever amount the new game grants.
        assertTrue(text(R.id.status_explain).startsWith("資金　" + role().getMoney() + " Ω"));
        assertTrue(click(R.id.closeStatus) instanceof ActivityTown);

        // The status button on the adventure screen opens the same party screen, and closing it
        // there returns to adventure rather than town.
        goTo("外へ出る");
        assertTrue(talkThrough() instanceof ActivityAdventure);
        assertTrue(click(R.id.adventure_status) instanceof ActivityStatus);
        assertTrue(text(R.id.charStatus1).contains("タウ"));
        assertTrue(click(R.id.closeStatus) instanceof ActivityAdventure);
    }

    @Test
    public void detailShowsParametersSkillsAbilityAndEquipment() {
        newGameToTown();
        click(R.id.status);
        assertTrue(click(R.id.charStatus2) instanceof ActivityStatusDetail);
        assertTrue(text(R.id.status_detail_charStatus1).contains("ヤキ"));
        assertEquals(R.drawable.yaki_b_left, imageId(R.id.status_detail_charImage1));
        // The parameter column shows each value followed by a bracketed figure; for ヤキ the
        // strength row reads 20 with 7 in brackets.
        assertTrue(text(R.id.status_detail_left).contains("腕力　　　20 (7)"));
        assertTrue(text(R.id.status_detail_view_equip).contains("鉄の槍"));
        assertTrue(text(R.id.status_detail_right).contains("後衛　精霊の術 Lv1"));

        assertTrue(click(R.id.status_detail_button_skill) instanceof ActivityStatusSkill);
        assertTrue(text(R.id.status_skill_main).contains("■前衛"));
        assertTrue(text(R.id.status_skill_main).contains("槍技 Lv1"));
        assertTrue(text(R.id.status_skill_main).contains("発動確率：100%"));
        // The skill screen opens on the front row; assertShownRow expects the shown row's button
        // disabled and the other two enabled.
        assertShownRow(R.id.status_skill_front);
        click(R.id.status_skill_middle);
        assertTrue(text(R.id.status_skill_main).contains("■中衛"));
        assertShownRow(R.id.status_skill_middle);
        click(R.id.status_skill_back);
        assertTrue(text(R.id.status_skill_main).contains("■後衛"));
        assertTrue(text(R.id.status_skill_main).contains("精霊の術 Lv1"));
        assertShownRow(R.id.status_skill_back);
        // Clicking front again checks that the tabs switch back as well as forward.
        click(R.id.status_skill_front);
        assertShownRow(R.id.status_skill_front);
        assertTrue(click(R.id.status_skill_close) instanceof ActivityStatusDetail);

        assertTrue(click(R.id.status_detail_button_ability) instanceof ActivityStatusAbility);
        assertTrue(text(R.id.status_ability_main).contains("特殊能力なし"));
        assertTrue(click(R.id.status_ability_close) instanceof ActivityStatusDetail);

        assertTrue(click(R.id.status_detail_button_equip) instanceof ActivityStatusEquip);
        assertTrue(text(R.id.equip_main).contains("鉄の槍"));
        assertTrue(click(R.id.equip_ok) instanceof ActivityStatusDetail);
        assertTrue(click(R.id.status_detail_button_close) instanceof ActivityStatus);
    }

    @Test
    public void equipmentPagesAndPickReplacesTheOldItem() {
        newGameToTown();
        // Adding six items makes the equipment list run past one page. Page one fills all six rows
        // and page two shows three, leaving row four hidden.
        addItems("item_amulet_guard", "item_book_sun", "item_garakuta", "item_long_sword",
                "item_ring_autoheal", "item_short_spear");
        click(R.id.status);
        click(R.id.charStatus1);
        assertTrue(click(R.id.status_detail_button_equip) instanceof ActivityStatusEquip);
        assertTrue(text(R.id.equip_main).contains("ショートソード"));
        assertEquals("守りの護符", text(R.id.equip_item_01));
        assertTrue(enabled(R.id.equip_item_01));
        assertFalse("not equipment", enabled(R.id.equip_item_03));
        assertFalse("worn by ヤキ, not for 軽装戦士", enabled(R.id.equip_item_05));
        assertTrue(enabled(R.id.equip_item_06));
        assertFalse(enabled(R.id.equip_back));
        assertTrue(enabled(R.id.equip_next));

        click(R.id.equip_next);
        assertEquals("癒しの指輪", text(R.id.equip_item_01));
        assertEquals("ショートソード", text(R.id.equip_item_03));
        // Yellow marks the item the current member wears, here タウ's short sword on page two.
        assertEquals(Color.YELLOW, color(R.id.equip_item_03));
        assertEquals(View.INVISIBLE, top().findViewById(R.id.equip_item_04).getVisibility());
        assertFalse(enabled(R.id.equip_next));
        assertTrue(enabled(R.id.equip_back));

        // Picking the ring swaps equipment immediately in the shared item map, before OK: the
        // short sword's equip count drops to 0 and the ring's rises to 1. The highlight moves with
        // it.
        click(R.id.equip_item_01);
        assertTrue(text(R.id.equip_main).contains("癒しの指輪"));
        assertEquals(Color.YELLOW, color(R.id.equip_item_01));
        assertEquals(Color.WHITE, color(R.id.equip_item_03));
        assertEquals(0, role().getItemMap().get("item_short_sword").equipCount());
        assertEquals(1, role().getItemMap().get("item_ring_autoheal").equipCount());

        // Paging back keeps the pick. After OK the detail screen lists the ring, and its ability
        // appears both in the right-hand text and on the ability screen.
        click(R.id.equip_back);
        assertEquals("守りの護符", text(R.id.equip_item_01));
        assertTrue(click(R.id.equip_ok) instanceof ActivityStatusDetail);
        assertTrue(text(R.id.status_detail_view_equip).contains("癒しの指輪"));
        assertTrue(text(R.id.status_detail_right).contains("自動HP回復"));
        click(R.id.status_detail_button_ability);
        assertTrue(text(R.id.status_ability_main).contains("自動HP回復"));
    }

    @Test
    public void formationCyclesRowsShowsThemAndBackSaves() {
        newGameToTown();
        click(R.id.status);
        // Each tap on a member's status text or image advances its row, and the listed skill
        // changes with it. タウ starts at 0 (front), and two taps move him through middle to 2
        // (back).
        assertTrue(click(R.id.changeFormation) instanceof ActivityStatusFormation);
        assertTrue(text(R.id.formation_status_1).contains("■隊列　：　前衛"));
        assertTrue(text(R.id.formation_status_1).contains("剣技 Lv1"));
        click(R.id.formation_status_1);
        assertTrue(text(R.id.formation_status_1).contains("■隊列　：　中衛"));
        click(R.id.formation_char_image1);
        assertTrue(text(R.id.formation_status_1).contains("■隊列　：　後衛"));
        assertTrue(text(R.id.formation_status_1).contains("生命の術 Lv1"));
        click(R.id.formation_status_2);
        assertTrue(text(R.id.formation_status_2).contains("■隊列　：　中衛"));
        // Only two members are shown, so the third status block stays hidden.
        assertEquals(View.INVISIBLE, top().findViewById(R.id.formation_status_3).getVisibility());

        // OK returns to the party list, which already shows the new rows. The character table
        // still holds タウ at 0 here. Closing the status screen then writes 2 for タウ and 1 for ヤキ.
        assertTrue(click(R.id.formation_ok) instanceof ActivityStatus);
        assertTrue(text(R.id.charStatus1).endsWith("　後衛"));
        assertTrue(text(R.id.charStatus2).endsWith("　中衛"));
        assertEquals(0, (int) TrnCharactor.getDataByPrimaryKey(0, CharactorId.charactor_tau, top()).formation);
        click(R.id.closeStatus);
        assertEquals(2, (int) TrnCharactor.getDataByPrimaryKey(0, CharactorId.charactor_tau, top()).formation);
        assertEquals(1, (int) TrnCharactor.getDataByPrimaryKey(0, CharactorId.charactor_yaki, top()).formation);
    }

    @Test
    public void itemBagPagesAndDescribesTheTappedItem() {
        newGameToTown();
        // These are the same six items as the equipment test. The bag lists them in the same
        // six-per-page layout, without the enable rules that apply to equipping.
        addItems("item_amulet_guard", "item_book_sun", "item_garakuta", "item_long_sword",
                "item_ring_autoheal", "item_short_spear");
        click(R.id.status);
        assertTrue(click(R.id.referItem) instanceof ActivityStatusItem);
        assertEquals("守りの護符", text(R.id.item_item_01));
        assertEquals("ロングソード", text(R.id.item_item_06));
        // Two pages means back starts disabled and next enabled; on page two the reverse holds.
        assertTrue(text(R.id.item_explain).contains("現在ページ： 1 / 最大ページ： 2"));
        assertFalse(enabled(R.id.item_back));
        assertTrue(enabled(R.id.item_next));

        // Tapping a row puts that item's name and description in the main text and highlights the
        // row.
        click(R.id.item_item_03);
        assertTrue(text(R.id.item_main).contains("ガラクタ"));
        assertTrue(text(R.id.item_main).contains("売るしかないガラクタ"));
        assertEquals(Color.YELLOW, color(R.id.item_item_03));

        click(R.id.item_next);
        assertEquals("癒しの指輪", text(R.id.item_item_01));
        assertEquals("ショートソード", text(R.id.item_item_03));
        assertEquals(View.INVISIBLE, top().findViewById(R.id.item_item_04).getVisibility());
        assertTrue(text(R.id.item_explain).contains("現在ページ： 2 / 最大ページ： 2"));
        assertFalse(enabled(R.id.item_next));
        // Rows on page two are tappable too; the description follows the item actually shown
        // there.
        click(R.id.item_item_02);
        assertTrue(text(R.id.item_main).contains("短い槍"));

        // Going back rebuilds page one and re-enables next. OK then returns to the party list.
        click(R.id.item_back);
        assertEquals("守りの護符", text(R.id.item_item_01));
        assertTrue(enabled(R.id.item_next));
        assertTrue(click(R.id.item_ok) instanceof ActivityStatus);
    }

    @Test
    public void changeOfEquipmentPicksMemberThenEquips() {
        newGameToTown();
        addItems("item_short_spear");
        click(R.id.status);
        // The button with id changeStrategy opens the change-equipment screen, which lists each
        // member's current equipment.
        assertTrue(click(R.id.changeStrategy) instanceof ActivityStatusChangeEquipment);
        assertTrue(text(R.id.change_equipment_status_1).contains("装備：ショートソード"));
        assertTrue(text(R.id.change_equipment_status_2).contains("装備：鉄の槍"));
        assertEquals(View.INVISIBLE, top().findViewById(R.id.change_equipment_status_3).getVisibility());

        // Picking a member opens the equip screen for that member, and its OK returns to the
        // change-equipment list rather than to the detail screen.
        assertTrue(click(R.id.change_equipment_status_2) instanceof ActivityStatusEquip);
        assertTrue(text(R.id.equip_main).contains("鉄の槍"));
        // The short spear added above is offered to ヤキ in row three of the first page.
        assertEquals("ショートスピア", text(R.id.equip_item_03));
        click(R.id.equip_item_03);
        assertTrue(click(R.id.equip_ok) instanceof ActivityStatusChangeEquipment);
        assertTrue(text(R.id.change_equipment_status_2).contains("装備：ショートスピア"));
        assertTrue(click(R.id.change_equipment_ok) instanceof ActivityStatus);
        // Index 1 in the role's character list is ヤキ, the second row, so the pick reached the
        // shared state and not only the screen.
        assertEquals("ショートスピア", role().getCharactorList().get(1).equip().itemData().name);
    }

    @Test
    public void strategyScreenShowsEveryEffectAndOkAppliesThePick() {
        newGameToTown();
        // The party starts knowing only 自由行動, so it is the single row: preselected in yellow, with
        // paging off.
        Activity strategy = openStrategy();
        assertTrue(text(R.id.strategy_main).contains("自由行動"));
        assertEquals("自由行動", text(R.id.strategy_item_01));
        assertEquals(Color.YELLOW, color(R.id.strategy_item_01));
        assertEquals(View.INVISIBLE, strategy.findViewById(R.id.strategy_item_02).getVisibility());
        assertFalse(enabled(R.id.strategy_next));
        // OK destroys the screen and leaves the role's strategy id at strategy_free.
        click(R.id.strategy_ok);
        assertTrue(strategy.isDestroyed());
        assertEquals("strategy_free", role().getStrategyData().strategy_id);

        // Adding strategy_guard straight to the learned list makes a second row appear the next
        // time the screen opens.
        role().getLearningStrategyIdList().add(StrategyId.strategy_guard);
        openStrategy();
        assertEquals("防御重視", text(R.id.strategy_item_02));
        click(R.id.strategy_item_02);
        click(R.id.strategy_ok);
        openStrategy();
        // The summary is read on a freshly opened screen, so it reflects the pick stored by the
        // previous OK; 防御重視 lists both defence lines at 20 percent.
        String summary = text(R.id.strategy_main);
        assertTrue(summary, summary.contains("\n　防御力　20％　アップ\n"));
        assertTrue(summary, summary.contains("\n　術の防御力　20％　アップ\n"));
    }

    /** 作戦画面を開く（アプリ内に入口はない）。 */
    private Activity openStrategy() {
        // The current top is paused and stopped first, as a normal screen change would do. The
        // strategy activity is then built from an intent on the top screen and pushed onto the
        // shared stack.
        stack.get(stack.size() - 1).pause().stop();
        stack.add(Robolectric.buildActivity(ActivityStatusStrategy.class,
                new Intent(top(), ActivityStatusStrategy.class)).setup());
        // Callers use the returned activity for visibility and isDestroyed checks.
        return settle();
    }

    /**
     * Adds the ids in the given order through the role status, the object the screens read, so
     * they appear in any list opened afterwards.
     */
    private void addItems(String... itemIds) {
        for (String itemId : itemIds) {
            role().addItem(itemId, false);
        }
    }

    /**
     * Exactly the row passed in must be disabled; the other two of the three skill-row buttons
     * must be enabled.
     */
    private void assertShownRow(int id) {
        for (int row : new int[] {R.id.status_skill_front, R.id.status_skill_middle, R.id.status_skill_back}) {
            assertEquals(row != id, enabled(row));
        }
    }

    private int imageId(int id) {
        // Reads, through Robolectric's drawable shadow, the resource id the image was created
        // from, so it can be compared with R.drawable constants. The view must be an ImageView
        // whose drawable came from a resource.
        return shadowOf(((ImageView) top().findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
