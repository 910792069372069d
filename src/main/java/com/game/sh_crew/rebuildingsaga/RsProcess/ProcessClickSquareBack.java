package com.game.sh_crew.rebuildingsaga.RsProcess;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivitySquare;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

/**
 * [クラス概要] <br>
 * 戻るボタン選択時の処理を行います。<br>
 *<br>
 */
public class ProcessClickSquareBack extends ProcessBase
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
        // Stays Error when the caller is not ActivitySquare.
        RsResult result = RsResult.Error;

        // Only an ActivitySquare caller is finished; any other activity is left open and nothing
        // is done.
        if(event.getActivity() instanceof ActivitySquare) {
                /* 呼び出し元を取得 */
                ActivitySquare activity = (ActivitySquare)event.getActivity();

                /* Activityを閉じる */
                activity.finish();

                // Normal signals that the square screen was closed.
                result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
