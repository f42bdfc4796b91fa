// Stand-in for the display surface under Robolectric (its own GLSurfaceView shadow gives a holder
// whose lockCanvas is null): the holder draws into a Bitmap of the view's size and keeps a copy of
// every posted frame, and the surface is created and sized when the view is laid out and destroyed
// when it leaves the window, as the window manager does on a device.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowBitmapSurface extends ShadowGLSurfaceView {
	@RealObject
	private GLSurfaceView view;

	private final BitmapHolder holder = new BitmapHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	@Override
	protected void onAttachedToWindow() {
		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				holder.resize(r - l, b - t);
			}
		});
	}

	@Implementation
	protected void onDetachedFromWindow() {
		holder.destroy();
	}

	/** Copies of the frames posted so far, in order. */
	public List<Bitmap> getFrames() {
		synchronized (holder) {
			return new ArrayList<>(holder.frames);
		}
	}

	private static class BitmapHolder implements SurfaceHolder {
		private final List<Callback> callbacks = new ArrayList<>();
		private final List<Bitmap> frames = new ArrayList<>();
		private Bitmap bitmap;

		void resize(int w, int h) {
			if (w <= 0 || h <= 0 || (bitmap != null && bitmap.getWidth() == w && bitmap.getHeight() == h)) {
				return;
			}
			boolean created = bitmap != null;
			synchronized (this) {
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			}
			for (Callback c : new ArrayList<>(callbacks)) {
				if (!created) {
					c.surfaceCreated(this);
				}
				c.surfaceChanged(this, PixelFormat.RGBA_8888, w, h);
			}
		}

		void destroy() {
			if (bitmap != null) {
				for (Callback c : new ArrayList<>(callbacks)) {
					c.surfaceDestroyed(this);
				}
				synchronized (this) {
					bitmap = null;
				}
			}
		}

		@Override public void addCallback(Callback callback) {
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}
		@Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
		@Override public boolean isCreating() { return false; }
		@Override public void setType(int type) { }
		/**
		 * The fixed size is ignored and the bitmap follows the layout size only, unlike Android.
		 */
		@Override public void setFixedSize(int width, int height) { }
		@Override public void setSizeFromLayout() { }
		@Override public void setFormat(int format) { }
		@Override public void setKeepScreenOn(boolean screenOn) { }
		@Override public synchronized Canvas lockCanvas() { return bitmap == null ? null : new Canvas(bitmap); }
		@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		@Override public synchronized void unlockCanvasAndPost(Canvas canvas) {
			if (bitmap != null) {
				frames.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
			}
		}
		@Override public synchronized Rect getSurfaceFrame() { return bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
		/**
		 * This gives null, where Android's holder returns a Surface object.
		 */
		@Override public Surface getSurface() { return null; }
	}
}
