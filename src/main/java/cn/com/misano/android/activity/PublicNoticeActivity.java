/*
 * Shows a paged, pull-to-refresh list of public notices fetched ten at a time. requestNotices
 * sends page pageIndex with the single reused noticeRequest. onSuccess handles the code-188
 * answer: it ends the progress dialog or the refresh animation, replaces or extends the shared
 * notices list, and notifies the adapter. pageIndex and firstLoad are package-private state read
 * by both methods, and page 1 means start over.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.callback.NoticeRequest;
import app.handler.TaskHandler;
import app.task.TaskManager;
import adapter2.TwoLineAdapter;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;
import model.Category;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class PublicNoticeActivity extends BaseActivity
{
	private NavigationBarView navigationBar;
	private PullToRefreshListView noticeListView;
	private TwoLineAdapter noticeAdapter;
	private TaskHandler taskHandler;
	private NoticeRequest noticeRequest;
	/**
	 * Backs the adapter directly, so changes appear after notifyDataSetChanged.
	 */
	ArrayList notices= new ArrayList();
	private LayoutInflater inflater;
	private LinearLayout emptyHeaderView;
	private TextView emptyTextView;
	
	int pageIndex=1;
	/**
	 * True until the first answer. The first load uses the progress dialog; later loads end the
	 * pull-to-refresh animation instead.
	 */
	boolean firstLoad=true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_notice);

		taskHandler = new TaskHandler(this);
		noticeRequest = new NoticeRequest(taskHandler,PublicNoticeActivity.this);
		
		inflater = LayoutInflater.from(this);
		emptyHeaderView = (LinearLayout) inflater.inflate(R.layout.avtivity_empty_view, null);
		emptyTextView = (TextView) emptyHeaderView.findViewById(R.id.listview_empty_text);
		emptyTextView.setText("暂无公告信息数据");	
		
		navigationBar = (NavigationBarView)findViewById(R.id.navigation_bar_public_notice);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.navbar_left_icon);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("公告信息");
		
		noticeListView=(PullToRefreshListView)findViewById(R.id.public_notice_list);
		// Hidden until the first answer decides between rows and the empty header.
		noticeListView.setVisibility(View.GONE);
		noticeListView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView refreshableView=noticeListView.getRefreshableView();
		noticeAdapter=new TwoLineAdapter(this,notices);
		refreshableView.setAdapter(noticeAdapter);
		noticeListView.setOnRefreshListener(new PublicNoticeRefreshListener(PublicNoticeActivity.this));
		navigationBar.getLeftIcon().setOnClickListener(new PublicNoticeCloseClickListener(PublicNoticeActivity.this));
		
		noticeListView.setOnItemClickListener(new PublicNoticeItemClickListener(PublicNoticeActivity.this));
		requestNotices();
	}
	
	final void requestNotices()
	{
		if(firstLoad)
		{
			showProgressDialog();
		}
		noticeRequest.setPath("info/notice");
		noticeRequest.enableEncryption();
		noticeRequest.disableSigning();
		// No session or token is needed for notices.
		noticeRequest.setAttachSession(false);
		noticeRequest.cancel();
		noticeRequest.setMessageWhat(188);
		noticeRequest.addParam("page",String.valueOf(pageIndex));
		noticeRequest.addParam("size","10");
		noticeRequest.addParam("os", "android");
		noticeRequest.addParam("v", "1.2");
		noticeRequest.addParam("token",null);
		TaskManager.getInstance().enqueue(noticeRequest);
	}

	@Override
	public final void onSuccess(Message message)
	{
		Bundle data=message.getData();
		
		if(message.what==188)
		{
			if(firstLoad)
			{
				firstLoad=false;
				dismissProgressDialog();
			}
			else
			{
				noticeListView.onRefreshComplete();
			}
			// An answer for page 1 replaces what is shown, so a refresh from the top does not
			// duplicate rows.
			if(notices.size()>0&&pageIndex==1)
			{
				notices.clear();
			}
			
			ArrayList items = (ArrayList)data.getSerializable("data");

			// An empty page past the first only shows a toast and keeps the list. An empty first
			// page shows the empty header.
			if(items.size()==0)
			{
				if(pageIndex>1)
				{
					ToastHelper.makeText(PublicNoticeActivity.this, "没有更多数据").show();
				}
				else
				{
					noticeListView.setVisibility(View.VISIBLE);
					// Removing before adding keeps a single empty header when page 1 comes back
					// empty more than once.
					noticeListView.getRefreshableView().removeHeaderView(emptyHeaderView);
					noticeListView.getRefreshableView().addHeaderView(emptyHeaderView);
				}
				
			}
			else
			{					
				noticeListView.setVisibility(View.VISIBLE);
				noticeListView.getRefreshableView().removeHeaderView(emptyHeaderView);
			}
			// Items are appended: a second page of 10 after a first page of 10 leaves 20 rows.
			for(int i=0;i<items.size();i++)
			{
				Category category=(Category)items.get(i);
				notices.add(category);
			}

			noticeAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Runs when the request fails. It closes the dialog and ends any refresh animation, so the
	 * list can be pulled again.
	 */
	@Override
	public final void onError()
	{
		dismissProgressDialog();
		
		ToastHelper.makeText(PublicNoticeActivity.this,"网络不给力，请稍候再试！").show();
		noticeListView.onRefreshComplete();
	}
}
