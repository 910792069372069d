/*
 * Runs the save screen with four slots, each an image and a text view grouped in a SaveViewSet and
 * kept in a map keyed 0 to 3. Unlike the other screens, it sets itself as the controller's current
 * activity and raises its opening event in onCreate, so these run once per creation rather than on
 * every return to view. It does not register itself in the model's activity map. A slot click
 * records the slot as focus and then raises one shared event, while back finishes the activity
 * without telling the controller.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;

import java.util.HashMap;
import java.util.Map;

public class ActivitySave extends ActivityBase {

    private TextView viewSaveBack = null;
    private TextView viewSaveOk = null;

    /**
     * Key n-1 holds slot n; the map is empty until onCreate fills it.
     */
    private Map<Integer, SaveViewSet> saveViewSetMap = new HashMap<>();


    public TextView getViewSaveBack() {
        return viewSaveBack;
    }

    public TextView getViewSaveOk() {
        return viewSaveOk;
    }

    public Map<Integer, SaveViewSet> getSaveViewSetMap() {
        return saveViewSetMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RsLogger.start();

        this.className = this.getClass().getSimpleName();

        super.onCreate(savedInstanceState);
        // The layout is set here directly, before the lookups below need its views.
        setContentView(R.layout.activity_save);

        // Set before the event at the end of onCreate, so the controller already has this screen
        // when that event is handled.
        RsController.getInstance().setCurrentActivity(this);

        viewSaveBack = Utility.getTextView(findViewById(R.id.save_back), this);
        viewSaveOk = Utility.getTextView(findViewById(R.id.save_ok), this);

        SaveViewSet saveViewSet1 = new SaveViewSet(
                (ImageView)findViewById(R.id.savedata_1_img),
                Utility.getTextView(findViewById(R.id.savedata_1_txt), this)
        );
        SaveViewSet saveViewSet2 = new SaveViewSet(
                (ImageView)findViewById(R.id.savedata_2_img),
                Utility.getTextView(findViewById(R.id.savedata_2_txt), this)
        );
        SaveViewSet saveViewSet3 = new SaveViewSet(
                (ImageView)findViewById(R.id.savedata_3_img),
                Utility.getTextView(findViewById(R.id.savedata_3_txt), this)
        );
        SaveViewSet saveViewSet4 = new SaveViewSet(
                (ImageView)findViewById(R.id.savedata_4_img),
                Utility.getTextView(findViewById(R.id.savedata_4_txt), this)
        );

        saveViewSetMap.put(0, saveViewSet1);
        saveViewSetMap.put(1, saveViewSet2);
        saveViewSetMap.put(2, saveViewSet3);
        saveViewSetMap.put(3, saveViewSet4);

        TextView viewTitle = Utility.getTextView(findViewById(R.id.save_title), this);

        // Disabled before the opening event is raised, so the event handler meets the OK view in
        // that state.
        Utility.disableButton(viewSaveOk);

        RsController.getInstance().doEvent(new Event(EventId.RS_SAVE_00001, this));

        RsLogger.end();
    }

    public void CLICK_SAVE_BACK(View v) {
        RsLogger.start();

        // Closes the screen directly; no event reaches the controller.
        finish();

        RsLogger.end();
    }

    public void CLICK_SAVE_OK(View v) {
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_SAVE_00003, this));

        RsLogger.end();
    }

    /**
     * The focus is set first because clickSaveData raises the same event id for every slot.
     */
    public void CLICK_SAVE_1(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivitySave",
                Forcus.ActSaveItem01);
        clickSaveData(v);

        RsLogger.end();
    }

    public void CLICK_SAVE_2(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivitySave",
                Forcus.ActSaveItem02);
        clickSaveData(v);

        RsLogger.end();
    }

    public void CLICK_SAVE_3(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivitySave",
                Forcus.ActSaveItem03);
        clickSaveData(v);

        RsLogger.end();
    }

    public void CLICK_SAVE_4(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivitySave",
                Forcus.ActSaveItem04);
        clickSaveData(v);

        RsLogger.end();
    }

    /**
     * The view argument is not passed on; only the focus set by the caller identifies the slot.
     */
    private void clickSaveData(View v) {
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_SAVE_00004, this));

        RsLogger.end();
    }

    /**
     * Holds the image and text of one slot so both are reached through one map entry; the fields
     * are public and set once by the constructor.
     */
    public static class SaveViewSet {
        public ImageView image;
        public TextView text;
        public SaveViewSet(ImageView image, TextView text) {
            this.image= image;
            this.text = text;
        }
    }
}
