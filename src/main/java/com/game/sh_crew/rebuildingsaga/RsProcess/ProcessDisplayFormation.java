/*
 * Fills the formation-change screen with one picture and one summary text per party member. The
 * pre step empties the model's per-screen data map, and the main step only logs. The post step
 * walks a fixed five-slot layout against the party list held by the singleton model. Filled slots
 * get the character's image and formation summary, and slots beyond the party size are hidden and
 * made unclickable. The result is Error unless the event's activity is an ActivityStatusFormation.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.view.View;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityStatusFormation;
import com.game.sh_crew.rebuildingsaga.RsCommon.Charactor;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.List;

/**
 * アクティビティを変更するイベントの処理を行う。
 * 陣形変更画面の表示処理。
 *
 */

public class ProcessDisplayFormation extends ProcessBase{

    /**
     * 前処理.
     * @param event
     * @return
     */
    @Override
    public RsResult doPreProcessing(Event event) {

        RsLogger.start() ;

        // Clears objects stored by the previous screen before this one is built.
        RsModel.getInstance().clearActivityDataMap();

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

        // Stays Error when the event's activity is not the formation screen.
        RsResult result = RsResult.Error ;

        // 各キャラクタのimageViewにイメージをセットする
        // TextViewに陣形変更に関する情報を表示する。
        if(event.getActivity() instanceof ActivityStatusFormation){
            ActivityStatusFormation activity = (ActivityStatusFormation)event.getActivity() ;
            // The party list is read from the model's role status each time, so the slots reflect
            // the model's current members.
            List<Charactor> modelStatusList = RsModel.getInstance().getRoleStatus().getCharactorList();
            // 画面の表示枠は5人分
            for(int i = 0 ; i < 5 ; i++ ){
                // This is the same test as i >= size. For an empty party, size-1 is -1, so every
                // slot is hidden.
                if( i > modelStatusList.size()-1 ){
                    activity.getStatusInfoList().get(i).getCharImage().setClickable(false);
                    activity.getStatusInfoList().get(i).getCharSummry().setClickable(false);
                    activity.getStatusInfoList().get(i).getCharImage().setVisibility(View.INVISIBLE);
                    activity.getStatusInfoList().get(i).getCharSummry().setVisibility(View.INVISIBLE);
                    RsLogger.debug("キャラクターなし[index=" + i + "]");
                }else{
                    // Model内のキャラクタ情報とレイアウト部品とを紐付ける。
                    activity.getStatusInfoList().get(i).getCharImage().setImageResource(Utility.getImgRscId(modelStatusList.get(i).normalImageName()));
                    activity.getStatusInfoList().get(i).getCharSummry().setText(modelStatusList.get(i).createFormaionSummary(activity));
                }
            }

            result = RsResult.Normal ;
        }
        RsLogger.end();

        return result ;
    }




}
