package com.selrera.tyche.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.JpegDecodeTask;
import unnamed.BitmapDecodeTask;
import unnamed.PreviewDrawThread;

// Surface view showing the camera preview
@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback
{
    // Fields
	private SurfaceHolder surfaceHolder = null;
    /**
     * Null whenever no surface exists; startWorker and stopWorker use null to mean "no thread", so
     * at most one worker runs.
     */
    private PreviewDrawThread previewWorker = null;
    private boolean running = false;
    private boolean paused = false;
    /**
     * Public and never read or written here.
     */
    public boolean active = false;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Last decoded frame, set from the decode tasks through setFrame on their own threads.
     */
    private Bitmap frame = null;
    
    // Constructor
    public CameraPreview(Context context)
    {
    	super(context);

    	surfaceHolder = getHolder();
    	surfaceHolder.addCallback(this);	
    }
    
    // Constructor
    public CameraPreview(Context context, AttributeSet attrs)
    {
    	super(context, attrs);

    	surfaceHolder = getHolder();
    	surfaceHolder.addCallback(this);
    }

    // Get the surface holder
    public static SurfaceHolder getSurfaceHolder(CameraPreview inst)
    {
    	// Static accessors let the helper classes reach private state through a given instance.
    	return inst.surfaceHolder;
    }
    
    // Update the running flag
    public static void setRunning(CameraPreview inst, boolean val)
    {
    	inst.running = val;
    }

    // Check if running
    public static boolean isRunning(CameraPreview inst)
    {
    	return inst.running;
    }
    
    // Set surface width
    public static void setSurfaceWidth(CameraPreview inst, int val)
    {
    	inst.surfaceWidth = val;
    }

    // Get surface width
    public static int getSurfaceWidth(CameraPreview inst)
    {
    	return inst.surfaceWidth;
    }

    // Set surface height
    public static void setSurfaceHeight(CameraPreview inst, int val)
    {
    	inst.surfaceHeight = val;
    }

    // Get surface height
    public static int getSurfaceHeight(CameraPreview inst)
    {
    	return inst.surfaceHeight;
    }
   
    // Set paused state
    public static void setPaused(CameraPreview inst, boolean val)
    {
    	inst.paused = val;
    }
    
    // Set local frame
    public static void setFrame(CameraPreview inst, Bitmap val)
    {
    	inst.frame = val;
    }
    
    // Get the current frame
    public static Bitmap getFrame(CameraPreview val)
    {
    	return val.frame;
    }
    
    // Handle event
    @Override
    public void surfaceCreated(SurfaceHolder holder) 
    {
    	// Drawing starts only once the surface exists, so the worker never draws to a surface that
    	// is not there.
    	startWorker();
    }
    
    // Handle event
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    	// Stored so the draw thread can scale frames to the current surface size.
    	surfaceWidth = width;
    	surfaceHeight = height;
    }

    // Handle event
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) 
    {
    	// The worker is stopped before the surface goes away; afterwards a new surfaceCreated
    	// starts a fresh one.
    	stopWorker();
    }

    // Starts the worker thread
    public void startWorker()
    {
    	if (previewWorker == null)
    	{
    		previewWorker = new PreviewDrawThread(this);
    		previewWorker.startDrawing();
    	}
    }
    
    // Stops the worker thread
    public void stopWorker()
    {
    	if (previewWorker != null)
    	{
    		previewWorker.stopDrawing();
    		previewWorker = null;
    	}
    }
    
    // Hand the row preview data to a background task unless paused
    public void setPreviewRowData(byte[] data)
    {
    	// Each frame starts its own thread with no limit, so decode tasks can overlap and finish
    	// out of order; while paused, frames are dropped.
    	if (!paused)
    		new Thread(new JpegDecodeTask(this, data)).start();
    }

    // Hand the YUV preview data to a background task unless paused
    public void setPreviewYuvData(byte[] data)
    {
    	if (!paused)
    		new Thread(new BitmapDecodeTask(this, data)).start();
    }

}
