/*
 * Rebuilds CenterViewPager.SavedState objects from a Parcel for the support library's creator
 * callbacks. Both interface methods delegate to typed helpers: one constructs a state with the
 * given class loader, the other allocates an array.
 */
package com.bellerel.mk.second.homepage.view;

import android.os.Parcel;

final class SavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks
{

    SavedStateCreator()
    {
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader)
    {
        return newSavedState(parcel, loader);
    }

    @Override
    public Object[] newArray(int size)
    {
        return newSavedStateArray(size);
    }

    public CenterViewPager.SavedState newSavedState(Parcel parcel, ClassLoader loader)
    {
        return new CenterViewPager.SavedState(parcel, loader);
    }

    public CenterViewPager.SavedState[] newSavedStateArray(int size)
    {
        // Returns an array of size null slots.
        return new CenterViewPager.SavedState[size];
    }
}
