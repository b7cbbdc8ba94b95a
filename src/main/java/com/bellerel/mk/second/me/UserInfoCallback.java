/*
 * Loads the user profile for MeActivity. An error shows a toast. A non-null AppUser replaces
 * activity.user and is then displayed by showUserInfo.
 */
package com.bellerel.mk.second.me;

import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.servermode.author.user.AppUser;

class UserInfoCallback extends JsonCallback<AppUser> {

    final MeActivity activity;

    UserInfoCallback(MeActivity activity, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        ToastUtil.showToast("获取个人信息失败！");
    }

    @Override
    public void onResponse(AppUser response, int id) {
        if (response != null) {
            // user is set before showUserInfo runs, which shows this new value; a null response
            // leaves the old user in place.
            activity.user = response;
            activity.showUserInfo();
        }
    }
}
