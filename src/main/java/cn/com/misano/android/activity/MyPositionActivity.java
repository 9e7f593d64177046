/*
 * Shows a paged list of the user's holdings with pull-to-refresh at both ends. requestPositions
 * asks "asset/hold/list" for the current pageNumber with a page size of 10. A code 185 response
 * either replaces page 1 or appends a later page into positions, which backs PositionAdapter.
 * firstLoad decides whether the progress dialog or the refresh animation is shown and ended. The
 * refresh, close and item click listeners each receive this activity, and pageNumber, positions
 * and firstLoad are package-private.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter2.PositionAdapter;
import app.callback.HoldingListCallback;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;
import app.handler.TaskHandler;
import model.PositionBean;
import app.task.TaskManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 我的持仓
 * 
 */
public class MyPositionActivity extends BaseActivity {
	private LayoutInflater inflater;
	private NavigationBarView navigationBar;
	private PullToRefreshListView listView;
	private LinearLayout emptyView;
	private TextView emptyText;
	private TaskHandler httpClient;
	private HoldingListCallback positionRequest;
	private PositionAdapter adapter;
	/**
	 * The same list instance goes to the adapter and is only cleared and appended to, never
	 * replaced. notifyDataSetChanged then redraws from it.
	 */
	ArrayList positions = new ArrayList();
	/**
	 * Sent as the "page" parameter. Page 1 means the list is replaced; higher pages are appended.
	 */
	int pageNumber = 1;
	boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_position);
		httpClient = new TaskHandler(this);
		positionRequest = new HoldingListCallback(httpClient, this);
		
		inflater = LayoutInflater.from(this);
		emptyView = (LinearLayout) inflater
				.inflate(R.layout.lv_empty, null);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
		emptyText.setText("暂无持仓数据");

		navigationBar = (NavigationBarView) findViewById(R.id.mine_pos_header);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.icon_close);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("我的持仓");
		listView = (PullToRefreshListView) findViewById(R.id.lv_mine_pos_list);
        // The list stays hidden until the first response arrives.
        listView.setVisibility(View.GONE);
        listView.setMode(PullToRefreshBase.Mode.BOTH);	//上下拉刷新
		ListView actualListView = listView.getRefreshableView();
		adapter = new PositionAdapter(this, positions);
		actualListView.setAdapter(adapter);
        listView.setOnRefreshListener(new MyPositionRefreshListener(this));
		navigationBar.getLeftIcon().setOnClickListener(new MyPositionCloseClickListener(this));
		listView.setOnItemClickListener(new MyPositionItemClickListener(this));
		requestPositions();
	}

	final void requestPositions() {
		// The progress dialog appears only until the first success. Later requests rely on the
		// pull-to-refresh indicator instead.
		if (firstLoad)
			super.showProgressDialog();
		positionRequest.setPath("asset/hold/list");
		positionRequest.enableEncryption();
		positionRequest.disableSigning();
		positionRequest.setAttachSession(true);
		positionRequest.cancel();
		// Code 185 must match the case in onSuccess.
		positionRequest.setMessageWhat(185);
		positionRequest.addParam("page", String.valueOf(pageNumber).toString());
		positionRequest.addParam("size", "10");
		positionRequest.addParam("os", "android");
		positionRequest.addParam("v", "1.2");
		positionRequest.addParam("token", sessionManager.getToken());
		TaskManager.getInstance().enqueue(positionRequest);
	}

	@Override
	public final void onSuccess(final Message msg) {
		Bundle bundle = msg.getData();
		switch (msg.what) {
		case 185:
			if (firstLoad) {
				firstLoad = false;
				super.dismissProgressDialog();
			} else
				listView.onRefreshComplete();

			// Existing rows are cleared only when page 1 comes back. For example, loading page 2
			// with 10 items after a full page 1 leaves 20 rows.
			if (positions.size() > 0 && pageNumber == 1)
				positions.clear();

			ArrayList positionList = bundle.getParcelableArrayList("data");
			// An empty page 2 or later only shows a "no more data" toast. An empty page 1 shows
			// the empty-state header; removing it before adding it prevents a duplicate header.
			if (positionList.size() == 0) {
				if (pageNumber > 1)
					ToastHelper.makeText(this, "没有更多数据").show();
				else {
					listView.setVisibility(View.VISIBLE);
					listView.getRefreshableView().removeHeaderView(emptyView);
					listView.getRefreshableView().addHeaderView(emptyView);
				}
			}
			else {
				listView.setVisibility(View.VISIBLE);
				// Any non-empty page removes the empty-state header, if one is present.
				listView.getRefreshableView().removeHeaderView(emptyView);
			}

			for (int i = 0; i < positionList.size(); i++) {
				PositionBean positionBean = (PositionBean) positionList.get(i);
				positions.add(positionBean);
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public final void onFailure(final Message msg) {
		dismissProgressDialog();
		// The refresh is ended only after the first load has succeeded. Until then, firstLoad
		// stays true, so the next request shows the dialog again.
		if (!firstLoad)
			listView.onRefreshComplete();
		ToastHelper.makeText(this, msg.getData().getString("data")).show();
	}

	@Override
	public final void onError() {
		dismissProgressDialog();
		if (!firstLoad)
			listView.onRefreshComplete();
		ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
	}

	@Override
	public final void onFinish() {
		// onFinish ends the same way as onError, including the network toast.
		dismissProgressDialog();
		if (!firstLoad)
			listView.onRefreshComplete();
		ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
	}
}
