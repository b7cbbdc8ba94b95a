/*
 * Base response handler that turns a response body into T and reacts app-wide to some HTTP error
 * codes before passing the error on. The target class comes from the subclass's generic type
 * argument. The body is then either returned as text or handed to the injected serializer.
 */
package com.bellerel.mk.general.callback;

import android.util.Log;

import com.bellerel.mk.MyApplication;
import com.bellerel.mk.general.common.ToastUtil;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.Call;

public abstract class JsonCallback<T> extends com.zhy.http.okhttp.callback.Callback<T> {
    IGenericsSerializator parser;

    public JsonCallback(IGenericsSerializator gsonParser) {
        this.parser = gsonParser;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // The body can be read only once, so the text is kept here and used for both logging and
        // parsing.
        String s = response.body().string();
        Log.w("test", "response" + s);
        // This works only when the concrete class extends JsonCallback with a concrete type, such
        // as new JsonCallback<User>(parser){...}; otherwise the casts to ParameterizedType or to
        // Class fail.
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Class<T> clazz = (Class) params[0];
        // For JsonCallback<String> the raw body text is returned unchanged and no JSON parsing
        // happens.
        if (clazz == String.class) {
            return (T) s;
        } else {
            return this.parser.transform(s, clazz);
        }
    }

    @Override
    public void onErrorResponse(Response response, Call call, Exception e, com.zhy.http.okhttp.callback.Callback callback, int id) {
        // Codes other than 401, 402, 403 and 500 get no app-wide reaction here, only the
        // notification at the end.
        Log.w("test", "+++" + response.code());

        /*401 登录过期
         *500 后台错误
         */
        if (response.code() == 401) {
            MyApplication.getInstance().logout();
        } else if (response.code() == 402) {
            MyApplication.getInstance().showUpdateDialog(true);
        } else if (response.code() == 403) {
            // Clearing this flag changes the REMIND header that HttpHelper sends on every later
            // request.
            MyApplication.isEnabled = false;
            MyApplication.getInstance().showUpdateDialog(false);
        } else if (response.code() == 500) {
            try {
                // A 500 shows the server's body text as a toast; if reading the body fails, the
                // exception message is shown instead.
                ToastUtil.showToast(response.body().string());
            } catch (IOException ioe) {
                ToastUtil.showToast(ioe.getMessage());
            }
        }

        // This runs for every code, after any of the handling above.
        notifyError(call, e, callback, id);
    }

    /**
     * Forwards the error to another callback's onError and then its onAfter; if that callback is
     * null, no one is notified.
     */
    public void notifyError(Call call, Exception e, com.zhy.http.okhttp.callback.Callback callback, int id) {
        if (callback != null) {
            callback.onError(call, e, id);
            callback.onAfter(id);
        }
    }
}
