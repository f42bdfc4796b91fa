/*
 * Handles the edit page's three actions for EditPageActivity: save, add a photo and discard.
 * Saving renames the face only when the name changed, then writes the store. Discarding deletes
 * the page's newly added images. Both save and discard finish the activity.
 */
package unnamed;

import android.content.Intent;

import com.selrera.tyche.facerecog.gallery.AddFaceActivity;
import com.selrera.tyche.facerecog.gallery.EditPageActivity;

import java.util.List;

public class EditPageHandler implements EditPageListener
{
	final EditPageActivity activity;
	
	public EditPageHandler(EditPageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() 
	{
		String name = EditPageActivity.getFaceName(activity);
		FaceData entry = EditPageActivity.getFaceEntry(activity);
		
		if (!name.equals(entry.name))
			EditPageActivity.renameFace(activity);
		
		FaceDataManager faces = EditPageActivity.getFaceStore(activity);
		faces.save();
		
		activity.finish();
	}

	@Override
	public void onAddFace() 
	{
		Intent addIntent = new Intent(activity, AddFaceActivity.class);
		addIntent.putExtra(AddFaceActivity.EXTRA_NAME, EditPageActivity.getFaceName(activity));
		addIntent.putExtra(AddFaceActivity.EXTRA_IMG_COUNT, 1);
		// Uses request code 1 and asks for one image; the result comes back to the activity's
		// onActivityResult.
		activity.startActivityForResult(addIntent, 1);
	}

	@Override
	public void onDiscard() 
	{
		List<String> imgPaths = EditPageActivity.getNewImagePaths(activity);
		for (String p : imgPaths)
		{
			FileUtils.delete(p, true);
		}
		
		activity.finish();
	}
}
