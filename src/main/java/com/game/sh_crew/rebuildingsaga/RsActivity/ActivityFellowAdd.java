/*
 * Runs a screen for choosing among five character slots, each an image beside a summary text, with
 * back and OK buttons, an explanation view and a title. onCreate builds the layout, fills the slot
 * list in order 01 to 05 and disables OK. onStart makes the activity current and issues
 * RS_FELLOW_ADD_00001 on each start. A character click stores a Forcus value for this activity
 * with the controller, then issues RS_FELLOW_ADD_00002; back issues RS_COMMON_00001 and OK issues
 * RS_FELLOW_ADD_00003.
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
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;

import java.util.ArrayList;
import java.util.List;

public class ActivityFellowAdd extends ActivityBase{

    /**
     * Pairs the image and summary view of one slot, so a caller gets both from a single list
     * entry; the constructor sets both public fields.
     */
    public static class StatusInfo{

        public ImageView charImage   = null;
        public TextView  charSummry  = null;

        public StatusInfo(ImageView img, TextView txt){
            this.charImage  = img;
            this.charSummry = txt;
        }
    }

    /**
     * The initial capacity of 5 matches the five slots added in onCreate; index 0 holds the _01
     * views and index 4 the _05 views.
     */
    private List<StatusInfo> statusInfoList = new ArrayList<StatusInfo>(5);

    /**
     * The back view is looked up in onCreate but has no getter.
     */
    private TextView back = null;
    private TextView title = null;
    private TextView ok = null;
    private TextView explain = null;

    public TextView getOk() {
        return ok;
    }

    /**
     * Activity already declares a final getTitle() returning CharSequence, so a getter with that
     * name returning this TextView would not compile.
     */
    public TextView getTitleView() {
        return title;
    }
    public TextView getExplain() {return explain;}

    public List<StatusInfo> getStatusInfoList() {
        return statusInfoList;
    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {

        RsLogger.start();

        // クラス名の設定
        className = this.getClass().getSimpleName();

        super.onCreate(savedInstanceState);

        // レイアウト設定
        RsResource rsResource = new RsResource();
        // The layout has to be set before the findViewById calls below, or they return null.
        rsResource.initLayoutResourceActivityFellowAdd(this);

        // 各種ビュー設定
        this.statusInfoList.add(new StatusInfo((ImageView) findViewById(R.id.fellow_add_image_01), Utility.getTextView(findViewById(R.id.fellow_add_text_01), this)));
        this.statusInfoList.add(new StatusInfo((ImageView) findViewById(R.id.fellow_add_image_02), Utility.getTextView(findViewById(R.id.fellow_add_text_02), this)));
        this.statusInfoList.add(new StatusInfo((ImageView) findViewById(R.id.fellow_add_image_03), Utility.getTextView(findViewById(R.id.fellow_add_text_03), this)));
        this.statusInfoList.add(new StatusInfo((ImageView) findViewById(R.id.fellow_add_image_04), Utility.getTextView(findViewById(R.id.fellow_add_text_04), this)));
        this.statusInfoList.add(new StatusInfo((ImageView) findViewById(R.id.fellow_add_image_05), Utility.getTextView(findViewById(R.id.fellow_add_text_05), this)));

        this.back = Utility.getTextView(findViewById(R.id.fellow_add_back), this);
        this.ok    = Utility.getTextView(findViewById(R.id.fellow_add_ok), this);

        // OK starts disabled; no code in this class enables it.
        Utility.disableButton(this.ok);

        this.explain = Utility.getTextView(findViewById(R.id.fellow_add_explain), this);

        this.title = Utility.getTextView(findViewById(R.id.fellow_add_title), this);

        RsLogger.end();
	}

	@Override
	protected void onStart() {

        // Current-activity registration and RS_FELLOW_ADD_00001 run on every start, not only on
        // the first creation.
        super.onStart();

        RsLogger.start();

        // 2. カレントActivity状態の保存
        RsController.getInstance().setCurrentActivity(this);

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_FELLOW_ADD_00001, this));

        RsLogger.end();
	}


	/**
	 * v is unused; each character issues the same RS_FELLOW_ADD_00002, and the slot is known only
	 * through the focus stored beforehand.
	 */
	private void selectCharactor(View v){

        RsLogger.start();

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_FELLOW_ADD_00002, this));

        RsLogger.end();
	}

	public void CLICK_CHARA_1(View v){

        RsLogger.start();

        // Setting focus before selectCharactor means the choice is already recorded when the event
        // is issued.
        RsController.getInstance().setCurrentForcus("ActivityFellowAdd", Forcus.ActFellowItem01);
        selectCharactor(v);

        RsLogger.end();
	}

	public void CLICK_CHARA_2(View v){

        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityFellowAdd", Forcus.ActFellowItem02);
        selectCharactor(v);

        RsLogger.end();
	}

	public void CLICK_CHARA_3(View v){

        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityFellowAdd", Forcus.ActFellowItem03);
        selectCharactor(v);

        RsLogger.end();
	}

	public void CLICK_CHARA_4(View v){

        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityFellowAdd", Forcus.ActFellowItem04);
        selectCharactor(v);

        RsLogger.end();
	}

	public void CLICK_CHARA_5(View v){

        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityFellowAdd", Forcus.ActFellowItem05);
        selectCharactor(v);

        RsLogger.end();
	}

	/**
	 * Uses the same RS_COMMON_00001 event as the drug screen's back button.
	 */
	public void CLICK_BACK(View v) {

        RsLogger.start();

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_COMMON_00001, this));

        RsLogger.end();
	}

	public void CLICK_OK(View v) {

        RsLogger.start();

        // 3. イベント発行
        RsController.getInstance().doEvent(new Event(EventId.RS_FELLOW_ADD_00003, this));

        RsLogger.end();
	}

}
