/*
 * Shows a paged list of help entries fetched from the server in a pull-to-refresh list. onCreate
 * builds the views and one reusable request object, then calls loadData, which fills that request
 * for the current page and enqueues it. The reply comes back to onSuccess or onError. The items
 * list is shared with NameAdapter, so onSuccess changes it in place and then notifies the adapter.
 * The page field picks which page loadData asks for, and on page 1 onSuccess replaces the list
 * instead of appending to it.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter2.NameAdapter;
import app.callback.NoticeListHandler;
import app.handler.TaskHandler;
import model.HelpInfo;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity {

	private TaskHandler taskHandler;
	private TextView emptyView;
	private LinearLayout headerView;
	private LayoutInflater inflater;
	private NavigationBarView navigationBar;
	private PullToRefreshListView listView;
	private NoticeListHandler helpRequest;
	private NameAdapter adapter;
	/**
	 * Shared with the adapter built in onCreate; onSuccess fills it and then calls
	 * notifyDataSetChanged.
	 */
	ArrayList items = new ArrayList();
	int page = 1;
	/**
	 * Cleared only by the first successful reply. onError leaves it true, so after a failed first
	 * load the next success still dismisses the dialog instead of ending a refresh.
	 */
	boolean firstLoad = true;

	/**
	 * The progress dialog shows only before the first reply arrives. Later loads call onRefreshComplete() on the
	 * list when their reply comes back.
	 */
	final void loadData() {
		if (firstLoad) {
			super.showProgressDialog();
		}
		// The request object is created once and reused, so every call sets the path, flags and
		// parameters again before enqueueing. Help data goes out without the session and with a
		// null token.
		helpRequest.setPath("info/help");
		helpRequest.enableEncryption();
		helpRequest.disableSigning();
		helpRequest.setAttachSession(false);
		helpRequest.cancel();
		// onSuccess acts only on replies that carry this code.
		helpRequest.setMessageWhat(189);
		// Ten entries per page, with the page number read from the field at call time.
		helpRequest.addParam("page", String.valueOf(page));
		helpRequest.addParam("size", "10");
		helpRequest.addParam("os", "android");
		helpRequest.addParam("v", "1.2");
		helpRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(helpRequest);
	}

	@Override
	public final void onSuccess(Message msg) {
		Bundle bundle = msg.getData();

		if (msg.what == 189) {
			if (firstLoad) {
				firstLoad = false;
				super.dismissProgressDialog();
			} else {
				listView.onRefreshComplete();
			}

			// A page-1 reply replaces the list, so refreshing back to page 1 does not duplicate
			// entries, while later pages append. Example: page 1 with 10 entries, then page 2 with
			// 10, leaves 20 items.
			if (items.size() > 0 && page == 1) {
				items.clear();
			}

			ArrayList data = bundle.getParcelableArrayList("data");

			if (data.size() == 0) {

				if (page > 1) {
					// An empty later page leaves the list and header as they are; only a toast
					// appears.
					ToastHelper.makeText(this, "没有更多数据").show();
				} else {
					listView.setVisibility(View.VISIBLE);

					// an empty first page shows the "no data" header
					listView.getRefreshableView().removeHeaderView(headerView);
					// The header is removed just before this, so repeated empty first pages leave
					// one header, not several.
					listView.getRefreshableView().addHeaderView(headerView);
				}
			} else {
				listView.setVisibility(View.VISIBLE);

				// Any non-empty page drops the "no data" header that an earlier empty reply added.
				listView.getRefreshableView().removeHeaderView(headerView);
			}

			for (int i = 0; i < data.size(); i++) {
				// Each element is cast to HelpInfo, so the "data" list must hold only those.
				HelpInfo helpInfo = (HelpInfo) data.get(i);
				items.add(helpInfo);
			}

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onError() {
		// Dismisses the dialog even on later loads, where none was shown.
		super.dismissProgressDialog();
		ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
		listView.onRefreshComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_help);

		taskHandler = new TaskHandler(this);
		helpRequest = new NoticeListHandler(taskHandler, this);

		inflater = LayoutInflater.from(this);
		// Inflated without a parent; it is attached only as a list header when a first page comes
		// back empty.
		headerView = (LinearLayout) inflater.inflate(R.layout.widget_textview,
				null);
		emptyView = (TextView) headerView.findViewById(R.id.myTextView);
		emptyView.setText("暂无帮助中心数据");

		navigationBar = (NavigationBarView) findViewById(R.id.helpNavigationBar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.navbar_btn_back);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("帮助中心");
		listView = (PullToRefreshListView) findViewById(R.id.myListView);
		// Stays hidden until onSuccess makes it visible.
		listView.setVisibility(View.GONE);
		// BOTH lets a pull from either end of the list start a refresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView refreshableView = listView.getRefreshableView();
		adapter = new NameAdapter(this, items);
		refreshableView.setAdapter(adapter);
		listView.setOnRefreshListener(new HelpRefreshListener(this));

		navigationBar.getLeftIcon().setOnClickListener(new HelpBackListener(this));
		listView.setOnItemClickListener(new HelpItemClickListener(this));
		loadData();
	}
}
