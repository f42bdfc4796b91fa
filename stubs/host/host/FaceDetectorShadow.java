// Stand-in for android.media.FaceDetector under Robolectric (host's part, not app code), whose
// native detector finds nothing there: findFaces looks in the bitmap's pixels for one face-like
// shape, a bright blob (grey > 170) with two dark eyes (grey < 80) in its upper half, and reports
// the eyes' midpoint, their distance and a confidence from how well the blob fills its ellipse.
// It keeps the real detector's checks: bitmap of the constructor's size in RGB_565, faces[] at
// least maxFaces long.
package host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(FaceDetector.class)
public class FaceDetectorShadow {

	@RealObject
	private FaceDetector detector;

	private int width, height, maxFaces;

	@Implementation
	protected void __constructor__(int width, int height, int maxFaces) {
		this.width = width;
		this.height = height;
		this.maxFaces = maxFaces;
	}

	@Implementation
	protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
		if (bitmap.getWidth() != width || bitmap.getHeight() != height)
			throw new IllegalArgumentException("bitmap size doesn't match initialization");
		if (bitmap.getConfig() != Bitmap.Config.RGB_565)
			throw new IllegalArgumentException("only RGB_565 supported");
		if (faces.length < maxFaces)
			throw new IllegalArgumentException("faces[] smaller than maxFaces");
		int[] px = new int[width * height];
		bitmap.getPixels(px, 0, width, 0, 0, width, height);
		int left = width, top = height, right = -1, bottom = -1, bright = 0;
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				if (grey(px[y * width + x]) > 170) {
					left = Math.min(left, x);
					right = Math.max(right, x);
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
					bright++;
				}
		if (bright < 100)
			return 0;
		int cx = (left + right) / 2, cy = (top + bottom) / 2;
		float[] sum = new float[6];
		for (int y = top; y < cy; y++)
			for (int x = left; x <= right; x++)
				if (grey(px[y * width + x]) < 80) {
					int side = x < cx ? 0 : 3;
					sum[side] += x;
					sum[side + 1] += y;
					sum[side + 2]++;
				}
		if (sum[2] < 4 || sum[5] < 4)
			return 0;
		float lx = sum[0] / sum[2], ly = sum[1] / sum[2], rx = sum[3] / sum[5], ry = sum[4] / sum[5];
		float ellipse = (float) (Math.PI / 4 * (right - left + 1) * (bottom - top + 1));
		// Only faces[0] is filled and at most 1 is returned, whatever maxFaces is; the real
		// FaceDetector fills up to maxFaces entries, one per face found.
		if (faces[0] == null)
			faces[0] = ReflectionHelpers.callConstructor(FaceDetector.Face.class, ClassParameter.from(FaceDetector.class, detector));
		ReflectionHelpers.setField(faces[0], "mMidPointX", (lx + rx) / 2);
		ReflectionHelpers.setField(faces[0], "mMidPointY", (ly + ry) / 2);
		ReflectionHelpers.setField(faces[0], "mEyesDist", (float) Math.hypot(rx - lx, ry - ly));
		ReflectionHelpers.setField(faces[0], "mConfidence", Math.min(1f, bright / ellipse));
		return 1;
	}

	private static int grey(int c) {
		return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
	}
}
