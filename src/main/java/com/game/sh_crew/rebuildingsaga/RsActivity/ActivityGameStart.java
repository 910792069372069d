/*
 * Drives the game-start screen, where one of four save slots is picked and then confirmed or
 * cancelled. onCreate registers the activity with the model and lets RsResource set up the layout.
 * It then looks up the buttons, title, explanation and the four slot view sets, and stores the
 * slots under keys 0 to 3 in continueViewSetMap. onStart makes this the controller's current
 * activity and fires RS_CONTINUE_00001, and each button handler likewise turns a tap into an Event
 * passed to RsController. Slot taps first store a Forcus value and then share one event, so the
 * focus must be set before that event fires.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.graphics.Color;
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

public class ActivityGameStart extends ActivityBase {

    /**
     * These views are held in fields and exposed through getters so code outside this class can
     * read and change them after onCreate; until onCreate has run they are null.
     */
    private TextView viewGameStartExplain         = null;
    private TextView viewGameStartTitle         = null;
    private TextView viewGameStartBack         = null;
    private TextView viewGameStartOk           = null;

    /**
     * Keys 0 to 3 hold save slots 1 to 4 in order, so slot n sits under key n - 1; for example the
     * savedata_3 views are under key 2.
     */
    private Map<Integer,GameStartViewSet> continueViewSetMap = new HashMap<Integer, GameStartViewSet>();

    public TextView getViewGameStartBack() {
        return viewGameStartBack;
    }

    public TextView getViewGameStartOk() {
        return viewGameStartOk;
    }

    public TextView getViewGameStartExplain() {
        return viewGameStartExplain;
    }

    public Map<Integer, GameStartViewSet> getGameStartViewSetMap() {
        return continueViewSetMap;
    }

    public TextView getViewGameStartTitle() {
        return viewGameStartTitle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RsLogger.start();
        // className is set before addActivityMap because it is the key the activity is registered
        // under, here "ActivityGameStart" from getSimpleName.
        className = getClass().getSimpleName();
        // 各アクティビティのマップノを追加しておく
        RsModel.getInstance().addActivityMap(className,this);
        super.onCreate(savedInstanceState);

        {
            // RS定義体からView取得
            RsResource RsResource = new RsResource();
            // This call is kept ahead of the findViewById calls below, which look up views by id
            // in this activity's layout.
            RsResource.initLayoutResourceActivityGameStart(this);
        }

        // 戻るボタン
        viewGameStartBack = Utility.getTextView(findViewById(R.id.gamestart_back),this);
        // OKボタン
        viewGameStartOk = Utility.getTextView(findViewById(R.id.gamestart_ok),this);
        // フォーカス
        viewGameStartTitle = Utility.getTextView(findViewById(R.id.gamestart_title),this);

        viewGameStartExplain = Utility.getTextView(findViewById(R.id.gamestart_explain),this);

        {// セーブデータ
            // Set Save Item 1
            GameStartViewSet gameStartViewSet01 = new GameStartViewSet((ImageView) findViewById(R.id.savedata_1_img)
                                                                      ,Utility.getTextView(findViewById(R.id.savedata_1_txt),this)
                                                                 ,(ImageView) findViewById(R.id.savedata_1_back));
            // Set Save Item 2
            GameStartViewSet gameStartViewSet02 = new GameStartViewSet((ImageView) findViewById(R.id.savedata_2_img)
                                                                     ,Utility.getTextView(findViewById(R.id.savedata_2_txt),this)
                                                                     ,(ImageView) findViewById(R.id.savedata_2_back));
            // Set Save Item 3
            GameStartViewSet gameStartViewSet03 = new GameStartViewSet((ImageView) findViewById(R.id.savedata_3_img)
                                                                     ,Utility.getTextView(findViewById(R.id.savedata_3_txt),this)
                                                                     ,(ImageView) findViewById(R.id.savedata_3_back));
            // Set Save Item 4
            GameStartViewSet gameStartViewSet04 = new GameStartViewSet((ImageView) findViewById(R.id.savedata_4_img)
                                                                     ,Utility.getTextView(findViewById(R.id.savedata_4_txt),this)
                                                                     ,(ImageView) findViewById(R.id.savedata_4_back));
            // テキストにクリックイベントは設定しない イメージに飛ばす
            gameStartViewSet01.text.setClickable(false);
            // The labels of all four slots are made unclickable, so a tap on a slot is taken by
            // its image views rather than its text.
            gameStartViewSet02.text.setClickable(false);
            gameStartViewSet03.text.setClickable(false);
            gameStartViewSet04.text.setClickable(false);
            // Slot sets are put into the map only after their text has been made unclickable, so
            // every set read from the map already has that state.
            continueViewSetMap.put(0,gameStartViewSet01);
            continueViewSetMap.put(1,gameStartViewSet02);
            continueViewSetMap.put(2,gameStartViewSet03);
            continueViewSetMap.put(3,gameStartViewSet04);
        }

        // 決定ボタン非活性化
        Utility.disableButton(this.viewGameStartOk);
        RsLogger.end();
    }

    /**
     * 起動(起動時はここから)する.
     */
    @Override
    protected void onStart() {
        // super.onStart runs first, and the controller's current activity is then set to this
        // before RS_CONTINUE_00001 fires. Because onStart runs each time the screen becomes
        // visible, that event is sent again on every return.
        super.onStart();	// startレベルにおいてはスーパークラス優先
        RsLogger.start();
        RsController.getInstance().setCurrentActivity(this);
        RsController.getInstance().doEvent(
                new Event(EventId.RS_CONTINUE_00001, this));
        RsLogger.end();
    }


    /**
     * Groups the three views of one save slot: a picture, a label and a back image. Both disable
     * methods turn off clicks on all three, and setDisableAndGray also paints the label gray, so a
     * slot can be blocked either with or without a visible change.
     */
    public static class GameStartViewSet{
        public ImageView image = null;
        public TextView text = null;
        public ImageView click = null;
        public GameStartViewSet(ImageView image,TextView text,ImageView click){
            this.image = image;
            this.text = text;
            this.click = click;
        }
        public void setDisable(){
            this.image.setClickable(false);
            this.text.setClickable(false);
            this.click.setClickable(false);
        }
        public void setDisableAndGray(){
            this.image.setClickable(false);
            this.text.setClickable(false);
            this.click.setClickable(false);
            this.text.setTextColor(Color.GRAY);
        }
    }

    /**
     * [戻る]ボタンを処理する.
     */
    public void CLICK_CONTINUE_BACK(View v){
        RsLogger.start();
        // Back sends the shared RS_COMMON_00001 event rather than a game-start-specific one.
        RsController.getInstance().doEvent(new Event(EventId.RS_COMMON_00001, this));
        RsLogger.end();
    }

    /**
     * [OK]ターゲット画面へ遷移
     */
    public void CLICK_CONTINUE_OK(View v){
        RsLogger.start();
        // ステータス遷移
        RsController.getInstance().doEvent(new Event(EventId.RS_CONTINUE_00003, this));
        RsLogger.end();
    }

    /**
     * 選択アイテム1
     */
    public void CLICK_CONTINUE_1(View v){
        RsLogger.start();
        // The Forcus value names which slot was tapped, and it is stored before clickSaveData
        // fires the shared event; the handlers for slots 2 to 4 differ only in the constant they
        // pass.
        RsController.getInstance().setCurrentForcus("ActivityGameStart", Forcus.ActGameStartItem01);
        clickSaveData(v);
        RsLogger.end();
    }
    /**
     * 選択アイテム2
     */
    public void CLICK_CONTINUE_2(View v){
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityGameStart", Forcus.ActGameStartItem02);
        clickSaveData(v);
        RsLogger.end();
    }
    /**
     * 選択アイテム3
     */
    public void CLICK_CONTINUE_3(View v){
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityGameStart", Forcus.ActGameStartItem03);
        clickSaveData(v);
        RsLogger.end();
    }
    /**
     * 選択アイテム4
     */
    public void CLICK_CONTINUE_4(View v){
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityGameStart", Forcus.ActGameStartItem04);
        clickSaveData(v);
        RsLogger.end();
    }

    /**
     * 共通処理
     */
    private void clickSaveData(View v){
        RsLogger.start();
        // All four slot taps end here and send the same RS_CONTINUE_00004 event, and v is not
        // used, so the chosen slot is known only through the focus stored just before.
        RsController.getInstance().doEvent(new Event(EventId.RS_CONTINUE_00004, this));
        RsLogger.end();
    }

}
