package unnamed;

import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* Extract the picture data byte array from the camera and create a bitmap for it.
*
*/
public class PictureTakenCallback implements Camera.PictureCallback {
	
	final ActivityDrawNMove activity;
	
	public PictureTakenCallback(ActivityDrawNMove a){
		
		activity = a;
		
	}
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		
		if(data != null){
			// The bitmap is replaced on each picture. decodeByteArray returns null for data it
			// cannot decode.
			activity.snapshot = BitmapFactory.decodeByteArray(data, 0, data.length);
			camera.startPreview();
			ActivityDrawNMove.setCameraActive(activity, false);
		}
		
	}
	
}
