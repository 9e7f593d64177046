/*
 * Paged fund-flow list: requestJournal queues an asset/his request for the current page of 10
 * items, with optional start and end dates, tagged with message code 171. onSuccess appends the
 * returned Bill items to records, the list given to DetailAdapter, clearing it first when page is
 * 1, and shows an empty-data header when the first page is empty. filterByDate stores a date
 * range, turns filtering on and reloads from page 1. The failure, error and finish callbacks close
 * the dialog, show a toast and end the pull-to-refresh animation.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter2.DetailAdapter;
import app.callback.JournalRequest;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;
import model.Bill;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class JournalAccountActivity extends BaseActivity {
	/**
	 * 实例
	 */
	public static JournalAccountActivity instance;
	/**
	 * 开始日期
	 */
	private String startDate;
	/**
	 * 结束日期
	 */
	private String endDate;
	/**
	 * 布局加载器
	 */
	private LayoutInflater inflater;
	/**
	 * 空数据
	 */
	private LinearLayout emptyView;
	/**
	 * 空数据文字描述
	 */
	private TextView emptyText;
	/**
	 * 导航条
	 */
	private NavigationBarView navBar;
	/**
	 * 列表
	 */
	private PullToRefreshListView listView;
	/**
	 * 适配器
	 */
	private DetailAdapter adapter;
	/**
	 * 异步客户端
	 */
	private TaskHandler transport;
	/**
	 * 请求接口
	 */
	private JournalRequest apiRequest;
	/**
	 * 页码
	 */
	int page = 1;
	/**
	 * 首次加载
	 */
	boolean firstLoad = true;
	/**
	 * 数据集合
	 */
	ArrayList records = new ArrayList();
	/**
	 * 是否过滤状态
	 */
	private boolean filtered = false;

	/**
	 * 请求接口
	 */
	final void requestJournal() {
		// Only the first load shows a modal dialog; later loads come from pull-to-refresh and are
		// ended with onRefreshComplete in onSuccess.
		if (firstLoad) {
			super.showProgressDialog();
		}
		apiRequest.setPath("asset/his");
		apiRequest.enableEncryption();
		apiRequest.disableSigning();
		apiRequest.setAttachSession(true);
		apiRequest.cancel();
		apiRequest.setMessageWhat(171);
		// Without a filter the dates are sent as empty strings; filtered is never reset in this
		// class, so once filterByDate has run every later page keeps the range.
		if (filtered) {
			apiRequest.addParam("start", startDate);
			apiRequest.addParam("end", endDate);
		} else {
			apiRequest.addParam("start", "");
			apiRequest.addParam("end", "");
		}
		apiRequest.addParam("page", String.valueOf(page));
		apiRequest.addParam("size", "10");
		apiRequest.addParam("os", "android");
		apiRequest.addParam("v", "1.2");
		apiRequest.addParam("token", sessionManager.getToken());

		TaskManager.getInstance().enqueue(apiRequest);
	}

	@Override
	public final void onSuccess(Message msg) {
		Bundle bundle = msg.getData();
		if (msg.what == 171) {
			// firstLoad is cleared on success only; the failure callbacks leave it set, so a retry
			// after a failed first request shows the dialog again.
			if (firstLoad) {
				firstLoad = false;
				super.dismissProgressDialog();
			} else {
				listView.onRefreshComplete();
			}
			// Page 1 replaces the list: after filterByDate resets page to 1, the old records are
			// dropped before the new ones are appended.
			if (records.size() > 0 && page == 1) {
				records.clear();
			}
			ArrayList bills = bundle.getParcelableArrayList("data");
			if (bills.size() == 0) {
				// An empty later page leaves the current list as it is and only reports that there
				// is no more data.
				if (page > 1) {
					ToastHelper.makeText(JournalAccountActivity.this, "没有更多数据").show();
				} else {
					// The empty header is removed before it is added, so repeated empty first
					// pages never stack two copies.
					listView.setVisibility(View.VISIBLE);
					listView.getRefreshableView().removeHeaderView(emptyView);
					listView.getRefreshableView().addHeaderView(emptyView);
				}
			} else {
				listView.setVisibility(View.VISIBLE);
				listView.getRefreshableView().removeHeaderView(emptyView);
			}
			for (int i = 0; i < bills.size(); i++) {
				Bill record = (Bill) bills.get(i);
				records.add(record);
			}
			// records was handed to DetailAdapter in onCreate, so it is filled in place and the
			// adapter is then told to redraw.
			adapter.notifyDataSetChanged();
			return;
		}
	}

	@Override
	public final void onFailure(Message msg) {
		super.dismissProgressDialog();
		Bundle bundle = msg.getData();
		ToastHelper.makeText(JournalAccountActivity.this, bundle.getString("data")).show();
		listView.onRefreshComplete();
	}

	@Override
	public final void onError() {
		super.dismissProgressDialog();
		ToastHelper.makeText(JournalAccountActivity.this, "网络不给力，请稍候再试！").show();
		listView.onRefreshComplete();
	}

	@Override
	public final void onFinish() {
		// onFinish shows the same network message as onError.
		super.dismissProgressDialog();
		ToastHelper.makeText(JournalAccountActivity.this, "网络不给力，请稍候再试！").show();
		listView.onRefreshComplete();
	}

	public final void filterByDate(String startDate, String endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
		this.filtered = true;
		// Resetting page makes onSuccess clear the current records instead of appending to them.
		page = 1;
		requestJournal();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journal_account);

		instance = this;
		/*
		 * 请求接口封装
		 */
		transport = new TaskHandler(this);
		apiRequest = new JournalRequest(transport, this);
		inflater = LayoutInflater.from(this);
		emptyView = (LinearLayout) inflater.inflate(
				R.layout.list_empty_text, null);
		emptyText = (TextView) emptyView
				.findViewById(R.id.tv_ishavedata);
		emptyText.setText("暂无资金流水数据");
		navBar = (NavigationBarView) super
				.findViewById(R.id.view_nav_bar_journal_account);
		navBar.setLeftIconVisibility(View.VISIBLE);
		navBar.setLeftIconResource(R.drawable.back);
		navBar.setCenterLabelVisibility(View.VISIBLE);
		navBar.setCenterText("资金流水");
		navBar.hideRightIcon();
		navBar.setRightIconDefault();
		listView = (PullToRefreshListView) super
				.findViewById(R.id.text_view_trading_list);
		// Hidden until the first successful response makes it visible.
		listView.setVisibility(View.GONE);
		// BOTH allows pulling from the top and the bottom, and both go to
		// JournalAccountRefreshListener.
		listView.setMode(Mode.BOTH);
		ListView list = listView.getRefreshableView();
		adapter = new DetailAdapter(
				JournalAccountActivity.this, records);
		list.setAdapter(adapter);
		listView.setOnRefreshListener(new JournalAccountRefreshListener(
				JournalAccountActivity.this));
		navBar.getLeftIcon().setOnClickListener(
				new JournalAccountCloseClickListener(this));
		navBar.getRightIcon().setOnClickListener(
				new JournalAccountFilterClickListener(this));
		listView.setOnItemClickListener(new JournalAccountItemClickListener(this));
		// The first load starts last, after the list, adapter and listeners exist, because
		// onSuccess uses them.
		requestJournal();
	}
}
