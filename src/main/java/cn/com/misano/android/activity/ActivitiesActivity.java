/*
 * Shows a paged, pull-to-refresh list of announcements fetched from the info/activity path.
 * onCreate wires the navigation bar, list and listeners, then calls loadActivities. loadActivities
 * configures the shared NewsListHandler and enqueues it on TaskManager, and the reply comes back
 * through onSuccess with message code 191 or through onError. The activities list, the page number
 * and the firstLoad flag are shared state. Page 1 replaces the list and later pages append to it,
 * while firstLoad decides whether a progress dialog or the pull-to-refresh indicator marks the
 * load.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter2.TitleDescAdapter;
import app.callback.NewsListHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import model.Announcement;

import java.util.ArrayList;

public class ActivitiesActivity extends BaseActivity {

	private PullToRefreshListView listView;
	private NavigationBarView navigationBar;
	private TitleDescAdapter adapter;
	private LinearLayout emptyHeaderView;
	private TextView emptyText;
	private LayoutInflater inflater;
	private TaskHandler taskHandler;
	private NewsListHandler newsListHandler;
	/**
	 * Backing list given to the adapter in onCreate; onSuccess changes this same list in place and
	 * then calls notifyDataSetChanged.
	 */
	ArrayList<Announcement> activities = new ArrayList<Announcement>();
	
	/**
	 * One-based page number sent with each request. Page 1 means the shown rows are replaced
	 * rather than extended.
	 */
	int page = 1;
	/**
	 * Stays true until the first successful reply. onError leaves it set, so after a failed first
	 * load the next load shows the progress dialog again.
	 */
	boolean firstLoad = true;

	// Marks the first load as done, so later loads skip the progress dialog.
	static void disableFirstLoad(ActivitiesActivity activity) {
		activity.firstLoad = false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activities);
		taskHandler = new TaskHandler(this);
		newsListHandler = new NewsListHandler(taskHandler, this);
		inflater = LayoutInflater.from(this);
		emptyHeaderView = (LinearLayout)inflater.inflate(R.layout.layout_empty_text, null);
		emptyText = (TextView)emptyHeaderView.findViewById(R.id.empty_text);
		emptyText.setText("暂无活动信息数据");
		
		navigationBar = (NavigationBarView)findViewById(R.id.activitiy_navigationbar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.btn_title_back);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("活动信息");
		
		listView = (PullToRefreshListView)findViewById(R.id.activities_listview);
		// Kept hidden until the first reply, so the list is not shown before either data or the
		// empty-text header is in place.
		listView.setVisibility(View.GONE);
		// Mode.BOTH allows pulls from both the top and the bottom of the list.
		listView.setMode(Mode.BOTH);
		ListView refreshableView = listView.getRefreshableView();
		adapter = new TitleDescAdapter(ActivitiesActivity.this, activities);
		refreshableView.setAdapter(adapter);
		listView.setOnRefreshListener(new ActivitiesRefreshListener(this));
		
		navigationBar.getLeftIcon().setOnClickListener(new ActivitiesBackListener(this));
		listView.setOnItemClickListener(new ActivitiesItemClickListener(this));
		
		loadActivities();
	}
	
	final void loadActivities(){
		
		// Only the first load gets the progress dialog; onSuccess ends later loads with
		// onRefreshComplete instead.
		if(firstLoad) super.showProgressDialog();
		newsListHandler.setPath("info/activity");
		newsListHandler.enableEncryption();
		newsListHandler.disableSigning();
		newsListHandler.setAttachSession(false);
		newsListHandler.cancel();
		// 191 is the code that onSuccess checks to recognise this reply.
		newsListHandler.setMessageWhat(191);

		// Ten items per page. The page field is read at call time, so it must hold the wanted page
		// before this is called.
		newsListHandler.addParam("page", String.valueOf(page));
		newsListHandler.addParam("size", "10");
		newsListHandler.addParam("os",  "android");
		newsListHandler.addParam("v", "1.2");
		newsListHandler.addParam("token", null);

		TaskManager.getInstance().enqueue(newsListHandler);
		
	}
	

	@Override
	public final void onSuccess(Message msg) {
		
		Bundle data = msg.getData();
		
		if (msg.what == 191) {
			
			if(firstLoad){
				firstLoad = false;
				super.dismissProgressDialog();
			}
			else
				listView.onRefreshComplete();
			
			// On page 1 the old rows are dropped first, so reloading 10 items over 10 shown leaves
			// 10 rows, not 20; later pages keep the old rows and append.
			if(activities.size()>0 && page == 1) activities.clear();
			
			ArrayList<Announcement> newActivities = data
					.getParcelableArrayList("data");

			// An empty page after the first only shows a toast and keeps the existing rows. An
			// empty first page shows the list with the empty-text header.
			if(newActivities.size() == 0){
				if(page > 1){
					ToastHelper.makeText(this, "没有更多数据").show();
				}
				else {
					listView.setVisibility(View.VISIBLE);
					// Removing the header before adding it keeps it from being added twice when
					// page 1 comes back empty again.
					listView.getRefreshableView().removeHeaderView(emptyHeaderView);
					listView.getRefreshableView().addHeaderView(emptyHeaderView);
				}
			}
			else{
				listView.setVisibility(View.VISIBLE);
				listView.getRefreshableView().removeHeaderView(emptyHeaderView);
			}

			for (int i = 0; i < newActivities.size(); i++) {
				Announcement announcement = newActivities.get(i);
				activities.add(announcement);
			}

			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void onError() {

		// Closes both the progress dialog and the refresh indicator, since either may be showing.
		// firstLoad is left unchanged.
		super.dismissProgressDialog();
		ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
		
		listView.onRefreshComplete();
	}
}
