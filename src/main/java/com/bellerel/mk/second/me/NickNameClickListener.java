/*
 * Handles the back and save buttons of ModifyNickNameActivity. Save returns the text of nickEdit
 * under the extra "data", the key SettingActivity reads when its nickname request returns.
 */
package com.bellerel.mk.second.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class NickNameClickListener extends SafeClickListener {

    final ModifyNickNameActivity activity;

    NickNameClickListener(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back:
                // Back finishes without calling setResult, so the caller does not get RESULT_OK
                // and SettingActivity changes nothing.
                activity.finish();
                break;
            case R.id.btn_save:
                intent.putExtra("data", activity.nickEdit.getText().toString());
                // setResult is called before finish so the result reaches the caller.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

                break;
            default:
                break;
        }
    }
}
