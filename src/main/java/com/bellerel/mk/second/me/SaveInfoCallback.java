/*
 * Reports the outcome of saving MeActivity's user info. A failed request and a server answer whose
 * isSuccess() is false each show a toast, the latter with the server's own message. A successful
 * answer shows nothing.
 */
package com.bellerel.mk.second.me;

import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;

class SaveInfoCallback extends JsonCallback<BaseEntity> {

    final MeActivity activity;

    SaveInfoCallback(MeActivity activity, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        ToastUtil.showToast("修改信息失敗！");
    }

    @Override
    public void onResponse(BaseEntity response, int id) {
        if (response.isSuccess()) {

        } else {
            ToastUtil.showToast(response.getMessage());
        }
    }
}
