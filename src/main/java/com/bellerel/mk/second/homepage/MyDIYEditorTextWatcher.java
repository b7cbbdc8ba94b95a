/*
 * Text watcher that, after each edit, writes the current length over the activity's maxLength into
 * its countText. For example, 5 characters with maxLength 32 gives 5/32. The other two callbacks
 * do nothing.
 */
package com.bellerel.mk.second.homepage;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 显示已输入字数, 如 "5/32"
 */
class MyDIYEditorTextWatcher implements TextWatcher {
    final MyDIYEditorActivity activity;

    MyDIYEditorTextWatcher(MyDIYEditorActivity activity) {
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
        activity.countText.setText(s.length() + "/" + activity.maxLength);
    }
}
