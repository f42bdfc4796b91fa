/*
 * Process-wide front end to a native face library that loads alignment and emotion models and runs
 * expression analysis on frames. A single, eagerly built instance holds a native handle.
 * ensureNativeObject creates that handle on init or loadFaceDatabase, and getNameByID reaches
 * native code only once the handle exists. The model loaders copy raw resources into the private
 * data2 directory, pass the file paths to native code, and record success in flags or a counter.
 * They pass nativePointer without creating it, so init is expected to run before them.
 */
package com.selrera.bonacvface;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.selrera.drawnmove.R;

import unnamed.FaceLandmarks;

public class FaceLibrary {
	
	/**
	 * Static initialisers run in textual order, so this object exists before the static block
	 * below, and getInstance there already returns it.
	 */
	private static FaceLibrary instance = new FaceLibrary();
	
	static {
		// A missing library is only printed, so the class still loads; any native method called
		// later would then throw UnsatisfiedLinkError.
		try{
			System.loadLibrary("FaceLibrary");
			Log.i("FaceLibrary", getInstance().getVersion());
		}catch (UnsatisfiedLinkError e){
			System.out.println(e);
		}
	}
	
	/**
	 * This is true only once nativeCreateObject has returned a non-zero handle; it guards
	 * getNameByID and loadFaceDatabase.
	 */
	private boolean created				= false;
	private boolean alignModelLoaded = false;
	private boolean modelLoaded = false;
	/**
	 * Counts the native emotion loads that returned a positive result; allEmotionsLoaded compares
	 * it with 4.
	 */
	private int emotionModelCount = 0;
	private long nativePointer = 0;
	
	/**
	 * The constructor is private, so getInstance is the only way to reach the shared object.
	 */
	private FaceLibrary(){
		
	}

	public static FaceLibrary getInstance() {
		return instance;
	}

	private static native long nativeCreateObject();

	private static native String nativeGetVersion();
	
	public String getVersion(){
		return nativeGetVersion();
	}
	
	public void init(){
		ensureNativeObject();
	}
	
	private static native int nativeLoadModel(long jstramID, String modelPath);
	
	private static native int nativeLoadFaceDatabase(long jstramID, 
													 String dataDir,
													 int count);
	
	/**
	 * A zero handle leaves created false, so the next call tries nativeCreateObject again.
	 */
	private void ensureNativeObject(){
		if(!created){
			nativePointer = nativeCreateObject();
			created = (nativePointer != 0);
		}
	}
	
	public int loadFaceDatabase(String dataDir, int count){
		ensureNativeObject();
		
		// Without a native object, no load is attempted and 0 is returned.
		if(created){
			return nativeLoadFaceDatabase(nativePointer, dataDir, 1);
		}
		
		return 0;
	}
	
	public void loadModel(String modelPath){
		// After one positive native result, later calls are ignored; a result of 0 or less leaves
		// the flag clear, so the same load can be tried again.
		if(!modelLoaded){
			int result = nativeLoadModel(nativePointer, modelPath);
			if(result > 0)
				modelLoaded = true;
		}
	}
	
	private static native int nativeLoadAlignModel(long jstramID, String shapeModel, String landmarkModel);
	
	private static native int nativeLoadEmotionModel(long jstramID, String emotionModel, int label);
	
	private static native FaceLandmarks nativeEmotionWithRecognize(long jstramID, 
			   													   long yArrayPrt,
			   													   float centerX,
			   													   float centerY,
			   													   float eyesDist);
		
	private static native String nativeGetNameByID(long jstramID, int id);
	
	
	/* The loaded AlignModel used to align the face recognized and then detect the feature points. */
	public boolean loadAlignModelFromResources(Context context){
		
		// Each raw resource is copied to a file because the native loader takes a path. The copy
		// runs in 4096-byte chunks until read returns -1, and it overwrites any earlier file.
		try{
			// Load shape model from the resources.
			int bufferSize = 4096;
			byte[] buffer = new byte[bufferSize];
			int bufferCount = 0;
			InputStream is = context.getResources().openRawResource(R.raw.sp1);
			String dataDirectory = "data2";
			// getDir creates the private data2 directory if needed; the emotion loader writes to
			// the same directory.
			File appDataDir = context.getDir(dataDirectory, Context.MODE_PRIVATE);
			File file = new File(appDataDir, "sp1.data");
			FileOutputStream os = new FileOutputStream(file);
			while((bufferCount = is.read(buffer)) != -1){
				os.write(buffer, 0, bufferCount);
			}
			is.close();
			os.close();

			// Load shape model from the resources.
			bufferSize = 4096;
			buffer = new byte[bufferSize];
			bufferCount = 0;
			is = context.getResources().openRawResource(R.raw.sp2);
			File file2 = new File(appDataDir, "sp2.data");
			os = new FileOutputStream(file2);
			while((bufferCount = is.read(buffer)) != -1){
				os.write(buffer, 0, bufferCount);		}
			is.close();
			os.close();

			
			// Load alignment model
			String modelPath = file.getAbsolutePath();
			String landmarksModelPath = file2.getAbsolutePath();
			// The native result only sets alignModelLoaded; this method returns true whenever both
			// copies finished without an IOException.
			loadAlignModel(modelPath, landmarksModelPath);
			
			return true;
		}catch(IOException e){
			e.printStackTrace();
			Log.e("FaceAlignmentLibrary", "Failed to load shape model. Exception thrown: " + e);
		}
		
		return false;
	}
	
	public boolean loadEmotionModelsFromResources(Context context){
		
		// Uses the same copy pattern as the align loader, once per emotion model, with all files
		// written into data2.
		try{
			// Load model HAPPY from the resources.
			int bufferSize = 4096;
			byte[] buffer = new byte[bufferSize];
			int bufferCount = 0;
			InputStream is = context.getResources().openRawResource(R.raw.emotion_model_happy);
			String dataDirectory = "data2";
			File appDataDir = context.getDir(dataDirectory, Context.MODE_PRIVATE);
			File file1 = new File(appDataDir, "emotion_model_happy");
			FileOutputStream os = new FileOutputStream(file1);
			while((bufferCount = is.read(buffer)) != -1){
				os.write(buffer, 0, bufferCount);
			}
			is.close();
			os.close();

			// Load model SURPRISED from the resources.
			bufferSize = 4096;
			buffer = new byte[bufferSize];
			bufferCount = 0;
			is = context.getResources().openRawResource(R.raw.emotion_model_surprised);
			File file2 = new File(appDataDir, "emotion_model_surprised");
			os = new FileOutputStream(file2);
			while((bufferCount = is.read(buffer)) != -1){
				os.write(buffer, 0, bufferCount);
			}
			is.close();
			os.close();

			// Load model NEUTRAL
			bufferSize = 4096;
			buffer = new byte[bufferSize];
			bufferCount = 0;
			is = context.getResources().openRawResource(R.raw.emotion_model_neutral);
			File file3 = new File(appDataDir, "emotion_model_neutral");
			os = new FileOutputStream(file3);
			while((bufferCount = is.read(buffer)) != -1){
				os.write(buffer, 0, bufferCount);
			}
			is.close();
			os.close();

			// Load model ANGRY
			bufferSize = 4096;
			buffer = new byte[bufferSize];
			bufferCount = 0;
			is = context.getResources().openRawResource(R.raw.emotion_model_angry);
			File file4 = new File(appDataDir, "emotion_model_angry");
			os = new FileOutputStream(file4);
			while((bufferCount = is.read(buffer)) != -1){
				os.write(buffer, 0, bufferCount);
			}
			is.close();
			os.close();

			// Load emotion models to native layer
			loadEmotionModel(file1.getAbsolutePath(), 1);    // loaded Happy
			loadEmotionModel(file2.getAbsolutePath(), 2);    // loaded Surprised
			loadEmotionModel(file3.getAbsolutePath(), 3);    // loaded Neutral
			loadEmotionModel(file4.getAbsolutePath(), 4);    // loaded Angry

			// This check only chooses the log line. A second call adds to the count again, so the
			// check holds only when exactly four loads have succeeded in total.
			if(allEmotionsLoaded()){
				Log.i("TAG", "The 4 emotion model is loaded successfully");
			}
			return true;
		}catch(IOException e){
			e.printStackTrace();
			Log.e("FaceAlignmentLibrary", "Failed to load emotion model. Exception thrown: " + e);
		}
		
		return false;
	}
	
	/**
	 * @param label: the face label - int. Retrieve the person name 
	 * from the dataIndex by the label.
	 * */
	public String getNameByID(int label){
		String name = null;
		// Returns null until the native object exists.
		if(created){
			name = nativeGetNameByID(nativePointer, label);
		}
		return name;
	}
	
	private void loadAlignModel(String shapeModel, String landmarkModel){
		int result = nativeLoadAlignModel(nativePointer,
										  shapeModel,
										  landmarkModel);
		
		if(result > 0){
			alignModelLoaded = true;
		}
	}
	
	private void loadEmotionModel(String emotionModel, int label){
		// A failed load leaves the count unchanged, so allEmotionsLoaded then stays false.
		int result = nativeLoadEmotionModel(nativePointer, emotionModel, label);
		if(result > 0){
			emotionModelCount++;
		}
	}
	
	/**
	 * This method is used to align the cropped face and then
	 * detect the face landmarks automatically. After that, 
	 * perform facial expression analysis.
	 * */
	public FaceLandmarks recognizeEmotion(long yArrayPrt,
										  float centerX,
							 			  float centerY,
							 			  float eyesDistance){
		// Runs without checking alignModelLoaded or emotionModelCount, and returns the native
		// result unchanged.
		return nativeEmotionWithRecognize(nativePointer,
								 		  yArrayPrt,
								 		  centerX,
								 		  centerY,
								 		  eyesDistance);
	}
	
	/**
	 * Returns the name of the detected emotion according the label
	 * returned by the method recognizeEmotion.
	 * */
	public String getEmotionName(int label){
		String name = "";
		// For example, 2 gives Happy and -1 reports that no model is loaded; any label not listed
		// yields an empty string.
		switch(label){
		case 2:
			name = "Happy";
			break;
		case 0:
			name = "Angry";
			break;
		case 1:
			name = "Disgusted";
			break;
		case 4:
			name = "Sad";
			break;
		case 5:
			name = "Surprised";
			break;
		case 3:
			name = "Neutral";
			break;
		case -1:
			name = "No emotion loaded";
			break;
		default:
			break;
		}
		
		return name;
	}
	
	public boolean allEmotionsLoaded(){
		// Exactly four successful loads are required; both fewer and more give false.
		return (emotionModelCount == 4);
	}
}
