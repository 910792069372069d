/*
 * Runs the ad shop screen: five item text views (the last two hidden), an explanation view and
 * back/OK buttons, plus a movie reward ad. Each click handler only records state in the
 * RsController singleton and fires an Event with this activity as its source, so the controller
 * does the work and reads the views back through the public getters. The reward ad listener turns
 * a finished playback into a reward event and a closed ad into a close event. Each lifecycle
 * callback from onStart to onDestroy is also passed on to the reward ad object.
 */
package com.game.sh_crew.rebuildingsaga.RsActivity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.SystemConfig;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsProcess.RsResource;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

public class ActivityAdShop extends ActivityBase {

    /**
     * Set directly in onCreate; the getter below also creates it if it is still null.
     */
    private FirebaseAnalytics mFirebaseAnalytics = null;

    /**
     * Built near the end of onCreate with mListener attached. Each lifecycle override passes calls
     * to it only when it is non-null.
     */
    private AdfurikunMovieReward mReward;

    private static final String ADFURIKUN_APPID = "YOUR_ADFURIKUN_APP_ID";

    /**
     * Expose the reward ad and its listener to code outside the activity.
     */
    public AdfurikunMovieReward getmReward() {
        return mReward;
    }

    public AdfurikunMovieRewardListener getmListener() {
        return mListener;
    }

    /**
     * Of the five callbacks, only onFinishedPlaying and onAdClose raise events. A failed playback
     * only logs, so it never reaches rewardMovieAd and grants nothing.
     */
    private AdfurikunMovieRewardListener mListener = new AdfurikunMovieRewardListener(){
        @Override
        public void onPrepareSuccess() {
            RsLogger.info("動画リワード広告の準備が完了しました。");
            if (SystemConfig.isDebug()) {
                // mTestModeLayout is assigned only inside the debug branch of onCreate, so the
                // same isDebug check keeps this line from touching a null field.
                mTestModeLayout.setVisibility(mReward.isTestMode() ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onStartPlaying(MovieRewardData movieRewardData) {
            if (SystemConfig.isDebug()) {
                Toast.makeText(getApplicationContext(), "動画リワード広告の再生を開始しました。(" + movieRewardData.adnetworkKey + ":" + movieRewardData.adnetworkName + ")", Toast.LENGTH_LONG).show();
            }
            RsLogger.info("動画リワード広告の再生を開始しました。(" + movieRewardData.adnetworkKey + ":" + movieRewardData.adnetworkName + ")");
        }

        @Override
        public void onFinishedPlaying(MovieRewardData movieRewardData) {
            RsLogger.info("動画リワード広告の再生が完了しました。(" + movieRewardData.adnetworkKey + ":" + movieRewardData.adnetworkName + ")");
            // The reward event fires here at the end of playback, not when playback starts or when
            // the ad is closed.
            rewardMovieAd();
        }

        @Override
        public void onFailedPlaying(MovieRewardData movieRewardData) {
            RsLogger.info("動画リワード広告の再生が中断しました。(" + movieRewardData.adnetworkKey + ":" + movieRewardData.adnetworkName + ")");
        }

        @Override
        public void onAdClose(MovieRewardData movieRewardData) {
            RsLogger.info("動画リワード広告を閉じました。(" + movieRewardData.adnetworkKey + ":" + movieRewardData.adnetworkName + ")");
            // A finished ad normally reaches onFinishedPlaying and then this callback, so the
            // reward event comes before the close event.
            closeMovieAd();
        }
    };

    public TextView getViewMain() {
        return viewMain;
    }

    /**
     * Keys 0 to 4 map to ad_shop_01 to ad_shop_05 in order, so index 3 is viewItem004.
     */
    public Map<Integer, TextView> getTextViewItemMap() {
        return textViewItemMap;
    }

    public TextView getViewButtonBack() {
        return viewButtonBack;
    }

    public TextView getViewButtonOk() {
        return viewButtonOk;
    }

    public TextView getViewItemExplain() {
        return viewItemExplain;
    }

    // Googleアナリティクス
    public FirebaseAnalytics getmFirebaseAnalytics() {
        // Creates the instance on demand if this getter runs while the field is still null.
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }

        return mFirebaseAnalytics;
    }

    private TextView mMessageTxt;

    // View
    private TextView viewMain = null;

    private TextView viewItem001 = null;
    private TextView viewItem002 = null;
    private TextView viewItem003 = null;
    private TextView viewItem004 = null;
    private TextView viewItem005 = null;

    private TextView viewItemExplain = null;

    private TextView viewButtonBack = null;
    private TextView viewButtonOk = null;

    private Map<Integer, TextView> textViewItemMap = new HashMap<Integer, TextView>();

    /**
     * Stays null outside debug builds, because onCreate assigns it only under
     * SystemConfig.isDebug().
     */
    private LinearLayout mTestModeLayout;

    /**
     * HTML source for the debug banner. Html.fromHtml turns the br tag into a line break and the
     * anchor into a span, and LinkMovementMethod makes that span tappable.
     */
    private static final String mTestModeText = "テストモードで配信しています<br/>詳しくは<a href=\"http://adfurikun.jp/adfurikun/adfully/\">こちら</a>をご覧ください";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        RsLogger.start();

        // Assigned before super.onCreate, so the field already holds the runtime simple name while
        // the base method runs.
        className = this.getClass().getSimpleName();

        super.onCreate(savedInstanceState);

        // レイアウトXMLを設定する
        RsResource outBuildResource = new RsResource();
        // Runs before the findViewById lookups below, which search the layout this call sets up.
        outBuildResource.initLayoutResourceActivityAdShop(this);

        // viewを生成
        viewMain = Utility.getTextView(findViewById(R.id.ad_shop_main), this);
        viewItem001 = Utility.getTextView(findViewById(R.id.ad_shop_01), this);
        viewItem002 = Utility.getTextView(findViewById(R.id.ad_shop_02), this);
        viewItem003 = Utility.getTextView(findViewById(R.id.ad_shop_03), this);
        viewItem004 = Utility.getTextView(findViewById(R.id.ad_shop_04), this);
        viewItem005 = Utility.getTextView(findViewById(R.id.ad_shop_05), this);

        // INVISIBLE, not GONE, so items 4 and 5 still take up their layout space. They also remain
        // in textViewItemMap.
        viewItem004.setVisibility(View.INVISIBLE);
        viewItem005.setVisibility(View.INVISIBLE);

        viewButtonBack = Utility.getTextView(findViewById(R.id.ad_shop_return), this);
        viewButtonOk = Utility.getTextView(findViewById(R.id.ad_shop_ok), this);

        textViewItemMap.put(0, viewItem001);
        textViewItemMap.put(1, viewItem002);
        textViewItemMap.put(2, viewItem003);
        textViewItemMap.put(3, viewItem004);
        textViewItemMap.put(4, viewItem005);

        Utility.getTextView(findViewById(R.id.ad_shop_title), this);
        viewItemExplain = Utility.getTextView(findViewById(R.id.ad_shop_explain), this);

        // The test mode views are looked up only in debug builds, so testModeTxt is never touched
        // otherwise.
        if (SystemConfig.isDebug()) {
            mTestModeLayout = (LinearLayout) findViewById(R.id.test_mode_layout_ad);
            TextView testModeTxt = (TextView) findViewById(R.id.test_mode_text_ad);
            Spanned message = Html.fromHtml(mTestModeText);
            testModeTxt.setText(message);
            testModeTxt.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // AdfurikunMovieReward インスタンス生成
        mReward = new AdfurikunMovieReward(ADFURIKUN_APPID, this);
        // The listener is attached straight after construction, before any lifecycle call reaches
        // mReward.
        mReward.setAdfurikunMovieRewardListener(mListener);

        RsLogger.end();
    }

    private void clickNormalAd() {
        RsController.getInstance().doEvent(new Event(EventId.RS_AD_SHOP_00004, this));
    }

    private void rewardNormalAd() {
        RsController.getInstance().doEvent(new Event(EventId.RS_AD_SHOP_00005, this));
    }

    private void rewardMovieAd() {
        RsController.getInstance().doEvent(new Event(EventId.RS_AD_SHOP_00006, this));
    }

    private void closeMovieAd() {
        RsController.getInstance().doEvent(new Event(EventId.RS_AD_SHOP_00007, this));
    }

    @Override
    protected void onStart() {
        super.onStart();

        RsLogger.start();
        // The current activity is set before the event fires, so the controller already points at
        // this screen when it handles RS_AD_SHOP_00001.
        RsController.getInstance().setCurrentActivity(this);

        // Fires on every start, including a return from another activity, not only on first
        // creation.
        RsController.getInstance().doEvent(new Event(EventId.RS_AD_SHOP_00001, this));

        if (mReward != null) {
            mReward.onStart();
        }

        RsLogger.end();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mReward != null) {
            mReward.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The teardown callbacks call mReward before super, the reverse of onStart and onResume,
        // which call super first.
        if (mReward != null) {
            mReward.onPause();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mReward != null) {
            mReward.onStop();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mReward != null) {
            mReward.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * The view argument is unused. All five item handlers raise the same RS_AD_SHOP_00002 event,
     * and only the focus set just before tells them apart.
     */
    private void selectItem(View view) {
        RsLogger.start();
        // イベント実行
        RsController.getInstance().doEvent(new Event(EventId.RS_AD_SHOP_00002, this));
        RsLogger.end();
    }

    /**
     * Public, void and taking one View: the signature Android needs for a method named in a
     * layout's onClick attribute.
     */
    public void CLICK_ITEM01(View view) {
        RsLogger.start();
        // The focus must be recorded before selectItem, because the event itself carries no item
        // index.
        RsController.getInstance().setCurrentForcus("ActivityAdShop", Forcus.ActAdShopItem01);
        selectItem(view);
        RsLogger.end();
    }

    public void CLICK_ITEM02(View view) {
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityAdShop", Forcus.ActAdShopItem02);
        selectItem(view);
        RsLogger.end();
    }

    public void CLICK_ITEM03(View view) {
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityAdShop", Forcus.ActAdShopItem03);
        selectItem(view);
        RsLogger.end();
    }

    public void CLICK_ITEM04(View view) {
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityAdShop", Forcus.ActAdShopItem04);
        selectItem(view);
        RsLogger.end();
    }

    public void CLICK_ITEM05(View view) {
        RsLogger.start();
        RsController.getInstance().setCurrentForcus("ActivityAdShop", Forcus.ActAdShopItem05);
        selectItem(view);
        RsLogger.end();
    }

    /**
     * Uses the shared RS_COMMON_00001 event rather than an ad shop specific one.
     */
    public void CLICK_RETURN(View view) {
        RsLogger.start();
        // イベント実行
        RsController.getInstance().doEvent(new Event(EventId.RS_COMMON_00001, this));
        RsLogger.end();
    }

    public void CLICK_OK(View view) {
        RsLogger.start();
        // イベント実行
        RsController.getInstance().doEvent(new Event(EventId.RS_AD_SHOP_00003, this));
        RsLogger.end();
    }

}
