package unnamed;

import android.os.Handler;
import android.os.Message;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
 * Turns movement messages into distance and status updates for the activity.
 */
public class MoveMessageHandler extends Handler {
    final ActivityDrawNMove activity;

    public MoveMessageHandler(ActivityDrawNMove activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // MoveType must be in the bundle; a missing key makes equals throw.
        String moveType = msg.getData().getString("MoveType");
        int type = 0;

        if(moveType.equals("LEFT"))
        	type = -1;
        else if(moveType.equals("RIGHT"))
        	type= 1;
        else if(moveType.equals("turn180"))
        	type = 2;

        // arg1 carries the duration, or a negative command code: -1 step done, -2 photo and return, -9 end.
        long duration = msg.arg1;
        if(msg.arg1==-1){
            // Unlike the other codes, -1 is checked apart from the chain below; it moves the marker.
            activity.moveRobotMarker(msg.arg2);
        }

        // Only 706 and 1413 ms count as turns; other durations do not rotate the handle.
        if(duration==706L||duration==1413L){
            switch(type){
                case 1:	//RIGHT
                    activity.rotateHandle(90F,duration);
                    activity.turnRobotMarker("RIGHT",duration);
                    break;
                case -1:	//LEFT
                    activity.rotateHandle(-90F,duration);
                    activity.turnRobotMarker("LEFT",duration);
                    break;
                case 2:
                    activity.rotateHandle(180F,duration);
                    activity.turnRobotMarker("turn180",duration);
                    break;
            }
        }

        else if(msg.arg1==-9){
            activity.onStopped();
        }
        else if(msg.arg1==-2 &&ActivityDrawNMove.getCamera(activity)!=null&&!ActivityDrawNMove.isCameraActive(activity)){
            // A photo is taken only when a camera is open and not already in use.
            ActivityDrawNMove.getCamera(activity).takePicture(null,null,ActivityDrawNMove.getPictureCallback(activity));
            activity.rotateHandle(180F,2500L);
            activity.turnRobotMarker("turn180",2500L);
            // Turns -178 degrees at 250.0; when done, the reversed path is sent back.
            ActivityDrawNMove.getMoveExecutor(activity).move(1, 250.0, -178, new Turn180Callback(this));
        }
    }
}
