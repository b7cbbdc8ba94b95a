/*
 * Holds app-wide settings as static fields; the string settings stay null until loadConfig copies
 * them from string resources, so loadConfig must run before anything reads them.
 */
package com.bellerel.mk.general.base;

import android.content.Context;
import android.os.Environment;

import com.bellerel.mk.R;

public class AppConfig {

    //APP baseurl
    public static String baseUrl;

    //图片base_url
    public static String imageUrl;

    //是否记录日志
    public static Boolean logEnabled;

    //合作方文件服务器地址
    public static String partnerUrl;

    //七牛上传地址
    public static String uploadHost;

    /**
     * This is the prefix for URLs that point into the app's bundled assets.
     */
    public static String assetBaseUrl = "file:///android_asset/";

    //SD卡存放照片的路径
    public static String photoDir = android.os.Environment.getExternalStorageDirectory() + "/Photo_MV/";

    public static void loadConfig(Context context){

        baseUrl = context.getString(R.string.base_url);
        imageUrl = context.getString(R.string.image_url);
        // parseBoolean gives true only for the text "true" in any letter case; any other text
        // turns logging off.
        logEnabled = Boolean.parseBoolean(context.getString(R.string.log));
        partnerUrl = context.getString(R.string.partner_url);
        uploadHost = context.getString(R.string.upload_host);

    }

}
