package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the display surface behind a SurfaceView under Robolectric (whose own holder hands
 * out no canvas): the holder draws into a Bitmap of the size given to create(), and counts the
 * frames posted to it.
 */
@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {

	private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public BitmapSurfaceHolder getBitmapHolder() {
		return holder;
	}

	public static class BitmapSurfaceHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		private Bitmap surface;
		private volatile int posted;

		/** Makes the surface and tells the callbacks, as Android does when the window shows. */
		public void create(int width, int height) {
			surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceCreated(this);
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
			}
		}

		public void destroy() {
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceDestroyed(this);
			}
		}

		public Bitmap getSurfaceBitmap() {
			return surface;
		}

		public int getPostedCount() {
			return posted;
		}

		@Override
		public Canvas lockCanvas() {
			// After destroy() this still returns a canvas; Android returns null once the surface
			// is destroyed.
			return surface == null ? null : new Canvas(surface);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			posted++;
		}
	}
}
