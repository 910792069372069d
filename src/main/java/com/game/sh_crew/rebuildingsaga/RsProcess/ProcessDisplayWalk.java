/*
 * Fills the walk screen during post-processing; the pre and main steps only log and return Normal.
 * It reads the current location from the shared RsModel role status and looks up its master record
 * for the title and top image. It then picks a random walker picture, shows the first party
 * character, and passes the walk text to RsController. Any activity other than ActivityWalk gets
 * Error and no screen changes.
 */
package com.game.sh_crew.rebuildingsaga.RsProcess;

import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityWalk;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationKey;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;
import com.game.sh_crew.rebuildingsaga.RsCommon.Event;
import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;
import com.game.sh_crew.rebuildingsaga.RsCommon.Utility;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.MstLocation;
import com.game.sh_crew.rebuildingsaga.RsData.MstLocationData;
import com.game.sh_crew.rebuildingsaga.RsData.MstWalkData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.List;

public class ProcessDisplayWalk extends ProcessBase {

    @Override
    public RsResult doPreProcessing(Event event) {
        RsLogger.start();

        RsLogger.end();
        return RsResult.Normal;
    }

    @Override
    public RsResult doMainProcessing(Event event) {
        RsLogger.start();

        RsLogger.end();
        return RsResult.Normal;
    }

    @Override
    public RsResult doPostProcessing(Event event) {
        RsLogger.start();

        // Stays Error unless the activity check passes.
        RsResult result = RsResult.Error;

        if(event.getActivity() instanceof ActivityWalk) {
            @SuppressWarnings("unchecked")
            ActivityWalk activity=(ActivityWalk) event.getActivity();

            LocationId locationid=RsModel.getInstance().getRoleStatus().getCurrentLocation();
            // The enum's string form is the primary key, and the record's fields are read without
            // a null check, so the location must exist.
            MstLocationData location=MstLocation.getDataByPrimaryKey(locationid.toString(), activity);
            activity.getViewTitle().setText(location.name);

            // The walk text is the model's activity data stored under the "Walk" key, cast to
            // MstWalkData.
            MstWalkData walk_data=(MstWalkData) RsModel.getInstance().getActivityData("Walk");

            // Only the quest button goes to outputTalkText with the text.
            List<TextView> activity_list=new ArrayList<TextView>();
            activity_list.add(activity.getViewButtonQuest());

            activity.getViewMainImage().setImageResource(Utility.getImgRscId(location.additionMap.get(LocationKey.ImageTop)));

            String walk_imagename = null;

            // square5 has its own set of walk images
            if(locationid == LocationId.location_square5){
                int i=Utility.getRandomNumZeroStart(6);
                // The digit follows a "1", so a draw of 3 gives "image_walk_13", while the other
                // branch gives "image_walk_3".
                walk_imagename="image_walk_1"+i;
            }else{
                int i=Utility.getRandomNumZeroStart(5);
                walk_imagename="image_walk_"+i;
            }

            activity.getViewLeftCharactor().setImageBitmap(Utility.getBitmapByImageFileName(activity.getResources(),walk_imagename));
            // Reads index 0 of the party list, so at least one character must be present.
            activity.getViewRightCharactor().setImageBitmap(Utility.getBitmapByImageFileName(activity.getResources(),
                    RsModel.getInstance().getRoleStatus().getCharactorList().get(0).normalImageName()));

            RsController.getInstance().outputTalkText(walk_data.txt, activity.getViewTalk(),activity_list);
            result = RsResult.Normal;
        }

        RsLogger.end();
        return result;
    }
}
