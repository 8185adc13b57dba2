/*
 * Parcelable creator that rebuilds the tab strip's SavedState from a parcel and makes typed
 * SavedState arrays; the untyped interface methods just forward to the typed helpers.
 */
package cn.ab.xz.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;

public final class PagerTabSavedStateCreator implements Parcelable.Creator
{

    public PagerSlidingTabStrip.SavedState createSavedState(final Parcel in)
    {
        return new PagerSlidingTabStrip.SavedState(in, null);
    }

    @Override
    public Object createFromParcel(final Parcel in)
    {
        return createSavedState(in);
    }

    public PagerSlidingTabStrip.SavedState[] newSavedStateArray(final int size)
    {
        return new PagerSlidingTabStrip.SavedState[size];
    }

    @Override
    public Object[] newArray(final int size)
    {
        return newSavedStateArray(size);
    }

}
