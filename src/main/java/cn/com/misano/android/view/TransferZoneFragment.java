/*
 * Shows a paged, pull-to-refresh list of trades filtered by a name, an orderby and an asc value.
 * onCreateView wires the views, resets the filter to an empty name, orderby "0" and asc "1", and
 * calls loadTrades. loadTrades refills the reused DelegationListCallback and enqueues it on
 * TaskManager. The response returns to onSuccess with what 165: page 1 replaces the items, later
 * pages append, and an empty first page shows the list_empty header. search() sets a new filter
 * and restarts at page 1 with a progress dialog.
 */
package cn.com.misano.android.view;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter2.ProductAdapter;

import app.callback.DelegationListCallback;
import app.handler.TaskHandler;
import app.task.TaskManager;

import cn.com.misano.android.R;
import cn.com.misano.android.base.BaseFragment;
import cn.com.misano.android.framework.base.view.ToastHelper;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import model.TradeBean;

import java.util.ArrayList;

public class TransferZoneFragment extends BaseFragment {

	private TaskHandler requestHelper;

	private DelegationListCallback request;

	View rootView;

	/**
	 * Set in onCreateView, so it points at the fragment whose view was created last.
	 */
	public static TransferZoneFragment instance;

	/**
	 * Shared with ProductAdapter; onSuccess changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	ArrayList items = new ArrayList();

	/**
	 * Starts at 1 and is sent as the page parameter with a size of 10.
	 */
	int page = 1;

	/**
	 * True until the first successful response; while true, loadTrades shows the progress dialog
	 * and onSuccess dismisses it.
	 */
	boolean initialLoading = true;

	boolean searching = false;

	private ProductAdapter adapter;

	private LinearLayout headerView;

	private LayoutInflater inflater;

	private PullToRefreshListView listView;

	private TextView keywordText;
	
	String searchName;

	String orderby;

	String asc;

	private ImageView clearButton;

	private LinearLayout filterLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.page_transfer_zone, container,
				false);

		instance = this;
		
		searchName = "";
		
		orderby = "0";

		asc = "1";

		requestHelper = new TaskHandler(this);

		request = new DelegationListCallback(requestHelper, this);

		this.inflater = LayoutInflater.from(this.getContext());

		this.headerView = (LinearLayout) this.inflater.inflate(
				R.layout.list_empty, null);

		this.listView = (PullToRefreshListView) rootView
				.findViewById(R.id.list_transfer);

		this.listView.setVisibility(View.GONE);

		this.listView.setMode(Mode.BOTH);

		this.keywordText = (TextView) rootView.findViewById(R.id.edt_strName);

		this.clearButton = (ImageView) rootView.findViewById(R.id.image_logo);

		this.clearButton.setOnClickListener(new TransferZoneNoOpClickListener(this));

		ListView actualListView = this.listView.getRefreshableView();

		adapter = new ProductAdapter(rootView.getContext(), items);

		actualListView.setAdapter(adapter);

		this.listView.setOnRefreshListener(new TransferZoneRefreshListener(this));

		this.filterLayout = (LinearLayout) rootView
				.findViewById(R.id.tz_ll_screening);

		this.searching = false;

		loadTrades();

		filterLayout.setOnClickListener(clickListener);

		this.keywordText.setOnClickListener(clickListener);

		this.listView.setOnItemClickListener(new TransferZoneItemClickListener(this));

		return rootView;
	}

	/**
	 * Initialized during construction, so it is already set when onCreateView attaches it to
	 * filterLayout and keywordText.
	 */
	private View.OnClickListener clickListener = new TransferZoneClickListener(this);

	void loadTrades() {

		// The dialog appears for the first load and for searches; ordinary pulls show only the
		// list's own refresh indicator.
		if (initialLoading) {
			this.showProgress();
		}

		if (searching) {
			this.showProgress();
		}

		request.setPath("prod/trade");

		request.enableEncryption();

		request.disableSigning();

		if (sessionManager.isLoggedIn()) {

			request.setAttachSession(true);

		} else {

			request.setAttachSession(false);

		}

		request.cancel();

		// Must equal the value onSuccess checks, or the response is ignored there.
		request.setMessageWhat(165);

		request.addParam("name", this.searchName);

		request.addParam("orderby", this.orderby);

		request.addParam("asc", this.asc);

		request.addParam("page", String.valueOf(page).toString());

		request.addParam("size", "10");

		request.addParam("os", "android");

		request.addParam("v", "1.2");

		if (sessionManager.isLoggedIn()) {

			request.addParam("token", this.sessionManager.getToken());
		} else {

			request.addParam("token", null);
		}

		TaskManager.getInstance().enqueue(request);

	}

	@Override
	public void onSuccess(Message msg) {

		Bundle bundle = msg.getData();

		if (msg.what == 165) {

			// Both checks run on every response: the first load dismisses the dialog and then
			// completes the refresh, a plain refresh completes it twice, and a search completes it
			// once and dismisses the dialog.
			if (initialLoading) {

				initialLoading = false;

				this.dismissProgress();

			} else {

				this.listView.onRefreshComplete();

			}

			if (searching) {

				searching = false;

				this.dismissProgress();

			} else {

				this.listView.onRefreshComplete();

			}

			// Clearing before appending makes page 1 a replacement and later pages an extension.
			if (items.size() > 0 && page == 1) {

				items.clear();

			}

			ArrayList trades = bundle.getParcelableArrayList("data");

			if (trades.size() == 0) {

				if (page > 1) {

					ToastHelper.makeText(this.getContext(), "没有更多数据").show();

				} else {

					this.listView.setVisibility(View.VISIBLE);

					// Removing first keeps the empty header from being added twice when several
					// empty results arrive in a row.
					this.listView.getRefreshableView().removeHeaderView(this.headerView);

					this.listView.getRefreshableView().addHeaderView(this.headerView);

				}

			} else {

				this.listView.setVisibility(View.VISIBLE);

				this.listView.getRefreshableView().removeHeaderView(this.headerView);

			}

			for (int i = 0; i < trades.size(); i++) {

				TradeBean trade = (TradeBean) trades.get(i);

				items.add(trade);

			}

			adapter.notifyDataSetChanged();

		}

	}

	@Override
	public void onError() {

		// initialLoading and searching stay set, so the next loadTrades still shows the dialog and
		// the next success dismisses it.
		this.dismissProgress();

		ToastHelper.makeText(this.getContext(), "网络不给力，请稍候再试！").show();

		this.listView.onRefreshComplete();

	}

	/**
	 * The second argument becomes asc and the third becomes orderby.
	 */
	public void search(String keyword, String type, String orderby) {

		this.asc = type;

		this.searchName = keyword;

		this.orderby = orderby;

		this.keywordText.setText(this.searchName);

		page = 1;

		searching = true;

		this.loadTrades();

	}

}
