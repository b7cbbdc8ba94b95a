/*
 * Serves the transfer list pager from the activity's pages list, whose size sets the page count.
 * getItem gives each fragment a new empty Bundle as its arguments before returning it. Every page
 * title is an empty string.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class UpDownLoadListPagerAdapter extends FragmentPagerAdapter {
    final UpDownLoadListActivity activity;

    UpDownLoadListPagerAdapter(UpDownLoadListActivity upDownLoadListActivity, FragmentManager fm) {
        super(fm);
        this.activity = upDownLoadListActivity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = (Fragment) activity.pages.get(position);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }
}
