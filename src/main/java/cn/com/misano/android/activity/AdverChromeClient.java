/*
 * Chrome client for AdverActivity's web view. Its JavaScript alert, confirm and prompt hooks each
 * pass the call to WebChromeClient and return its result unchanged, so these dialogs behave as the
 * platform default.
 */
package cn.com.misano.android.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AdverChromeClient extends WebChromeClient {
    
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }
    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
    
    /**
     * The owning advert screen, set once in the constructor.
     */
    final AdverActivity activity;
    
    AdverChromeClient(AdverActivity adveractivity) {
        activity = adveractivity;
    }
}
