/*
 * Handles the server reply after the edited user profile is sent from the settings screen. On
 * success it closes the selection dialog, reports RESULT_OK and finishes the screen. On failure it
 * shows a toast and leaves the screen open.
 */
package com.bellerel.mk.second.me;

import android.app.Activity;

import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;

import okhttp3.Call;

class ModifyInfoCallback extends JsonCallback<BaseEntity> {
    final SettingClickListener clickListener;

    ModifyInfoCallback(SettingClickListener clickListener, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        this.clickListener = clickListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The screen stays open after an error, so the edits made there remain and the user can
        // press confirm again.
        ToastUtil.showToast("修改信息失敗！");
    }

    @Override
    public void onResponse(BaseEntity response, int id) {
        if (response.isSuccess()) {
            // The null and isShowing checks let this run whether or not the dialog was ever
            // created or is still visible.
            if (clickListener.activity.selectDialog != null && clickListener.activity.selectDialog.isShowing())
                clickListener.activity.selectDialog.dismiss();
            // The result must be set before finish so that the activity which started this one for
            // a result receives RESULT_OK.
            clickListener.activity.setResult(Activity.RESULT_OK);
            clickListener.activity.finish();
        } else
            ToastUtil.showToast(response.getMessage());
    }
}
