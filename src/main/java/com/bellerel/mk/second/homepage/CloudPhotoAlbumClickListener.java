/*
 * Handles the cloud photo album's toolbar clicks. The right-hand text toggles editMode and
 * redraws. The download and count views queue every selected photo whose URL DownloadManager has
 * no task for yet, then open UpDownLoadListActivity and leave edit mode.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.transfer.DownloadManager;
import com.bellerel.mk.general.transfer.DownloadTask;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

import java.util.ArrayList;
import java.util.List;

class CloudPhotoAlbumClickListener extends SafeClickListener {
    final CloudPhotoAlbumActivity activity;

    CloudPhotoAlbumClickListener(CloudPhotoAlbumActivity cloudPhotoAlbumActivity) {
        this.activity = cloudPhotoAlbumActivity;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_right:
                activity.editMode = !activity.editMode;
                activity.refreshViews();
                return;
            case R.id.img_back:
                activity.finish();
                return;
            case R.id.tv_download:
            case R.id.tv_count:
                List<DownloadTask> urls = new ArrayList();
                for (AppSelectPicture pic : activity.photos) {
                    // Photos whose URL already has a task are skipped, so repeated clicks do not
                    // queue duplicates.
                    if (pic.getSelected() && !DownloadManager.getInstance().hasTask(pic.getUrl())) {
                        DownloadTask task = new DownloadTask();
                        task.setUrl(pic.getUrl());
                        // Without a name, the file name is the text after the URL's last slash: a
                        // URL ending in /img/a.jpg gives a.jpg. With no slash, lastIndexOf returns
                        // -1, so the whole URL is used.
                        task.setFileName(StringUtils.isEmpty(pic.getName()) ? pic.getUrl().substring(pic.getUrl
                                ().lastIndexOf("/")  + 1, pic.getUrl().length()) : pic.getName());
                        urls.add(task);
                    }
                }
                // enqueue is called even when nothing was selected, so the transfer list opens
                // either way.
                DownloadManager.getInstance().enqueue(urls);
                intent.setClass(activity, UpDownLoadListActivity.class);
                activity.startActivity(intent);
                activity.editMode = false;
                activity.refreshViews();
                return;
            default:
                return;
        }
    }
}
