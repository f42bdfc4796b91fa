/*
 * Java side of a native face recogniser that works on OpenCV Mat frames. The constructor creates
 * the native object, and each method passes that handle and, for frames, the Mat's native address,
 * so pixel data stays in native memory. Faces can be saved from frames or loaded from a directory,
 * a model can be trained or loaded, and faces are then recognised from a detection result. A local
 * trained flag and a set of match fields are kept alongside and cleared by reset.
 */
package com.selrera.bonacvface;

import android.graphics.PointF;

import java.util.Arrays;

import org.opencv.core.Mat;

import unnamed.DetectionResult;
import unnamed.RecognitionResult;

public class FaceRecognizer {
	
	static {
		// OpenCV's Java library is loaded first, ahead of the library that holds this class's
		// native methods.
		System.loadLibrary("opencv_java");
		System.loadLibrary("FaceRecognizer");
	}
	
	private static native long nativeCreateObject();
	
	private static native int nativeSaveDetectedFaceFloat(long jstramID,
			  															long yArrayPrt, 
			  															float midPointX, 
			  															float midPointY, 
			  															float eyesDistance,
			  															String subFolder);
	private static native void nativeTrainModel(long jstramID, String matFolder);
	
	private static native void nativeLoadModel(long jstramID, String modelFile);
	
	private static native RecognitionResult nativeRecognizeObj(long jstramID, 
															   long yArrayPrt,
															   float midPointX,
															   float midPointY,
															   float eyesDist);
	
	private static native int nativeLoadFaceImages(long jstramID, 
			   									String sourceDirectory, 
			   									int singleImage);

	private static native String nativeGetNameByID(long jstramID, int label);
	 
	private long nativePointer = 0;
	private RecognitionResult resultCache;
	private int labels[];
	private double distances[];
	private int matchCount;
	private int sampleCount;
	private double bestDistance;
	private int bestLabel;
	private boolean trained;
	
	public FaceRecognizer(){
		nativePointer = nativeCreateObject();
		
		matchCount = 0;
		sampleCount = 0;
		// Starts at 1000000.0, and reset restores the same value.
		bestDistance = 1000000.0;
		bestLabel = 0;
		resultCache = new RecognitionResult();
		// Both arrays hold 100 entries; zero-filling them gives the same state that reset
		// restores.
		labels = new int[100];
		distances = new double[100];
		Arrays.fill(labels, 0);
		Arrays.fill(distances, 0.0);
		
		trained = false;
	}
	
	public void reset(){
		matchCount = 0;
		sampleCount = 0;
		bestDistance = 1000000.0;
		bestLabel = 0;
		
		if(resultCache != null){
			resultCache.clear();
		}
		Arrays.fill(labels, 0);
		Arrays.fill(distances, 0.0);
		
		// trained stays false until the next trainModel.
		trained = false;
	}
	
	public boolean isTrained(){
		return trained;
	}
	
	public int loadFaceImages(String sourceDirectory, int singleImage){
		return nativeLoadFaceImages(nativePointer, sourceDirectory, singleImage);
	}
	
	public void trainModel(String matFolder){
		nativeTrainModel(nativePointer, matFolder);
		// Set once the native call returns; nativeTrainModel reports no result, so this flag does
		// not show whether training worked.
		trained = true;
	}
	
	public void loadModel(String modelFile){
		// Loading a model does not change trained.
		nativeLoadModel(nativePointer, modelFile);
	}
	
	public RecognitionResult recognize(Mat yMat, DetectionResult result, int faceIndex){
		// The face's midpoint and eye distance are passed along with the frame address to the
		// native recogniser.
		PointF center = new PointF();
		// faceIndex must be a valid index into result.faces, or the array access throws.
		result.faces[faceIndex].getMidPoint(center);
		float eyesDistance = result.faces[faceIndex].eyesDistance();
		return nativeRecognizeObj(nativePointer, yMat.getNativeObjAddr(), center.x,
								  center.y, eyesDistance);
	}
	
	public String getNameByID(int id){
		return nativeGetNameByID(nativePointer, id);
	}
	
	/**
	 * Method used to save a face which was detected by another library
	 * into the given sub folder.
	 * */
	public int saveDetectedFace(Mat capturedYuv, float midPointX, 
								float midPointY, float eyesDistance,
								String subFolder){
		// The count comes straight from the native layer.
		return nativeSaveDetectedFaceFloat(nativePointer,
										   capturedYuv.getNativeObjAddr(), 
										   midPointX, 
										   midPointY, 
										   eyesDistance,
										   subFolder);
	}
}
