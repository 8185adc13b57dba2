/*
 * Implements Parcelable.Creator that rebuilds PagerSlidingTabStrip.SavedState from a parcel and
 * allocates typed arrays of it. The raw interface lets both overrides return SavedState
 * covariantly.
 */
package cn.ab.xz.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;

public final class TabSavedStateCreator implements Parcelable.Creator {
	public PagerSlidingTabStrip.SavedState createSavedState(Parcel in) {
		// Passes null as the second constructor argument.
		return new PagerSlidingTabStrip.SavedState(in, null);
	}

	@Override
	public PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
		return createSavedState(in);
	}

	public PagerSlidingTabStrip.SavedState[] newSavedStateArray(int size) {
		return new PagerSlidingTabStrip.SavedState[size];
	}

	@Override
	public PagerSlidingTabStrip.SavedState[] newArray(int size) {
		return newSavedStateArray(size);
	}
}
