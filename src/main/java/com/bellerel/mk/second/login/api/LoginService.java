/*
 * Builds the login-related HTTP requests and passes them to the posting helpers inherited from
 * HttpHelper. The caller's Callback receives the response. One lazily created instance is shared.
 * Each method builds a URL from AppConfig.baseUrl plus a path, serializes a body with the
 * inherited gson when needed, and posts it as JSON or as a form. Nothing is kept between calls
 * except the instance itself.
 */
package com.bellerel.mk.second.login.api;

import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.base.HttpHelper;
import com.bellerel.mk.second.servermode.author.login.AppLogin;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关请求service类
 */
public class LoginService extends HttpHelper {

    private static LoginService instance = null;

    private LoginService() {}

    /**
     * Creates the shared instance on the first call and returns that same object afterwards. The
     * constructor is private, so this is the only way to get one.
     */
    public static LoginService getInstance() {
        if (instance == null) {
            instance = new LoginService();
        }
        return instance;
    }

    /**
     * 登录请求
     * @param mobile
     * @param passWord
     * @param httpCallback
     */
    public void login(String mobile, String passWord, Callback httpCallback) {
        // Only the password goes into the JSON body. The mobile number goes into the URL path
        // instead, so a mobile value "123" posts to baseUrl + "/loginservice/123/login".
        AppLogin login = new AppLogin();
        login.setPassword(passWord);
        String params = gson.toJson(login);
        postJson(AppConfig.baseUrl + "/loginservice/" + mobile + "/login", params, httpCallback);
    }

    /**
     * 退出登录
     * @param httpCallback
     */
    public void logout(Callback httpCallback) {
        // The body is an empty string; the request carries no parameters of its own.
        postJson(AppConfig.baseUrl + "/loginservice/logout", "", httpCallback);
    }

    /**
     * 修改密码
     * @param mobile
     * @param type
     * @param oldPassWord
     * @param newPassWord
     * @param validCode
     * @param httpCallback
     */
    public void changePassword(String mobile, String type, String oldPassWord, String newPassWord,String validCode, Callback httpCallback) {
        // The map keys become the JSON field names that the server receives, and all five values
        // are sent together in one body.
        Map<String, Object> bodyObj = new HashMap<String, Object>();
        bodyObj.put("verifyType", type);
        bodyObj.put("mobile", mobile);
        bodyObj.put("oldPassword", oldPassWord);
        bodyObj.put("newPassword", newPassWord);
        bodyObj.put("validCode", validCode);
        String params = gson.toJson(bodyObj);
        postJson(AppConfig.baseUrl + "/loginservice/password/modify", params, httpCallback);
    }

    /**
     * 获取手机验证码
     * @param mobile
     * @param httpCallback
     */
    public void getValidCode(String mobile, Callback httpCallback) {
        // The form body is empty, so the mobile number is sent only as the last segment of the URL
        // path.
        Map<String, String> bodyObj = new HashMap<>();
        postForm(AppConfig.baseUrl + "/loginservice/password/validcode/" + mobile, bodyObj, httpCallback);
    }

}
