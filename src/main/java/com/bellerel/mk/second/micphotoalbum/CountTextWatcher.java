/*
 * After each edit, sets the activity's counter to the current length over maxNameLength. It only
 * counts and never cuts the text, and it reads both fields each time, so a changed limit shows on
 * the next edit.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 显示相册描述已输入字数, 如 "5/140"
 */
class CountTextWatcher implements TextWatcher {
    final CreateMicPhotoAlbumActivity activity;

    CountTextWatcher(CreateMicPhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.tvCount.setText(s.length() + "/" + activity.maxNameLength);
    }
}
