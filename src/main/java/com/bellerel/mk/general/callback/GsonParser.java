package com.bellerel.mk.general.callback;

import com.google.gson.Gson;
import com.zhy.http.okhttp.b.c;

public class GsonParser implements c {

    Gson gson;

    public GsonParser(){
        gson = new Gson();
    }

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException; nothing is caught here.
     */
    @Override
    public <T> T a(String string, Class<T> clz) {
        T t = gson.fromJson(string, clz);
        return t;
    }
}
