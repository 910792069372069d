/*
 * Drives the new-game screen, where four character slots are each shown as a text view, a picture
 * and a backing image. Creation registers the activity in the model under its simple class name,
 * builds the layout through RsResource and looks up every view. Each later action is reported to
 * RsController as an Event carrying this activity, and the getters expose the views to whoever
 * handles those events. A slot click first records which slot has focus and then raises one shared
 * event id, so only the focus tells the four slots apart.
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
import com.game.sh_crew.rebuildingsaga.RsModel;
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;

import java.util.HashMap;
import java.util.Map;

public class ActivityNewgame extends ActivityBase {

    private TextView viewNewGameBack = null;
    private TextView viewNewGameOk = null;

    private TextView viewCharactor_1 = null;
    private TextView viewCharactor_2 = null;
    private TextView viewCharactor_3 = null;
    private TextView viewCharactor_4 = null;

    private ImageView imageCharactor_1 = null;
    private ImageView imageCharactor_2 = null;
    private ImageView imageCharactor_3 = null;
    private ImageView imageCharactor_4 = null;

    private ImageView backCharactor_1 = null;
    private ImageView backCharactor_2 = null;
    private ImageView backCharactor_3 = null;
    private ImageView backCharactor_4 = null;

    /**
     * Slot text views keyed from 0, so key 0 is the first slot and key 3 the fourth; the map stays
     * empty until onCreate fills it.
     */
    private Map<Integer, TextView> textViewItemMap = new HashMap<>();

    public TextView getViewNewGameBack() {
        return viewNewGameBack;
    }

    public TextView getViewNewGameOk() {
        return viewNewGameOk;
    }

    public TextView getViewCharactor_1() {
        return viewCharactor_1;
    }

    public TextView getViewCharactor_2() {
        return viewCharactor_2;
    }

    public TextView getViewCharactor_3() {
        return viewCharactor_3;
    }

    public TextView getViewCharactor_4() {
        return viewCharactor_4;
    }

    /**
     * Returns the field itself, not a copy, so callers see and can change the same entries this
     * activity holds.
     */
    public Map<Integer, TextView> getViewItemMap() {
        return textViewItemMap;
    }

    public ImageView getBackCharactor_4() {
        return backCharactor_4;
    }

    public ImageView getImageCharactor_1() {
        return imageCharactor_1;
    }

    public ImageView getImageCharactor_2() {
        return imageCharactor_2;
    }

    public ImageView getImageCharactor_3() {
        return imageCharactor_3;
    }

    public ImageView getImageCharactor_4() {
        return imageCharactor_4;
    }

    public ImageView getBackCharactor_1() {
        return backCharactor_1;
    }

    public ImageView getBackCharactor_2() {
        return backCharactor_2;
    }

    public ImageView getBackCharactor_3() {
        return backCharactor_3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RsLogger.start();

        // The simple class name is set first because it is the key under which the next line
        // stores this activity in the model.
        this.className = this.getClass().getSimpleName();
        RsModel.getInstance().addActivityMap(this.className, this);

        super.onCreate(savedInstanceState);

        // Runs before the lookups below, which need this screen's views to exist already.
        new RsResource().initLayoutResourceActivityNewgame(this);

        viewNewGameBack = Utility.getTextView(findViewById(R.id.newgame_back), this);
        viewNewGameOk = Utility.getTextView(findViewById(R.id.newgame_ok), this);

        viewCharactor_1 = Utility.getTextView(findViewById(R.id.charactor_1_txt), this);
        viewCharactor_2 = Utility.getTextView(findViewById(R.id.charactor_2_txt), this);
        viewCharactor_3 = Utility.getTextView(findViewById(R.id.charactor_3_txt), this);
        viewCharactor_4 = Utility.getTextView(findViewById(R.id.charactor_4_txt), this);

        imageCharactor_1 = (ImageView) findViewById(R.id.charactor_1_img);
        imageCharactor_2 = (ImageView) findViewById(R.id.charactor_2_img);
        imageCharactor_3 = (ImageView) findViewById(R.id.charactor_3_img);
        imageCharactor_4 = (ImageView) findViewById(R.id.charactor_4_img);

        backCharactor_1 = (ImageView) findViewById(R.id.charactor_1_back);
        backCharactor_2 = (ImageView) findViewById(R.id.charactor_2_back);
        backCharactor_3 = (ImageView) findViewById(R.id.charactor_3_back);
        backCharactor_4 = (ImageView) findViewById(R.id.charactor_4_back);

        // Map order follows the slot numbers: slot n is stored under key n-1, matching the focus
        // values Item01 to Item04 set by the click handlers.
        textViewItemMap.put(0, viewCharactor_1);
        textViewItemMap.put(1, viewCharactor_2);
        textViewItemMap.put(2, viewCharactor_3);
        textViewItemMap.put(3, viewCharactor_4);

        TextView viewTitle = Utility.getTextView(findViewById(R.id.newgame_title), this);

        // OK starts disabled at creation, and no method in this class enables it again, so that is
        // left to the event handlers.
        Utility.disableButton(viewNewGameOk);

        RsLogger.end();
    }

    @Override
    protected void onStart() {
        super.onStart();
        RsLogger.start();

        // Done in onStart rather than onCreate, so the controller is pointed at this screen and
        // the opening event is raised again each time the screen comes back into view, not only on
        // creation.
        RsController.getInstance().setCurrentActivity(this);
        RsController.getInstance().doEvent(new Event(EventId.RS_NEWGAME_00001, this));

        RsLogger.end();
    }

    /**
     * Back and OK each raise their own event id and change no focus, unlike the slot handlers.
     */
    public void CLICK_NEWGAME_BACK(View v) {
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_NEWGAME_00002, this));

        RsLogger.end();
    }

    /**
     * Click handler for the first slot; the focus must be set before the event, because all four
     * slot handlers raise the same event id.
     */
    public void NEWGAME_CHARACTOR_1(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityNewgame",
                                Forcus.ActNewgameItem01);
        RsController.getInstance().doEvent(new Event(EventId.RS_NEWGAME_00003, this));

        RsLogger.end();
    }

    /**
     * Same as the first slot handler, with the second slot's focus value.
     */
    public void NEWGAME_CHARACTOR_2(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityNewgame",
                Forcus.ActNewgameItem02);
        RsController.getInstance().doEvent(new Event(EventId.RS_NEWGAME_00003, this));

        RsLogger.end();
    }

    public void NEWGAME_CHARACTOR_3(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityNewgame",
                Forcus.ActNewgameItem03);
        RsController.getInstance().doEvent(new Event(EventId.RS_NEWGAME_00003, this));

        RsLogger.end();
    }

    public void NEWGAME_CHARACTOR_4(View v) {
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityNewgame",
                Forcus.ActNewgameItem04);
        RsController.getInstance().doEvent(new Event(EventId.RS_NEWGAME_00003, this));

        RsLogger.end();
    }

    public void CLICK_NEWGAME_OK(View v) {
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_NEWGAME_00004, this));

        RsLogger.end();
    }

}
