package cn.com.misano.android.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client for the ad page.
 */
final class AdverWebViewClient extends WebViewClient {

    @Override
    public final void onReceivedSslError(WebView wv, SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Any SSL error cancels the load instead of proceeding.
        sslerrorhandler.cancel();
    }
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // Returning true keeps every link inside this WebView.
        webview.loadUrl(s);
        return true;
    }
    
    final AdverActivity activity;
    
    AdverWebViewClient(AdverActivity adveractivity) {
        activity = adveractivity;
    }
}
