/*
 * Stand-in for okhttputils' OkHttpUtils: builds POST requests
 * and hands them on to OkHttp, delivering the callback's results on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void initClient(OkHttpClient okHttpClient) {
        // Every call replaces the client, even after requests were made, while okhttputils keeps
        // the client of its first initClient or getInstance call.
        client = okHttpClient;
    }

    /** Form fields. */
    public static Builder post() {
        return new Builder(false);
    }

    /** A text body. */
    public static Builder postString() {
        return new Builder(true);
    }

    public static class Builder {
        private final boolean stringBody;
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
        private String content = "";

        Builder(boolean stringBody) {
            this.stringBody = stringBody;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String key, String value) {
            if (key != null && value != null) {
                headers.put(key, value);
            }
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder params(Map<String, String> params) {
            if (params != null) {
                // Repeated calls merge their maps here, while okhttputils' params(Map) replaces
                // the earlier map.
                this.params.putAll(params);
            }
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            if (stringBody) {
                body = RequestBody.create(mediaType, content);
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
                body = form.build();
            }
            Request.Builder request = new Request.Builder().url(url).post(body);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                request.addHeader(e.getKey(), e.getValue());
            }
            return new RequestCall(request.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Runs the call on OkHttp's threads. */
        public void execute(final Callback callback) {
            // Always 0, because this builder has no id() method, while okhttputils passes the id
            // set on the request to every callback.
            final int id = 0;
            if (callback != null) {
                mainHandler.post(() -> callback.onBefore(request, id));
            }
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, java.io.IOException e) {
                    if (callback != null) {
                        mainHandler.post(() -> {
                            callback.onError(call, e, id);
                            callback.onAfter(id);
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (callback == null) {
                        response.close();
                        return;
                    }
                    try {
                        if (!response.isSuccessful()) {
                            final Exception e = new java.io.IOException("request failed, response's code is : " + response.code());
                            final String text = response.body().string();
                            final Response copy = response.newBuilder()
                                    .body(okhttp3.ResponseBody.create(response.body().contentType(), text)).build();
                            mainHandler.post(() -> callback.onErrorResponse(copy, call, e, callback, id));
                            return;
                        }
                        final Object result = callback.parseNetworkResponse(response, id);
                        mainHandler.post(() -> {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        });
                    } catch (final Exception e) {
                        mainHandler.post(() -> {
                            callback.onError(call, e, id);
                            callback.onAfter(id);
                        });
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
