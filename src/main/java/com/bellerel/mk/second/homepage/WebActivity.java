/*
 * Displays a web page in a WebView, with the URL and title taken from the "web_url" and
 * "web_title" extras, and a progress bar that hides when the load reaches 100. tel: and mailto:
 * links open the dialer and a mail app, and every other link loads in the same WebView. The
 * hardware back key first steps back through the WebView history before leaving, while the
 * title-bar back image finishes the activity at once.
 */
package com.bellerel.mk.second.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellerel.mk.R;

/**
 * The JavaScript lint warning is suppressed for the class because initWebView turns JavaScript on.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends Activity implements View.OnClickListener {
    private WebView webView;
    private TextView titleView;
    private ProgressBar progressBar;
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        title = getIntent().getStringExtra("web_title");
        url = getIntent().getStringExtra("web_url");
        initViews();
        initWebView();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.wv_banner);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(100);
        // A missing or empty title extra falls back to a fixed title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("影递");
        }
        findViewById(R.id.img_back).setOnClickListener(this);
    }

    private void initWebView() {
        // Cookie sync is started, session cookies are removed and the cache is cleared before the
        // first load. A new visit therefore does not reuse session cookies or cached files from
        // before.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        webView.clearCache(true);
        webView.setWebViewClient(new UrlLoadClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        // Pausing the WebView stops the page's scripts and media while the activity is not in
        // front; onResume lets them run again on the same page.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Returning true in every case means this client handles each navigation itself. Other URLs
     * are loaded by hand, so they stay in this WebView.
     */
    private class UrlLoadClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // intent; the same applies to the mailto case.
                startActivity(intent);
            } else if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else {
                webView.loadUrl(url);
            }
            return true;
        }
    }


    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100, matching setMax(100). The bar is hidden at exactly 100
            // and shown again when a new load reports less.
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. Only when there is no earlier page does the
        // default key handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: // 返回
                finish();
                break;
        }
    }
}
