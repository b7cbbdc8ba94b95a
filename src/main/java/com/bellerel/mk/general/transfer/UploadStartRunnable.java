/*
 * Runnable that upload() posts to the main thread just before sending; its run body is empty.
 */
package com.bellerel.mk.general.transfer;

class UploadStartRunnable implements Runnable {
    final QiniuUploader uploader;

    UploadStartRunnable(QiniuUploader qiniuUploader){
        uploader = qiniuUploader;
    }

    @Override
    public void run() {
    }
}
