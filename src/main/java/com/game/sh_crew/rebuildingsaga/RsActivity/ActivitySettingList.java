/*
 * Runs a settings list screen with a main text, six item entries, back and OK buttons and an
 * explanation text. Creation builds the layout through RsResource, looks up the views, keeps the
 * items in a map keyed 0 to 5, and hides the fifth and sixth items. onStart makes this the
 * controller's current activity and raises the list event each time the screen comes into view.
 * Item clicks record the item as focus and then raise one shared selection event; back raises a
 * common event id and OK its own.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;

import java.util.HashMap;
import java.util.Map;

public class ActivitySettingList extends ActivityBase {

    private TextView viewTitle = null;
    private TextView viewMain = null;
    private TextView viewItem001 = null;
    private TextView viewItem002 = null;
    private TextView viewItem003 = null;
    private TextView viewItem004 = null;
    private TextView viewItem005 = null;
    private TextView viewItem006 = null;
    private TextView viewButtonBack = null;
    private TextView viewButtonOk = null;
    private TextView viewExplain = null;

    /**
     * Key n-1 holds item n; all six keys are filled, including the two hidden items.
     */
    private Map<Integer, TextView> textViewItemMap = new HashMap<>();

    public TextView getViewMain() {
        return viewMain;
    }

    /**
     * Returns the field itself, so callers work on the same map this activity holds.
     */
    public Map<Integer, TextView> getTextViewItemMap() {
        return textViewItemMap;
    }

    public TextView getViewButtonOk() {
        return viewButtonOk;
    }

    public TextView getViewExplain() {
        return viewExplain;
    }

    public TextView getViewTitle() {
        return viewTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RsLogger.start();

        this.className = this.getClass().getSimpleName();

        super.onCreate(savedInstanceState);

        // Must come before the lookups, which need this screen's views to exist.
        new RsResource().initLayoutResourceActivitySettingList(this);

        viewMain = Utility.getTextView(findViewById(R.id.setting_list_main), this);
        viewItem001 = Utility.getTextView(findViewById(R.id.setting_list_item_01), this);
        viewItem002 = Utility.getTextView(findViewById(R.id.setting_list_item_02), this);
        viewItem003 = Utility.getTextView(findViewById(R.id.setting_list_item_03), this);
        viewItem004 = Utility.getTextView(findViewById(R.id.setting_list_item_04), this);
        viewItem005 = Utility.getTextView(findViewById(R.id.setting_list_item_05), this);
        viewItem006 = Utility.getTextView(findViewById(R.id.setting_list_item_06), this);
        viewButtonBack = Utility.getTextView(findViewById(R.id.setting_list_back), this);
        viewButtonOk = Utility.getTextView(findViewById(R.id.setting_list_ok), this);
        viewExplain = Utility.getTextView(findViewById(R.id.setting_list_explain), this);

        textViewItemMap.put(0, viewItem001);
        textViewItemMap.put(1, viewItem002);
        textViewItemMap.put(2, viewItem003);
        textViewItemMap.put(3, viewItem004);
        textViewItemMap.put(4, viewItem005);
        textViewItemMap.put(5, viewItem006);

        // Only items five and six start hidden; they stay in the map, so code that reaches items
        // through the map can still show them.
        viewItem005.setVisibility(View.INVISIBLE);
        viewItem006.setVisibility(View.INVISIBLE);

        viewTitle = Utility.getTextView(findViewById(R.id.setting_list_title), this);

        RsLogger.end();
    }

    @Override
    protected void onStart() {
        super.onStart();
        RsLogger.start();

        // Done in onStart, so the controller is pointed here and the list event is raised again on
        // every return to this screen.
        RsController.getInstance().setCurrentActivity(this);
        RsController.getInstance().doEvent(new Event(EventId.RS_SETTING_LIST_00001, this));

        RsLogger.end();
    }

    /**
     * All six item handlers end here with one event id; the focus set just before is what tells
     * the items apart.
     */
    private void selectItem(View v) {
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_SETTING_LIST_00002, this));

        RsLogger.end();
    }

    /**
     * Focus for the first item, set before selectItem raises the shared event; the five handlers
     * below follow the same pattern.
     */
    public void CLICK_ITEM01(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivitySettingList",
                Forcus.ActSettingListItem01);
        selectItem(v);

        RsLogger.end();
    }

    public void CLICK_ITEM02(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivitySettingList",
                Forcus.ActSettingListItem02);
        selectItem(v);

        RsLogger.end();
    }

    public void CLICK_ITEM03(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivitySettingList",
                Forcus.ActSettingListItem03);
        selectItem(v);

        RsLogger.end();
    }

    public void CLICK_ITEM04(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivitySettingList",
                Forcus.ActSettingListItem04);
        selectItem(v);

        RsLogger.end();
    }

    public void CLICK_ITEM05(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivitySettingList",
                Forcus.ActSettingListItem05);
        selectItem(v);

        RsLogger.end();
    }

    public void CLICK_ITEM06(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivitySettingList",
                Forcus.ActSettingListItem06);
        selectItem(v);

        RsLogger.end();
    }

    /**
     * Back raises a common event id rather than one of this screen's own ids.
     */
    public void CLICK_BACK(View v) {
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_COMMON_00001, this));

        RsLogger.end();
    }

    /**
     * OK raises this screen's own id and changes no focus.
     */
    public void CLICK_OK(View v) {
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_SETTING_LIST_00003, this));

        RsLogger.end();
    }
}
