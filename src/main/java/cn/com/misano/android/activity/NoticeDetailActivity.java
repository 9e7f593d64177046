/*
 * Displays one notice in a WebView. onCreate reads the "id" extra, and when it is non-empty it
 * shows a progress dialog and enqueues an encrypted "info/detail" request without the session,
 * tagged with message code 188. onSuccess handles only that code: it dismisses the dialog, takes
 * the Category stored under "data" and builds one HTML page from its title, date, a grey rule and
 * its content.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

import app.callback.InfoDetailRequest;
import app.handler.TaskHandler;
import app.task.TaskManager;
import model.Category;

public class NoticeDetailActivity extends BaseActivity {
	
	private NavigationBarView navigationBar;
	
	/**
	 * Handler built over this activity and handed to the request together with the activity
	 * itself.
	 */
	private TaskHandler requestContext;
	private Category noticeDetail;
	private InfoDetailRequest infoRequest;	
	private WebView webView;
	
	//normal variable
	private String noticeId = "";

	@Override
	public final void onSuccess(Message message) {
		Bundle bundle = message.getData();
		
		// 188 is the code set on infoRequest in onCreate, so replies tagged with any other code
		// are ignored.
		if (message.what == 188) {
			super.dismissProgressDialog();
			
			noticeDetail = (Category) bundle.getSerializable("data");
			if(null != noticeDetail){
				String titleHtml = "<h3><p style='text-align:center;font-family: Simsun;'>"+noticeDetail.getTitle()+"</p></h3>";
				String dateHtml = "<p style='text-align:center;font-size: 14px;font-family: Simsun;'>"+noticeDetail.getDate()+"</p>";
				String detailHtml = noticeDetail.getContent();
				
				// Title and date are centred in Simsun, but the content string is appended
				// unchanged, so any markup it carries is rendered as HTML.
				String htmlCode = titleHtml + dateHtml + "<hr style=\" height:2px;border:none;border-top:2px solid #C0C0C0;\" />" + detailHtml;
				webView.loadDataWithBaseURL(null, htmlCode, "text/html", "UTF-8", null);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noticedetail);

		//network configuration
		requestContext = new TaskHandler(this);
		
		infoRequest = new InfoDetailRequest(requestContext, this);
		
		//navigation bar configuration
		navigationBar = (NavigationBarView) findViewById(R.id.navigationBar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.icon_return);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("信息公开详情");
		
		webView = (WebView)findViewById(R.id.wv_displayNotice);
		
		navigationBar.getLeftIcon().setOnClickListener(
				new NoticeDetailCloseClickListener(this));
		
		Bundle bundle = getIntent().getExtras();
		//验证bundle通过key-value取得传过来的值
		if (!(null == bundle)) {
			noticeId = bundle.getString("id");	
			if(!noticeId.equals("")){
				//request the notice detail
				super.showProgressDialog();
				
				infoRequest.setPath("info/detail");
				infoRequest.enableEncryption();
				infoRequest.disableSigning();
				infoRequest.setAttachSession(false);
				// The shared request object is cancelled before its message code and parameters
				// are set and it is enqueued.
				infoRequest.cancel();
				infoRequest.setMessageWhat(188);
				
				infoRequest.addParam("id", noticeId);
				infoRequest.addParam("os", "android");
				infoRequest.addParam("v", "1.2");
				
				//缺少token的参数
				infoRequest.addParam("token", null);
				TaskManager.getInstance().enqueue(infoRequest);
			}
		}
	}
}
