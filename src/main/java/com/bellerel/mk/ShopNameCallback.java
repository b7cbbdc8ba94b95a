/*
 * Handles the shop-name request started by WelComeActivity1. On success it shows the organisation
 * name in place of the logo and caches it; on an error or a null body it keeps the default logo
 * showing.
 */
package com.bellerel.mk;

import android.view.View;

import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.servermode.author.user.AppUser;

class ShopNameCallback extends JsonCallback<AppUser> {

    ShopNameCallback(WelComeActivity1 welComeActivity1, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        this.activity = welComeActivity1;
    }

    final WelComeActivity1 activity;

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // 获取失败, 显示默认logo
        activity.logoView.setVisibility(View.VISIBLE);
        activity.shopNameContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(AppUser response, int id) {
        if (null != response) {
            activity.logoView.setVisibility(View.GONE);
            activity.shopNameContainer.setVisibility(View.VISIBLE);
            activity.shopNameView.setText(response.getOrgName());
            // Caching under key_user_shop lets the next launch show the name straight from
            // preferences without this request.
            PrefsUtil.putString(
                    "key_user_shop",
                    response.getOrgName());
        } else {
            activity.logoView.setVisibility(View.VISIBLE);
            activity.shopNameContainer.setVisibility(View.GONE);
        }
    }
}
