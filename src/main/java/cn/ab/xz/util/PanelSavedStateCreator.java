/*
 * Parcelable creator for the app-compat panel feature SavedState: createFromParcel hands the
 * parcel to SavedState's static method f, and newArray returns a correctly typed SavedState array
 * of the requested size, so the untyped Creator methods only forward to the typed helpers.
 */
package cn.ab.xz.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AppCompatDelegateImplV7;

public final class PanelSavedStateCreator
        implements Parcelable.Creator
{
    public AppCompatDelegateImplV7.PanelFeatureState.SavedState[] createSavedStateArray(int size){
        return new AppCompatDelegateImplV7.PanelFeatureState.SavedState[size];
    }

    @Override
    public Object createFromParcel(final Parcel source)
    {
        return createSavedState(source);
    }

    public AppCompatDelegateImplV7.PanelFeatureState.SavedState createSavedState(final Parcel source)
    {
        return AppCompatDelegateImplV7.PanelFeatureState.SavedState.f(source);
    }

    @Override
    public Object[] newArray(final int size)
    {
        return createSavedStateArray(size);
    }
}
