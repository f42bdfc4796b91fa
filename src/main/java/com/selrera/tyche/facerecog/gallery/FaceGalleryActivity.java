/*
 * Lists faces full-screen through a FaceListView managed by a FacePresenter, and acts as the
 * presenter's host for opening other pages. Editing a face starts EditPageActivity with request
 * code 2, and adding one starts AddFaceActivity with request code 1. Every returned result is
 * passed on to the presenter.
 */
package com.selrera.tyche.facerecog.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import unnamed.FaceListView;
import unnamed.FacePresenter;
import unnamed.FaceSettingsHost;

// Gallery activity
public class FaceGalleryActivity extends Activity implements FaceSettingsHost
{
	// Fields
    private FacePresenter galleryPresenter = null;
    private FaceListView galleryView = null;
    
  	// Setup the activity
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
    	// Configure window
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(
    			WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    	// Finish setup
    	super.onCreate(savedInstanceState);
    	
        // Create new controller
        this.galleryView = new FaceListView(this);
        this.setContentView(this.galleryView);
        // The presenter gets this activity as its FaceSettingsHost, so its edit and add requests
        // arrive in onEditFace and onNewFace.
        this.galleryPresenter = new FacePresenter(this, this.galleryView, this.getApplicationContext());
	}
    
    // Activity has returned
    @Override
    public void  onActivityResult(final int requestCode, final int resultCode, final Intent intent)
    {
		super.onActivityResult(requestCode, resultCode, intent);
		// The presenter receives the raw codes and intent, so it is the presenter that must tell
		// request codes 1 and 2 apart.
		this.galleryPresenter.onActivityResult(requestCode, resultCode, intent);
    }
    
    // Open face settings
    @Override
    public void onEditFace(String face)
    {
	    Intent i = new Intent(this, EditPageActivity.class);
	    i.putExtra(EditPageActivity.EXTRA_EDIT_FACE_NAME, face);
	    this.startActivityForResult(i, 2);
    }

    // Add new face
    @Override
    public void onNewFace(String name)
    {
	    Intent i = new Intent(this, AddFaceActivity.class);
	    i.putExtra(AddFaceActivity.EXTRA_NAME, name);
	    // AddFaceActivity reads this name through EXTRA_NAME as the person whose photos it
	    // collects.
	    this.startActivityForResult(i, 1);
    }

}
