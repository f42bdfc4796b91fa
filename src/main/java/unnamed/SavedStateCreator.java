/*
 * Parcelable.Creator for support-library Fragment.SavedState: the untyped createFromParcel and
 * newArray forward to typed methods that delegate to Fragment.SavedState.CREATOR, so callers
 * needing either form share one path.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

	/**
	 * Parcelable creator that rebuilds Fragment.SavedState through the support library's own creator.
	 */
	public final class SavedStateCreator implements Parcelable.Creator {
		@Override
		public Object createFromParcel(Parcel parcel) {
			return this.createState(parcel);
		}

		@Override
		public Object[] newArray(int count) {
			return this.newStateArray(count);
		}

		public Fragment.SavedState createState(Parcel parcel) {
			return Fragment.SavedState.CREATOR.createFromParcel(parcel);
		}

		public Fragment.SavedState[] newStateArray(int count) {
			return Fragment.SavedState.CREATOR.newArray(count);
		}
	}
