/*
 * Keeps the advert web view's navigation inside the view, and stops loading when a certificate
 * error occurs.
 */
package cn.com.misano.android.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdverWebViewClient extends WebViewClient {

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the page on every SSL error; no error lets the load go on.
        handler.cancel();
    }
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this view and returning true keeps tapped links inside this WebView.
        view.loadUrl(url);
        return true;
    }
    
    final AdverActivity activity;
    
    AdverWebViewClient(AdverActivity adveractivity) {
        activity = adveractivity;
    }
}
