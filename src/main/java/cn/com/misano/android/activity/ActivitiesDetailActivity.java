/*
 * Shows one announcement, either built from data fetched from the info/detail path or loaded
 * straight from a web link. Both the id and the link come from the launching intent's extras. A
 * non-empty id enqueues the AnnouncementHandler with message code 191 behind a progress dialog,
 * and onSuccess then renders an HTML page from the returned title, time and content. A non-empty
 * link loads that page in the same WebView with JavaScript and DOM storage on. When both are
 * given, both loads target the one WebView.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.callback.AnnouncementHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.Announcement;

public class ActivitiesDetailActivity extends BaseActivity {
    /**
     * Empty until onCreate reads the extras. It becomes null when the link key is missing, which
     * the later check allows for.
     */
    private String link="";
    private WebChromeClient chromeClient;
    private NavigationBarView navigationBar;
    private WebView webView;
    private TaskHandler taskHandler;
    private AnnouncementHandler announcementHandler;
    private Announcement announcement;
    /**
     * Empty until onCreate reads the extras. It becomes null when the id key is missing, which the
     * request check allows for.
     */
    private String activityId="";

    /**
     * The chrome client is built once here and is attached only on the link path.
     */
    public ActivitiesDetailActivity()
    {
        chromeClient = new ActivitiesDetailChromeClient(this);
    }

    public final void onSuccess(Message msg)
    {
        Bundle bundle = msg.getData();
        // 191 matches the code set on the handler in onCreate; replies with any other code are
        // ignored.
        if(msg.what == 191)
        {
            super.dismissProgressDialog();
            announcement = (Announcement)bundle.getParcelable("data");
            // A null announcement leaves the dialog closed and the WebView as it was.
            if(announcement != null){
                // Builds the page in this order: a centred title, then the time, then a grey rule
                // followed by the content. The fields are inserted as given, so any markup in them
                // becomes part of the page.
                String html =(new StringBuilder()).append("<h3><p style='text-align:center;font-family: Simsun;'>").append(announcement.getTitle()).append("</p></h3>").toString();
                html = (new StringBuilder()).append(html).append("<p style='text-align:center;font-size: 14px;font-family: Simsun;'>").append(announcement.getTime()).append("</p>").toString();
                html = (new StringBuilder()).append(html).append("<hr style=\" height:2px;border:none;border-top:2px solid #C0C0C0;\" />").append(announcement.getContent()).toString();
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                // Loads the HTML as UTF-8 text with no base URL and no history URL, after turning
                // caching off.
                webView.loadDataWithBaseURL(null,html,"text/html","UTF-8",null);
            }
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_activities_detail);
        taskHandler = new TaskHandler(this);
        announcementHandler = new AnnouncementHandler(taskHandler, this);
        navigationBar = (NavigationBarView)findViewById(R.id.adver_navigationbar);
        navigationBar.setLeftIconVisibility(View.VISIBLE);
        navigationBar.setLeftIconResource(R.drawable.btn_title_back);
        navigationBar.setCenterLabelVisibility(View.VISIBLE);
        navigationBar.setCenterText("活动详情");
        webView = (WebView)findViewById(R.id.webView1);
        navigationBar.getLeftIcon().setOnClickListener(new ActivitiesDetailFinishListener(this));
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            activityId = extras.getString("id");
            link = extras.getString("link");
            // A missing or empty id skips the request, so no progress dialog is shown.
            if(activityId != null && !activityId.equals(""))
            {
                super.showProgressDialog();
                announcementHandler.setPath("info/detail");
                announcementHandler.enableEncryption();
                announcementHandler.disableSigning();
                announcementHandler.setAttachSession(false);
                announcementHandler.cancel();
                announcementHandler.setMessageWhat(191);
                announcementHandler.addParam("id", activityId);
                announcementHandler.addParam("os", "android");
                announcementHandler.addParam("v", "1.2");
                announcementHandler.addParam("token", null);
                TaskManager.getInstance().enqueue(announcementHandler);
            }
            if(link != null && !link.equals(""))
            {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
                webView.getSettings().setAppCachePath(appCacheDir);
                // File access is turned off, while the app cache is kept in the app's own cache
                // directory.
                webView.getSettings().setAllowFileAccess(false);
                webView.getSettings().setAppCacheEnabled(true);
                webView.loadUrl(link);
                // The WebViewClient and chrome client are set only on this path, so the HTML path
                // uses the WebView's defaults.
                webView.setWebViewClient(new ActivitiesDetailWebViewClient(this));
                webView.setWebChromeClient(chromeClient);
            }
        }
    }
}
