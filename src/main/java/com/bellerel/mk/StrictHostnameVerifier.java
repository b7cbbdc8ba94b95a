/*
 * Hostname check for the shared HTTP client that hands each hostname and TLS session to the
 * platform's default HttpsURLConnection verifier and returns its answer.
 */
package com.bellerel.mk;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class StrictHostnameVerifier implements HostnameVerifier {

    StrictHostnameVerifier(MyApplication myApplication) {
        this.application = myApplication;
    }

    final MyApplication application;

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        // 使用系统默认的主机名校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
