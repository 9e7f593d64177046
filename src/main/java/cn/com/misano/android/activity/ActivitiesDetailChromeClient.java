/*
 * Supplies the Chrome client for ActivitiesDetailActivity's web view. Each JavaScript alert,
 * confirm and prompt hook is overridden only to hand straight back to the WebChromeClient default,
 * so dialog handling stays exactly as the platform provides it.
 */
package cn.com.misano.android.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ActivitiesDetailChromeClient extends WebChromeClient
{
    /**
     * Reference to the owning activity; none of the overrides in this class reads it.
     */
    final ActivitiesDetailActivity activity;

    ActivitiesDetailChromeClient(final ActivitiesDetailActivity activitiesDetailActivity)
    {
        super();
        activity = activitiesDetailActivity;
    }

    /**
     * Each hook is final and returns the superclass result unchanged, so the platform's default
     * JavaScript dialog handling applies.
     */
    @Override
    public final boolean onJsAlert(final WebView view, final String url, final String message,
        final JsResult result)
    {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(final WebView view, final String url, final String message,
        final JsResult result)
    {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(final WebView view, final String url, final String message,
        final String defaultValue, final JsPromptResult result)
    {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

}
