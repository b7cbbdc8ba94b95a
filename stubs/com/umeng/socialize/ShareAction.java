/*
 * Stand-in for Umeng social's ShareAction. The share service is not rebuilt: share() hands the title,
 * text, link and image link to the platform's app on this device as an ACTION_SEND intent, and reports
 * onResult when that app took it, onError when it is not installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String title = "";
    private String text = "";
    private String targetUrl = "";
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        if (targetUrl != null && !targetUrl.isEmpty()) body.append('\n').append(targetUrl);
        // Only an image URL reaches the text, so a bitmap-only UMImage adds nothing, while Umeng
        // shares the image itself.
        if (media != null && media.url != null) body.append('\n').append(media.url);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(platform.getPackageName())
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            if (callback != null) callback.onError(platform, new ActivityNotFoundException(platform.getPackageName() + " is not installed"));
            return;
        }
        activity.startActivity(intent);
        // onCancel is never called in this class, while Umeng reports the platform's own success,
        // failure or cancel.
        if (callback != null) callback.onResult(platform);
    }
}
