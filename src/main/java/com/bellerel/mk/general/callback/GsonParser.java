/*
 * Plugs Gson into the HTTP library's serializer hook, so JsonCallback can turn response text into
 * an object of a given class; malformed JSON makes fromJson throw.
 */
package com.bellerel.mk.general.callback;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

public class GsonParser implements IGenericsSerializator {

    Gson gson;

    public GsonParser(){
        gson = new Gson();
    }

    @Override
    public <T> T transform(String string, Class<T> clz) {
        T t = gson.fromJson(string, clz);
        return t;
    }
}
