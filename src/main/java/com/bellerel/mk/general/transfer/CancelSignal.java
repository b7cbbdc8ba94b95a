/*
 * Exposes QiniuUploader's shared cancelled flag to the Qiniu SDK, which polls isCancelled during
 * an upload; only cancel() and the reset at the start of upload() change that flag.
 */
package com.bellerel.mk.general.transfer;

import com.qiniu.android.storage.UpCancellationSignal;

class CancelSignal implements UpCancellationSignal {
    final QiniuUploader uploader;

    CancelSignal(QiniuUploader qiniuUploader){
        uploader = qiniuUploader;
    }

    @Override
    public boolean isCancelled() {
        return uploader.cancelled;
    }
}
