/*
 * Wraps album, music, picture and user endpoints as asynchronous calls. Each method builds a URL
 * on AppConfig.baseUrl, serializes any body with the inherited gson, and passes the URL, the body
 * and the caller's callback to HttpHelper's postJson or postForm. Results reach the caller only
 * through that callback; no method returns data. One shared instance is created on demand by
 * getInstance.
 */
package com.bellerel.mk.second.micphotoalbum.api;

import android.util.Log;

import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.base.HttpHelper;
import com.bellerel.mk.general.common.DateUtil;
import com.bellerel.mk.second.servermode.file.AppPictureCreation;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofacies;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofaciesFilter;
import com.bellerel.mk.second.servermode.music.AppMusicFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * 微相册接口
 */
public class MicPhotoAlbumApi extends HttpHelper {

    //单例化
    private static MicPhotoAlbumApi instance = null;
    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private MicPhotoAlbumApi() {}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MicPhotoAlbumApi getInstance() {
        if (instance == null) {
            instance = new MicPhotoAlbumApi();
        }
        return instance;
    }

    /**
     * 微相册分页搜索
     */
    public void queryMicrofacies(int page, com.zhy.http.okhttp.callback.Callback callback) {
        // When DateUtil reports expiry, the method returns before sending anything, so the
        // callback is never invoked with either success or error.
        if ( DateUtil.isExpired() ){
            return;
        }
        String url = AppConfig.baseUrl + "/microfaciesservice/query";

        StringBuffer buffer = new StringBuffer(url);
        // Paging and sorting travel in the query string, not the body. For page 2 the URL becomes
        // baseUrl +
        // "/microfaciesservice/query?sort_key=isAutoGeneration&desc=TRUE&page=2&page_size=10".
        buffer.append("?sort_key=isAutoGeneration&desc=TRUE");
        buffer.append("&page=" + page).append("&page_size=10");

        Map<String, String> params = new HashMap<>();
        // The JSON body is a filter with nothing set.
        AppMicrofaciesFilter filter = new AppMicrofaciesFilter();
        this.postJson(buffer.toString(), gson.toJson(filter), callback);
    }

    /**
     * 保存微相册
     */
    public void saveMicrofacies(AppMicrofacies microfaciesFrom, com.zhy.http.okhttp.callback.Callback callback) {
        String url = AppConfig.baseUrl + "/microfaciesservice/microfacies/save";
        this.postJson(url, gson.toJson(microfaciesFrom), callback);
    }

    /**
     * 删除微相册
     */
    public void removeMicrofacies(String microfaciesId, com.zhy.http.okhttp.callback.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // The id is appended to the path as given, and the form body is empty.
        String url = AppConfig.baseUrl + "/microfaciesservice/microfacies/remove/" + microfaciesId;
        this.postForm(url, params, callback);
    }

    /**
     * 音乐分页搜索
     */
    public void queryMusic(int page, com.zhy.http.okhttp.callback.Callback callback) {
        String url = AppConfig.baseUrl + "/musicservice/query";

        StringBuffer buffer = new StringBuffer(url);
        // Same paging scheme as queryMicrofacies, sorted descending by created, with no expiry
        // check before sending.
        buffer.append("?sort_key=created&desc=TRUE");
        buffer.append("&page=" + page).append("&page_size=10");

        AppMusicFilter filter = new AppMusicFilter();
        this.postJson(buffer.toString(), gson.toJson(filter), callback);
    }

    /**
     * 微相册添加图片
     * @param appPictureCreation
     * @param callback
     */
    public void addPicture(AppPictureCreation appPictureCreation, com.zhy.http.okhttp.callback.Callback callback) {
        String url = AppConfig.baseUrl + "/fileservice/picture/add";
        // Logs the whole JSON body at warn level, then serializes the object a second time for the
        // request.
        Log.w("jdoe", "addMicPhotoAlbumPic: " + gson.toJson(appPictureCreation));
        this.postJson(url, gson.toJson(appPictureCreation), callback);
    }

    /**
     * 微相册删除图片
     * @param pictureId 图片id
     * @param callback
     */
    public void removePicture(String pictureId, com.zhy.http.okhttp.callback.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // The picture id is appended to the path as given, and the form body is empty.
        String url = AppConfig.baseUrl + "/fileservice/picture/remove/" + pictureId;
        this.postForm(url, params, callback);
    }

    /**
     * 用户信息接口
     */
    public void queryUser(com.zhy.http.okhttp.callback.Callback callback) {
        Map<String, String> params = new HashMap<>();
        String url = AppConfig.baseUrl + "/userservice/user";
        // No parameters are sent; the empty map produces an empty form post.
        this.postForm(url, params, callback);
    }
}
