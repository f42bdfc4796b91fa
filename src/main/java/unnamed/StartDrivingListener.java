/*
 * Handles the drive button: if the accessory connection is down it hides any tutorial view and
 * reports the problem by toast and speech. Otherwise it takes ViewMain.points as the shared path
 * list and, with two or more points, sets returnPending, calls preparePath and shows the camera
 * preview. Empty and single-point paths get their own message and start nothing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

/**
* A class for handling click on the drive button.
* Check the connection and the drawn path, mark the return as pending,
* start driving and show the camera preview.
*/
public class StartDrivingListener implements View.OnClickListener{
	
	final ActivityDrawNMove activity;
	
	public StartDrivingListener(ActivityDrawNMove a){
		
		activity = a;
		
	}

	@Override
	public void onClick(View v) {
		if(!ActivityDrawNMove.getAdkConnection(activity).isConnected()){
			if(ActivityDrawNMove.getTutorialView(activity)!= null)
				ActivityDrawNMove.getTutorialView(activity).hide();
            Toast.makeText(activity.getApplicationContext(), "Please check out the connection", Toast.LENGTH_SHORT).show();
            activity.speak("Please check out the connection");
		}else{
			if(ActivityDrawNMove.getTutorialView(activity)!= null){
				ActivityDrawNMove.getTutorialView(activity).hide();
			}
	    	// pathList is assigned the same list object as ViewMain.points, so later edits to the
	    	// drawn points also show through pathList.
	    	ActivityDrawNMove.pathList = ViewMain.points;
	    	if(ActivityDrawNMove.pathList.size() == 0){
	    		Toast.makeText(activity.getApplicationContext(), "Please draw a path before start.", Toast.LENGTH_LONG).show();
	    		activity.speak("Please draw a path before start.");
	    	}else if(ActivityDrawNMove.pathList.size() <= 1){
	    		Toast.makeText(activity.getApplicationContext(), "The path is too short.", Toast.LENGTH_LONG).show();
	    		activity.speak("The path is too short.");
	    	}else{
	    		// returnPending is set to true before preparePath runs; StartPathListener runs the
	    		// same steps but sets it to false and leaves the camera preview hidden.
	    		activity.returnPending = true;
				activity.preparePath();
				ActivityDrawNMove.getCameraPreview(activity).setVisibility(View.VISIBLE);
	    	}
		}
    	
		
	}

}
