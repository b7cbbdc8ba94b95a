/*
 * Sends a share through the UMeng ShareAction builder and passes its outcome to a callback that
 * the caller supplies. One lazily created instance holds a single ShareResultListener, which is
 * passed to every ShareAction, and a listener field that share() overwrites after starting each
 * share. ShareResultListener reads that field when the platform reports back, so only the most
 * recent caller's callback is notified.
 */
package com.bellerel.mk.general.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享
 */
public class ShareHelper {

    public static ShareHelper shareHelper;
    /**
     * Read by ShareResultListener; it is null until the first share() call, and in that case only
     * the toast is shown.
     */
    ShareCallback listener;

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        if (shareHelper == null) {
            shareHelper = new ShareHelper();
        }
        return shareHelper;
    }


    private UMShareListener callback = new ShareResultListener(this);

    /**
     * 分享
     *
     * @param title       分享标题
     * @param text        分享的文字
     * @param imageType   图片类型，为null就不传图片
     * @param image       图片地址、资源ID或Bitmap
     * @param targetUrl   目标地址
     * @param shareTarget 分享到哪个平台
     * @param activity    上下文环境
     * @param shareCallback 分享结果回调
     */
    public void share(String title, String text, Integer imageType,
                       Object image, String targetUrl, SHARE_MEDIA shareTarget,
                       Activity activity,ShareCallback shareCallback) {

        // Stays null when imageType is not 1, 2 or 3, and withMedia then receives null.
        UMImage shareImage = null;
        if (imageType == null) {
            new ShareAction(activity)
                    .setPlatform(shareTarget)
                    .setCallback(callback)
                    .withTitle(title)
                    .withText(text)
                    .withTargetUrl(targetUrl)
                    .share();
        } else {
            // imageType decides how image is cast: 1 means a URL String, 2 a drawable resource id
            // that is decoded to a Bitmap, and 3 a Bitmap. An image whose type does not match
            // throws ClassCastException.
            switch (imageType) {
                case 1:
                    //网络图片
                    shareImage = new UMImage(activity, (String) image);
                    break;
                case 2:
                    //本地地址，Integer类型标识resid
                    shareImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), (Integer) image));//资源文件
                    break;
                case 3:
                    //Bitmap图片
                    shareImage = new UMImage(activity, (Bitmap) image);//Bitmap文件
                    break;
                default:
            }

            new ShareAction(activity)
                    .setPlatform(shareTarget)
                    .setCallback(callback)
                    .withTitle(title)
                    .withText(text)
                    .withMedia(shareImage)
                    .withTargetUrl(targetUrl)
                    .share();
        }

        listener = shareCallback;
    }

    public interface  ShareCallback{
    	
    	void onSuccess(SHARE_MEDIA share_media);
    	void onFailure(SHARE_MEDIA share_media, Throwable throwable);
    	void onCancel(SHARE_MEDIA share_media);
    	
    }

    
}
