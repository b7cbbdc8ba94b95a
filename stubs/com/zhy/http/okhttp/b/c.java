/*
 * Stand-in for okhttputils' IGenericsSerializator (named b.c by its callers).
 */
package com.zhy.http.okhttp.b;

public interface c {
    /** transform */
    <T> T a(String response, Class<T> classOfT);
}
