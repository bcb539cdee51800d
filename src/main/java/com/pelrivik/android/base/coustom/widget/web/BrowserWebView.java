/*
 * A WebView that, once initSettings has run, allows JavaScript and DOM storage, fits pages to the
 * view width, and forwards page titles and load progress to its listener. The chrome client reads
 * the listener field at each event, so the listener may be set before or after initSettings, and a
 * null listener drops events.
 */
package com.pelrivik.android.base.coustom.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The in-app browser's WebView: JavaScript and DOM storage on, and the page title and load
 * progress passed to a WebViewOnLoadListener.
 */
public class BrowserWebView extends WebView {
    private WebViewOnLoadListener onLoadListener;

    public BrowserWebView(Context context) {
        super(context);
    }

    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before pages load for these settings and callbacks to apply. It replaces any chrome
     * client set earlier.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Overview mode with a wide viewport zooms out, so a page built for a wider screen fits
        // the view's width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (onLoadListener != null) onLoadListener.onReceivedTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (onLoadListener != null) onLoadListener.onProgressChanged(newProgress);
            }
        });
    }

    public void setWebViewOnLoadListener(WebViewOnLoadListener listener) {
        onLoadListener = listener;
    }

    public interface WebViewOnLoadListener {
        void onReceivedTitle(String title);

        void onProgressChanged(int progress);
    }
}
