// Stand-in for the phone camera's preview under Robolectric (host's part, not app code), on top of
// PictureCameraShadow's still pictures: it remembers the camera whose preview callback is set, and
// feedFaceFrame() hands that callback one NV21 frame of the camera's preview size, made at run
// time from a picture of a face-like shape (bright oval, two dark eyes, a mouth, on grey) seen
// upright by a phone held in portrait, so the frame holds it turned as a phone's camera sensor
// does. The face moves a pixel left and right from frame to frame.
package host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Camera.class)
public class PreviewCameraShadow extends PictureCameraShadow {

	private static Camera previewing = null;
	private static int frames = 0;

	@RealObject
	private Camera camera;

	@Implementation
	@Override
	protected void setPreviewCallback(Camera.PreviewCallback cb) {
		super.setPreviewCallback(cb);
		if (cb != null)
			previewing = camera;
		else if (previewing == camera)
			previewing = null;
	}

	/** Feeds one frame to the previewing camera's callback; false when no camera previews. */
	public static boolean feedFaceFrame() {
		if (previewing == null || !((PreviewCameraShadow) org.robolectric.shadow.api.Shadow.extract(previewing)).isPreviewing())
			return false;
		Camera.Size size = previewing.getParameters().getPreviewSize();
		((PreviewCameraShadow) org.robolectric.shadow.api.Shadow.extract(previewing)).invokePreviewCallback(faceFrame(size.width, size.height, frames++));
		return true;
	}

	/**
	 * NV21 frame w x h (sensor landscape) of a portrait picture h wide and w tall: the picture's
	 * pixel (row w-1-c, column h-1-r) is the frame's (row r, column c). Chroma is neutral.
	 */
	static byte[] faceFrame(int w, int h, int n) {
		byte[] nv21 = new byte[w * h * 3 / 2];
		float fx = h / 2f + (n % 3) - 1, fy = w * 0.47f, ax = h / 4f, ay = w / 4f;
		for (int r = 0; r < h; r++)
			for (int c = 0; c < w; c++) {
				float px = h - 1 - r, py = w - 1 - c;
				float dx = (px - fx) / ax, dy = (py - fy) / ay;
				int v = 90;
				if (dx * dx + dy * dy <= 1) {
					v = 215;
					float ex = Math.abs(px - fx) - ax * 0.42f, ey = py - (fy - ay * 0.25f);
					if (ex * ex + ey * ey <= ax * ax / 64)
						v = 30;
					if (Math.abs(px - fx) < ax / 3 && Math.abs(py - (fy + ay * 0.45f)) < ay / 20)
						v = 60;
				}
				nv21[r * w + c] = (byte) v;
			}
		for (int i = w * h; i < nv21.length; i++)
			nv21[i] = (byte) 128;
		return nv21;
	}
}
