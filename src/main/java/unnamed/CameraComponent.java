/*
 * Delegates camera open, close, preview start and stop, and frame-listener management to the
 * CameraController from getInstance(), returning its success flags unchanged.
 */
package unnamed;

import android.content.Context;

public class CameraComponent extends BaseComponent {
	// camera preview
	private CameraController cameraDevice = null;
	
	public CameraComponent(Context context, String name) {
		super(context, name);
		cameraDevice = CameraController.getInstance();
	}

	/**
	 * Takes a separate host context rather than the construction context; open and startPreview
	 * both pass it through to the controller.
	 */
	public boolean open(Context hostContext) {
		return cameraDevice.openCamera(hostContext);
	}
	
	public boolean close() {
		return cameraDevice.closeCamera();
	}
	
	public void addListener(FrameListener listener) {
		cameraDevice.addListener(listener);
	}
	
	public boolean stopPreview() {
		return cameraDevice.stopPreview();
	}
	
	public boolean startPreview(Context hostContext) {
		return cameraDevice.startPreview(hostContext);
	}
	
	public void removeListener(FrameListener listener) {
		cameraDevice.removeListener(listener);
	}
}
