package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

	/**
	 * Parcelable creator that rebuilds Fragment.SavedState from a parcel with a null class loader.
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
			return new Fragment.SavedState(parcel, null);
		}

		public Fragment.SavedState[] newStateArray(int count) {
			return new Fragment.SavedState[count];
		}
	}
