package com.selrera.bonacvface.config;

import android.app.Application;

import java.io.File;

public class ConfigApplication extends Application {
	
	private static String appDirectory = "vendor.example/FaceApp";
	private static String configFileName = "cfg.txt";
	private String facesDirectory;
	
	
	private int state;			// Indicate the process of the face detection
	
	@Override
	public void onCreate() {
		state = 0;

		// getExternalFilesDir returns null when external storage is unavailable; the internal files
		// directory is used then.
		File appDataDir = getApplicationContext().getExternalFilesDir(null);
		if (appDataDir == null)
			appDataDir = getApplicationContext().getFilesDir();
		facesDirectory = appDataDir.getAbsolutePath() + "/faces";
		// super.onCreate runs after the fields are set, so they are ready before the base class
		// work.
		super.onCreate();
	}
}
