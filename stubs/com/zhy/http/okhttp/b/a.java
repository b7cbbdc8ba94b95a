/*
 * Stand-in for okhttputils' Callback (named b.a by its callers).
 */
package com.zhy.http.okhttp.b;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class a<T> {
    /** onBefore, on the main thread before the request is sent */
    public void a(Request request, int id) {
    }

    /** onAfter, on the main thread after onResponse or onError */
    public void a(int id) {
    }

    /** parseNetworkResponse, on a background thread for a 2xx response */
    public abstract T a(Response response, int id) throws Exception;

    /** A non-2xx response: by default reported as an error. */
    public void a(Response response, Call call, Exception e, a callback, int id) {
        onError(call, e, id);
        a(id);
    }

    public void onError(Call call, Exception e, int id) {
    }

    public abstract void onResponse(T response, int id);
}
