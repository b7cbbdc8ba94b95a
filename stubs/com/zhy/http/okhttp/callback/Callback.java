/*
 * Stand-in for okhttputils' Callback.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /** On the main thread before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** On the main thread after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** On a background thread for a 2xx response. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** A non-2xx response: by default reported as an error. */
    public void onErrorResponse(Response response, Call call, Exception e, Callback callback, int id) {
        onError(call, e, id);
        onAfter(id);
    }

    public void onError(Call call, Exception e, int id) {
    }

    public abstract void onResponse(T response, int id);
}
