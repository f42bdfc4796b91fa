package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

//It works with surface view to setup everything related with camera.
public class CameraSurfaceCallback implements SurfaceHolder.Callback {
    /**
     * Camera state lives on the activity and is reached through its static accessors.
     */
    final ActivityDrawNMove activity; //Variable for communication purpose.

    //Constructor.
    //1. Take an object of the class that wants to communicate with this class.
    public CameraSurfaceCallback(ActivityDrawNMove activity) {
    	this.activity=activity;
    }

    @Override
    @SuppressWarnings("deprecation")
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Opens camera index 1, or 0 on a device with only one camera.
        ActivityDrawNMove.setCamera(activity, Camera.open(Camera.getNumberOfCameras() > 1 ? 1 : 0)); //Open camera and get an instance of it.

        try {
            // A failure here is only printed, so the camera stays open without a preview display.
            ActivityDrawNMove.getCamera(activity).setPreviewDisplay(surfaceHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
        // Preview size is applied per rotation, then the preview starts even if no branch matched.
        Camera.Parameters param;
        // This size goes on a copy of the parameters that is thrown away; it has no effect.
        ActivityDrawNMove.getCamera(activity).getParameters().setPreviewSize(w, h); //Give preview size.
        param = ActivityDrawNMove.getCamera(activity).getParameters(); //Get parameters of the camera.
        // The current rotation picks whether width and height are swapped and the display angle.
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); //Get display in order to change screen orientation.
        // Portrait: the sizes are swapped and the image turned 90 degrees to stand upright.
        if (display.getRotation() == Surface.ROTATION_0) {
            // The changed param is never passed back with setParameters, so these sizes stay
            // local.
            param.setPreviewSize(h, w);
            ActivityDrawNMove.getCamera(activity).setDisplayOrientation(90);
        }

        if (display.getRotation() == Surface.ROTATION_90) {
            param.setPreviewSize(w, h);
        }

        if (display.getRotation() == Surface.ROTATION_180) {
            param.setPreviewSize(h, w);
        }

        // Reverse landscape keeps the sizes but turns the image 180 degrees.
        if (display.getRotation() == Surface.ROTATION_270) {
            param.setPreviewSize(w, h);
            ActivityDrawNMove.getCamera(activity).setDisplayOrientation(180);
        }

        ActivityDrawNMove.getCamera(activity).startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Releases the camera for other apps; the null set next stops later calls reaching a
        // released camera.
        ActivityDrawNMove.getCamera(activity).release(); //Release camera resource and close it.
        ActivityDrawNMove.setCamera(activity, null);
    }
}
