/*
 * Main-thread job that logs an upload fraction as a whole percent.
 */
package com.bellerel.mk.general.transfer;

class ProgressTextRunnable implements Runnable {
    final QiniuUploader uploader;
    final double percent;

    ProgressTextRunnable(QiniuUploader qiniuUploader, double percent) {
        this.uploader = qiniuUploader;
        this.percent = percent;
    }

    @Override
    public void run() {
        // The cast truncates, so a fraction of 0.999 logs as 99 % and not 100 %.
        int progress = (int) (percent * 100.0);
        uploader.log(progress + " %");
    }
}
