/*
 * Keeps a process-wide list of download tasks, starts them through a shared executor and sends
 * progress and results to one listener. A queued task goes enqueue → DownloadRunnable →
 * downloadTask, which downloads with a DownloadCallback. downloadTaskQuiet starts a download
 * directly, with a callback that skips the media scan and without adding the task to the list.
 * Finished files from queued downloads reach the media scanner through MediaScanClient.
 */
package com.bellerel.mk.general.transfer;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.general.updateapk.UpdateFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager {
    private static DownloadManager instance;
    private List<DownloadTask> tasks = new ArrayList<>();
    private Context context = MyApplication.getInstance();
    private static ThreadPoolExecutor executor = null;

    /**
     * A single listener serves all tasks; setListener replaces it, and both callbacks check it for
     * null before each call.
     */
    Listener listener;
    MediaScannerConnection scanner;

    public interface Listener{
        void onSuccess(ResponseInfo<File> responseInfo);
        void onFailure(HttpException e, String msg);
        void onProgress(int progress);
    }

    public List<DownloadTask> getTasks() {
        return tasks;
    }

    private DownloadManager(){}

    public static DownloadManager getInstance(){
        if(instance == null){
            instance = new DownloadManager();
        }
        return instance;
    }

    public void enqueue(List<DownloadTask> taskArrayList){
        // Tasks are recorded before they run, so hasTask finds them while they still wait in the
        // queue; nothing in this class removes them.
        tasks.addAll(taskArrayList);
        for(DownloadTask t : taskArrayList){
            getExecutor().execute(new DownloadRunnable(this, t));
        }
    }

    public boolean hasTask(String url){
        boolean found = false;
        // This is a linear match on the exact URL string against every task ever enqueued,
        // whatever its state.
        for(DownloadTask t : tasks){
            if(t.getUrl().equals(url)){
                found = true;
                break;
            }
        }
        return found;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void downloadTask(DownloadTask task){
        // HttpUtils gets a 60 000 ms timeout. The download resumes a partial file and does not
        // rename the target.
        HttpUtils http = new HttpUtils(60*1000);
        File file = UpdateFileUtils.createDownloadFile(task.getFileName());
        // If no target file can be created, nothing starts: the task stays in state 1 and the
        // listener is not called.
        if (file != null) {
            http.download(task.getUrl(), file.toString(), true, false, new DownloadCallback(this, task));
        }
    }

    public void downloadTaskQuiet(DownloadTask task) {
        HttpUtils http = new HttpUtils(60*1000);
        File file = UpdateFileUtils.createDownloadFile(task.getFileName());
        if (file != null) {
            http.download(task.getUrl(), file.toString(), true, false, new QuietDownloadCallback(this, task));
        }
    }

    public static synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // Because the queue is unbounded, the pool never grows past its one core thread, so
            // the runnables run one after another.
            executor = new ThreadPoolExecutor(1, 5, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        return executor;
    }

    /**
     * Each call replaces scanner; its MediaScanClient keeps the connection it was made for.
     */
    void scanMedia(File file){
        MediaScanClient client = new MediaScanClient(this, file);
        scanner = new MediaScannerConnection(MyApplication.getInstance(), client);
        // The connection is set before connect so that onMediaScannerConnected can scan through
        // it.
        client.connection = scanner;
        scanner.connect();
    }

}
