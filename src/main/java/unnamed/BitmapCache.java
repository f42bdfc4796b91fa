/*
 * An LruCache of bitmaps keyed by name whose capacity is counted in kilobytes, because each entry
 * weighs its byte count divided by 1024.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapCache extends LruCache<String, Bitmap> {
    final FaceView view;

    BitmapCache(FaceView view, int cacheSize) {
        super(cacheSize);
        this.view = view;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return sizeInKb(key, bitmap);
    }

    protected int sizeInKb(String key, Bitmap bitmap) {
        // Integer division rounds down, so a bitmap under 1024 bytes weighs 0 and adds nothing to
        // the total.
        return bitmap.getByteCount() / 1024;
    }
}
