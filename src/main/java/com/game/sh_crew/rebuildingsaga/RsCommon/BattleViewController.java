/*
 * Draws the battle screen on the activity's SurfaceView and plays each action's animation on a
 * background thread. The screen has three layers. drawDataList holds the background and the
 * character sprites and is drawn on every frame. drawTextList holds outlined HP text. animationMap
 * maps a cut number to the images shown in that cut. Setup calls fix the sprite positions and fill
 * the first two layers, and draw() obtains the SurfaceHolder. doBattleAction, doAddAction and
 * drawCharactorDied add cuts; surfaceCreated starts run(), which plays one cut per frame in key
 * order and then clears the running flag that isRunning() reports.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.game.sh_crew.rebuildingsaga.R;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityBattle;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsAddType;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsImageType;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorType;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Formation;
import com.game.sh_crew.rebuildingsaga.RsData.MstArtsData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Serves as the SurfaceHolder callback, so the system can start the drawing thread when the
 * surface appears, and as the Runnable that the thread runs.
 */
public class BattleViewController implements SurfaceHolder.Callback, Runnable{

    ////////////////////////////////////////////////////////////////////////////
    // フィールド変数定義
    ////////////////////////////////////////////////////////////////////////////
    /** ディスプレイサイズ幅 */
    private int displayWidth = 0;
    /** ディスプレイサイズ高さ */
    private int displayHeight = 0;

    /** サーフェスビュー */
	private SurfaceView surfaceView = null;
	/** サーフェスホルダー */
	private SurfaceHolder holder;
	/** スレッド */
	private Thread thread;

	/** 縮小率 キャラクター */
	public int charactorReductionRatio = 0;
	/** 縮小率 数字・文字 */
	public int countReductionRatio = 0;;

	/** 描画リスト */
	List<DrawData> drawDataList = new ArrayList<DrawData>();
	/** テキストリスト */
	List<TextData> drawTextList = new ArrayList<TextData>();
	/** アニメーションマップ */
	Map<Integer, List<DrawData>> animationMap = new HashMap<Integer, List<DrawData>>();

	/** 背景画像 */
	private Bitmap imageBackGround = null;

	/** スレッド実行状態 */
	private boolean isRunning = false;

	/**
	 * Loaded from the app assets in the constructor and set on paint; no other member reads it.
	 */
	Typeface typeface = null;
	/**
	 * The one text paint, shared by every TextData; run() switches it between a black stroke and a
	 * white fill on each frame, so it ends a frame set to white fill.
	 */
	Paint paint = null;

	/**
	 * Kept so that run() can pass it to Music when a damage, heal or guard image first appears.
	 */
	private ActivityBattle activityBattle = null;

	/**
	 * The pixel result of converting 60 dp; draw() adds it to the surface height so the fixed-size
	 * surface also covers the battle buttons.
	 */
	float battleButtonHeightPix = 0;

    ////////////////////////////////////////////////////////////////////////////
    // コンストラクタ
    ////////////////////////////////////////////////////////////////////////////
	/**
	 * コンストラクタ
	 * @param activityBattle バトルアクティビティ（生成元）
	 */
	public BattleViewController(ActivityBattle activityBattle) {

	    RsLogger.start();

	    this.activityBattle = activityBattle;

	    // ディスプレイサイズを取得
	    Display disp = activityBattle.getWindowManager().getDefaultDisplay();
	    // The display size becomes the drawing grid: sprite positions, sprite sizes, text offsets
	    // and effect offsets are all fractions of these two values.
	    Point p = new Point();
	    disp.getSize(p);

	    RsLogger.info("SurfaceViewを保持");

	    // サーフェスビューを取得
	    this.surfaceView = activityBattle.getViewBattleMain();

	    // ディスプレイサイズを設定
	    displayWidth = p.x;
	    displayHeight = p.y;

	    // バトルボタンの高さを設定（戦闘ボタンの高さ分、fixedSizeを広げる）
	    this.battleButtonHeightPix = Utility.convertDp2Px(60, activityBattle);
	    RsLogger.debug("battleButtonHeightPix = "  + battleButtonHeightPix);

	    RsLogger.debug("displayWidth = "  + displayWidth);
        RsLogger.debug("displayHeight = " + displayHeight);

	    // 縮小率を計算
	    this.charactorReductionRatio = displayWidth/7;
	    // Both values are side lengths in pixels, used for square bitmaps: on a 1080 px wide
	    // display a sprite is 1080/7 = 154 px and a damage digit is 1080/20 = 54 px.
	    this.countReductionRatio = displayWidth/20;


        // 文字表示のフォントを設定
	    typeface = Typeface.createFromAsset(activityBattle.getAssets(), "PixelMplus12-Regular.ttf");
	    paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        // Text height scales with width: 1080/25 gives 43 px.
        paint.setTextSize(this.displayWidth/25 );
        paint.setAntiAlias(true);

        RsLogger.end();

	}

	/**
	 * 戦闘開始時の初期処理
	 */
	public void init() {

	    // 全ての描画データ保持領域をクリア
	    drawDataList.clear();
        // This is the only place drawTextList is emptied; drawBackGround clears the other two
        // layers but leaves the text layer.
        animationMap.clear();
        drawTextList.clear();

	}

	/**
	 * SurfaceViewを再設定する
	 * <p>
	 * ステータス遷移でSurfaceView（参照）が消えたり、再生成される。
	 * 再度参照元から受け取り、再設定を行う
	 * </p>
	 * @param activityBattle バトルアクティビティ
	 */
	public void updateSurfaceView(ActivityBattle activityBattle) {

	    RsLogger.start();

	    // Swaps the reference only when the activity now returns a different view object; the
	    // holder field still points to the old surface until draw() runs again.
	    if(!this.surfaceView.equals(activityBattle.getViewBattleMain())){

            RsLogger.info("SurfaceViewを更新");

	        this.surfaceView = activityBattle.getViewBattleMain();

	    }

	    RsLogger.end();

	}

	/**
     * 再描画
     *
     */
    public void reDraw() {

	    // Starts a new drawing thread on the holder saved by the last draw(); draw() must have
	    // been called first, or holder is still null.
	    RsLogger.start();
	    // 描画メソッドを呼び出す
	    this.surfaceCreated(holder);
	    RsLogger.end();
    }

    /**
     * サーフェスホルダーの取得と設定
     *
     */
    public void draw() {

	    RsLogger.start();

	    // サーフェスホルダの取得
	    holder = surfaceView.getHolder();
        // Registering this object means the system calls surfaceCreated once the surface exists,
        // which starts run(); the fixed size set next is the display size plus the battle button
        // height.
        holder.addCallback(this);

        // バトルボタン高分サーフェスを広げる
        holder.setFixedSize(displayWidth, displayHeight + (int) this.battleButtonHeightPix);

        RsLogger.info("holder = " + holder);

        RsLogger.end();
    }

    ////////////////////////////////////////////////////////////////////////////
    // 描画データ設定処理
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 背景画像の設定
     *
     */
    public void drawBackGround() {

        RsLogger.start();
        // 既存描画データをクリア
        drawDataList.clear();
        // Discards the sprites and animation cuts of the previous battle. The background added
        // below is then the first entry in drawDataList, so everything drawn after it appears on
        // top.
        animationMap.clear();

        // 表示の背景画像を取得
        String imageFileName = RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getImageBattle();
        RsLogger.debug("戦闘背景画像名 = "  + imageFileName);

        Bitmap imageBackGroundTmp = Utility.getBitmapByImageFileName(
                this.surfaceView.getResources(),imageFileName);

        // Stretched to the full display size; filter=false scales without bilinear filtering,
        // which keeps hard pixel edges.
        this.imageBackGround = Bitmap.createScaledBitmap(imageBackGroundTmp, displayWidth, displayHeight, false);

        // 描画背景データを設定
        // 基準位置(0,0)
        this.drawDataList.add(new DrawData(this.imageBackGround,0,0,imageFileName));

        RsLogger.debug("this.animationMap.size() = " + this.animationMap.size());
        RsLogger.end();

    }

    /**
     * キャラクター画像位置の計算
     * @param charaList キャラクターリスト
     */
    public void calcDrawLocationRole(List<Charactor> charaList) {

        RsLogger.start();

        RsLogger.debug("charaList.size() = " + charaList.size());

        // Declared outside the loop, so a character whose formation is none of the three keeps the
        // column of the previous character (0 for the first one).
        int charaX = 0;

        // Row i sits at height/7*(i+2): on a 1920 px tall display, height/7 = 274, so slot 0 is at
        // y 548 and slot 1 at y 822.
        for(int i = 0; i < charaList.size(); i++) {

            // キャラクターが空ならスキップ
            if(charaList.get(i).id().isEmpty()) {
                // A skipped slot still uses up its row index i, so the members after it stay on
                // their own rows.
                continue;
            }

            // キャラクターの表示位置を計算（右サイドの行に描写）
            int charaY = this.displayHeight/7 * (i+2);

            // Party columns are on the right half of the screen: with width 1080, width/14 = 77,
            // giving Front 693, Middle 770 and Back 847.
            if(charaList.get(i).formation() == Formation.Front) {

                charaX = displayWidth/14*9;

            }
            else if(charaList.get(i).formation() == Formation.Middle) {

                charaX = displayWidth/14*10;

            }
            else if(charaList.get(i).formation() == Formation.Back) {

                charaX = displayWidth/14*11;

            }

            // キャラクター表示の設定
            charaList.get(i).setBattleLocateX(charaX);
            charaList.get(i).setBattleLocateY(charaY);

        }

        RsLogger.end();

    }

    /**
     * モンスター画像位置の計算
     * @param monsterCharactorList モンスターリスト
     */
    public void calcDrawLocationMonster(List<Charactor> monsterCharactorList) {

        RsLogger.start();

        RsLogger.debug("monsterCharactorList.size() = " + monsterCharactorList.size());

        // Same as the party layout, mirrored to the left half: Front 231, Middle 154 and Back 77
        // at width 1080. Empty ids are not skipped here.
        int charaX = 0;

        // モンスター
        for(int i = 0; i < monsterCharactorList.size(); i++) {

            // キャラクターの表示位置を計算（左サイドの行に描写）
            int charaY = this.displayHeight/7 * (i+2);

            // Front is nearest the centre of the screen because it takes the largest multiple (3)
            // of width/14.
            if(monsterCharactorList.get(i).formation() == Formation.Front) {

                charaX = displayWidth/14*3;

            }
            else if(monsterCharactorList.get(i).formation() == Formation.Middle) {

                charaX = displayWidth/14*2;

            }
            else if(monsterCharactorList.get(i).formation() == Formation.Back) {

                charaX = displayWidth/14*1;

            }

            // キャラクター表示の設定
            monsterCharactorList.get(i).setBattleLocateX(charaX);
            monsterCharactorList.get(i).setBattleLocateY(charaY);

        }

        RsLogger.end();
    }

	/**
	 * 戦闘開始時点における戦闘参加メンバの描画
	 * <p>
	 * バトルの初回における画面表示処理。（キャラクター、モンスターの表示） <br>
	 * 基準位置から直接描写するのみで、アクションは起こさない。
	 * </p>
	 * @param charaList 戦闘参加メンバ
	 * @param animeCharactor アニメーション発動元のキャラクター
	 * @param activity アクティビティ
	 */
	public void drawCharactorInit(List<Charactor> charaList, Charactor animeCharactor, Activity activity) {

	    RsLogger.start();

	    try {

            for(Charactor c : charaList) {

                // 死亡しており、戦闘不能用の画像の名前が""の場合は描写しない
                // もしくは、アニメーション発動元のキャラはここで表示しない
                // （複数アニメーションが描写されるため）
                RsLogger.debug("キャラクターID = " + c.id());

                // The acting character is left out unless its current skill has magicFlg, because
                // a non-magic action draws that character itself in RoleAction cuts. A dead
                // character with no dead-image name is also skipped, which guarantees that one of
                // the two branches below sets the image.
                if((animeCharactor != null && c.id().equals(animeCharactor.id())
                        && !c.getCurrentSkill(activity).id().magicFlg()) ||
                        (c.hitPoint().current() <= 0 && c.getBattleImageDeadName().isEmpty())) {
                    continue;
                }

                int imageBattle = 0;
                String name = "";
                // 生存時の画像
                if (c.hitPoint().current() > 0) {

                    name = c.battleImageName();
                    imageBattle = Utility.getImgRscId(c.battleImageName());

                // 戦闘不能時の画像
                }
                else if(c.hitPoint().current() <= 0
                        && !c.getBattleImageDeadName().isEmpty()) {

                    name = c.getBattleImageDeadName();
                    imageBattle = Utility.getImgRscId(c.getBattleImageDeadName());

                }

                // Every sprite is scaled to a square charactorReductionRatio px wide, whatever the
                // size of the source image.
                Bitmap imageCharactorTmp = Bitmap.createScaledBitmap(
                        Utility.getBitmapByImageFileName(this.surfaceView.getResources(), imageBattle),
                        this.charactorReductionRatio,
                        this.charactorReductionRatio, false);

                // Added to the base layer, so the sprite is redrawn on every frame of every later
                // animation until drawBackGround or init clears the list.
                this.drawDataList.add(
                        new DrawData(imageCharactorTmp,c.getBattleLocateX(),c.getBattleLocateY(),name));

            }
            RsLogger.debug("this.animationMap.size() = " + this.animationMap.size());

        } catch(Exception e) {
            // An exception ends the loop, so the characters after the failing one are not added.
            RsLogger.error("Internal Error", e);
        }

	    RsLogger.end();

	}

	/**
     * 行動ごとに死亡状態のキャラクター画像を描写する
     * <p>
     * 行動ごとの（≒DoAction後に一度呼び出す）。<br>
     * <pre>
     * 戦闘フラグが"false"になっている かつ ヒットポイントが"0"のキャラクターのみを描写 <br>
     * 死亡時に描写を変えるキャラの場合は、戦闘不能状態の"getBattleImageDeadName()"を参照<br>
     * </pre>
     * </p>
     * @param charaList （通常画像が装備されていない戦闘不能時点のキャラクター）
     */
    public void drawCharactorDied(List<Charactor> charaList) {

        RsLogger.start();

        try {

            // Only characters at 0 HP that are not yet flagged are handled, and each is flagged
            // once its frames are queued, so a second call does not queue them again. This method
            // only queues cuts; it starts no thread.
            for(Charactor c : charaList) {

                // 死亡フラグがtrueのキャラクター（描写済みメンバ）、
                // ヒットポイントが0でない（生存メンバ）は描写しない
                if(c.isDieFlg() || c.hitPoint().current() > 0) {
                    continue;
                }

                RsLogger.debug("戦闘不能可能をアニメーションマップへ登録します[id=" + c.id() + "]");

                // モンスターの場合薄れていく画像
                if(c.isMonster()) {

                    // A monster fades out over cuts 0 to 5, one copy of its normal sprite per cut.
                    for(int i = 0 ; i < 6; i++) {

                        int imageBattle = Utility.getImgRscId(c.battleImageName());

                        // モンスター画像
                        Bitmap imageCharactorTmp = Bitmap.createScaledBitmap(
                                Utility.getBitmapByImageFileName(surfaceView.getResources(), imageBattle),
                                this.charactorReductionRatio,
                                this.charactorReductionRatio, false);

                        Paint p = new Paint();
                        // The alpha goes 255, 195, 135, 75, 15 and then -45, which is clamped to
                        // 0, so in the last cut the monster is invisible.
                        int alpha = 255 - i*60;
                        if(alpha > 0) {
                            p.setAlpha(alpha);
                        } else {
                            RsLogger.debug("アルファ値=0");
                            p.setAlpha(0);
                        }

                        // The Paint constructor leaves name as "", so these fade frames never
                        // match the sound checks in run().
                        DrawData drawData = new DrawData(imageCharactorTmp,
                                c.getBattleLocateX(),
                                c.getBattleLocateY(),
                                p);

                        setDrawData(i,drawData);

                    }

                } else {

                // キャラクターの場合は死亡時画像を描写
                    int imageBattle;
                    // Falls back to the "nothing" resource when no dead image is named, but the
                    // DrawData still records the original (possibly empty) name.
                    if(c.getBattleImageDeadName() != null
                            && !c.getBattleImageDeadName().isEmpty()) {
                        imageBattle = Utility.getImgRscId(c.getBattleImageDeadName());
                    } else {
                        RsLogger.debug("戦闘不能画像がありません[id=" + c.id() + "]");
                        imageBattle = Utility.getImgRscId("nothing");
                    }

                    Bitmap imageCharactorTmp = Bitmap.createScaledBitmap(
                            Utility.getBitmapByImageFileName(surfaceView.getResources(), imageBattle),
                            this.charactorReductionRatio,
                            this.charactorReductionRatio, false);

                    DrawData drawData = new DrawData(imageCharactorTmp,
                            c.getBattleLocateX(),
                            c.getBattleLocateY(),
                            c.getBattleImageDeadName());

                    // A party member gets one cut, cut 0, with its dead image drawn over the live
                    // sprite from the base layer.
                    setDrawData(0,drawData);

                }

                // 描写済みとしてフラグをtrueへ
                c.setDieFlg(true);

            }
            RsLogger.debug("this.animationMap.size() = " + this.animationMap.size());

        } catch(Exception e) {
            RsLogger.error("Internal Error", e);
        }

        // 描写を最後まで起動させたいので強制的にRunningへ変更する
        this.changeRunning(true);

        RsLogger.end();

    }

	/**
     * キャラクター戦闘情報文字列を書き込む
     * <p>
     * （キャラクター側画面のみ）<br>
     * DrawDataと異なりRectは描画しない
     * </p>
     * @param charaList 戦闘参加メンバ
     */
    public void drawCharactorText(List<Charactor> charaList) {

        RsLogger.start();

        try {

            for(Charactor c : charaList) {

                // ヒットポイントが0より大きい（生存メンバ）のみ描写する
                if(c.hitPoint().current() > 0) {

                    RsLogger.debug("キャラクターID = " + c.id());

                    // 文字列の作成
                    if(!c.id().isEmpty()) {
                        // getBattleHpData must return at least two strings; TextData reads indexes
                        // 0 and 1 as the upper and lower lines.
                        this.drawTextList.add(
                                new TextData(c.getBattleHpData(),c.getBattleLocateX(),c.getBattleLocateY()));
                    }

                }

            }

        } catch(Exception e) {
            RsLogger.error("Internal Error", e);
        }

        RsLogger.end();

    }

	/**
	 * 行動ごとのキャラクター画像を描写する
	 * <p>
	 * 行動ごとの（≒DoAction後に一度呼び出す）。<br>
	 * </p>
	 * @param srcCharactor アクション実行キャラ
	 * @param dstCharactorList アクション対象キャラリスト
	 * @param activityBattle バトルアクティビティ
	 * @param mstArtsData 技データ
	 */
    public void doBattleAction(
            Charactor srcCharactor,
            List<Charactor> dstCharactorList,
            ActivityBattle activityBattle,
            MstArtsData mstArtsData) {

        RsLogger.start();

        // With no actor, the method returns before queuing cuts, starting a thread or changing the
        // running flag.
        if(srcCharactor == null) {
            return;
        }

        int resourceId = 0;

        try {
            // Collects the highest cutNo in the art's frame list. It is passed to setDamageImage
            // and setStatusChangeImage, but both work out their own start cut from mstArtsData.
            int maxCutNum = 0;
            // アクション実行キャラクタの描写
            // 魔法エフェクトは基準位置に発生、
            // 攻撃エフェクトはターゲット（対象）に発生
            for(MstArtsData.ArtsDrawData artsDrawData : mstArtsData.artsDrawDataList) {

                // 自動生成DrawDataの座標計算
                int addX = artsDrawData.x.rate() * (this.displayWidth /9)/10;
                // rate is an offset in tenths of one ninth of the screen: with width 1080, width/9
                // = 120, so rate 5 moves the image 5*120/10 = 60 px right.
                int addY = artsDrawData.y.rate() * (this.displayHeight /9)/10;

                // ***************************
                // リソースID取得
                // ***************************
                Class r = new R.drawable().getClass();
                // The drawable id is read by reflection from the R.drawable field with that name.
                // An unknown name throws NoSuchFieldException, which the catch below logs, and the
                // remaining frames of the art are skipped.
                Field field;

                String imageFileName = null;
                // The marker "__SAME__" means this frame reuses the actor's own battle sprite.
                if(artsDrawData.imageFileName.equals("__SAME__")) {
                    imageFileName = srcCharactor.battleImageName();
                } else {
                    imageFileName = artsDrawData.imageFileName;
                }

                field =  r.getField(imageFileName);
                // R.drawable fields are static, so the object passed to getInt is not used.
                resourceId =  field.getInt(r);
                Bitmap bm = null;

                // 自キャラアクション
                if(artsDrawData.type == ArtsImageType.RoleAction) {

                    // Frames of the actor itself are sprite-sized and are offset from the actor's
                    // own position.
                    bm = Bitmap.createScaledBitmap(
                            Utility.getBitmapByImageFileName(
                                    surfaceView.getResources(),resourceId),
                            charactorReductionRatio,charactorReductionRatio,false);

                    this.setDrawData(
                            artsDrawData.cutNo,
                            bm,
                            srcCharactor.getBattleLocateX() + addX,
                            srcCharactor.getBattleLocateY() + addY,
                            imageFileName
                            );

                // 攻撃エフェクト
                } else if(artsDrawData.type == ArtsImageType.ActionEffect) {

                    // Hit effects are 130% of a sprite: 154/10*13 = 195 px at width 1080. They are
                    // placed at each target's top-left corner plus the offset, with no centring
                    // shift.
                    int battleEffectReductionRatio = this.charactorReductionRatio/10*13;

                    bm = Bitmap.createScaledBitmap(
                            Utility.getBitmapByImageFileName(
                                    surfaceView.getResources(),resourceId),
                            battleEffectReductionRatio,battleEffectReductionRatio,false);

                    // モンスターは画像を反転
                    if(srcCharactor.type() == CharactorType.Monster) {
                        // A negative x scale mirrors the effect horizontally when the actor is a
                        // monster, whose side of the screen is opposite to the party's.
                        Matrix m = new Matrix();
                        m.preScale(-1, 1);
                        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, false);
                    }

                    // ターゲットキャラクターの描写
                    for(Charactor dstCharactor : dstCharactorList) {

                        // The same bitmap goes into the same cut once for each target, so every
                        // target shows the hit at the same moment.
                        this.setDrawData(
                                artsDrawData.cutNo,
                                bm,
                                dstCharactor.getBattleLocateX() + addX,
                                dstCharactor.getBattleLocateY() + addY,
                                imageFileName
                                );

                    }

                // 魔法エフェクト
                } else if(artsDrawData.type == ArtsImageType.MagicEffect) {

                    // Magic effects are 150% of a sprite and shifted up-left by a quarter sprite
                    // so they stay centred on the caster. Width 1080 gives a 225 px effect shifted
                    // 38 px.
                    int battleEffectReductionRatio = this.charactorReductionRatio/10*15;
                    int battleEffectReductionRatioLocale = this.charactorReductionRatio*25/100;

                    bm = Bitmap.createScaledBitmap(
                            Utility.getBitmapByImageFileName(
                                    surfaceView.getResources(),resourceId),
                            battleEffectReductionRatio,battleEffectReductionRatio,false);

                    this.setDrawData(
                            artsDrawData.cutNo,
                            bm,
                            srcCharactor.getBattleLocateX() - battleEffectReductionRatioLocale + addX,
                            srcCharactor.getBattleLocateY() - battleEffectReductionRatioLocale + addY,
                            imageFileName
                            );

                }

                // 最大カットNOを計算
                if(maxCutNum <= artsDrawData.cutNo) {
                    // Uses <=, so an equal cutNo also reassigns the value; the result is still the
                    // highest cutNo.
                    maxCutNum = artsDrawData.cutNo;
                }

            }

            // Every target in dstCharactorList must have an entry in the battle's character map,
            // because a missing id fails at get() and the catch skips the remaining targets.
            for(Charactor dstCharactor : dstCharactorList) {

                // Damage 0 is still passed on, and it shows as the word "guard".
                this.setDamageImage(dstCharactor.damage(),maxCutNum,dstCharactor,mstArtsData);

                // Status text is shown only for targets that took non-zero damage. It appears when
                // the status-change flag is set, and that flag is then cleared so it shows only
                // once. Otherwise it appears when the target's current status equals the code of
                // the art's add1 effect.
                if(dstCharactor.damage() != 0) {
                    // 状態変化フラグが立っている場合
                    if(RsModel.getInstance().getBattle().getCharactorBattleMap().get(dstCharactor.id())
                            .isStatusChangeFlg()) {
                        this.setStatusChangeImage(maxCutNum, dstCharactor, mstArtsData);
                        RsModel.getInstance().getBattle().getCharactorBattleMap().get(dstCharactor.id())
                            .setStatusChangeFlg(false);
                    } else if(RsModel.getInstance().getBattle().getCharactorBattleMap().get(dstCharactor.id()).getStatus() !=
                            ArtsAddType.toEnum(mstArtsData.add1).getCode()){
                        RsLogger.info("追加効果が有効でないため、スキップします");
                    } else {
                        this.setStatusChangeImage(maxCutNum, dstCharactor, mstArtsData);
                    }
                }

            }

        } catch (Exception e) {
            RsLogger.error("Internal Error", e);
        }

        // 再描写
        this.draw();
        // draw() registers the holder again and sets its size; the direct surfaceCreated call then
        // starts playback at once, without waiting for the system callback.
        this.surfaceCreated(holder);
        // 実行状態をtrueへ
        this.changeRunning(true);

        RsLogger.end();

	}

    /**
     * Queues the frames of an added effect on each target, then damage digits and status text. It
     * starts playback the same way as doBattleAction. Frame names are used as given, with no
     * "__SAME__" substitution and no mirroring.
     */
    public void doAddAction(
            List<Charactor> dstCharactorList,
            MstArtsData mstArtsData,
            ActivityBattle activityBattle) {

        RsLogger.start();

        RsLogger.debug("drawDataList size = " + this.drawDataList.size());
        RsLogger.debug("animationMap size = " + this.animationMap.size());


        int resourceId = 0;

        try {
            // 追加効果エフェクトはターゲット（対象）に発生
            for(MstArtsData.ArtsDrawData artsDrawData : mstArtsData.artsDrawDataList) {

                // ***************************
                // リソースID取得
                // ***************************
                Class r = new R.drawable().getClass();
                // A missing drawable name throws here; the outer catch logs it and skips the rest
                // of the frame list.
                Field field = r.getField(artsDrawData.imageFileName);
                resourceId = field.getInt(r);


                // 自動生成DrawDataの座標計算
                int addX = artsDrawData.x.rate() * (this.displayWidth /9)/10;
                int addY = artsDrawData.y.rate() * (this.displayHeight /9)/10;

                // Uses the same 130% size as hit effects in doBattleAction.
                int battleEffectReductionRatio = this.charactorReductionRatio/10*13;

                Bitmap bm = Bitmap.createScaledBitmap(
                        Utility.getBitmapByImageFileName(
                                surfaceView.getResources(),resourceId),
                        battleEffectReductionRatio,battleEffectReductionRatio,false);

                for(Charactor dstCharactor : dstCharactorList) {

                    this.setDrawData(
                            artsDrawData.cutNo,
                            bm,
                            dstCharactor.getBattleLocateX() + addX,
                            dstCharactor.getBattleLocateY() + addY,
                            artsDrawData.imageFileName
                            );

                }

            }

            for(Charactor dstCharactor : dstCharactorList) {

                RsLogger.debug("target=" + dstCharactor.id() + " damage=" + dstCharactor.damage());

                try {
                // The try is inside the loop, so a failure on one target's text still lets the
                // other targets get theirs.
                if(dstCharactor.damage() != 0) {
                    // 16 is only logged by setDamageImage, whose start cut comes from the art's
                    // highest cutNo minus 19.
                    this.setDamageImage(dstCharactor.damage(),16,dstCharactor,mstArtsData);
                }

                    // Unlike doBattleAction, status text is queued even when the damage is 0.
                    this.setStatusChangeImage(16,dstCharactor,mstArtsData);
                } catch(Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            RsLogger.error("Internal Error", e);
        }

        // 再描写
        this.draw();
        this.surfaceCreated(holder);
        // 実行状態をtrueへ
        this.changeRunning(true);


        RsLogger.end();

    }

    /**
     * ダメージ文字画像の設定
     * @param damage ダメージ値
     * @param startCutNo カットNO
     * @param dstCharactor 対象キャラクター
     * @param mstArtsData 技データ
     * @return マスクのカットNO
     */
    private int setDamageImage(int damage, int startCutNo, Charactor dstCharactor, MstArtsData mstArtsData){

        // Stays 0 if an exception is thrown before it is set, so the return value is then 12.
        int startNo = 0;

        RsLogger.debug("damage=" + damage);
        RsLogger.debug("lastCutNo=" + startCutNo);

        try {

            // 出力文字列を設定
            String imageName = null;
            String value = null;
            // Chooses the image prefix and the text: 0 shows the letters of "guard" (str_g, str_u
            // and so on), 123 shows p1, p2, p3, and -45 (a heal) shows pc4, pc5.
            if(damage == 0) {
                imageName = "str_";
                value = "guard";
            } else {
                // ダメージの場合
                if(damage >= 0){
                    imageName = "p";
                } else {
                    imageName = "pc";
                }
                value = String.valueOf(Math.abs(damage));

            }
            RsLogger.debug("出力文字列 = " + value);

            List<String> damageStringList = new ArrayList<String>();

            // One image per character; each character must have a matching drawable, or the
            // reflection lookup throws.
            for (int i = 0; i < value.length(); i++) {
                damageStringList.add(String.valueOf(value.charAt(i)));
            }

            // 最大カットNOを計算
            RsLogger.debug("artsDrawDataList Size = " + mstArtsData.artsDrawDataList.size());
            int lastCutNo = 0;
            for(MstArtsData.ArtsDrawData artsDrawData : mstArtsData.artsDrawDataList) {
                if(artsDrawData.cutNo > lastCutNo) {
                    lastCutNo = artsDrawData.cutNo;
                }
            }
            // Text starts 19 cuts before the art's last cut. For a last cut of 30, startNo is 11
            // and the first character appears in cut 12. A last cut below 19 gives negative keys,
            // which run() never reaches because its index starts at 0.
            lastCutNo = lastCutNo - 19;

            startNo = lastCutNo;

            int addXDamage = 0;
            // At width 1080 a digit is 54 px, the spacing is 54*8/10 = 43 px, so neighbouring
            // digits overlap by 11 px, and the text sits 108 px below the target's top edge.
            int tempCountReductionRatio = this.countReductionRatio*8/10;
            int addY = this.countReductionRatio*2;

            for(String count: damageStringList) {
                RsLogger.debug("count=" + count);

                String imageFile = imageName + count;
                // リソースIDを取得
                Class rc = new R.drawable().getClass();
                Field rf =  rc.getField(imageFile);
                int rID =  rf.getInt(rc);

                Bitmap bm = Bitmap.createScaledBitmap(
                        Utility.getBitmapByImageFileName(
                                surfaceView.getResources(),rID),
                        countReductionRatio,countReductionRatio,false);

                // Each character lasts 12 cuts and bounces: baseline, up half a step, up a full
                // step, up half a step, and then 8 cuts at the baseline.
                this.setDrawData(startNo+1,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY,
                        imageFile);

                this.setDrawData(startNo+2,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY - tempCountReductionRatio/2,
                        imageFile);

                this.setDrawData(startNo+3,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY - tempCountReductionRatio,
                        imageFile);

                this.setDrawData(startNo+4,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY - tempCountReductionRatio/2,
                        imageFile);

                this.setDrawData(startNo+5,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY,
                        imageFile);

                this.setDrawData(startNo+6,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY,
                        imageFile);

                this.setDrawData(startNo+7,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY,
                        imageFile);

                this.setDrawData(startNo+8,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY,
                        imageFile);

                this.setDrawData(startNo+9,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY,
                        imageFile);

                this.setDrawData(startNo+10,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY,
                        imageFile);

                this.setDrawData(startNo+11,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY,
                        imageFile);

                this.setDrawData(startNo+12,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY,
                        imageFile);

                // Each next character starts one cut later and one step to the right, so the
                // bounce moves across the number like a wave. For 123 with startNo 11, the
                // characters take cuts 12–23, 13–24 and 14–25.
                startNo = startNo + 1;
                addXDamage = addXDamage + tempCountReductionRatio;
            }


            // After the loop, a "mask" image is placed one step right of the last character, in
            // the cut after that character's final cut (cut 26 in the 123 example). That cut is
            // the return value, which the callers in this class ignore.
            Class rc = new R.drawable().getClass();
            Field rf =  rc.getField("mask");
            int rID =  rf.getInt(rc);
            Bitmap bm = Bitmap.createScaledBitmap(
                    Utility.getBitmapByImageFileName(
                            surfaceView.getResources(),rID),
                    this.countReductionRatio,this.countReductionRatio,false);

            this.setDrawData(startNo+12,bm,
                    dstCharactor.getBattleLocateX()+ addXDamage,
                    dstCharactor.getBattleLocateY()+ addY,
                    "mask");

            RsLogger.debug("delay + 12 = " + (startNo+12));


        } catch (Exception e) {
            RsLogger.error("Internal Error", e);
        }

        // マスクのカットNO
        return startNo + 12;
    }

    /**
     * 状態変化文字画像の設定
     * @param startCutNo カットNO
     * @param dstCharactor 対象キャラクター
     * @param mstArtsData 技データ
     */
    private void setStatusChangeImage(int startCutNo, Charactor dstCharactor, MstArtsData mstArtsData){

        RsLogger.debug("lastCutNo=" + startCutNo);

        try {

            // 出力文字列を設定
            String imageName = "str_";
            RsLogger.info("mstArtsData.add1 = " + mstArtsData.add1);
            // The text is the display string of the art's add1 effect; if it is null or empty,
            // nothing is queued.
            String value = ArtsAddType.toEnum(mstArtsData.add1).getString();

            if(value != null && !value.isEmpty()) {

                List<String> damageStringList = new ArrayList<String>();

                for (int i = 0; i < value.length(); i++) {
                    // A space maps to the image str_null, so blanks also need a drawable.
                    if(value.charAt(i) == ' ') {
                        damageStringList.add("null");
                    } else {
                    damageStringList.add(String.valueOf(value.charAt(i)));
                    }
                }

                // 最大カットNOを計算
                RsLogger.debug("artsDrawDataList Size = " + mstArtsData.artsDrawDataList.size());
                int lastCutNo = 0;
                for(MstArtsData.ArtsDrawData artsDrawData : mstArtsData.artsDrawDataList) {
                    if(artsDrawData.cutNo > lastCutNo) {
                        lastCutNo = artsDrawData.cutNo;
                    }
                }
                // Starts one cut before the damage text would: the highest cutNo minus 20 here,
                // against minus 19 in setDamageImage.
                lastCutNo = lastCutNo - 20;

                // 状態変化文字はダメージ文字よりひとつ前のカットから表示する
                int startNo = lastCutNo;

                int addXDamage = 0;
                // At width 1080, letters are 54*9/10 = 48 px, spaced 35 px, and set 54 px below
                // the target's top edge. That puts them above the damage digits, which sit 108 px
                // down in overlapping cuts.
                int tempCountReductionRatio = this.countReductionRatio*65/100;
                int addY = this.countReductionRatio*1;

                for(String chara: damageStringList) {

                    RsLogger.debug("chara=" + chara);

                    String imageFile = imageName + chara;
                    // リソースIDを取得
                    Class rc = new R.drawable().getClass();
                    Field rf =  rc.getField(imageFile);
                    int rID =  rf.getInt(rc);

                    Bitmap bm = Bitmap.createScaledBitmap(
                            Utility.getBitmapByImageFileName(
                                    surfaceView.getResources(),rID),
                            countReductionRatio*9/10,countReductionRatio*9/10,false);

                    // Same 12-cut bounce and one-cut stagger as the damage digits, followed by a
                    // mask in the cut after the last letter ends.
                    this.setDrawData(startNo+1,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY,
                            imageFile);

                    this.setDrawData(startNo+2,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY - tempCountReductionRatio/2,
                            imageFile);

                    this.setDrawData(startNo+3,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY - tempCountReductionRatio,
                            imageFile);

                    this.setDrawData(startNo+4,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY - tempCountReductionRatio/2,
                            imageFile);

                    this.setDrawData(startNo+5,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY,
                            imageFile);

                    this.setDrawData(startNo+6,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY,
                            imageFile);

                    this.setDrawData(startNo+7,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY,
                            imageFile);

                    this.setDrawData(startNo+8,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY,
                            imageFile);

                    this.setDrawData(startNo+9,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY,
                            imageFile);

                    this.setDrawData(startNo+10,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY,
                            imageFile);

                    this.setDrawData(startNo+11,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY,
                            imageFile);

                    this.setDrawData(startNo+12,bm,
                            dstCharactor.getBattleLocateX()+ addXDamage,
                            dstCharactor.getBattleLocateY()+ addY,
                            imageFile);

                    startNo = startNo + 1;
                    addXDamage = addXDamage + tempCountReductionRatio;
                }


                // The mask goes one spacing step right of the last letter, in the cut after that
                // letter's final cut.
                Class rc = new R.drawable().getClass();
                Field rf =  rc.getField("mask");
                int rID =  rf.getInt(rc);
                Bitmap bm = Bitmap.createScaledBitmap(
                        Utility.getBitmapByImageFileName(
                                surfaceView.getResources(),rID),
                        this.countReductionRatio,this.countReductionRatio,false);

                this.setDrawData(startNo+12,bm,
                        dstCharactor.getBattleLocateX()+ addXDamage,
                        dstCharactor.getBattleLocateY()+ addY,
                        "mask");

                RsLogger.debug("delay + 12 = " + (startNo+12));

            }

        } catch (Exception e) {
            RsLogger.error("Internal Error", e);
        }

    }
	////////////////////////////////////////////////////////////////////////////
	// データ設定メソッド
	////////////////////////////////////////////////////////////////////////////
	/**
	 * データの格納（機能容易性のため）
	 * @param cutNo カットNO
	 * @param bitmap 画像
	 * @param x X座標
	 * @param y Y座標
	 * @param name 名前
	 */
	private void setDrawData(int cutNo , Bitmap bitmap, int x, int y, String name) {

	    // Mapにキーが存在する場合はそのデータリストに追記する
	    // キーが存在しない場合はデータリストを新規作成し、格納・描写リストへ指定する
	    if(this.animationMap.get(cutNo) != null) {
	        // Several images can share one cut; run() draws them in the order they were added, so
	        // later entries draw on top.
	        this.animationMap.get(cutNo).add(new DrawData(bitmap,x,y,name));

	    // nullの場合は新規格納とする
	    } else {
	        // animationMap is only emptied by init and drawBackGround, so cuts queued by earlier
	        // actions stay and get merged into new ones.
	        List<DrawData> tmpList = new ArrayList<DrawData>();
	        tmpList.add(new DrawData(bitmap,x,y,name));
	        this.animationMap.put(cutNo, tmpList);
	    }

	}

	/**
	 * データの格納（機能容易性のため）
	 * <pre>
	 * Mapにキーが存在する場合はそのデータリストに追記する<br>
	 * キーが存在しない場合はデータリストを新規作成し、格納・描写リストへ指定する<br>
	 * </pre>
	 * @param cutNo カットNO
	 * @param drawData 描写データ
	 */
	private void setDrawData(int cutNo , DrawData drawData) {

        // mapにキーが存在する場合はそのデータリストに追記する
        // キーが存在しない場合はデータリストを新規作成し、格納・描写リストへ指定する
        if(this.animationMap.get(cutNo) != null) {
            // Same append-or-create rule as the overload above, for a DrawData that carries its
            // own Paint, such as the fading monster frames.
            this.animationMap.get(cutNo).add(drawData);

        // nullの場合は新規格納とする
        } else {
            List<DrawData> tmpList = new ArrayList<DrawData>();
            tmpList.add(drawData);
            this.animationMap.put(cutNo, tmpList);
        }

    }

	////////////////////////////////////////////////////////////////////////////
	// インターフェースメソッドの実装
	// SurfaceHolder.Callbackのインターフェースの実装メソッド
	////////////////////////////////////////////////////////////////////////////
	/**
	 * サーフェス生成時に呼び出されるメソッド。
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	    RsLogger.start();
		// Each call makes a new thread and stores it in thread, which run() checks as its loop
		// condition. A thread started earlier keeps looping until the field becomes null or its
		// own animation ends.
		thread = new Thread(this);
		RsLogger.info("スレッド生成[" + thread.getId() + "]");
        // runメソッド（本処理＝アニメーション処理）を開始
		thread.start();

		RsLogger.end();

	}

	/**
	 * サーフェス変更時に呼び出されるメソッド
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	    // Only logs; a change of size or format does not move anything, since all positions come
	    // from the display size read in the constructor.
	    RsLogger.called();
	    RsLogger.info("holder=" + holder.toString());
	    RsLogger.info("format=" + format);
	    RsLogger.info("w=" + w);
	    RsLogger.info("h=" + h);

	}
	/**
	 * サーフェス破棄時に呼び出されるメソッド
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
        RsLogger.called();
	    // Setting the field to null makes the drawing loop stop at its next check.
	    this.thread = null;
	}

    ////////////////////////////////////////////////////////////////////////////
    // インターフェースメソッドの実装
    // Runnableのインターフェースの実装メソッド
    ////////////////////////////////////////////////////////////////////////////
	/**
	 * 独自スレッド
	 * <p>
	 * 1プロセスの実行が終了するまで実行されるスレッド。<br>
	 * サーフェスホルダー（キャンバス）に描写データをロックし、<br>
	 * 全描写データ（背景、キャラクター、エフェクト等）を描写する。
	 * <p>
	 */
    @Override
    public void run() {

        RsLogger.start();

        // 描写関係の初期化
        Canvas canvas = null;
        // The cut number of the frame being drawn; run() reads animationMap with this value as the
        // key.
        int index = 0;

        try {

            // Limits a run to one sound: the first damage, heal or guard image that appears plays
            // a sound, and later matches are ignored.
            boolean isPlaying = false;

            RsLogger.debug("drawDataList size = " + this.drawDataList.size());
            RsLogger.debug("animationMap size = " + this.animationMap.size());

            // スレッドがnullでないならば実行
            while(this.thread != null) {

                // キャンバス描写用ロックを取得
                canvas = holder.lockCanvas();

                // lockCanvas returns null while the surface is not ready; the loop waits 200 ms
                // and tries again without moving on to the next cut.
                if (canvas == null) {

                    Thread.sleep(200);   // スリープ(ミリ秒)
                    continue;

                }

                // 基準画像を描写
                for (DrawData drawData : drawDataList) {
                    // The background is redrawn first on every frame and covers the whole display
                    // area, so images from the previous cut do not stay on screen.
                    canvas.drawBitmap(drawData.getBitmap(), drawData.getX(), drawData.getY(), null);
                }

                // 文字列を縁取りして描写
                for(TextData textData : this.drawTextList) {

                    // Each line is drawn twice, first as a 3 px black stroke and then as a white
                    // fill in the same place, which gives white text with a black outline.
                    paint.setColor(Color.BLACK);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(3.0f);
                    int x_add = this.displayWidth/70;
                    int y_add1 = this.displayHeight/100;
                    int y_add2 = this.displayHeight/40;
                    canvas.drawText(textData.textTop, textData.x - x_add, textData.y - y_add1, paint);
                    canvas.drawText(textData.textBottm, textData.x - x_add, textData.y + y_add2, paint);

                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawText(textData.textTop, textData.x - x_add, textData.y - y_add1, paint);
                    canvas.drawText(textData.textBottm, textData.x - x_add, textData.y + y_add2, paint);

                }

                // 1カットあたり40ミリ秒スリープ
                Thread.sleep(40);

                // アニメーションマップ空の場合
                if (this.animationMap.isEmpty()) {

                    // アンロックしてスレッドを終了させる
                    holder.unlockCanvasAndPost(canvas);
                    // With no cuts queued, the static scene is posted once and the thread ends.
                    break;

                }

                // index番目のキーが存在する場合はアニメーション描画
                if (this.animationMap.get(index) != null) {

                    // Images in this cut are drawn over the base layer and the text; the canvas is
                    // posted once they are all drawn.
                    for (DrawData drawData : this.animationMap.get(index)) {

                        // find() matches "p" followed by a digit anywhere in the name, such as p7.
                        // A heal name like pc4 does not match, because "c" comes after the "p".
                        Pattern pNormal = Pattern.compile("p\\d{1}?");

                        if(pNormal.matcher(drawData.name).find() && !isPlaying) {
                            Music.getInstance().startOnce(this.activityBattle, "attack_01");
                            isPlaying = true;
                        }

                        Pattern pHeal = Pattern.compile("pc\\d{1}?");

                        if(pHeal.matcher(drawData.name).find() && !isPlaying) {
                            Music.getInstance().startOnce(this.activityBattle, "heal_01");
                            isPlaying = true;
                        }

                        // "str_g" is the first letter of the "guard" text, so the guard sound
                        // starts when that word first appears.
                        if(drawData.name.equals("str_g") && !isPlaying) {
                            Music.getInstance().startOnce(this.activityBattle, "guard");
                            isPlaying = true;
                        }

                        // DrawData built with a name has a null paint and draws the bitmap
                        // unchanged; the fade frames pass their own paint with an alpha value.
                        canvas.drawBitmap(drawData.getBitmap(),
                                drawData.getX(),
                                drawData.getY(), drawData.paint);

                    }

                } else {

                    // A missing key means a gap in the cut numbers; the frame still shows the base
                    // layer and the loop moves on.
                    RsLogger.info("アニメーションマップのデータがNULLです（※要解析）");

                }

                // カットを進める
                index++;

                // アンロック
                holder.unlockCanvasAndPost(canvas);

                // 最大数に到達したら終了
                if (this.animationMap.size() == index) {

                    // Playback stops when index equals the number of keys, so all cuts play only
                    // if the keys are exactly 0 to size-1. With keys 0–25 the loop stops after cut
                    // 25; if a key is missing, the highest key is never reached.
                    RsLogger.debug("戦闘アニメーション終了");

                    break;

                }

            }

            RsLogger.end();

        } catch (Exception e) {

            RsLogger.error("InternalError", e);

            // 描写ループ箇所でエラーの場合
            RsLogger.error("index = " + index);
            RsLogger.error("this.animationMap = " + this.animationMap);

            // Posts the canvas that was locked when the error happened, so the surface is not left
            // locked.
            holder.unlockCanvasAndPost(canvas);

        }

        // 描写終了を変更
        this.changeRunning(false);
    }

    /**
     * スレッドの実施状態の変更
     * <p>
     * 戦闘開始処理（事前にfalseである必要がある）<p>
     * アクション発生毎にtrueへ変更<br>
     * アクションアニメーション終了によりfalseへ変更
     * </p>
     * @param state 設定状態
     */
    public synchronized void changeRunning(boolean state) {
        // Synchronized because the UI side sets the flag to true and the drawing thread sets it to
        // false when playback ends; callers poll isRunning() to know when the animation is over.
        RsLogger.debug("state = " + state);
        this.isRunning = state;
    }
    /**
     * スレッドの実施状態を取得
     * @return スレッド実施中フラグ （true:実施中 false:非実施）
     */
    public synchronized boolean isRunning() {
        // Reads under the same lock as changeRunning, so the drawing thread's final false is seen
        // by other threads.
        return this.isRunning;
    }
	////////////////////////////////////////////////////////////////////////////
	// クラス定義
	// 設定された画像データ、XY座標、ペイントを保持
	////////////////////////////////////////////////////////////////////////////
    /**
     * 描写データクラス
     * <p>
     * 描写データを保持する
     * </p>
     */
    public static class DrawData {

        /** 名前 */
        public String name = "";
        /** 画像 */
        private Bitmap bitmap = null;
        /** X座標 */
        private int x = 0;
        /** Y座標 */
        private int y = 0;
        /** Paint */
        private Paint paint = null;

        /**
         * Returns the bitmap given to the constructor; run() draws it at (x, y).
         */
        public Bitmap getBitmap() {
            return this.bitmap;
        }
        /**
         * @return x
         */
        public int getX() {
            return x;
        }

        /**
         * @return y
         */
        public int getY() {
            return y;
        }

        /**
         * コンストラクタ
         * @param bitmap 画像
         * @param x X座標
         * @param y Y座標
         * @param paint ペイント情報
         */
        public DrawData(Bitmap bitmap, int x, int y, Paint paint) {

            // This form leaves name as "", so the image never triggers a sound check in run().
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
            this.paint = paint;

        }

        /**
         * コンストラクタ
         * <p>
         * paintはnullで設定
         * <p>
         * @param bitmap 画像
         * @param x X座標
         * @param y Y座標
         * @param name リソース内ファイル名（※主に画像）
         */
        public DrawData(Bitmap bitmap, int x, int y, String name) {

            // This form leaves paint null, so the image is drawn unchanged; name is matched
            // against the sound patterns in run().
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
            this.name = name;
            RsLogger.debug(String.format("name=%s, x=%s, y=%s",name,x,y));

        }

        /**
         * Returns the Paint used when drawing, or null when the image was built with a name.
         */
        public Paint paint() {
            return paint;
        }

        /**
         * Replaces the paint that run() passes to drawBitmap for this image.
         */
        public void setPaint(Paint paint) {
            this.paint = paint;
        }

    }
    /**
     * 描写テキストデータクラス
     * <p>
     * 描写テキストデータを保持する
     * </p>
     */
    public static class TextData {

        /** 文字列(上) */
        public String textTop = null;
        /** 文字列(下) */
        public String textBottm = null;
        /** X座標 */
        public int x = 0;
        /** Y座標 */
        public int y = 0;

        /**
         * コンストラクタ
         * @param texts 文字列(上, 下)
         * @param x X座標
         * @param y Y座標
         */
        public TextData(String[] texts, int x, int y) {

            // texts must have at least two elements: index 0 is the upper line and index 1 the
            // lower line, and a shorter array throws here.
            RsLogger.debug(texts[0]);
            RsLogger.debug(texts[1]);
            this.textTop = texts[0];
            this.textBottm = texts[1];
            this.x = x;
            this.y = y;

        }

    }
}
