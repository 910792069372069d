/*
 * Shows five party members, each as a face image plus a short status text, and turns taps into
 * controller events for the equipment-change flow. onCreate binds each image and text pair into
 * statusInfoList in slot order. onStart registers this activity with RsController, then fires the
 * start event. A tap on a character first records which slot was tapped as the current focus, then
 * fires one shared selection event. The OK button fires a separate completion event.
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

public class ActivityStatusChangeEquipment extends ActivityBase{
    /** 出撃前ステータス表示(メンバー1～5) */
    private List<StatusInfo> statusInfoList = new ArrayList<StatusInfo>(5);
    /**
     * Returns the list itself rather than a copy, so callers read and change the same entries that
     * onCreate filled.
     */
    public List<StatusInfo> getStatusInfoList() { return statusInfoList; }

    /** 選択完了ボタン */
    private TextView viewOk = null;

    /**
     * コンストラクタ
     */
    public ActivityStatusChangeEquipment(){ }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RsLogger.start();

        // Set before super.onCreate so the field already holds this subclass's simple name while
        // ActivityBase.onCreate runs.
        this.className = this.getClass().getSimpleName();
        super.onCreate(savedInstanceState);

        RsResource res = new RsResource();
        // Runs before the lookups below, which can only find views in the layout the activity
        // holds at that point.
        res.initLayoutResourceActivityStatusChangeEquipment(this);

        // The findViewById result is cast straight to ImageView, so a view of another type at that
        // id throws ClassCastException here.
        statusInfoList.add(new StatusInfo(
                (ImageView)(findViewById(R.id.change_equipment_char_image1)),
                Utility.getTextView(findViewById(R.id.change_equipment_status_1), this)));
        statusInfoList.add(new StatusInfo(
                (ImageView)(findViewById(R.id.change_equipment_char_image2)),
                Utility.getTextView(findViewById(R.id.change_equipment_status_2), this)));
        statusInfoList.add(new StatusInfo(
                (ImageView)(findViewById(R.id.change_equipment_char_image3)),
                Utility.getTextView(findViewById(R.id.change_equipment_status_3), this)));
        statusInfoList.add(new StatusInfo(
                (ImageView)(findViewById(R.id.change_equipment_char_image4)),
                Utility.getTextView(findViewById(R.id.change_equipment_status_4), this)));
        statusInfoList.add(new StatusInfo(
                (ImageView)(findViewById(R.id.change_equipment_char_image5)),
                Utility.getTextView(findViewById(R.id.change_equipment_status_5), this)));

        viewOk = Utility.getTextView(findViewById(R.id.change_equipment_ok), this);

        //TextView
        Utility.getTextView(findViewById(R.id.change_equipment_title), this);
        Utility.getTextView(findViewById(R.id.change_equipment_explain), this);

        RsLogger.end();
    }

    /**
     * 本アクティビティ開始時に行われる処理
     */
    @Override
    protected void onStart(){
        super.onStart();
        // The activity is registered first so it is already current when the start event is
        // handled.
        RsController.getInstance().setCurrentActivity(this);
        RsController.getInstance().doEvent(new Event(EventId.RS_CHANGE_EQUIPMENT_00001, this));
    }

    /**
     * キャラクター選択共通処理
     * @param v
     */
    private void selectCharactor(View v){
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_CHANGE_EQUIPMENT_00002, this));

        RsLogger.end();
    }

    /**
     * Records slot 1 under the literal key "ActivityStatus", which is not this class's simple
     * name, then runs the shared selection; CLICK_CHARA_2 to CLICK_CHARA_5 differ only in the
     * Forcus value.
     */
    public void CLICK_CHARA_1(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatus", Forcus.ActStatusCharactor01);
        selectCharactor(v);

        RsLogger.end();
    }

    public void CLICK_CHARA_2(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatus", Forcus.ActStatusCharactor02);
        selectCharactor(v);

        RsLogger.end();
    }

    public void CLICK_CHARA_3(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatus", Forcus.ActStatusCharactor03);
        selectCharactor(v);

        RsLogger.end();
    }

    public void CLICK_CHARA_4(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatus", Forcus.ActStatusCharactor04);
        selectCharactor(v);

        RsLogger.end();
    }

    public void CLICK_CHARA_5(View v){
        RsLogger.start();

        RsController.getInstance().setCurrentForcus("ActivityStatus", Forcus.ActStatusCharactor05);
        selectCharactor(v);

        RsLogger.end();
    }

    /**
     * Fires the completion event without touching focus, so whichever slot was tapped last stays
     * as the current focus.
     */
    public void CLICK_OK(View v){
        RsLogger.start();

        RsController.getInstance().doEvent(new Event(EventId.RS_CHANGE_EQUIPMENT_00003, this));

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
         * Keeps both views exactly as passed, with no null check; the setters can replace either
         * one later.
         */
        public StatusInfo(ImageView img,TextView txt){
            charImage = img;
            charSummry = txt;
        }
    }
}
