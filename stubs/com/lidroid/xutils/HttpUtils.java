/*
 * Stand-in for xUtils 2's HttpUtils: downloads a URL to a file on a background thread with
 * HttpURLConnection, reporting start, progress, success and failure on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int timeout;

    public HttpUtils(int timeout) {
        this.timeout = timeout;
    }

    /**
     * autoResume continues a partial file with a Range request; autoRename is not needed by the
     * callers' fixed target names and is ignored.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         boolean autoRename, final RequestCallBack<File> callback) {
        // Returns nothing, so a started download cannot be cancelled; xUtils returns an
        // HttpHandler whose cancel() stops it.
        mainHandler.post(callback::onStart);
        new Thread(() -> {
            File file = new File(target);
            try {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                long existing = autoResume && file.exists() ? file.length() : 0;
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                if (existing > 0) {
                    connection.setRequestProperty("Range", "bytes=" + existing + "-");
                }
                int code = connection.getResponseCode();
                if (code == 416) {
                    deliverSuccess(file, callback);
                    return;
                }
                if (code >= 300) {
                    throw new HttpException(code, "HTTP " + code);
                }
                boolean append = code == 206;
                long total = connection.getContentLengthLong() + (append ? existing : 0);
                long current = append ? existing : 0;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        final long now = current;
                        final long all = total;
                        // Progress is posted after every buffer read, whereas xUtils throttles
                        // onLoading by the callback's rate.
                        mainHandler.post(() -> callback.onLoading(all, now, false));
                    }
                }
                deliverSuccess(file, callback);
            } catch (final Exception e) {
                final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                mainHandler.post(() -> callback.onFailure(error, String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static void deliverSuccess(File file, RequestCallBack<File> callback) {
        final ResponseInfo<File> info = new ResponseInfo<>(file);
        mainHandler.post(() -> callback.onSuccess(info));
    }
}
