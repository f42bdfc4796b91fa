package unnamed;

import android.view.View;

/**
 * This supplies views by index and reports whether there are none.
 */
public interface ViewHolderSource {
	View getViewAt(int index);
	boolean isEmpty();
}
