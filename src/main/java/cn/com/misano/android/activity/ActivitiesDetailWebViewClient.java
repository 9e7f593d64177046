/*
 * Browser callbacks for the activity-detail page: every link the user follows is loaded in the
 * same WebView, and any SSL error stops that page from loading.
 */
package cn.com.misano.android.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ActivitiesDetailWebViewClient extends WebViewClient {
    final ActivitiesDetailActivity activity;

    ActivitiesDetailWebViewClient(ActivitiesDetailActivity activitiesdetailactivity) {
        this.activity = activitiesdetailactivity;
    }

    @Override
    public final void onReceivedSslError(WebView webView,
            SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling makes the WebView drop the request, so a page with a certificate error is not
        // shown.
        sslErrorHandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
