/*
 * Edits one stored face. The face name from the intent selects a FaceData entry from a
 * FaceDataManager loaded in onCreate, and an EditPageView shows that entry with an EditPageHandler
 * as its listener. Photos returned from AddFaceActivity are appended both to the entry and to a
 * per-visit list of new paths, and then the page is redrawn. renameFace moves the face folder from
 * the old name to the entry's current name and rewrites each stored photo path to match. The
 * static getters give outside code access to the store, entry, old name and new paths.
 */
package com.selrera.tyche.facerecog.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.EditPageHandler;
import unnamed.EditPageListener;
import unnamed.EditPageView;
import unnamed.FaceData;
import unnamed.FaceDataManager;
import unnamed.FileUtils;

// Face edit page
public class EditPageActivity extends Activity
{
	// Constants
	public static String EXTRA_EDIT_FACE_NAME = "editFaceName";
	
	// Fields
	private Context context = null;
	private String faceName;
	private FaceDataManager faceStore = null;
	private FaceData faceEntry = null;

	// Temporary fields
	private List<String> newImagePaths = new ArrayList<String>();
	
	// Form elements
	private EditPageView pageView = null;
	private EditPageListener listener = new EditPageHandler(this);
	
	// Properties
	public static FaceDataManager getFaceStore(EditPageActivity instance)
	{
		return instance.faceStore;
	}
	
	public static FaceData getFaceEntry(EditPageActivity instance)
	{
		return instance.faceEntry;
	}
	
	public static String getFaceName(EditPageActivity instance)
	{
		return instance.faceName;
	}
	
	public static List getNewImagePaths(EditPageActivity instance)
	{
		return instance.newImagePaths;
	}
	
	// Setup the activity
    @Override
	protected void onCreate(Bundle savedInstanceState)
    {
        // Configure window
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(
    			WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    	// Finish setup
    	super.onCreate(savedInstanceState);
    	
    	// Initialize fields
    	this.context = this;
		this.faceName = this.getIntent().getStringExtra(EXTRA_EDIT_FACE_NAME);
		this.faceStore = new FaceDataManager(this.getApplicationContext());
		this.faceStore.load();
		// faceName keeps the name the page opened with. Renaming later compares it with
		// faceEntry.name, which may have changed since.
		this.faceEntry = this.faceStore.findFace(this.faceName);

		// Setup view
		this.pageView = new EditPageView(this.context);
		this.pageView.setListener(this.listener);
		this.pageView.setPage(this.faceEntry);
        this.setContentView(pageView);
	}
    
    // Activity has returned
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
    {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// New photos have been added
		if ((requestCode == 1) && (resultCode == AddFaceActivity.RESULT_ADDED))
		{
			// The returned paths join this visit's new photos and the entry.
			List<String> added = intent.getExtras().getStringArrayList(AddFaceActivity.EXTRA_IMG_PATH);
			this.newImagePaths.addAll(added);
			this.faceEntry.imagePaths.addAll(added);
			// setPage is called again so the view shows the photos just added.
			this.pageView.setPage(this.faceEntry);
		}
    }
   
    // Rename the face's files
	public static void  renameFace(EditPageActivity instance)
	{
		instance.renameFaceFiles();
	}
    
	// Rename files
	private void renameFaceFiles()
	{
		File faceDir = this.faceStore.getFacesDirectory();
		
		// The folder moves from the old name (faceName) to the entry's current name. It must be
		// moved before the stored paths are rewritten to point at it.
		FileUtils.rename(new File(faceDir, this.faceName), new File(faceDir, this.faceEntry.name));

		// Rename photo paths
		for (int i = 0; i < this.faceEntry.imagePaths.size(); i++)
		{
			String path = this.faceEntry.imagePaths.get(i);
			// Every occurrence of the old folder segment is replaced. With old name Ann and new
			// name Bea, /faces/Ann/1.jpg becomes /faces/Bea/1.jpg. Because the slashes are part of
			// the match, a folder such as /Anna/ is left untouched.
			path = path.replace("/" + this.faceName + "/", "/" + this.faceEntry.name + "/");
			this.faceEntry.imagePaths.set(i, path);
		}
	}
}
