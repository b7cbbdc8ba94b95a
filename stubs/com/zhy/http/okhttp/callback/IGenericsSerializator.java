/*
 * Stand-in for okhttputils' IGenericsSerializator: turns a response text into an object.
 */
package com.zhy.http.okhttp.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
