/*
 * Shows one character's detail screen: a face image, a summary line, left and right info panels,
 * equipment and guarantee panels, plus four buttons. onCreate binds every view into fields that
 * other code reads through getters. onStart registers this activity with RsController and fires
 * the start event. Each button handler fires its own event id, and none of them sets a focus
 * first.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;

public class ActivityStatusDetail extends ActivityBase{
    /** キャラ顔画像表示 */
    ImageView charactorImage = null;
    public ImageView getCharactorImage() { return charactorImage; }

    /** 上部概要情報(キャラ名・レベル・HP・戦闘力等) */
    TextView charactorSummry = null;
    public TextView getCharactorSummry() { return charactorSummry; }

    /** 左サイド */
    TextView infoLeft = null;
    public TextView getInfoLeft() { return infoLeft; }

    /** 右サイド */
    TextView infoRight = null;
    public TextView getInfoRight() { return infoRight; }

    /** 装備 */
    TextView infoEquip = null;
    public TextView getInfoEquip() { return infoEquip; }

    /** 戦闘保証 */
    TextView infoGuarantee = null;
    public TextView getInfoGuarantee() { return infoGuarantee; }

    /** 戻るボタン */
    TextView buttonBack = null;

    /** 装備ボタン */
    TextView buttonEquip = null;

    /** スキルボタン */
    TextView buttonSkill = null;

    /** 能力ボタン */
    TextView buttonAbility = null;

    /**
     * コンストラクタ
     */
    public ActivityStatusDetail(){ }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RsLogger.start();

        // Assigned before super.onCreate so that ActivityBase.onCreate already sees this
        // subclass's simple name.
        this.className = this.getClass().getSimpleName();
        super.onCreate(savedInstanceState);

        RsResource res = new RsResource();
        // Must come before the findViewById calls below, which only search the layout the activity
        // holds at that moment.
        res.initLayoutResourceActivityStatusDetail(this);

        //ステータスをインスタンス化
        charactorImage = (ImageView) findViewById(R.id.status_detail_charImage1);
        // The six display views each get a getter; the four buttons below are held only in fields
        // and have no getter.
        charactorSummry = Utility.getTextView(findViewById(R.id.status_detail_charStatus1), this);

        infoLeft = Utility.getTextView(findViewById(R.id.status_detail_left), this);
        infoRight = Utility.getTextView(findViewById(R.id.status_detail_right), this);
        infoEquip = Utility.getTextView(findViewById(R.id.status_detail_view_equip), this);
        infoGuarantee = Utility.getTextView(findViewById(R.id.status_detail_view_guarantee), this);

        // Button views are bound through the same helper as the text panels; their clicks reach
        // the CLICK_ methods below, which fire events but never touch these fields.
        buttonBack = Utility.getTextView(findViewById(R.id.status_detail_button_close), this);
        buttonEquip = Utility.getTextView(findViewById(R.id.status_detail_button_equip), this);
        buttonSkill = Utility.getTextView(findViewById(R.id.status_detail_button_skill), this);
        buttonAbility = Utility.getTextView(findViewById(R.id.status_detail_button_ability), this);

        //TextView
        Utility.getTextView(findViewById(R.id.status_detail_title), this);

        RsLogger.end();
    }

    /**
     * 本アクティビティ開始時に行われる処理
     */
    @Override
    protected void onStart(){
        // The super call runs before logging starts, which is the reverse of onCreate, where
        // logging starts before the super call.
        super.onStart();

        RsLogger.start();

        // Registering the activity before doEvent means it is already current when the start event
        // is handled.
        RsController.getInstance().setCurrentActivity(this);
        RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_DETAIL_00001, this));

        RsLogger.end();
    }

    /**
     * 閉じるボタンイベント
     * @param v
     */
    public void CLICK_BACK(View v){
        RsLogger.start();
        // Event ids do not follow button order: back is 00002, skill 00003, equip 00004 and
        // ability 00005, so match handlers by id rather than by position.
        RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_DETAIL_00002, this));
        RsLogger.end();
    }

    /**
     * 装備ボタンイベント
     * @param v
     */
    public void CLICK_EQUIP(View v){
        RsLogger.start();
        // Sends only this activity with the event, so any character context must already be held
        // by the controller.
        RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_DETAIL_00004, this));
        RsLogger.end();
    }

    /**
     * スキルボタンイベント
     * @param v
     */
    public void CLICK_SKILL(View v){
        RsLogger.start();
        // Skill uses 00003 even though it is listed after equip, which uses 00004.
        RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_DETAIL_00003, this));
        RsLogger.end();
    }

    /**
     * 能力ボタンイベント
     * @param v
     */
    public void CLICK_ABILITY(View v){
        RsLogger.start();
        // Ability has the highest id, 00005, and like the other buttons it sends no extra data.
        RsController.getInstance().doEvent(new Event(EventId.RS_STATUS_DETAIL_00005, this));
        RsLogger.end();
    }
}
