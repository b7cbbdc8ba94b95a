/*
 * Reacts to the order-submission reply for PreviewTemplateActivity, parsed into a BaseEntity by
 * the parser handed to JsonCallback. A transport error only shows a failure toast and logs the
 * trace. A reply flagged unsuccessful shows the server's message and keeps the screen open.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.ToastUtil;

class PreviewTemplateSubmitCallback extends JsonCallback<BaseEntity> {
    final PreviewTemplateActivity activity;

    PreviewTemplateSubmitCallback(PreviewTemplateActivity previewTemplateActivity,
            com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        this.activity = previewTemplateActivity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        ToastUtil.showToast("提交失败！");
        e.printStackTrace();
    }

    @Override
    public void onResponse(BaseEntity response, int id) {
        if (response.isSuccess()) {
            ToastUtil.showToast("提交成功！");
            Intent intent = new Intent();
            intent.putExtra("data", true);
            // -1 equals Activity.RESULT_OK, so the launching screen receives OK with the extra
            // data set to true.
            activity.setResult(-1, intent);
            activity.finish();
            return;
        }
        ToastUtil.showToast(response.getMessage());
    }
}
