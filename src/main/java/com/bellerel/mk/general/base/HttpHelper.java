/*
 * Sends POST requests through OkHttpUtils with the same four headers every time: the saved login
 * token, the app's version name, a fixed platform tag and the MyApplication.isEnabled flag as
 * text. postJson sends a raw JSON body and postForm sends form fields. Both hand the response to
 * the given callback through execute.
 */
package com.bellerel.mk.general.base;

import com.google.gson.Gson;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.common.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.MediaType;

public class HttpHelper {

    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    protected Gson gson = new Gson();

    public void postJson(String url, String json, com.zhy.http.okhttp.callback.Callback callback) {

        // The token is read from preferences on each call, so a new login applies to the next
        // request with nothing else to refresh.
        String token = PrefsUtil.getString("key_user_token");
        String version = StringUtils.getVersionName(MyApplication.getInstance());

        // The header values are computed per request, so a version or token change shows up on the
        // next call.
        OkHttpUtils.postString()
                .url(url)
                .addHeader("REMIND", "" + MyApplication.isEnabled)
                .addHeader("X-AUTH-TOKEN", token)
                .addHeader("VERSION", version)
                .addHeader("TYPE", "ANDROID")
                .mediaType(JSON_TYPE)
                .content(json)
                .build()
                .execute(callback);
    }

    public void postForm(String url, Map<String, String> params, com.zhy.http.okhttp.callback.Callback callback) {

        String token = PrefsUtil.getString("key_user_token");
        String version = StringUtils.getVersionName(MyApplication.getInstance());

        OkHttpUtils
                .post()
                .url(url)
                .addHeader("REMIND", "" + MyApplication.isEnabled)
                .addHeader("X-AUTH-TOKEN", token)
                .addHeader("VERSION", version)
                .addHeader("TYPE", "ANDROID")
                .params(params)
                .build()
                .execute(callback);
    }




}
