/*
 * Wraps the user-related HTTP calls behind one shared instance. Each method builds its URL from
 * AppConfig, sends the request through the inherited postForm or postJson, and hands the response
 * to the caller's okhttp Callback.
 */
package com.bellerel.mk.second.me.api;

import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.base.HttpHelper;
import com.bellerel.mk.general.common.Md5Util;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.second.servermode.author.user.AppUser;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 用户相关RESTful API封装
 */
public class UserApi extends HttpHelper {
    private static UserApi instance = null;

    private UserApi(){}

    /**
     * The instance is created on the first call and reused after that.
     */
    public static UserApi getInstance(){
        if(null == instance){
            instance = new UserApi();
        }

        return instance;
    }

    public void fetchUserInfo(com.zhy.http.okhttp.callback.Callback callback){
        Map<String,String> params = new HashMap<String, String>();
        // The form is sent with no fields.
        postForm(AppConfig.baseUrl+"/userservice/user", params, callback);
    }

    public void modifyUser(AppUser user, com.zhy.http.okhttp.callback.Callback callback){
        String url = AppConfig.baseUrl+"/userservice/user/modify";
        // The whole AppUser is serialized to JSON with the inherited gson and sent as the request
        // body.
        postJson(url, gson.toJson(user), callback);
    }

    public void fetchOutFile(com.zhy.http.okhttp.callback.Callback callback){

        // The account is the mobile number stored in preferences.
        String acc = PrefsUtil.getString("key_user_mobile");
        Map<String,String> params = new HashMap<String, String>();
        params.put("m", "getOutFile");
        params.put("acc", acc);
        // The hash is the lowercased MD5 of the account followed by a fixed suffix, so it changes
        // whenever the account changes.
        params.put("hash", Md5Util.md5(acc+"HASH_SALT_PLACEHOLDER").toLowerCase());

        postForm(AppConfig.partnerUrl, params, callback);
    }
}
