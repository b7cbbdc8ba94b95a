package com.bellerel.mk.general.transfer;

/**
 * Mutable record of one download: its URL, its local file name, its progress as a percent from 0
 * to 100 and a state code from 1 to 4 that the download callbacks update.
 */
public class DownloadTask {

    /**
     * 1 未开始
     * 2 下载中
     * 3 完成
     * 4 失败
     */
    private int state;
    private String url;
    private String fileName;
    private int progress;

    public DownloadTask(){
        // Every new task starts in state 1, and enqueue does not change it.
        state = 1;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
