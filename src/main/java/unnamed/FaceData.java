/*
 * Plain data holder; getThumbnail decodes the first photo path from disk on each call and gives
 * null when there are no paths or the file can't be decoded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * One stored face: its name, id and photo paths.
 */
public class FaceData extends StorableItem {
	private static final long serialVersionUID = 1L;

	public String name;
	public int id;
	public List<String> imagePaths = new ArrayList<String>();

	public Bitmap getThumbnail() {
		if (imagePaths.isEmpty())
			return null;
		return BitmapFactory.decodeFile(imagePaths.get(0));
	}
}
