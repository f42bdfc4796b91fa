// Stand-in for the phone camera's still picture under Robolectric (host's part, not app code):
// takePicture hands the JPEG callback a small JPEG made at run time from a drawn Bitmap (a scene
// whose colours depend on the camera id and how many pictures were taken), as a camera would.
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class PictureCameraShadow extends ShadowCamera {

	/** Pictures taken so far, by any camera. */
	public static int picturesTaken;

	@RealObject
	private Camera camera;

	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		if (shutter != null)
			shutter.onShutter();
		picturesTaken++;
		if (jpeg != null)
			jpeg.onPictureTaken(frame(getLastOpenedCameraId(), picturesTaken), camera);
	}

	private static byte[] frame(int cameraId, int count) {
		Bitmap bmp = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		c.drawColor(Color.rgb(40 * cameraId % 256, 120, 200));
		Paint p = new Paint();
		p.setColor(Color.rgb(250, 220, 30 * count % 256));
		c.drawCircle(80, 60, 30, p);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
