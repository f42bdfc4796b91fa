/*
 * Avatar-level vision component that declares fields for ball, face and object detection, a scene
 * model, gesture detection, a VisionView, a preview dialog and frame-processor lists. Its
 * constructor only passes the context, name and registry to AvatarBase.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

import com.selrera.vision.VisionView;

import java.util.ArrayList;
import java.util.List;

public class VisionComponent extends AvatarBase {
	private BallDetectionProcessor ballProcessor = null;
	private FaceTrackingProcessor faceTrackingProcessor = null;
	private GestureDetector gestureDetector = null;
	private ObjectDetector objectDetector = null;
	private SceneModel sceneModel = null;
	private FaceDetectionProcessor faceDetectionProcessor = null;
	private List<String> labels = new ArrayList<String>();
	private VisionView view = null;
	private CameraPreviewDialog previewDialog = null;
	private List<FrameProcessor> processors = new ArrayList<FrameProcessor>();
	private List<FrameProcessor> pendingProcessors = new ArrayList<FrameProcessor>();
	
	public VisionComponent(Context context, String name, ComponentRegistry componentRegistry) {
		super(context, name, componentRegistry);
	}
}
