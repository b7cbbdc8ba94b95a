package com.bellerel.mk.general.base;

import com.google.gson.Gson;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.common.StringUtils;
import com.zhy.http.okhttp.a_2;

import java.util.Map;

import okhttp3.MediaType;

public class HttpHelper {

    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    protected Gson gson = new Gson();

    /**
     * Both post methods send the same REMIND, X-AUTH-TOKEN, VERSION and TYPE headers, so keep them
     * matched. REMIND is "true" or "false" from isEnabled, which a 403 clears.
     */
    public void postJson(String url, String json, com.zhy.http.okhttp.b.a callback) {

        String token = PrefsUtil.getString("key_user_token");
        String version = StringUtils.getVersionName(MyApplication.getInstance());

        a_2.d()
                .a(url)
                .a("REMIND", "" + MyApplication.isEnabled)
                .a("X-AUTH-TOKEN", token)
                .a("VERSION", version)
                .a("TYPE", "ANDROID")
                .a(JSON_TYPE)
                .b(json)
                .a()
                .b(callback);
    }

    /**
     * Sends params as form fields instead of a JSON body, with the same headers as postJson.
     */
    public void postForm(String url, Map<String, String> params, com.zhy.http.okhttp.b.a callback) {

        String token = PrefsUtil.getString("key_user_token");
        String version = StringUtils.getVersionName(MyApplication.getInstance());

        a_2
                .c()
                .a(url)
                .a("REMIND", "" + MyApplication.isEnabled)
                .a("X-AUTH-TOKEN", token)
                .a("VERSION", version)
                .a("TYPE", "ANDROID")
                .a(params)
                .a()
                .b(callback);
    }




}
