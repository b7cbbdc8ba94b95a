/*
 * Stand-in for the okhttputils library (OkHttpUtils, named a_2 by its callers): builds POST requests
 * and hands them on to OkHttp, delivering the callback's results on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.b.a;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class a_2 {
    private static OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** initClient */
    public static void a(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** post(): form fields */
    public static Builder c() {
        return new Builder(false);
    }

    /** postString(): a text body */
    public static Builder d() {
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

        /** url */
        public Builder a(String url) {
            this.url = url;
            return this;
        }

        /** addHeader */
        public Builder a(String key, String value) {
            if (key != null && value != null) {
                headers.put(key, value);
            }
            return this;
        }

        /** mediaType */
        public Builder a(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /** content */
        public Builder b(String content) {
            this.content = content;
            return this;
        }

        /** params */
        public Builder a(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        /** build */
        public RequestCall a() {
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

        /** execute(callback): runs the call on OkHttp's threads */
        public void b(final a callback) {
            final a cb = callback != null ? callback : null;
            final int id = 0;
            if (cb != null) {
                mainHandler.post(() -> cb.a(request, id));
            }
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, java.io.IOException e) {
                    if (cb != null) {
                        mainHandler.post(() -> {
                            cb.onError(call, e, id);
                            cb.a(id);
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (cb == null) {
                        response.close();
                        return;
                    }
                    try {
                        if (!response.isSuccessful()) {
                            final Exception e = new java.io.IOException("request failed, response's code is : " + response.code());
                            final String text = response.body().string();
                            final Response copy = response.newBuilder()
                                    .body(okhttp3.ResponseBody.create(response.body().contentType(), text)).build();
                            mainHandler.post(() -> cb.a(copy, call, e, cb, id));
                            return;
                        }
                        final Object result = cb.a(response, id);
                        mainHandler.post(() -> {
                            cb.onResponse(result, id);
                            cb.a(id);
                        });
                    } catch (final Exception e) {
                        mainHandler.post(() -> {
                            cb.onError(call, e, id);
                            cb.a(id);
                        });
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
