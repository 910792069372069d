/*
 * Carries out the setting chosen earlier when OK is pressed on the setting list, and only the post
 * phase does any work. It reads the status that ProcessClickSettingListItem stored in the model
 * and acts on the first one found true. That means opening the game-start screen, opening the
 * credit screen, opening the app's store page in a viewer, or flipping and saving the vibration
 * flag. If no status is true, it changes nothing and still returns Normal.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.content.Intent;
import android.net.Uri;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityCredit;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGameStart;
import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySettingList;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.Music;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsModel;

/**
 * [クラス概要] <br>
 * 決定ボタン選択時の処理を行います。<br>
 *<br>
 */
public class ProcessClickSettingListOk extends ProcessBase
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
        // Error is returned only when the event did not come from the setting list screen.
        RsResult result = RsResult.Error;

        if(event.getActivity() instanceof ActivitySettingList) {
                /* 呼び出し元を取得 */
                ActivitySettingList activity = (ActivitySettingList)event.getActivity();

                /* データコピーが選択された場合のアクション */
                if(RsModel.getInstance().getSetting().isDataAction() == true) {
                    // This branch is checked first, and each later status is tested only when all
                    // earlier ones are false, so if several were set the earliest branch wins.
                    Intent intent = new Intent(activity, ActivityGameStart.class);
                    activity.startActivity(intent);
                }
                /* クレジットが選択された場合のアクション */
                else if(RsModel.getInstance().getSetting().isCreditAction() == true) {
                    Intent intent = new Intent(activity, ActivityCredit.class);
                    activity.startActivity(intent);
                }
                /* アップデート(GooglePlay)が選択された場合のアクション */
                else if(RsModel.getInstance().getSetting().isOpenGooglePlayAction() == true) {
                    // An ACTION_VIEW intent on this URI hands the store page to whichever
                    // installed app handles it.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.game.sh_crew.rebuildingsaga");

                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(i);

                    // Background music is stopped after the viewer is launched, so it does not
                    // keep playing while the other app is in front.
                    Music.getInstance().stopBgm();
                }
                /* バイブレーション(オン、オフ)が切り替えられた場合のアクション */
                else if(RsModel.getInstance().getSetting().isStatusChangeVivrate() == true) {
                    /* オフにする場合 */
                    boolean flg = RsModel.getInstance().isEnableVivrateFlg();
                    // The message names the new state rather than the old one, so a true flag
                    // shows OFF because the flag is about to be cleared. The model is updated
                    // first and TrnSave then writes the same value, which keeps the in-memory flag
                    // and the saved one equal.
                    if(flg == true) {
                        activity.getViewMain().setText("\n　バイブレーションを切り替えます。\n　現在はバイブレーション　OFF　です。");
                        
                        RsModel.getInstance().setEnableVivrateFlg(false);
                        
                        TrnSave.updateVivrate(false, activity);
                    }
                    /* オンにする場合 */
                    else {
                        activity.getViewMain().setText("\n　バイブレーションを切り替えます。\n　現在はバイブレーション　ON　です。");
                        
                        RsModel.getInstance().setEnableVivrateFlg(true);
                        
                        TrnSave.updateVivrate(true, activity);
                    }
                }

                // Normal is returned whether or not any branch acted.
                result = RsResult.Normal;
        }
        RsLogger.end();
        return result;
    }
}
