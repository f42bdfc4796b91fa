/*
 * Connects the face list view to the stored face data and to the hosting screen. Construction
 * loads the store and fills the list. Results from child activities reload the store, and a newly
 * enrolled face is added and saved. refreshList reloads the recognizer model before the list, so
 * both reflect the store.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrera.tyche.facerecog.gallery.AddFaceActivity;

import java.util.ArrayList;
import java.util.List;

public class FacePresenter 
{
	FaceSettingsHost view = null;
	private FaceListView faceListView = null;
	FaceDataManager model = null;
	private FaceListListener listener = new PresenterFaceListener(this);
	
	public FacePresenter(
			FaceSettingsHost view, 
			FaceListView faceListView, 
			Context c)
	{
		this.view = view;
		this.faceListView = faceListView;
		this.faceListView.setListener(this.listener);
		
		this.model = new FaceDataManager(c);
		this.model.load();
		
		this.faceListView.setFaces(this.model.getFaces());
	}
	
	public void onActivityResult(int requestCode, int resultCode, 
			Intent data) 
	{
		// Code 1 is the add-face request; the store is reloaded before anything is added, so the
		// new entry joins the current data.
		if (requestCode == 1)
		{
			this.model.load();
			// New face added
			if (resultCode == AddFaceActivity.RESULT_ADDED)
			{
				Bundle extras = data.getExtras();
				String name = extras.getString(AddFaceActivity.EXTRA_NEW_NAME);
				ArrayList<String> imgPaths = 
						extras.getStringArrayList(AddFaceActivity.EXTRA_IMG_PATH);
				FaceData newData = this.createFaceData(name, imgPaths);
				this.model.addItem(newData);
				this.model.save();
				refreshList();
			}
		}
		else if (requestCode == 2)
		{
			refreshList();
		}
	}
	
	public void reload()
	{
		this.model.load();
		this.faceListView.setFaces(this.model.getFaces());
	}
	
	private FaceData createFaceData(String name, List<String> imgPaths)
	{
		FaceData result = new FaceData();
		result.name = name;
		result.imagePaths.addAll(imgPaths);
		
		return result;
	}
	
	final void refreshList()
	{
		this.model.loadRecognizerModel();
		this.reload();
	}
}
