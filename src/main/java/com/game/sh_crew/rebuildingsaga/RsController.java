/*
 * Holds app-wide game control state in one replaceable singleton: the current activity, per-key
 * focus values, game and adventure modes, and the previous and current process names. doEvent
 * hands each event to the process that ProcessFactory creates for it and runs that process at
 * once. Talk text is typed out one character at a time. outputTalkText stores the string and
 * target view, disables the given buttons and posts a message. The handler then calls updateView
 * over and over, each call posting the next message, until the text is complete, when the listed
 * buttons are enabled or disabled. updateView, setTalkString and isTalking are synchronized on the
 * instance.
 */
package com.game.sh_crew.rebuildingsaga;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.ProcessFactory;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ゲームコントローラ
 *
 */
public class RsController {

    /**
     * Created eagerly at class load; recreateInstance swaps in a new object, so any reference
     * obtained earlier still points at the old state.
     */
    private static RsController ins = new RsController();
    private Activity currentActivity = null;
    /**
     * Focus value per key; a key that is missing, or stored with a null value, reads as
     * Forcus.Default in getCurrentForcus.
     */
    private Map<String,Forcus> forcusMap = new HashMap<String,Forcus>();

    /** 会話文字列 */
    private String talkString = null;
    /** 古い会話文字列 */
    private String oldText = "";
    /** 会話出力文字数カウンター */
    private int outputCount = 0;

    /**
     * Target view of the talk in progress; each outputTalkText call replaces it.
     */
    private TextView textView = null;

    /** 文字表示が完了したら有効化するボタンリスト */
    private List<TextView> enableTextViewList  = new ArrayList<TextView>();
    /** 文字表示が完了したら無効化するボタンリスト */
    private List<TextView> enableTextViewDisableList  = new ArrayList<TextView>();
    /** ゲームモード */
    private int gameMode = -1;
    /** 冒険モード */
    private int adventureMode = 0;

    /** 前のプロセス名 */
    private String beforeProcessName = "";
    /** 現在のプロセス名 */
    private String currentProcessName = "";

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public int getAdventureMode() {
        return adventureMode;
    }
    public void setAdventureMode(int adventureMode) {
        this.adventureMode = adventureMode;
    }

    public int getGameMode() {
        return gameMode;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * Shifts the current name into the before slot, so only the last two names are kept; e.g.
     * calling with A then B leaves before = A and current = B.
     */
    public void updateProcessName(String processName) {
        beforeProcessName = currentProcessName;
        currentProcessName = processName;
    }
    public String getBeforeProcessName() {
        return beforeProcessName;
    }
    public String getCurrentProcessName() {
        return currentProcessName;
    }

    public static RsController getInstance(){
        return ins;
    }

    public static void recreateInstance() {
        RsLogger.start();
        ins = new RsController();
        RsLogger.end();
    }

    public void setCurrentActivity(Activity activity) {
        RsLogger.start();
        RsLogger.debug("cuurent Activity = " + activity.getLocalClassName());
        currentActivity = activity;
        RsLogger.end();
    }

    private RsController(){
        RsLogger.start();
        RsLogger.end();
    }

    /**
     * Asks the ProcessFactory singleton for a process built for this event, then runs it right
     * away with the same event object.
     */
    public RsResult doEvent(Event event) {
        RsLogger.start();
        RsResult result = RsResult.Error;
        ProcessFactory.getInstance().createProcess(event).doProcess(event);
        RsLogger.end();
        return result;
    }

    public Forcus getCurrentForcus(String key) {
        return forcusMap.get(key) != null ? forcusMap.get(key) : Forcus.Default;
    }

    public void setCurrentForcus(String key, Forcus currentForcus) {
        forcusMap.remove(key);
        forcusMap.put(key, currentForcus);
    }

    public void clearCurrentForcus() {
        forcusMap.clear();
    }

    public String getTalkString() {
        return talkString;
    }

    public synchronized void setTalkString(String talkString) {
        RsLogger.debug("talkString = " + talkString);
        this.talkString = talkString;
    }

    /** 会話ハンドラ */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Goes through getInstance() rather than the enclosing object, so after
            // recreateInstance any pending messages drive the new instance. The message code is
            // never read, so the 5 posted by outputTalkText and the 10 posted by updateView are
            // handled alike.
            if(RsController.getInstance().updateView(this, RsController.getInstance().textView)) {
                for(TextView textView : RsController.getInstance().enableTextViewList) {
                    Utility.enableButton(textView);
                }
                for(TextView textView : RsController.getInstance().enableTextViewDisableList) {
                    Utility.disableButton(textView);
                }
                // Clears the list objects themselves, which are the same lists the caller passed
                // to outputTalkText, so the caller sees them emptied too.
                RsController.getInstance().enableTextViewList.clear();
                RsController.getInstance().enableTextViewDisableList.clear();
            }
        }
    };

    /**
     * 会話文面表示を行う
     *
     * @return
     **/
    public synchronized boolean updateView(Handler handler, TextView textView) {
        // Each call prints at most one more character and, while text remains, posts a message so
        // the next call comes 25 ms later. Example with "abc": the calls show "a", "ab" and then
        // "abc". The third call finds outputCount 3 equal to the length, so it resets the counters
        // and returns true. The message that call posted then finds talkString null and returns
        // false, which ends the chain.
        boolean ret = false;

        // A null string means no talk is in progress. This check is also what stops the chain of
        // posted messages.
        if (talkString == null) {
            return ret;
        }

        char[] data = talkString.toCharArray();
        int dataLength = data.length;

        // The text grows by appending one char to oldText on each call, so oldText always holds
        // the first outputCount characters.
        if (outputCount < dataLength) {
            String tmp = String.valueOf(data[outputCount]);
            oldText += tmp;
            textView.setText(oldText);
            // 次の文字を出力させるためのハンドラ再送信
            handler.sendEmptyMessageDelayed(10, 25);
            outputCount++;
        }

        // Checked after the increment so the same call that prints the last character also
        // finishes the talk. An empty string finishes at once, since 0 == 0, and never touches the
        // view.
        if (outputCount == dataLength) {
            RsLogger.debug(talkString);
            talkString = null;
            ret = true;
            outputCount = 0;
            oldText = "";
        }
        return ret;
    }

    /**
     * メッセージ出力
     * @param talkString
     * @param textView
     */
    public void outputTalkText(String talkString, TextView textView, List<TextView> enableTextViewList, List<TextView> enableTextViewDisableList) {
        // outputCount and oldText are not reset here; only updateView resets them, when a text
        // finishes.
        this.talkString = talkString;
        this.textView = textView;

        // Both lists are taken only when the first is non-null; a null first list keeps the lists
        // already stored. When the first list is given, the second must also be non-null, since it
        // is iterated below.
        if(enableTextViewList != null) {
            this.enableTextViewList = enableTextViewList;
            this.enableTextViewDisableList = enableTextViewDisableList;
            for(TextView tv : this.enableTextViewList) {
                // Buttons in both lists stay disabled while the text is typed. When it finishes,
                // the handler enables the first list and disables the second again.
                Utility.disableButton(tv);
            }
            for(TextView tv : this.enableTextViewDisableList) {
                Utility.disableButton(tv);
            }
        }
        // Starts the typing chain. The Handler was built with no Looper argument, so it handles
        // messages on the thread that created this controller.
        handler.sendEmptyMessage(5);
    }

    /**
     * メッセージ出力
     * @param talkString
     * @param textView
     */
    public void outputTalkText(String talkString, TextView textView, List<TextView> enableTextViewList) {
        this.talkString = talkString;
        this.textView = textView;

        if(enableTextViewList != null) {
            // Only the enable list is replaced. The disable list keeps what it last held, which is
            // empty at first and after any finished talk, because the handler clears it.
            this.enableTextViewList = enableTextViewList;
            for(TextView tv : this.enableTextViewList) {
                Utility.disableButton(tv);
            }
        }
        handler.sendEmptyMessage(5);
    }

    /**
     * ゲーム情報をダンプする
     */
    public String dump() {
        StringBuilder sb = new StringBuilder();
        sb.append("■currentActivity");
        sb.append("\n");
        sb.append(currentActivity);
        sb.append("\n");
        sb.append("■forcusMap");
        sb.append("\n");
        for(Map.Entry<String,Forcus> e : forcusMap.entrySet()) {
            sb.append("key = " + e.getKey() + " value = " + e.getValue().toString());
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("■gamemode");
        sb.append("\n");
        // Any mode other than 1 or 0, such as the initial -1, leaves this section blank.
        if(gameMode == 1) {
            sb.append("Continue");
        } else if(gameMode == 0) {
            sb.append("NewGame");
        }
        sb.append("\n");

        return sb.toString();
    }

    /**
     * True from the time outputTalkText or setTalkString sets a string until updateView prints its
     * last character.
     */
    public synchronized boolean isTalking(){
        return talkString != null;
    }

}
