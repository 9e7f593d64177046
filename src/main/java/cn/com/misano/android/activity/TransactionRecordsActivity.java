/*
 * Shows the user's deal records as a paged pull-to-refresh list, requested from "asset/deal" ten
 * at a time. An optional date range can be set through filterByDate. loadRecords configures the
 * single reused request, tags it with message code 170 and queues it. onSuccess handles that
 * reply. On page 1 it replaces the shared records list that OrderAdapter displays, and on later
 * pages it appends to it; an empty page 1 shows an empty-state header instead. The failure
 * callbacks show a toast and close both the progress dialog and the refresh indicator. onCreate
 * stores the activity in the static instance and starts the first load.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import adapter2.OrderAdapter;
import app.callback.TradeRecordCallback;
import app.handler.TaskHandler;
import app.task.TaskManager;
import model.Order;

import java.util.ArrayList;

public class TransactionRecordsActivity extends BaseActivity {
	/**
	 * onCreate assigns the most recently created activity here, so other classes can reach it
	 * statically.
	 */
	public static TransactionRecordsActivity instance = null;
	
    private NavigationBarView navigationBar;
    private LinearLayout headerView;
    private LayoutInflater inflater;
    private TextView emptyText;
    
    private String startDate;
    private String endDate;
    /**
     * Set only by filterByDate. It decides whether loadRecords sends startDate and endDate or
     * empty strings.
     */
    private boolean dateFiltered = false;
    /**
     * One-based page number sent as "page". A value of 1 makes onSuccess clear the existing
     * records first, and filterByDate resets it to 1.
     */
    int pageIndex = 1;
    
    private TaskHandler requestClient;
    private TradeRecordCallback recordsRequest;
	/**
	 * Holds the Order objects and is passed to OrderAdapter, so the adapter reads this same list.
	 * It is changed only in onSuccess, which then notifies the adapter.
	 */
	ArrayList records = new ArrayList();
	private PullToRefreshListView recordList;
	private OrderAdapter recordAdapter;
	
    /**
     * True until the first reply tagged 170 arrives. Until then, loads show the progress dialog
     * instead of relying on the pull-to-refresh indicator.
     */
    boolean firstLoad = true;
	
	final void loadRecords() {
		if (firstLoad) {
			super.showProgressDialog();
		}
		
		recordsRequest.setPath("asset/deal");
		recordsRequest.enableEncryption();
		recordsRequest.disableSigning();
		recordsRequest.setAttachSession(true);
		// The same request object serves every page and filter, so cancel is called on it before
		// it is set up and queued again.
		recordsRequest.cancel();
		// onSuccess only handles replies tagged 170.
		recordsRequest.setMessageWhat(170);
		
		// With no filter, "start" and "end" are still sent, as empty strings.
		if (dateFiltered) {
			recordsRequest.addParam("start", startDate);
			recordsRequest.addParam("end", endDate);
		} else {
			recordsRequest.addParam("start", "");
			recordsRequest.addParam("end", "");
		}
		recordsRequest.addParam("page", String.valueOf(pageIndex));
        // The page size is fixed at 10 records per request.
        recordsRequest.addParam("size", "10");
		recordsRequest.addParam("os", "android");
		recordsRequest.addParam("v", "1.2");
		recordsRequest.addParam("token", sessionManager.getToken());
		TaskManager.getInstance().enqueue(recordsRequest);
	}
	
    @Override
    public final void onSuccess(Message msg) {
        Bundle responseData = msg.getData();
        
        if (msg.what == 170) {
            // The first reply closes the progress dialog shown by loadRecords. Later replies end
            // the pull-to-refresh animation instead.
            if (firstLoad) {
            	firstLoad = false;
				super.dismissProgressDialog();
			} else {
				recordList.onRefreshComplete();
			}
            
            // Page 1 replaces the list; any other page is appended after the records already held.
            if (records.size() > 0 && pageIndex == 1){
            	records.clear();
            }
            
            ArrayList beans = responseData.getParcelableArrayList("data");
            
            // An empty page after the first keeps the current records and only shows a toast. An
            // empty page 1 shows the empty-text header. The header is removed before it is added,
            // so repeated empty replies never attach it twice.
            if (beans.size() == 0) {
				if (pageIndex > 1) {
					ToastHelper.makeText(this, "没有更多数据").show();
				} else {
					recordList.setVisibility(View.VISIBLE);
					recordList.getRefreshableView().removeHeaderView(headerView);
					recordList.getRefreshableView().addHeaderView(headerView);
				}
			} else {
				recordList.setVisibility(View.VISIBLE);
				// Once data arrives, the empty-state header is taken off the list.
				recordList.getRefreshableView().removeHeaderView(headerView);
			}
            
			for (int i = 0; i < beans.size(); i++) {
				Order record = (Order) beans.get(i);
				records.add(record);
			}
			// The adapter reads records directly, so it must be told after the list changes.
			recordAdapter.notifyDataSetChanged();
        }
    }
    
    public final void filterByDate(String start, String end) {
    	startDate = start;
    	endDate = end;
    	dateFiltered = true;
    	// The page is reset to 1 so that the filtered reply replaces the current list instead of
    	// appending to it.
    	pageIndex = 1;
    	loadRecords();
    }
    
    @Override
    public final void onFinish() {
    	dismissProgressDialog();
    	ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
		recordList.onRefreshComplete();
	}
    
    @Override
    public final void onError() {
    	dismissProgressDialog();
    	ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
		recordList.onRefreshComplete();
	}
    
    @Override
    public final void onFailure(Message msg) {
    	dismissProgressDialog();
        Bundle responseData = msg.getData();
        // The server's message text is read from the "data" key of the reply bundle and shown as a
        // toast.
        String message = responseData.getString("data");
		ToastHelper.makeText(this, message).show();
	
		recordList.onRefreshComplete();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_records);
        
        instance = this;
        
        requestClient = new TaskHandler(this);
		// The request is built with the handler and this activity. This activity's overridden
		// onSuccess, onFailure, onError and onFinish handle its outcomes.
		recordsRequest = new TradeRecordCallback(requestClient, this);
		
		inflater = LayoutInflater.from(this);
		// The header is inflated with no parent. It is attached to the list only when the first
		// page comes back empty.
		headerView = (LinearLayout) inflater.inflate(R.layout.listview_empty_2, null);
		
		emptyText = (TextView)headerView.findViewById(R.id.empty_text);
		emptyText.setText("暂无成交记录数据");
        
		navigationBar = (NavigationBarView)findViewById(R.id.records_navigation_bar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.nav_back);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("成交记录");
		navigationBar.hideRightIcon();
		navigationBar.setRightIconDefault();
		
		recordList = (PullToRefreshListView)findViewById(R.id.record_list);
		// The list stays hidden until the first reply makes it visible.
		recordList.setVisibility(View.GONE);
		
		// Mode.BOTH allows pulling from both the top and the bottom. Both gestures go to the one
		// refresh listener.
		recordList.setMode(Mode.BOTH);
		ListView listView = recordList.getRefreshableView();
		
		recordAdapter = new OrderAdapter(this, records);
		listView.setAdapter(recordAdapter);
		
		recordList.setOnRefreshListener(new TransactionRecordsRefreshListener(this));
		
		navigationBar.getLeftIcon().setOnClickListener(new TransactionRecordsFinishListener(this));
		navigationBar.getRightIcon().setOnClickListener(new TransactionRecordsFilterListener(this));
		
		recordList.setOnItemClickListener(new TransactionRecordsItemClickListener(this));
		
        // The first load runs with firstLoad still true, so the progress dialog is shown.
        loadRecords();
	}
}
