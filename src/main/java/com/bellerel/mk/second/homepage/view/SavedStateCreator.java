package com.bellerel.mk.second.homepage.view;

import android.os.Parcel;

/**
 * Parcel creator callbacks for CenterViewPager.SavedState; both forward to the typed methods
 * below.
 */
final class SavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks
{

    SavedStateCreator()
    {
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader)
    {
        // Passes the class loader through to the SavedState constructor.
        return newSavedState(parcel, loader);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newSavedStateArray(i);
    }

    public com.bellerel.mk.second.homepage.view.CenterViewPager.SavedState newSavedState(Parcel parcel, ClassLoader loader)
    {
        return new com.bellerel.mk.second.homepage.view.CenterViewPager.SavedState(parcel, loader);
    }

    public com.bellerel.mk.second.homepage.view.CenterViewPager.SavedState[] newSavedStateArray(int i)
    {
        // Returns an array of i null slots.
        return new com.bellerel.mk.second.homepage.view.CenterViewPager.SavedState[i];
    }
}
