/*
 * Shows one help entry in a WebView. onCreate reads an id from the launching intent and, when it
 * is present and non-empty, shows a progress dialog and enqueues a detail request. onSuccess takes
 * the parcelled HelpInfo from the reply and renders its title and body as HTML. Without an id, no
 * request is sent and the page stays blank.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import app.callback.NoticeHandler;
import app.handler.TaskHandler;
import model.HelpInfo;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

public class HelpDetailActivity extends BaseActivity {

	/**
	 * Starts empty and stays empty when the intent carries no extras.
	 */
	private String id = "";
	private TaskHandler taskHandler;
	private NavigationBarView navigationBar;
	private HelpInfo helpDetail;
	private NoticeHandler detailRequest;
	private WebView webView;

	@Override
	public final void onSuccess(Message msg) {
		Bundle bundle = msg.getData();
		if (msg.what == 189) {
			super.dismissProgressDialog();

			// A null entry leaves the WebView untouched, although the progress dialog has already
			// been dismissed above.
			helpDetail = (HelpInfo) bundle.getParcelable("data");
			if (null != helpDetail) {
				String title = "<h3><p style='text-align:center'>"
						+ helpDetail.getTitle() + "</p></h3>";

				// The title heading comes first, then the content as HTML. For example, title "A"
				// and content "<p>B</p>" give a centred h3 "A" above paragraph B.
				String content = title + helpDetail.getContent();

				webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_help_detail);

		taskHandler = new TaskHandler(this);
		detailRequest = new NoticeHandler(taskHandler, this);

		navigationBar = (NavigationBarView) findViewById(R.id.helpDetailNavigationBar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.navbar_btn_back);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("帮助信息详情");
		webView = (WebView) findViewById(R.id.helpWebView);
		navigationBar.getLeftIcon().setOnClickListener(new HelpDetailBackListener(this));

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			id = extras.getString("id");

			// The dialog and the request start only for a non-empty id. The reply code set below
			// is the one onSuccess checks.
			if (!id.equals("")) {
				super.showProgressDialog();
				detailRequest.setPath("info/detail");
				detailRequest.enableEncryption();
				detailRequest.disableSigning();
				detailRequest.setAttachSession(false);
				detailRequest.cancel();
				detailRequest.setMessageWhat(189);
				detailRequest.addParam("id", id);
				detailRequest.addParam("os", "android");
				detailRequest.addParam("v", "1.2");
				detailRequest.addParam("token", null);
				TaskManager.getInstance().enqueue(detailRequest);
			}
		}
	}

}
