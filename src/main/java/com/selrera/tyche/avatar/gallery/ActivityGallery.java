/*
 * Shows avatars full-screen in portrait through an AvatarView driven by an AvatarController, and
 * opens the avatar editor when an item is chosen. The controller refreshes on each resume and is
 * told of changes on each pause. The editor is started with the chosen index and request code
 * 1000. When it returns with result code 1000, the index it sends back is applied to the view.
 */
package com.selrera.tyche.avatar.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.selrera.tyche.avatar.createpage.ActivityCreateAvatar;

import unnamed.AvatarController;
import unnamed.AvatarSelector;
import unnamed.AvatarView;

// Gallery activity
@SuppressLint("HandlerLeak")
public class ActivityGallery extends Activity implements AvatarSelector
{
	// Fields
    private AvatarController galleryController = null;
    private AvatarView galleryView = null;
    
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

    	// Configure form
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Create new controller
        galleryView = new AvatarView(this);
        // The view is created and shown before the controller, which receives it together with
        // this activity as its AvatarSelector.
        this.setContentView(galleryView);
        galleryController = new AvatarController(this, galleryView, this.getApplicationContext());
	}
    
    // Resume operation
    @Override
    public void onResume()
    {
    	super.onResume();
        galleryController.refresh();
    }

    // Pause operation
	@Override
	public void onPause() 
	{
	    super.onPause();
	    galleryController.onChanged();
	}
	
	// Handle event
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) 
    { 
    	// A back press finishes the activity, but false is returned for every key, so no key event
    	// is reported as consumed here.
    	if ((msg.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
    	{
    		this.finish();
    	}

        return false; 
    } 
    
	// Open editor
    @Override
    public void openAvatarEditor(int index)
    {
	    Intent i = new Intent(this, ActivityCreateAvatar.class);
	    i.putExtra(ActivityCreateAvatar.selectItemExtra, index);
	    // Request code 1000 is sent, but onActivityResult never checks requestCode and acts on the
	    // result code alone.
	    this.startActivityForResult(i, 1000);
    }
	
	// Refresh form
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) 
	{
        // A null result intent skips the update. If the extra is absent, selectedIndex falls back
        // to -1, and that value is still passed to applyAvatar when the result code is 1000.
        if(intent != null)
        {
    		// Get data
        	int selectedIndex = intent.getIntExtra(ActivityCreateAvatar.selectItemExtra, -1);
        	
        	// Select avatar
            switch (resultCode)
            {
            	// Avatar was selected
            	case 1000:  
            		galleryView.applyAvatar(selectedIndex);
            		break;
            }
        }
	}
}
