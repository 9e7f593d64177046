/*
 * Lists bank branches for the province, city and bank passed in the extras, ten per page, in a
 * pull-to-refresh list. requestBranches queues a request for the current page with what 179.
 * onSuccess appends the reply to branches and refreshes the adapter, clearing the list first when
 * page is 1. The first request shows a progress dialog; after the first reply showLoading is
 * false, so later requests rely on the pull-to-refresh indicator, which onSuccess and onError
 * complete.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import app.handler.TaskHandler;
import app.callback.CodeNameListHandler;
import app.task.TaskManager;
import adapter2.LabelAdapter;
import model.BranchBean;
import model.BranchCityBean;
import model.BranchProvinceBean;
import model.OutOfGoldBean;

import java.util.ArrayList;

public class BranchBranchActivity extends BaseActivity
{

	private LayoutInflater inflater;
	private LinearLayout emptyHeaderView;
	private TextView emptyText;		// 空数据显示的text
	
	// 导航条
	private NavigationBarView navBar;

	private PullToRefreshListView listView;
	private LabelAdapter adapter;
	
	// handler
	private TaskHandler requestHelper;
	private CodeNameListHandler branchRequest;
	
	//传递对象
	private BranchProvinceBean selectedProvince;
	private BranchCityBean selectedCity;
	OutOfGoldBean outOfGoldBean;
	
	ArrayList<BranchBean> branches = new ArrayList<BranchBean>();
	/**
	 * Sent as-is with each request; onSuccess treats 1 as a fresh load that clears branches, and
	 * any larger value as a further page.
	 */
	int page = 1;
	boolean showLoading = true;
	
	/**
	 * 之后的请求不再显示加载框
	 */
	static void disableLoadingDialog(BranchBranchActivity activity) {
		activity.showLoading = false;
	}
	
	//查询支行
	final void requestBranches()
	{
		// Only the first load shows the dialog; once showLoading is false, refreshes use the
		// list's own indicator.
		if (showLoading) 
			super.showProgressDialog();

		branchRequest.setPath("trade/withdrawal/branch");
		branchRequest.enableEncryption();
		branchRequest.disableSigning();
		branchRequest.setAttachSession(false);
		branchRequest.cancel();
		
		branchRequest.setMessageWhat(179);
		// The three parcelables from the extras must be present; with no extras they stay null and
		// these calls throw NullPointerException.
		branchRequest.addParam("prov", selectedProvince.getCode().toString().trim());
		branchRequest.addParam("city", selectedCity.getCode().toString().trim());
		branchRequest.addParam("bank", outOfGoldBean.getBankCode().toString().trim());
		branchRequest.addParam("page", String.valueOf(page));
		branchRequest.addParam("size", "10");
		branchRequest.addParam("os", "android");
		branchRequest.addParam("v", "1.2");
		branchRequest.addParam("token", null);
		
		TaskManager.getInstance().enqueue(branchRequest);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branch_addr);
		
		requestHelper = new TaskHandler(this);
		branchRequest=new CodeNameListHandler(requestHelper,this);
	
		// 初始化
		inflater = LayoutInflater.from(this);
		emptyHeaderView = (LinearLayout) inflater.inflate(R.layout.list_empty_header, null);	// 空数据view
		emptyText = (TextView) emptyHeaderView.findViewById(R.id.empty_text);	// 获取空数据的text，用于显示非空状态的提示语
		emptyText.setText("暂无支行数据");
		
		// 获取传递对象
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			selectedProvince=bundle.getParcelable("BranchProvinceBean");
			selectedCity=bundle.getParcelable("BranchCityBean");
			outOfGoldBean=bundle.getParcelable("OutOfGoldBean");
		}
		// =============================
		// 导航条
		// =============================
		navBar = (NavigationBarView) findViewById(R.id.branch_navigation_bar);
		navBar.setLeftIconVisibility(View.VISIBLE);
		navBar.setLeftIconResource(R.drawable.nav_icon_close);
		navBar.setCenterLabelVisibility(View.VISIBLE);
		navBar.setCenterText("支行");
		
		// =============================
		// 列表
		// =============================
		listView = (PullToRefreshListView)findViewById(R.id.list_group);
		// Stays hidden until the first reply, which makes it visible whether or not the reply
		// holds data.
		listView.setVisibility(View.GONE);
		// Mode.BOTH allows pulling from the top and from the bottom, and both go to
		// BranchRefreshListener.
		listView.setMode(Mode.BOTH);
		
		ListView innerList= listView.getRefreshableView();
		adapter = new LabelAdapter(this, branches);
		innerList.setAdapter(adapter);
		
		// =========================================
		// 事件监听器
		// =========================================
		listView.setOnRefreshListener(new BranchRefreshListener(this));
		navBar.getLeftIcon().setOnClickListener(new BranchCloseListener(this));
		listView.setOnItemClickListener(new BranchItemClickListener(this));
		// =========================================
		// 初始化数据
		// =========================================
		requestBranches();
	}
	@Override
	public final void onSuccess(Message message) 
	{
		Bundle reply = message.getData();
		if (message.what == 179) 
		{
			// The first reply closes the dialog and turns showLoading off; later replies end the
			// pull-to-refresh animation instead.
			if (showLoading) {
				showLoading = false;
				
				super.dismissProgressDialog();
				
			} else {
				listView.onRefreshComplete();
			}
			
			//页面刷新刷新一次清空链表
			if (branches.size() > 0 && page == 1) {
				branches.clear();
			}
			
			ArrayList<BranchBean> data = reply.getParcelableArrayList("data");
			
			
			// An empty page 1 shows the empty header; an empty later page only reports that there
			// is no more data.
			if (data.size() == 0) {
				if (page > 1) {
					ToastHelper.makeText(this, "没有更多数据").show();

				} else {
					listView.setVisibility(View.VISIBLE);
								
					ListView innerList= listView.getRefreshableView();
					// Removing the header before adding it keeps it from being added twice after
					// repeated empty reloads.
					innerList.removeHeaderView(emptyHeaderView);
					innerList.addHeaderView(emptyHeaderView);
				}
				
			} else {
				listView.setVisibility(View.VISIBLE);
								
				ListView innerList= listView.getRefreshableView();
				innerList.removeHeaderView(emptyHeaderView);
			}
			
			for (int i = 0; i < data.size(); i++) 
			{
				branches.add(data.get(i));
			}
			
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public final void onError()
	{
		// Dismisses the dialog and ends any refresh, whichever was in progress, so the list can be
		// pulled again.
		dismissProgressDialog();
		
		ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
		listView.onRefreshComplete();
	}
}
