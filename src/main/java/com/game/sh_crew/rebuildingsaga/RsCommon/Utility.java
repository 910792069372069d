/*
 * Static helpers shared by the game's activities, plus shared constants: screen keys, adventure
 * and opening modes, and stat indices. The helpers style text views, toggle buttons, finish or
 * restart activities, draw random numbers, find drawables by name and decode them, and build the
 * item and shop text shown on screen. The item summary reads the player's owned items and the shop
 * greeting reads the first party character's rank, both through the RsModel singleton. Other
 * helpers pad text by Shift-JIS byte width, read the app version from an asset, and convert screen
 * sizes. Recovery resets the model, finishes the current activity and starts ActivityMain again.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityMain;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityTown;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ItemEffectType;
import com.game.sh_crew.rebuildingsaga.RsData.MstItemData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * 共通関数.
 * できる限りRsModelに寄せた方が良さそう。
 */
public class Utility {

    public static final String LF = "\n";
    public static final String MONEY_UNIT = "\u03a9";

    /** 冒険の種類 通常.*/
    public static final int ADVENTURE_NORMAL = 0;
    /** 冒険の種類 選択.*/
    public static final int ADVENTURE_SELECT = 1;

    /** オープニング動作 New Game.*/
    public static final int OPENING_NEWGAME = 0;
    /** オープニング動作 Continue.*/
    public static final int OPENING_CONTINUE = 1;
    /** オープニング動作 Setting.*/
    public static final int OPENING_SETTING = 2;


    /** フォーカスSquare.*/
    public static final String FORCUS_ACT_SQUARE = "ActivitySquare";
    /** フォーカスTown.*/
    public static final String FORCUS_ACT_TOWN = "ActivityTown";
    /** フォーカスNewGame.*/
    public static final String FORCUS_ACT_NEWGAME = "ActivityNewgame";
    /** フォーカスSave.*/
    public static final String FORCUS_ACT_SAVE = "ActivitySave";
    /** フォーカスGuild.*/
    public static final String FORCUS_ACT_GUILD = "ActivityGuild";
    /** フォーカスAdShop.*/
    public static final String FORCUS_ACT_AD_SHOP = "ActivityAdShop";
    /** フォーカスChangeEquipment.*/
    public static final String FORCUS_ACT_CHANGE_EQUIPMENT = "ActivityStatusChangeEquipment";
    /** フォーカスDrug.*/
    public static final String FORCUS_ACT_DRUG = "ActivityDrug";
    /** フォーカスFellow.*/
    public static final String FORCUS_ACT_FELLOW = "ActivityFellowAdd";
    /** フォーカスFormation.*/
    public static final String FORCUS_ACT_FORMATION = "ActivityStatusFormation";
    /** フォーカスGameStart.*/
    public static final String FORCUS_ACT_GAMESTART = "ActivityGameStart";
    /** フォーカスGuildInfo.*/
    public static final String FORCUS_ACT_GUILD_INFO = "ActivityGuildInfo";
    /** フォーカスOpening.*/
    public static final String FORCUS_ACT_OPENING = "ActivityOpening";
    /** フォーカスSettingList.*/
    public static final String FORCUS_ACT_SETTING_LIST = "ActivitySettingList";
    /** フォーカスShop.*/
    public static final String FORCUS_ACT_SHOP = "ActivityShop";
    /** フォーカスShopDetail.*/
    public static final String FORCUS_ACT_SHOP_DETAIL = "ActivityShopDetail";
    /** フォーカスStatus.*/
    public static final String FORCUS_ACT_STATUS = "ActivityStatus";
    /** フォーカスStatusEquip.*/
    public static final String FORCUS_ACT_STATUS_EQUIP = "ActivityStatusEquip";
    /** フォーカスStatusItem.*/
    public static final String FORCUS_ACT_STATUS_ITEM = "ActivityStatusItem";
    /** フォーカスStrategy.*/
    public static final String FORCUS_ACT_STRATEGY = "ActivityStatusStrategy";

    // ゲーム上INDEX
    public static final int PARAM_STR = 0;
    /**
     * The stat indices run without gaps from 0 to 11, so an array indexed by them needs length 12.
     */
    public static final int PARAM_VIT = 1;
    public static final int PARAM_AGI = 2;
    public static final int PARAM_LUK = 3;
    public static final int PARAM_SUN = 4;
    public static final int PARAM_MOON = 5;
    public static final int PARAM_STAR = 6;
    public static final int PARAM_NATURE = 7;
    public static final int PARAM_LIFE = 8;
    public static final int PARAM_SOUL = 9;
    public static final int PARAM_HEAVEN = 10;
    public static final int PARAM_EARTH = 11;



    /**
     * TextViewの共通設定.<br>
     * @param v View
     * @param context コンテキスト
     * @return TextView
     */
    public static TextView getTextView(View v, Context context) {

        // The cast throws ClassCastException when the view is not a TextView, so only pass views
        // that are one.
        TextView tv = (TextView) v;

        // The font is loaded from the assets folder on every call, and Typeface.createFromAsset
        // throws a RuntimeException if the asset is missing.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "PixelMplus12-Regular.ttf");;

        tv.setTypeface(typeFace);
        // Click sounds are turned off and the view is made clickable, so a styled label also works
        // as a button.
        tv.setSoundEffectsEnabled(false);
        tv.setClickable(true);

        return tv;
    }
    /**
     * ボタン無効化.<br>
     * @param tv 対象TextView
     */
    public static void disableButton(TextView tv) {
        // Unlike the map overload below, this changes the enabled state, not the clickable flag or
        // the text colour.
        tv.setEnabled(false);
    }
    /**
     * ボタン有効化.<br>
     * @param tv 対象TextView
     */
    public static void enableButton(TextView tv) {

        tv.setEnabled(true);
    }

    /**
     * Activity終了.<br>
     * @param activity 終了するActivity
     */
    public static void finishActivity(Activity activity) {

        // The activity's toString is logged before finish so the log shows which screen was
        // closed.
        RsLogger.info("finish Activity [" + activity.toString() + "]");

        activity.finish();
    }

    /**
     * Town画面起動、またはActivity終了.<br>
     * @param activity 実行Activity
     * @param startFlg true=Town画面を起動する
     */
    public static void startActivityTown(boolean startFlg, Activity activity) {

        // When startFlg is true, Town is launched first and the current activity is finished after
        // it.
        if (startFlg) {
            Intent intent =
                new Intent(activity.getApplicationContext(), ActivityTown.class);

            activity.startActivity(intent);

            // アクティビティを終了
            activity.finish();
        }else {
            // アクティビティを終了
            activity.finish();
            // Only this branch removes the entry from the model's activity map, keyed by the
            // simple class name it was added under. Starting Town leaves the entry in place.
            RsModel.getInstance().removeActivityMap(activity.getClass().getSimpleName());
        }
    }

    /**
     * ボタン有効化.<br>
     * @param viewMap 対象viewMap
     */
    public static void enableButton(Map<Integer, TextView> viewMap) {

        // The keys are ignored and every view in the map is treated the same way. Each one is made
        // clickable and its text set to white, but its enabled state is left alone, so this does
        // not undo disableButton.
        for (Map.Entry<Integer, TextView> e : viewMap.entrySet()) {
            //対象ボタンをCLICKABLEに設定
            e.getValue().setClickable(true);

            e.getValue().setTextColor(Color.WHITE);
        }

    }


    /**
     * ランダム数値を取得.<br>
     * @return ランダム数値（最大9999）
     */
    public static int getRandomNum() {

        // The four draws cover 0-9, 0-99, 0-999 and 0-9999, so their sum can reach 9+99+999+9999 =
        // 11106.
        int num1 = (int) ((Math.random() * 10));
        int num2 = (int) ((Math.random() * 100));
        int num3 = (int) ((Math.random() * 1000));
        int num4 = (int) ((Math.random() * 10000));

        // Any sum above 9999 is clamped to 9999. The result is therefore not uniform: 9999 comes
        // up far more often than any other value.
        return (num1 + num2 + num3 + num4) <= 9999 ? (num1 + num2 + num3 + num4) : 9999;

    }

    /**
     * ランダム0-10.<br>
     * @return ランダム数値
     */
    public static int getRandomNum1_10() {
        // getRandomNum(10) includes both ends, so this returns one of the 11 values 0 to 10.
        return getRandomNum(10);
    }

  /**
   * ランダム3-5.<br>
   * @return ランダム数値
   */
  public static int getRandomNum3_5() {
      // getRandomNum(2) gives 0, 1 or 2, so adding 3 gives 3, 4 or 5.
      return getRandomNum(2) + 3;
  }

    /**
     * ランダム1-5.<br>
     * @return ランダム数値
     */
    public static int getRandomNum1_5() {

        int num = 0;
        while (true) {
            // This is rejection sampling. Each draw is 0-9 and only 1-5 is kept, so each of 1 to 5
            // is equally likely and about two draws are needed on average.
            num = (int) ((Math.random() * 10));

            if (num <= 5 && num > 0) {
                break;
            }
        }

        return num;
    }


    /**
     * パーセント確率に収まるか判定する.<br>
     * @param parcent 確率(%の値を入れる)
     * @return true=当選、false=落選
     */
    public static boolean returnTrueParamParcent(int parcent) {

        boolean ret = false;

        // getRandomNum(100) returns 0 to 100 inclusive (101 values), so the chance of success is
        // (parcent+1)/101. For example, 0 still succeeds 1 time in 101, and 100 or more always
        // succeeds.
        if (Utility.getRandomNum(100) <= parcent) {
            ret = true;
        }

        return ret;

    }

    /**
     * ランダム純粋乱数.<br>
     * 0からmaxまでの値を返す
     * @param max 最大数
     * @return ランダム数値
     */
    public static int getRandomNum(int max) {

        int num = 0;

        // Math.random is in [0,1). Scaling by max+1 and truncating gives 0 to max inclusive; with
        // max=2 the result is 0, 1 or 2.
        num = (int) ((Math.random() * (max + 1)));

        return num;

    }

    /**
     * ランダム純粋乱数.<br>
     * 0からmax未満の値を返す
     * @param max 最大数
     * @return ランダム数値
     */
    public static int getRandomNumZeroStart(int max) {

        int num = 0;

        // The result is 0 to max-1, so it is a valid random index into an array or list of length
        // max.
        num = (int) ((Math.random() * max));

        return num;

    }


    /**
     * ランダム6-9.<br>
     * @return ランダム数値
     */
    public static int getRandomNum5_10() {

        int num = 0;
        while (true) {
            // Draws of 0-9 are repeated until one is above 5, so each of 6 to 9 is equally likely.
            num = (int) ((Math.random() * 10));

            if (num > 5) {
                break;
            }
        }

        return num;
    }


    /**
     * 画像ファイル名からリソースIDを取得.<br>
     * @param imageFileName 画像ファイル名
     * @return リソースID
     */
    public static int getImgRscId( final String imageFileName) {

        RsLogger.debug("imageFileName=" + imageFileName);

        int resId = -1;

        try {
            // Drawable ids are looked up by reflection: the name must match a generated R.drawable
            // field exactly, that is the resource name without its extension.
            Class<?> r = R.drawable.class;
            Field field;
            field = r.getField(imageFileName);
            // The field is static, so the argument to getInt is not used for the lookup.
            resId = field.getInt(r);
        } catch (Exception e) {
            // On any failure the error is logged and -1 is returned, so the caller must not assume
            // the id is valid.
            RsLogger.error("画像ファイルからリソースIDの取得に失敗しました", e);
        }

        return resId;
    }

    /**
     * リソースIDからBitmapを取得.<br>
     * @param res Resources
     * @param resId リソースID
     * @return Bitmap
     */
    public static Bitmap getBitmapByImageFileName(final Resources res, final int resId) {


        // The stream is closed through closeStream once decoding returns. decodeStream returns
        // null when the data cannot be decoded as an image.
        final InputStream is = res.openRawResource(resId);

        final Bitmap mainBitmap = BitmapFactory.decodeStream(is, null, null);
        closeStream(is);

        return mainBitmap;
    }

    /**
     * 画像ファイル名からBitmapを取得.<br>
     * @param res Resources
     * @param imageFileName 画像ファイル名
     * @return Bitmap
     */
    public static Bitmap getBitmapByImageFileName(final Resources res, final String imageFileName) {


        // An unknown name makes getImgRscId return -1, and openRawResource then throws
        // Resources.NotFoundException.
        final InputStream is = res.openRawResource(getImgRscId(imageFileName));

        final Bitmap mainBitmap = BitmapFactory.decodeStream(is, null, null);
        closeStream(is);

        return mainBitmap;
    }

    /**
     * ストリームを閉じる.<br>
     * @param is InputStream
     */
    private static void closeStream(final InputStream is) {
        try {
            // A close failure is only logged, so callers still get the bitmap that was already
            // decoded.
            is.close();
        } catch (final IOException e) {
            RsLogger.error("InputStream close Error.", e);
        }
    }


    /**
     * キャストエラー抑止.<br>
     * @param obj 任意のクラス
     * @param <T> 該当クラス
     * @return キャストしたクラス
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(final Object obj) {
        // Because of type erasure this cast is not checked here; a wrong type shows up as a
        // ClassCastException where the caller assigns the result.
        final T castObj = (T) obj;
        return castObj;
    }


    /**
     * アイテムサマリ文字列生成（メイン）.<br>
     * @param item アイテム
     * @return サマリ文字列
     */
    public static String createSummaryItemMain(final MstItemData item) {
        final StringBuilder sb = new StringBuilder();

        // Ranks with a code below 2 get a plain title line. Code 2 and above get the same line
        // with an extra bracketed label.
        if (item.rank.code() < 2) {

            sb.append(LF);
            sb.append("　" + item.name + "　" + item.rank.toString() + "ランク");
            sb.append(LF);
            sb.append(LF);
        }else {
            // 古代遺物
            sb.append(LF);
            sb.append("　" + item.name + "　" + item.rank.toString() + "ランク（古代遺物）");
            sb.append(LF);
            sb.append(LF);
        }

        // 説明
        sb.append("　" + item.explain1);
        // All four explanation lines are always written, each with a leading full-width space,
        // even when one is empty.
        sb.append(LF);
        sb.append("　" + item.explain2);
        sb.append(LF);
        sb.append("　" + item.explain3);
        sb.append(LF);
        sb.append("　" + item.explain4);
        sb.append(LF);

        // 各種効果
        if (item.is_equip) {// 装備可能
            final StringBuilder sb_equip_ok = new StringBuilder();
            sb_equip_ok.append("装備可能：");

            boolean isSetEquipOk = false;
            // The value of every EquipOK effect is collected, separated by full-width spaces. If
            // there are none, an equippable item is shown as equippable by everyone.
            for (final ItemEffect ie : item.itemEffectList) {
                if (ie.itemEffectType() == ItemEffectType.EquipOK) {
                    isSetEquipOk = true;
                    sb_equip_ok.append(ie.value() + "　");
                }
            }
            if (isSetEquipOk) {
                sb.append("　" + sb_equip_ok.toString());
            }else {
                sb.append("　全員装備可能");
            }
        }else {
            sb.append("　装備不可");
        }

        // 売却可能>>特殊（売却専用）
        for (final ItemEffect ie : item.itemEffectList) {
            // The marker is appended once for each SaleOnly effect, so an item with two such
            // effects shows it twice.
            if (ie.itemEffectType() == ItemEffectType.SaleOnly) {// 売却専用
                sb.append("　（売却専用）");
            }
        }

        sb.append(LF);

        // 以下、所有において確定
        final Item rimMap =
            RsModel.getInstance().getRoleStatus().getItemMap().get(item.item_id);

        // A null entry means the player does not own the item, and fixed text showing zero is used
        // instead.
        if (rimMap != null) {
            // %3s right-aligns to width 3 (for example 5 becomes "  5"), which keeps the columns
            // lined up from row to row.
            sb.append("　装備数：" + String.format("%3s", rimMap.equipCount()) + "　");
            sb.append("　所持数：" + String.format("%3s", rimMap.count()));
        }else {
            // This literal matches the %3s layout of a zero count, so owned and unowned items line
            // up.
            sb.append("　装備数：  0  ");
            sb.append("　所持数：  0");
        }

        if (item.is_selling) {
            sb.append("　売却可");
        }else {
            sb.append("　売却不可");
        }

        return sb.toString();
    }


    /**
     * 商品詳細サマリ文字列生成（メイン）BUY.<br>
     * @return サマリ文字列
     */
    public static String createSummaryShopDetailMainBuy() {
        final StringBuilder sb = new StringBuilder();

        sb.append(LF);
        sb.append("　店主");
        sb.append(LF);
        sb.append(LF);

        // リーダー
        int rankLeader =
            RsModel.getInstance().getRoleStatus().getCharactorList().get(0).getRank();

        // The greeting is chosen by the leader's rank, meaning the first entry of the character
        // list. Ranks 1 to 4 each have their own line, and any other value, including 0 or
        // anything above 4, gets the default line. An empty character list throws
        // IndexOutOfBoundsException before this point.
        switch (rankLeader) {
        case 1:
            sb.append("　いらっしゃい！");
            sb.append(LF);
            sb.append(LF);
            sb.append("　あんた初心者だね？");
            sb.append(LF);
            sb.append("　このあたりなんか、丁度いいんじゃない？");

            break;
        case 2:
            sb.append("　いらっしゃい！");
            sb.append(LF);
            sb.append(LF);
            sb.append("　おや、いっぱしの冒険者だね？");
            sb.append(LF);
            sb.append("　このあたりの商品なんか、ツブ揃いだよ");
            break;
        case 3:
            sb.append("　いらっしゃい！");
            sb.append(LF);
            sb.append(LF);
            sb.append("　あんた、なかなかやり手だろう？");
            sb.append(LF);
            sb.append("　このくらいは揃えとかなきゃな！");
            break;

        case 4:
            sb.append("　いらっしゃい！");
            sb.append(LF);
            sb.append(LF);
            sb.append("　あんた、よく見かける顔だな！");
            sb.append(LF);
            sb.append("　どれ、良い品も出してやるか！");
            break;

        default:
            sb.append("　いらっしゃい！");
            sb.append(LF);
            sb.append(LF);
            sb.append("　あんたクラスの人が来てくれたんだ！");
            sb.append(LF);
            sb.append("　秘蔵の商品も出してやるよ！");
            break;
        }


        return sb.toString();
    }


    /**
     * 商品詳細サマリ文字列生成（メイン）complete.<br>
     * @return サマリ文字列
     */
    public static String createSummaryShopDetailMainComplete() {
        final StringBuilder sb = new StringBuilder();

        sb.append(LF);
        sb.append("　店主");
        sb.append(LF);
        sb.append(LF);
        // The shop dialogue texts share the same layout: a blank line, the speaker label, a blank
        // line, then the dialogue.
        sb.append("　まいどありっ！");

        return sb.toString();
    }


    /**
     * 商品詳細サマリ文字列生成（メイン）SELL.<br>
     * @return サマリ文字列
     */
    public static String createSummaryShopDetailMainSell() {
        final StringBuilder sb = new StringBuilder();

        sb.append(LF);
        sb.append("　店主");
        sb.append(LF);
        sb.append(LF);
        sb.append("　なにを売ってくれるんだ？");
        return sb.toString();
    }
    /**
     * 日本で使用されるShift-JISでStringのバイト数を返す
     * @param s バイト数を知りたい文字列
     * @return バイト数を返す。失敗時は-1を返す。
     */
    public static int getBytesSjis(final String s) {
        int ret = -1;
        try {
            // In Shift-JIS, ASCII and half-width characters count 1 byte and full-width characters
            // count 2, so "ab" gives 2 and "あい" gives 4. If the charset is unsupported the
            // exception is swallowed and -1 is returned.
            ret = s.getBytes("SJIS").length;
        } catch (final Exception usee) {
            // 例外は利用者側で処理する前提
        }
        return ret;
    }

    /**
     * 文字列を指定の長さまで半角スペースでパッディングします
     * @param str 加工対象文字列
     * @param maxBytes 最大バイト
     * @return 加工後の文字列
     */
    public static String formatStringWithBytes(final String str, final int maxBytes) {
        String s = str;
        // Half-width spaces are added until the Shift-JIS length reaches maxBytes. For example "あ"
        // with maxBytes 5 becomes "あ" plus three spaces. Strings already at or over the limit come
        // back unchanged, not cut short.
        while (getBytesSjis(s) < maxBytes) {
            s += " ";
        }
        return s;
    }



    /**
     * スマホ画面幅からキャラバイト数を取得.<br>
     * @param activity 実行Activity
     * @return キャラバイト数
     */
    public static int getCaharactorRatio(Activity activity) {
        Display disp = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        disp.getSize(size);

        int ret = size.x;

        // The value is the screen width in pixels divided by 10 using integer division; a
        // 1080-pixel-wide screen gives 108.
        ret = ret / 10;


        return ret;
    }

    /**
     * booleanを数値変換.<br>
     * @param flg 
     * @return 数値
     */
    public static int toInt(boolean flg) {
        return flg ? 1 : 0;
    }

    /**
     * 数値をboolean変換.<br>
     * @param num
     * @return bool
     */
    public static boolean toBool(int num) {
        // Any non-zero value, including a negative one, is true.
        return num == 0 ? false : true;
    }

    
    /**
     * 文字列が含まれるか.<br>
     * @return true=一致、false=不一致
     */
    public static boolean isMatch(String target, String contain) {
        // contain is used as a regular expression, so characters such as "." or "(" are not taken
        // literally. Also, "." does not match line breaks, so a target that contains a newline
        // does not match.
        return target.matches(".*" + contain + ".*");
    }


    /**
     * アプリのバージョン取得.<br>
     * @param context
     * @return バージョン
     */
    public static String getVersion(final Context context) {

        // If the asset cannot be read, or has no lines, the empty string is returned.
        String version = "";

        final AssetManager assets = context.getResources().getAssets();


        InputStream is = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferReader = null;

        try {
            is = assets.open("version.tsv");
            inputStreamReader = new InputStreamReader(is);
            bufferReader = new BufferedReader(inputStreamReader);

            // 最終行をバージョンとする
            String textLine = "";
            // Each line replaces the one before, so the last line of version.tsv is the version;
            // with lines "a" and "b" the result is "b".
            while ((textLine = bufferReader.readLine()) != null) {
                version = textLine;
            }

            // Closing the BufferedReader also closes the reader and the asset stream it wraps.
            bufferReader.close();

            return version;

        } catch (IOException e) {

            RsLogger.error("getData Error.", e);

        }
        return version;
    }



    /**
     * 失敗時のリカバリアプリ起動要請.<br>
     * @param event
     */
    public static void recoveryApplication(final Event event) {
        // The event overload only passes on the activity it holds.
        recoveryApplication(event.getActivity());
    }
    /**
     * 失敗時のリカバリアプリ起動要請.<br>
     * @param activity
     */
    public static void recoveryApplication(final Activity activity) {

        RsLogger.warn("例外を検知しました。リカバリを試みます");

        // モデル初期化
        final RsModel modelView = RsModel.getInstance();
        // The model is reset with this activity before it is finished, so the new ActivityMain
        // starts from fresh model state.
        modelView.init(activity);

        // 出来る限り殺す
        activity.finish();

        // 新しく始める
        final Intent intent = new Intent(activity, ActivityMain.class);
        // The app restarts from the main activity in place of the activity that failed.
        activity.startActivity(intent);

    }




    /**
     * スマホ画面Widthをdp取得.<br>
     * @param activity
     * @return width
     */
    public static float getDpWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels divided by density gives dp; for example, 1080 px at density 3.0 is 360 dp.
        return  metrics.widthPixels / metrics.density;
    }
    /**
     * dpをpxに変換.<br>
     * @param dp
     * @param context
     * @return px
     */
    public static float convertDp2Px(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This is the reverse of getDpWidth's conversion: 16 dp at density 3.0 becomes 48 px.
        return  metrics.density * dp;
    }
    
}
