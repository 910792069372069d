/*
 * Fills the credit screen with a fixed multi-line credit text and turns two of its entries into
 * clickable web links. The pre and main steps only log. Unlike most other display processes, the
 * pre step does not clear the model's data map. The post step sets the text on the activity's main
 * view and then adds the links to that same view. The result is Error unless the event's activity
 * is an ActivityCredit.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.text.util.Linkify;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityCredit;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * アクティビティを変更するイベントの処理を行う。
 * クレジット画面の表示処理。
 *
 */

public class ProcessDisplayCredit extends ProcessBase{

    /**
     * 前処理.
     * @param event
     * @return
     */
    @Override
    public RsResult doPreProcessing(Event event) {

        RsLogger.start() ;

        // Modelのデータマップを元に初期化を行う。
        // 特になし

        RsLogger.end();

        return RsResult.Normal ;
    }

    /**
     * メイン処理
     * @param event
     * @return
     */
    @Override
    public RsResult doMainProcessing(Event event) {

        RsLogger.start();


        RsLogger.end();

        return RsResult.Normal ;
    }

    /**
     * 後処理
     * @param event
     * @return
     */
    @Override
    public RsResult doPostProcessing(Event event) {

        RsLogger.start();

        // Stays Error when the event's activity is not the credit screen.
        RsResult result = RsResult.Error ;

        // クレジットの文言を画面に設定する
        if(event.getActivity() instanceof ActivityCredit){
            ActivityCredit activity = (ActivityCredit)event.getActivity() ;

            // 文字列を作成する
            StringBuilder sb = new StringBuilder() ;
            sb.append("\n") ;
            sb.append("■GameDesign, Program, Scenaio, DotPicture") ;
            sb.append("\n") ;
            sb.append("M.Nishi") ;
            sb.append("\n") ;
            sb.append("\n") ;
            sb.append("■Music") ;
            sb.append("\n") ;
            sb.append("Maou Damashii(魔王魂)") ;
            sb.append("\n") ;
            sb.append("C.Ito") ;
            sb.append("\n") ;
            sb.append("\n") ;
            sb.append("■Picture") ;
            sb.append("\n") ;
            sb.append("pixabay.com") ;
            sb.append("\n") ;
            sb.append("\n") ;
            sb.append("■Tester") ;
            sb.append("\n") ;
            sb.append("A.Suzuki, B.Yamada, C.Ito, D.Kato, E.Kimura") ;
            sb.append("\n") ;
            sb.append("F.Inoue, G.Mori, J.Ueda, K.Ogawa, L.Abe") ;
            sb.append("\n") ;
            sb.append("\n") ;
            String credit = sb.toString() ;

            // The text must be set before the link steps below, because Linkify scans the view's
            // current text for pattern matches.
            activity.getMain().setText(credit);

            // リンクを設定する。
            {
                // The parentheses are escaped so the pattern matches them literally. The transform
                // filter ignores the matched text and returns a fixed address, so every match
                // links to the same target. With a null match filter, every occurrence is linked.
                Pattern pattern = Pattern.compile("Maou Damashii\\(魔王魂\\)");
                Linkify.TransformFilter filter = new Linkify.TransformFilter() {
                    @Override
                    public String transformUrl(Matcher match, String url) {

                        String ret = "http://maoudamashii.jokersounds.com/";
                        return ret ;
                    }
                };
                Linkify.addLinks(activity.getMain(), pattern, "http://maoudamashii.jokersounds.com/", null, filter);
            }
            {
                // The dot is escaped so it matches only a literal dot. As with the block above,
                // the filter returns a fixed address for every match.
                Pattern pattern = Pattern.compile("pixabay\\.com");
                Linkify.TransformFilter filter = new Linkify.TransformFilter() {
                    @Override
                    public String transformUrl(Matcher match, String url) {

                        String ret = "https://pixabay.com/ja/";
                        return ret ;
                    }
                };
                Linkify.addLinks(activity.getMain(), pattern, "https://pixabay.com/ja/", null, filter);
            }
            // Normal is set only after both link passes have run on the view.
            result = RsResult.Normal ;
        }

        RsLogger.end();

        return result ;
    }

}
