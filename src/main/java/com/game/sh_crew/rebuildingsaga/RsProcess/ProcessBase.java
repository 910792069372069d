/*
 * Base for the process classes. doProcess runs the pre, main and post steps in that order and
 * stops with Error at the first step that does not return Normal. Around those steps it reports
 * the running class name to the controller and creates the model's process data map, which the
 * finally block clears however the method exits. It vibrates for classes whose name matches
 * "Click", and changes BGM only after all three steps succeed. Exceptions are logged, passed to
 * Utility.recoveryApplication and turned into Error instead of being thrown on.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.IProcess;
import com.game.sh_crew.rebuildingsaga.RsCommon.Music;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsModel;

/** プロセスクラスの基底クラスです<br/>
 *
 */
abstract class ProcessBase implements IProcess
{
    private static String runningProcess = "";
	
	/* (非 Javadoc)
	 * @see IProcess#doProcess(com.game.sh_crew.rebuildingsaga.RsCommon.Event)
	 */
	@Override
    public RsResult doProcess(Event event) {
        RsLogger.start();

        RsController.getInstance().updateProcessName(getClass().getName());

		RsResult returnValue = RsResult.Error;
		
		try {
            // The vibration right after this runs before preprocessing, so a click still vibrates
            // even if a later step fails.
            RsModel.getInstance().createProcessDataMap();

            // 振動処理
            vivrate(event.getActivity());

            // Preprocessing
			RsResult ret = doPreProcessing(event);
			// For example, if doMainProcessing returns Error, then doPostProcessing and changeBgm
			// are skipped and Error is returned, while finally still clears the process data map.
			if( ret != RsResult.Normal ) {
                RsLogger.error("doPreProcessing Error");
                RsLogger.end();
                returnValue = RsResult.Error;
				return returnValue;
			}

            // Mainprocessing
			ret = doMainProcessing(event);
			if( ret != RsResult.Normal ) {
                RsLogger.error("doMainProcessing Error");
                RsLogger.end();
                returnValue = RsResult.Error;
				return returnValue;
			}

            // Postprocessing
			ret = doPostProcessing(event);
			if( ret != RsResult.Normal ) {
                RsLogger.error("doPostProcessing Error");
                RsLogger.end();
                returnValue = RsResult.Error;
				return returnValue;
			}

            // BGM変更
            changeBgm(event.getActivity());
			
			// Reached only after all three steps returned Normal and changeBgm finished without
			// throwing.
			returnValue = RsResult.Normal;
		}
		catch ( Exception e ) {
            RsLogger.error("Internal Error", e);
            // Recovery runs only for a thrown exception, not for a step that just returns a result
            // other than Normal.
            Utility.recoveryApplication(event);
            RsLogger.end();
            returnValue = RsResult.Error;
            return returnValue;
		}
        finally {
            RsModel.getInstance().clearProcessDataMap();
        }

        RsLogger.end();
		return returnValue;
	}

	/** 前処理<br/>
	 * 
	 * @param event		이벤트
	 * @return   RsResult 결과
	 */
	abstract RsResult doPreProcessing(Event event);
	
	/** 메인처리<br/>
	 * 
	 * @param event		이벤트
	 * @return   RsResult 결과
	 */
	abstract RsResult doMainProcessing(Event event);
	
	/** 후처리<br/>
	 * 
	 * @param event		이벤트
	 * @return   RsResult 결과
	 */
	abstract RsResult doPostProcessing(Event event);
	
	/**
	 * BGM 변경<br>
	 * 표시 프로세스(클래스명에 "Display" 포함)의 경우, 장소에 맞는 BGM으로 변경한다.<br>
	 * 
	 * @param activity 액티비티
	 * 
	 */
	protected void changeBgm(Activity activity) 
	{
        RsLogger.debug(getClass().getName());

        // The test uses the runtime class name, so a subclass gets this behaviour from its name
        // alone; subclasses override the method to match more names.
        if( Utility.isMatch(getClass().getName(), "Display") )
        {
            // BGMを変更する(指定場所)
            RsLogger.debug("BGM変更");
            // BGMを変更する(指定場所)
            Music.getInstance().changeBgmByLocation(activity);
        }
	}

    /**
     * Vibrates for 50 ms only when the model's vibration flag is on and the runtime class name
     * matches "Click". In that case the activity must be non-null, because getSystemService is
     * called on it.
     */
    private void vivrate(Activity activity)
    {
        RsLogger.debug(getClass().getName());

        // 有効かつクリック処理の場合バイブレーション
        if( RsModel.getInstance().isEnableVivrateFlg() && Utility.isMatch(getClass().getName(), "Click") ){
            // バイブレータオブジェクト取得
            Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

            // バイブレーターを有効化
            vib.vibrate(50);// ms
        }
    }

    private void soundTouch(Activity activity)
    {
        RsLogger.info(getClass().getName());

        if ( Utility.isMatch(getClass().getName(), "Click") ) {
            RsLogger.debug("タッチ音鳴動");
            // SEを一度だけ再生する
            Music.getInstance().startOnce(activity, "cursor04");
        }
    }
}
