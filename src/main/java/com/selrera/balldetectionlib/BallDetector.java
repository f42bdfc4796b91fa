/*
 * Wraps a native ball detector. Each instance creates one native object in its constructor, and
 * each call hands that handle, plus a frame's Mat address, to the native library.
 */
package com.selrera.balldetectionlib;

import org.opencv.core.Mat;

import unnamed.BallPoint;
import unnamed.TrackingResult;

public class BallDetector {

	static {
		// This runs once when the class loads, before any native method of this class can be
		// called.
		System.loadLibrary("ball_detector");
	}
	
	private long nativePointer = 0;
	
	public BallDetector(){
		nativePointer = nativeCreateObject();
	}
	
	private static native long nativeCreateObject();
	private static native TrackingResult nativeDetectAndTrackUV(long jstramID, long yArrayPrt);

	private static native BallPoint nativeGetBallColor(long jstramID);
	
	public TrackingResult detectAndTrack(Mat yMat){
		return nativeDetectAndTrackUV(nativePointer, yMat.getNativeObjAddr());
	}
	
	public BallPoint getBallColor(){
		return nativeGetBallColor(nativePointer);
	}
}
