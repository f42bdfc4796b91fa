/*
 * Activity that shows the main layout and builds one BallDetector in onCreate. Building it loads
 * the native ball_detector library through BallDetector's static block. A static block of its own
 * logs when OpenCvLoader reports OpenCV as loaded.
 */
package com.selrera.balldetectionlib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.selrera.drawnmove.R;

import unnamed.LayoutRes;
import unnamed.OpenCvLoader;

public class MainActivity_BallDetector extends Activity {
	
	BallDetector ballDetector = null;
	
	static{
		if(OpenCvLoader.isLoaded()){
			Log.i("BallDetectionLib", "OpenCV library Loaded");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_main);
		
		ballDetector = new BallDetector();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
