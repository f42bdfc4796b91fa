package unnamed;

import android.content.Context;
import android.view.GestureDetector;

import com.selrera.vision.VisionView;

import java.util.ArrayList;
import java.util.List;

public class VisionComponent extends AvatarBase {
	private BallDetectionProcessor visionCore = null;
	private FaceTrackingProcessor faceDetector = null;
	private GestureDetector gestureDetector = null;
	private ObjectDetector objectDetector = null;
	private SceneModel sceneModel = null;
	private FaceDetectionProcessor imageProcessor = null;
	private List<String> labels = new ArrayList<String>();
	private VisionView view = null;
	private CameraPreviewDialog frameGrabber = null;
	private List<FrameProcessor> detectedTargets = new ArrayList<FrameProcessor>();
	private List<FrameProcessor> pendingTargets = new ArrayList<FrameProcessor>();
	
	public VisionComponent(Context context, String name, ComponentRegistry componentRegistry) {
		super(context, name, componentRegistry);
	}
}
