/*
 * Lists the user's historical orders page by page in a pull-to-refresh list, with an optional date
 * range. onCreate wires up the views and one reusable request, then calls loadData. Replies come
 * back to onSuccess, onFailure, onError or onFinish. filterByDate stores a range, resets to page 1
 * and reloads, and the range then applies to every later loadData call. A page-1 reply replaces
 * the shared items list, and later pages append to it.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter2.RecordAdapter;
import app.callback.DelegationPageHandler;
import app.handler.TaskHandler;
import model.DelegateBean;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class HistoricalTrustActivity extends BaseActivity {

	private TaskHandler httpClient;

	private TextView emptyView;
	private LinearLayout headerView;
	private LayoutInflater inflater;
	private NavigationBarView navigationBar;
	private PullToRefreshListView listView;
	private DelegationPageHandler trustRequest;
	private RecordAdapter adapter;
	/**
	 * Shared with the RecordAdapter built in onCreate; onSuccess changes it and then notifies the
	 * adapter.
	 */
	ArrayList items = new ArrayList();
	int page = 1;
	boolean firstLoad = true;

	private String startDate;
	private String endDate;
	/**
	 * Once filterByDate sets it, nothing here clears it, so later pages keep the same range.
	 */
	private boolean dateFilterActive = false;

	/**
	 * Set in onCreate, so it refers to the most recently created screen of this type and makes
	 * filterByDate reachable through the class.
	 */
	public static HistoricalTrustActivity instance;

	final void loadData() {
		if (firstLoad) {
			super.showProgressDialog();
		}
		trustRequest.setPath("asset/delegate/his");
		trustRequest.enableEncryption();
		trustRequest.disableSigning();
		// Unlike the help list, this request attaches the session and sends the stored token.
		trustRequest.setAttachSession(true);
		trustRequest.cancel();
		// onSuccess handles only replies that carry this code.
		trustRequest.setMessageWhat(169);
		// the date range is only sent once a filter has been chosen
		if (dateFilterActive) {
			trustRequest.addParam("start", startDate);
			trustRequest.addParam("end", endDate);
		} else {
			// Without a filter, both bounds are sent as empty strings rather than left out.
			trustRequest.addParam("start", "");
			trustRequest.addParam("end", "");
		}
		trustRequest.addParam("page", String.valueOf(page).toString());
		trustRequest.addParam("size", "10");
		trustRequest.addParam("os", "android");
		trustRequest.addParam("v", "1.2");
		trustRequest.addParam("token", sessionManager.getToken());
		TaskManager.getInstance().enqueue(trustRequest);
	}

	@Override
	public final void onSuccess(Message msg) {
		Bundle bundle = msg.getData();

		if (msg.what == 169) {
			if (firstLoad) {
				firstLoad = false;
				super.dismissProgressDialog();
			} else {
				listView.onRefreshComplete();
			}

			// Page 1 replaces the old rows. For example, after filterByDate the unfiltered rows
			// are cleared before the filtered ones are added.
			if (items.size() > 0 && page == 1) {
				items.clear();
			}

			ArrayList data = bundle.getParcelableArrayList("data");

			if (data.size() == 0) {

				if (page > 1) {
					// An empty later page keeps the existing rows and only shows a toast.
					ToastHelper.makeText(this, "没有更多数据").show();
				} else {
					listView.setVisibility(View.VISIBLE);

					// an empty first page shows the "no data" header
					listView.getRefreshableView().removeHeaderView(headerView);
					// The header is removed just before this, so repeated empty first pages keep a
					// single header.
					listView.getRefreshableView().addHeaderView(headerView);
				}
			} else {
				listView.setVisibility(View.VISIBLE);

				listView.getRefreshableView().removeHeaderView(headerView);
			}

			for (int i = 0; i < data.size(); i++) {
				// Each element is cast to DelegateBean, so the "data" list must hold only those.
				DelegateBean delegateBean = (DelegateBean) data.get(i);
				items.add(delegateBean);
			}

			adapter.notifyDataSetChanged();
		}
	}

	public final void filterByDate(String start, String end) {
		startDate = start;
		endDate = end;
		dateFilterActive = true;
		// Resetting to page 1 makes onSuccess clear the old rows. After the first load, firstLoad
		// is false, so no dialog is shown and the reply ends with onRefreshComplete.
		page = 1;
		loadData();
	}

	@Override
	public final void onFailure(Message msg) {
		super.dismissProgressDialog();
		Bundle bundle = msg.getData();
		// The toast shows the string that the failure reply carries under "data".
		ToastHelper.makeText(this, bundle.getString("data")).show();
		listView.onRefreshComplete();
	}

	@Override
	public final void onError() {
		super.dismissProgressDialog();
		ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
		listView.onRefreshComplete();
	}

	@Override
	public final void onFinish() {
		// Same three steps as onError: dismiss the dialog, show the network toast, end the
		// refresh.
		super.dismissProgressDialog();
		ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
		listView.onRefreshComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_historical_trust);
		// Assigned before any request is sent.
		instance = this;
		httpClient = new TaskHandler(this);
		trustRequest = new DelegationPageHandler(httpClient, this);

		inflater = LayoutInflater.from(this);
		headerView = (LinearLayout) inflater.inflate(R.layout.widget_textview,
				null);
		emptyView = (TextView) headerView.findViewById(R.id.myTextView);
		emptyView.setText("暂无历史委托数据");

		navigationBar = (NavigationBarView) findViewById(R.id.historicalTrustNavigationBar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.navbar_btn_back);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("历史委托");
		// The right icon is swapped for the right label, which opens the date filter.
		navigationBar.hideRightIcon();
		navigationBar.setRightLabelVisibility(View.VISIBLE);

		listView = (PullToRefreshListView) findViewById(R.id.historicalTrustListView);
		listView.setVisibility(View.GONE);
		// A pull from either end of the list starts a refresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView actualListView = listView.getRefreshableView();
		adapter = new RecordAdapter(this, items);
		actualListView.setAdapter(adapter);
		listView.setOnRefreshListener(new HistoricalTrustRefreshListener(this));

		navigationBar.getLeftIcon().setOnClickListener(
				new HistoricalTrustBackListener(this));
		navigationBar.getRightLabel().setOnClickListener(
				new HistoricalTrustFilterListener(this));

		listView.setOnItemClickListener(new HistoricalTrustItemClickListener(this));
		loadData();
	}

}
