/*
 * Builds home-page request URLs on AppConfig.baseUrl and sends them through the inherited postForm
 * and postJson helpers, which pass each response to the caller's OkHttp callback. One lazily
 * created instance is shared through getInstance.
 */
package com.bellerel.mk.second.homepage.api;

import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.base.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class HomepageApi extends HttpHelper {

  /**
   * Created on the first getInstance call and reused afterwards; the private constructor stops
   * other classes from creating more.
   */
  private static HomepageApi instance = null;

  private HomepageApi() {
  }

  public static HomepageApi getInstance() {
    if (instance == null) {
      instance = new HomepageApi();
    }

    return instance;
  }

  public void getQiniuToken(com.zhy.http.okhttp.callback.Callback callback) {
    Map<String, String> paramsMap = new HashMap<>();
    postForm(AppConfig.baseUrl + "/qiniuservice/st", paramsMap, callback);
  }


  public void getVersionByType(String type, com.zhy.http.okhttp.callback.Callback callback) {
    Map<String, String> paramsMap = new HashMap<>();
    String url = AppConfig.baseUrl + "/versioncontrolservice/versioncontrol/getbytype";
    paramsMap.put("type", type);
    postForm(url, paramsMap, callback);
  }

  /**
   * 查询分頁
   */

  public void queryCardPage(int pageId, com.zhy.http.okhttp.callback.Callback callback) {
    String queryUrl = AppConfig.baseUrl + "/cardservice/query";
    Map<String, String> customerQueryVo = new HashMap<>();
    StringBuffer fullUrl = new StringBuffer(queryUrl);
    // Paging goes in the query string: ten items per page, sorted by index ascending, so pageId 2
    // gives ...?sort_key=index&desc=FALSE&page=2&page_size=10.
    fullUrl.append("?sort_key=index&desc=FALSE").append("&page=").append(pageId)
        .append("&page_size=10");
    // The body is the empty map serialized by gson, which is "{}", so only the query string shapes
    // the request.
    postJson(fullUrl.toString(), gson.toJson(customerQueryVo), callback);
  }

}
