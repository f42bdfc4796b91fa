/*
 * A lazily created singleton around android.hardware.Camera. openCamera opens the default camera
 * once. startPreview sets 320x240 NV21 and registers this class as the preview callback, and
 * onPreviewFrame passes each frame's bytes to every registered FrameListener. Calls go open,
 * startPreview, then stopPreview or closeCamera; the preview and close methods return false while
 * no camera is open.
 */
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one camera of the app: opens it and hands every NV21 preview frame (320x240) to its
 * listeners.
 */
public class CameraController implements Camera.PreviewCallback {

	private static CameraController instance = null;

	private Camera camera = null;
	/**
	 * A copy-on-write list lets listeners be added or removed while onPreviewFrame iterates over
	 * it on the camera's callback thread.
	 */
	private List<FrameListener> listeners = new CopyOnWriteArrayList<FrameListener>();

	public static synchronized CameraController getInstance() {
		if (instance == null)
			instance = new CameraController();
		return instance;
	}

	public boolean openCamera(Context context) {
		if (camera == null) {
			try {
				camera = Camera.open();
			} catch (RuntimeException e) {
				return false;
			}
		}
		return camera != null;
	}

	public boolean closeCamera() {
		if (camera == null)
			return false;
		// The callback is cleared before release so that no frame is delivered for a released
		// camera.
		camera.setPreviewCallback(null);
		camera.release();
		camera = null;
		return true;
	}

	public boolean startPreview(Context context) {
		if (camera == null)
			return false;
		Camera.Parameters params = camera.getParameters();
		params.setPreviewSize(320, 240);
		params.setPreviewFormat(ImageFormat.NV21);
		camera.setParameters(params);
		camera.setPreviewCallback(this);
		camera.startPreview();
		return true;
	}

	public boolean stopPreview() {
		if (camera == null)
			return false;
		camera.setPreviewCallback(null);
		camera.stopPreview();
		return true;
	}

	public void addListener(FrameListener listener) {
		// A duplicate add is ignored, so a listener gets each frame only once.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(FrameListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		for (FrameListener listener : listeners)
			listener.onFrame(data);
	}
}
