/*
 * Main-thread job that shows a long toast saying the upload failed. CompletionHandler posts it for
 * responses that are not OK, using the uploader's context.
 */
package com.bellerel.mk.general.transfer;

import android.widget.Toast;

class UploadFailToast implements Runnable {
    final CompletionHandler handler;

    UploadFailToast(CompletionHandler completionHandler) {
        this.handler = completionHandler;
    }

    @Override
    public void run() {
        Toast.makeText(handler.uploader.context, "上传文件失败！", Toast.LENGTH_LONG).show();
    }
}
