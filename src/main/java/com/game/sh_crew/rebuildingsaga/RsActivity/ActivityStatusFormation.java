/*
 * Shows five party members before a sortie, each as a face image plus a short status text, and
 * turns taps into controller events for the formation flow. onCreate binds each image and text
 * pair into statusInfoList in slot order. onStart registers this activity with RsController, then
 * fires the start event. A character tap records the slot as focus under the key
 * "ActivityStatusFormation" and then fires one shared selection event, and OK fires a completion
 * event.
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

public class ActivityStatusFormation extends ActivityBase{
    /** 出撃前ステータス表示(メンバー1～5) */
    private List<StatusInfo> statusInfoList = new ArrayList<StatusInfo>(5);
    /**
     * Hands out the live list rather than a copy, so changes made through it affect this activity.
     */
    public List<StatusInfo> getStatusInfoList() { return statusInfoList; }

    /** 選択完了ボタン */
    private TextView viewOk = null;

    /**
     * コンストラクタ
     */
    public ActivityStatusFormation(){ }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RsLogger.start();

        // Set ahead of super.onCreate so that ActivityBase.onCreate sees the subclass's simple
        // name.
        this.className = this.getClass().getSimpleName();
        super.onCreate(savedInstanceState);

        RsResource res = new RsResource();
        // The view lookups that follow depend on this call having run first, since findViewById
        // only searches the activity's current layout.
        res.initLayoutResourceActivityStatusFormation(this);

        // A cast failure here throws ClassCastException if the view at a formation image id is not
        // an ImageView.
        statusInfoList.add(new StatusInfo(
                (ImageView)(findViewById(R.id.formation_char_image1)),
                Utility.getTextView(findViewById(R.id.formation_status_1), this)));
        statusInfoList.add(new StatusInfo(
                (ImageView)(findViewById(R.id.formation_char_image2)),
                Utility.getTextView(findViewById(R.id.formation_status_2), this)));
        statusInfoList.add(new StatusInfo(
                (ImageView)(findViewById(R.id.formation_char_image3)),
                Utility.getTextView(findViewById(R.id.formation_status_3), this)));
        statusInfoList.add(new StatusInfo(
                (ImageView)(findViewById(R.id.formation_char_image4)),
                Utility.getTextView(findViewById(R.id.formation_status_4), this)));
        statusInfoList.add(new StatusInfo(
                (ImageView)(findViewById(R.id.formation_char_image5)),
                Utility.getTextView(findViewById(R.id.formation_status_5), this)));

        viewOk = Utility.getTextView(findViewById(R.id.formation_ok), this);

        //TextView
        Utility.getTextView(findViewById(R.id.formation_title), this);
        // The return values for the title and explanation are discarded.
        Utility.getTextView(findViewById(R.id.formation_explain), this);

        RsLogger.end();
    }

    /**
     * 本アクティビティ開始時に行われる処理
     */
    @Override
    protected void onStart(){
        super.onStart();

        RsLogger.start();

        // Registers the activity as current before the start event so that event is handled with
        // it already in place.
        RsController.getInstance().setCurrentActivity(this);
        RsController.getInstance().doEvent(new Event(EventId.RS_FORMATION_00001, this));

        RsLogger.end();
    }

    /**
     * キャラクター選択共通処理
     * @param v
     */
    private void selectCharactor(View v){
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_FORMATION_00002, this));

        RsLogger.end();
    }

    /**
     * The focus key is this class's simple name; CLICK_CHARA_2 to CLICK_CHARA_5 do the same with
     * Forcus values 02 to 05.
     */
    public void CLICK_CHARA_1(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatusFormation", Forcus.ActFormationCharactor01);
        selectCharactor(v);

        RsLogger.end();
    }

    public void CLICK_CHARA_2(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatusFormation", Forcus.ActFormationCharactor02);
        selectCharactor(v);

        RsLogger.end();
    }

    public void CLICK_CHARA_3(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatusFormation", Forcus.ActFormationCharactor03);
        selectCharactor(v);

        RsLogger.end();
    }

    public void CLICK_CHARA_4(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatusFormation", Forcus.ActFormationCharactor04);
        selectCharactor(v);

        RsLogger.end();
    }

    public void CLICK_CHARA_5(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatusFormation", Forcus.ActFormationCharactor05);
        selectCharactor(v);

        RsLogger.end();
    }

    /**
     * Completion leaves focus untouched, so the last tapped slot is still the current focus when
     * the event is handled.
     */
    public void CLICK_OK(View v){
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_FORMATION_00003, this));

        RsLogger.end();
    }

    /**
     * 表示用内部クラス
     */
    public static class StatusInfo{
        /** キャラ顔画像 */
        private ImageView charImage;
        public ImageView getCharImage() { return charImage; }
        public void setCharImage(ImageView charImage) { this.charImage = charImage;}

        /** キャラ名・レベル等簡易情報 */
        private TextView charSummry;
        public TextView getCharSummry() { return charSummry; }
        public void setCharSummry(TextView status) { this.charSummry = status;}

        /**
         * Stores both views unchecked; either one can be replaced later through its setter.
         */
        public StatusInfo(ImageView img,TextView txt){
            charImage = img;
            charSummry = txt;
        }
    }
}
