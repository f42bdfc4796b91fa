/*
 * Listens to face recognition events while a new person is enrolled in AddFaceActivity. Each
 * progress event appends that name's face path to the activity's image list. On completion the
 * recognizer is stopped, and the name and collected paths go back to the caller as RESULT_ADDED
 * before the activity finishes. The other events are ignored.
 */
package unnamed;

import android.content.Intent;

import com.selrera.tyche.facerecog.gallery.AddFaceActivity;

import java.util.ArrayList;

public class AddFaceCallback implements FaceListener
{
	final AddFaceActivity activity;
	
	public AddFaceCallback(AddFaceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onUnknownFace(int x, int y, int width, int height) 
	{
	}

	@Override
	public void onFaceProgress(String name, int x, int y, int width,
			int height, int matchCount, int targetCount) 
	{
		String fileName = AddFaceActivity.getRecognizer(activity).getFacePath(name);
		AddFaceActivity.getImagePaths(activity).add(fileName);
	}

	@Override
	public void onKnownFace(String name, int x, int y, int width, int height) 
	{
	}

	@Override
	public void onFaceLost() 
	{
	}

	@Override
	public void onEnrollComplete() 
	{
		FaceDetectionProcessor recognizer = AddFaceActivity.getRecognizer(activity);
		recognizer.stop();
		
		Intent data = new Intent();
		data.putExtra(AddFaceActivity.EXTRA_NEW_NAME, AddFaceActivity.getPersonName(activity));
		// The cast needs getImagePaths to hold an ArrayList at run time, or it throws
		// ClassCastException.
		data.putExtra(AddFaceActivity.EXTRA_IMG_PATH, 
				(ArrayList<String>)AddFaceActivity.getImagePaths(activity));
		
		activity.setResult(AddFaceActivity.RESULT_ADDED, data);
		activity.finish();
	}

}
