/*
 * Reload-button handler for the main screen, built on SafeClickListener; onSafeClick switches on
 * the clicked view's id.
 */
package com.bellerel.mk;

import android.view.View;

import com.bellerel.mk.general.common.SafeClickListener;

class MainReloadListener extends SafeClickListener {

    MainReloadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    final MainActivity activity;

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
        }
    }
}
