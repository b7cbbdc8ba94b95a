/*
 * Supplies the studio products pager from the activity's fragments list and titles array, both
 * indexed by page position, so titles needs at least as many entries as fragments. As a
 * FragmentStatePagerAdapter, it may destroy pages and later request them again through getItem.
 */
package com.bellerel.mk.second.homepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class StudioProductsPagerAdapter extends FragmentStatePagerAdapter {
    final StudioProductsActivity activity;

    StudioProductsPagerAdapter(StudioProductsActivity studioProductsActivity, FragmentManager fm) {
        super(fm);
        this.activity = studioProductsActivity;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.titles[position];
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
