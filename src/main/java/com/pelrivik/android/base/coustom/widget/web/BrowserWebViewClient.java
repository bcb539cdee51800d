/*
 * Decides for each navigation whether the WebView loads the URL: http and https addresses load in
 * place, and any other scheme goes to the system as a VIEW intent.
 */
package com.pelrivik.android.base.coustom.widget.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http(s) pages inside the browser view; other schemes (market:, mailto:, intent apps) are
 * handed to the system.
 */
public class BrowserWebViewClient extends WebViewClient {
    private final Context context;

    public BrowserWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // False lets the WebView load the page itself.
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because the stored context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
