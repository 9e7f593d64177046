/*
 * Shows a paged history of fund records (GoldHisBean) from "asset/goldhis", ten per page, with an
 * optional date range set through filterByDate. loadHistory builds and queues the request.
 * onSuccess (what 193) either replaces or extends the items list that GoldHisAdapter shares, then
 * refreshes the adapter. When the first page is empty, a no-data header is shown in the list. The
 * first load shows a progress dialog; later loads end by stopping the pull-to-refresh animation.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter2.GoldHisAdapter;
import app.callback.TransactionListHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import model.GoldHisBean;

import java.util.ArrayList;
import java.util.List;

public class GoldHisActivity extends BaseActivity  {
	private NavigationBarView navigationBar;
	private LayoutInflater inflater;
	private PullToRefreshListView listView;
	private LinearLayout headerView;
	private TextView emptyText;
	private GoldHisAdapter adapter;
	private TaskHandler  httpHelper;
	private TransactionListHandler requestBuilder;
	/**
	 * GoldHisAdapter holds this same list, so changes here appear after notifyDataSetChanged.
	 */
	ArrayList items = new ArrayList();
	/**
	 * Page numbers start at 1, and filterByDate resets this to 1.
	 */
	int pageNumber = 1;
	/**
	 * Only the first load shows and dismisses the progress dialog; every later response calls
	 * onRefreshComplete instead.
	 */
	boolean firstLoad = true;
	/**
	 * Set to the most recently created instance in onCreate.
	 */
	public static GoldHisActivity instance;

	private String startDate;

	private String endDate;
	private boolean hasDateRange = false;

	static void clearFirstLoad(GoldHisActivity activity) {
		activity.firstLoad = false;
	}

	/**
	 * Without a date range, start and end are sent as empty strings. setMessageWhat(193) sends the
	 * reply to case 193 of onSuccess.
	 */
	final void loadHistory() {
		if(firstLoad){
			super.showProgressDialog();
		}

		requestBuilder.setPath("asset/goldhis");
		requestBuilder.enableEncryption();
		requestBuilder.disableSigning();
		requestBuilder.setAttachSession(true);
		requestBuilder.cancel();
		requestBuilder.setMessageWhat(193);
		if(this.hasDateRange){
			requestBuilder.addParam("start", this.startDate);
			requestBuilder.addParam("end", this.endDate);
		}
		else{
			requestBuilder.addParam("start", "");
			requestBuilder.addParam("end", "");
		}
		requestBuilder.addParam("page", String.valueOf(this.pageNumber));
		requestBuilder.addParam("size", "10");
		requestBuilder.addParam("os", "android");
		requestBuilder.addParam("v", "1.2");
		requestBuilder.addParam("token", sessionManager.getToken());
		TaskManager.getInstance().enqueue(this.requestBuilder);
	}

	@Override
	public final void onSuccess(Message msg) {
		Bundle data = msg.getData();
		switch (msg.what) {
		case 193:
			if(firstLoad){
				firstLoad =false;
				super.dismissProgressDialog();
			}
			else{
				this.listView.onRefreshComplete();
			}
				// A page-1 reply replaces the list, which covers refresh and new filters; replies
				// for later pages are appended.
				if(this.items.size()>0 && pageNumber==1){
					items.clear();
				}
			List<GoldHisBean> transList = (ArrayList)data.getSerializable("data");

			// An empty later page only shows a toast. An empty first page shows the no-data
			// header, which is removed before being added so it never appears twice.
			if(transList.size()==0){
				if(pageNumber >1){
					ToastHelper.makeText(this, "没有更多数据").show();
				}
				else{
					this.listView.setVisibility(View.VISIBLE);
					this.listView.getRefreshableView().removeHeaderView(headerView);
					this.listView.getRefreshableView().addHeaderView(headerView);
				}
			}else{
				this.listView.setVisibility(View.VISIBLE);
				this.listView.getRefreshableView().removeHeaderView(headerView);
			}

			for(int i=0;i<transList.size();i++){
				GoldHisBean item = transList.get(i);

				items.add(item);
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	public final void filterByDate(String start, String end)
	{
		this.startDate = start;
		this.endDate = end;

		// Once a range is set it stays in use for all later loads. Resetting to page 1 makes the
		// reply clear the current items.
		this.hasDateRange = true;
		this.pageNumber = 1;
		loadHistory();
	}

	@Override
	public final void onFailure(Message msg) {
		dismissProgressDialog();
		Bundle data = msg.getData();
		// The server's message arrives under the "data" key and is shown as a toast.
		String responseMessage = data.getString("data");
		ToastHelper.makeText(this, responseMessage).show();
		this.listView.onRefreshComplete();
	}

	@Override
	public final void onError() {
		dismissProgressDialog();
		ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
		this.listView.onRefreshComplete();
	}

	@Override
	public final void onFinish() {
		dismissProgressDialog();
		ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
		this.listView.onRefreshComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gold_history);
		instance = this;

		this.httpHelper = new TaskHandler(this);
		this.requestBuilder = new TransactionListHandler(this.httpHelper, this);
		this.inflater = LayoutInflater.from(this);

		this.headerView = ((LinearLayout)this.inflater.inflate(R.layout.common_listview_no_data, null));
		this.emptyText = ((TextView)this.headerView.findViewById(R.id.common_center_text_label));
		this.emptyText.setText("暂无出入金流水数据");

		this.navigationBar = ((NavigationBarView)findViewById(R.id.goldhis_nav_bar));
		this.navigationBar.setLeftIconVisibility(View.VISIBLE);
		this.navigationBar.setLeftIconResource(R.drawable.back_icon);
		this.navigationBar.setCenterLabelVisibility(View.VISIBLE);
		this.navigationBar.setCenterText("出入金流水");
		this.navigationBar.hideRightIcon();
		this.navigationBar.setRightIconDefault();

		this.listView = ((PullToRefreshListView)findViewById(R.id.gas_pulltorefresh_listview));
		// The list stays hidden until the first reply makes it visible.
		this.listView.setVisibility(View.GONE);
		// BOTH lets the list be pulled from the top and from the bottom to start a load.
		this.listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView list = this.listView.getRefreshableView();
		this.adapter = new GoldHisAdapter(this, this.items);
		list.setAdapter(this.adapter);
		this.listView.setOnRefreshListener(new GoldHisRefreshListener(this));

		this.navigationBar.getLeftIcon().setOnClickListener(
				new GoldHisBackListener(this));
		this.navigationBar.getRightIcon().setOnClickListener(
				new GoldHisFilterListener(this));

		this.listView.setOnItemClickListener(new GoldHisItemClickListener(this));
		loadHistory();
	}
}
