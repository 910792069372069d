/*
 * Handles a tap on one of the setting-list entries. The pre and main phases only log and report
 * Normal, and all the work happens in the post phase. That phase reads the focused entry for the
 * setting list from the controller and resets the setting status held in the model. It then stores
 * the status that matches the chosen entry, which ProcessClickSettingListOk reads when OK is
 * pressed. It also rewrites the OK label and the description, highlights the chosen row and
 * enables the OK button.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.graphics.Color;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySettingList;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.Map;

/**
 * [クラス概要] <br>
 * 設定項目選択時の処理を行います。<br>
 *<br>
 */
public class ProcessClickSettingListItem extends ProcessBase
{
    /**
     * 事前処理を行う。<br>
     *<br>
     * @param event 処理概要
     * @return 処理結果
     */
    @Override
    public RsResult doPreProcessing(Event event)
    {
        RsLogger.start();
        RsLogger.end();
        return RsResult.Normal;
    }


    /**
     * メイン処理を行う。<br>
     *<br>
     * @param event 処理概要
     * @return 処理結果
     */
    @Override
    public RsResult doMainProcessing(Event event)
    {
        RsLogger.start();
        RsLogger.end();
        return RsResult.Normal;
    }


    /**
     * 事後処理を行う。<br>
     *<br>
     * @param event 処理概要
     * @return 処理結果
     */
    @Override
    public RsResult doPostProcessing(Event event)
    {
        RsLogger.start();
        // The result stays Error, and nothing on screen changes, unless the event came from the
        // setting list screen.
        RsResult result = RsResult.Error;

        if(event.getActivity() instanceof ActivitySettingList) {
                /* 呼び出し元を取得 */
                ActivitySettingList activity = (ActivitySettingList)event.getActivity();

                // The focus must be non-null, because a switch on a null enum throws
                // NullPointerException.
                Forcus forcus = RsController.getInstance().getCurrentForcus("ActivitySettingList");
                // The status is reset before the switch sets a new one, so only the chosen entry's
                // status is left in the model; a focus that matches no case keeps whatever
                // initStatus leaves.
                RsModel.getInstance().getSetting().initStatus();

                /* 選択アイテムを元にデータ更新、メッセージを表示する */
                switch(forcus) {
                    // Each case sets three things for its entry: the OK label, the status the OK
                    // handler checks, and the description text.
                    case  ActSettingListItem01:
                    {
                        activity.getViewButtonOk().setText("決定");
                        RsModel.getInstance().getSetting().setStatusDataCopy();
                        activity.getViewMain().setText("\n　セーブデータをコピーします。");
                        break;
                    }
                    case  ActSettingListItem02:
                    {
                        activity.getViewButtonOk().setText("決定");
                        RsModel.getInstance().getSetting().setStatusCredit();
                        activity.getViewMain().setText("\n　このアプリの制作にかかわった人たちの\n　情報を表示します。");
                        break;
                    }
                    case  ActSettingListItem03:
                    {
                        activity.getViewButtonOk().setText("表示");
                        RsModel.getInstance().getSetting().setStatusOpenGooglePlay();
                        activity.getViewMain().setText("\n　このアプリのGooglePlayを開きます。\n　お使いのアプリが旧バージョンの場合は\n　アップデートをお勧めします。");
                        break;
                    }
                    case  ActSettingListItem04:
                    {
                        activity.getViewButtonOk().setText("切替");
                        RsModel.getInstance().getSetting().setStatusChangeVivrate();
                        // The text only reports the current vibration state; the flag itself is
                        // flipped only when OK is pressed.
                        boolean flg = RsModel.getInstance().isEnableVivrateFlg();

                        if(flg == true) {
                            activity.getViewMain().setText("\n　バイブレーションを切り替えます。\n　現在はバイブレーション　ON　です。");
                        }
                        else {
                            activity.getViewMain().setText("\n　バイブレーションを切り替えます。\n　現在はバイブレーション　OFF　です。");
                        }
                        break;
                    }
                    // Other focus values change no label, status or text, yet the rows below are
                    // still recolored and OK is still enabled.
                    default:
                    {
                        break;
                    }
                }

                // Rows are keyed by index, and the row whose key equals the focus index turns
                // yellow while every other row turns white; for example, focus index 2 highlights
                // only the row keyed 2.
                for(Map.Entry<Integer, TextView> e : activity.getTextViewItemMap().entrySet()) {
                    /* 選択中の項目を黄色にする */
                    if(e.getKey() == forcus.getIndex()) {
                        e.getValue().setTextColor(Color.YELLOW);
                    }
                    /* それ以外を白にする */
                    else {
                        e.getValue().setTextColor(Color.WHITE);
                    }
                }

                /* ボタンを有効化する */
                Utility.enableButton(activity.getViewButtonOk());

                result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
