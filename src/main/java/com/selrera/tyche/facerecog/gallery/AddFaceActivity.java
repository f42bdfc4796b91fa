/*
 * Captures face images for one named person. A FaceDetectionProcessor is fed through a VisionView
 * and reports to an AddFaceCallback that holds this activity. The activity runs either as a sized
 * dialog or full-screen, depending on the run_as_dialog extra. The name and image count come from
 * the intent, the recognizer starts at the end of onCreate, and it is paused and resumed with the
 * activity. The static getters expose the recognizer, name and image path list outside the
 * instance.
 */
package com.selrera.tyche.facerecog.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.selrera.vision.VisionView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFaceCallback;
import unnamed.ComponentRegistry;
import unnamed.FaceDetectionProcessor;

// Handle the new face recognition operations
public class AddFaceActivity extends Activity
{

    // Constants
	public static String EXTRA_NAME = "name";
	/**
	 * EditPageActivity checks for this result code, together with request code 1, before it reads
	 * the EXTRA_IMG_PATH list.
	 */
	public static int RESULT_ADDED  = 1;
	public static String EXTRA_NEW_NAME = "newName";
	public static String EXTRA_IMG_COUNT = "imgCount";
	public static String EXTRA_IMG_PATH = "imgPath";

	// Fields
	private ComponentRegistry registry = null;
	private FaceDetectionProcessor recognizer = null;
	private VisionView visionView = null;
	private String personName = null;
	/**
	 * The default of 7 images is replaced by EXTRA_IMG_COUNT when the intent carries it.
	 */
	private int imageCount = 7;
	private List<String> imagePaths = new ArrayList<String>();

	// Properties
	public static FaceDetectionProcessor getRecognizer(AddFaceActivity instance)
	{
		return instance.recognizer;
	}
	
	public static String getPersonName(AddFaceActivity instance)
	{
		return instance.personName;
	}
	
	public static List getImagePaths(AddFaceActivity instance)
	{
		return instance.imagePaths;
	}

	// Setup the activity
    @Override
	protected void onCreate(Bundle savedInstanceState)
    {
    	// Start as dialog?
    	if (this.getIntent().getBooleanExtra("run_as_dialog", false))
    	{
    		// Configure window style and position
    		DisplayMetrics dm = this.getResources().getDisplayMetrics();

    		// Both defaults scale from the screen width, not the height. On a 1000 px wide screen
    		// the dialog is 600 px wide and 800 px high.
    		int width = this.getIntent().getIntExtra("width", (int)(dm.widthPixels * 0.6f));
    		int height = this.getIntent().getIntExtra("height", (int)(dm.widthPixels * 0.8f));

    		WindowManager.LayoutParams params = getWindow().getAttributes();
            params.height = height;
            params.width = width;
            params.gravity = Gravity.TOP;
            params.y = this.getIntent().getIntExtra("top", -1);
            // Only a positive top extra is used. Otherwise the offset is 116 scaled pixels, which
            // is 232 px at a scaledDensity of 2.0.
            params.y = (params.y > 0) ? params.y : (int)(116.0f * dm.scaledDensity);
            
            this.getWindow().setAttributes(params);
    	}
    	else
    	{
            // Configure window
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        	this.getWindow().setFlags(
        			WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	}
    	
		super.onCreate(savedInstanceState);
		
		this.registry = new ComponentRegistry(this.getApplicationContext());
		this.personName = this.getIntent().getStringExtra(EXTRA_NAME);
		this.imageCount = this.getIntent().getIntExtra(EXTRA_IMG_COUNT, imageCount);

		// Create view
		this.visionView = new VisionView(this.getApplicationContext());
		// The listener and the vision view are attached before start(), so the recognizer is fully
		// wired when it begins.
		this.recognizer = new FaceDetectionProcessor(320,240,this.registry, this.personName, this.imageCount);
		this.recognizer.setListener(new AddFaceCallback(this));
		this.setContentView(this.visionView);
		this.recognizer.setVisionView(this.visionView);

		// Initialize face recognizer components
		this.recognizer.start();
	}

	// Stop working
    @Override
    protected void onPause() 
    {
        super.onPause();
        this.recognizer.pause();
    }

    // Resume working
    @Override
    protected void onResume()
    {
       super.onResume();
       this.recognizer.resume();
    }
}
