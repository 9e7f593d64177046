package cn.com.misano.android.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Every override only calls super, so JS alert, confirm and prompt behave as a plain
 * WebChromeClient would.
 */
final class AdverChromeClient extends WebChromeClient {
    
    @Override
    public final boolean onJsAlert(WebView wv, String s, String s1, JsResult jsresult) {
        return super.onJsAlert(wv, s, s1, jsresult);
    }
    @Override
    public final boolean onJsConfirm(WebView wv, String s, String s1, JsResult jsresult) {
        return super.onJsConfirm(wv, s, s1, jsresult);
    }
    @Override
    public final boolean onJsPrompt(WebView wv, String s, String s1, String s2,
            JsPromptResult jspromptresult) {
        return super.onJsPrompt(wv, s, s1, s2, jspromptresult);
    }
    
    /**
     * Not read by any of the overrides above.
     */
    final AdverActivity activity;
    
    AdverChromeClient(AdverActivity adveractivity) {
        activity = adveractivity;
    }
}
