/*
 * Shows the user's current delegated orders in a pull-to-refresh list, with a message row when
 * there are none. onCreate prepares an empty-state view, hides the list, binds an empty adapter
 * and calls loadData, which queues a session-bound request under message code 168. The firstLoad
 * flag picks the feedback: the first load uses the progress dialog, and every later one ends the
 * refresh animation instead. onSuccess swaps in the reply's "data" list, toggles the empty-state
 * header and rebuilds the adapter; onError dismisses the dialog, shows a toast and stops any
 * refresh.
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
import app.callback.DelegationListHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CurrentTrustActivity extends BaseActivity {
    /**
     * Stays true until the first reply reaches onSuccess or clearFirstLoad is called.
     */
    boolean firstLoad = true;

    private NavigationBarView navigationBar;

    private PullToRefreshListView pullToRefreshList;
    private TaskHandler apiClient;
    private DelegationListHandler trustRequest;
    private LayoutInflater layoutInflater;
    private LinearLayout emptyView;
    private TextView emptyText;
    private RecordAdapter adapter;

    ArrayList trusts = new ArrayList();

    // Later loads come from pull-to-refresh and skip the progress dialog
    final void clearFirstLoad() {
        firstLoad = false;
    }

    final void loadData() {

        if (firstLoad) {
            super.showProgressDialog();
        }

        trustRequest.setPath("asset/delegate/current");
        trustRequest.enableEncryption();
        trustRequest.disableSigning();
        trustRequest.setAttachSession(true);
        trustRequest.cancel();
        trustRequest.setMessageWhat(168);


        trustRequest.addParam("os", "android");
        trustRequest.addParam("v", "1.2");
        trustRequest.addParam("token", sessionManager.getToken());

        TaskManager.getInstance().enqueue(trustRequest);
    }

    @Override
    public final void onSuccess(Message message) {
        Bundle bundle = message.getData();

        if (message.what == 168) {

            // Clearing the flag here means every later reply stops the refresh animation rather
            // than a dialog.
            if (firstLoad) {
                firstLoad = false;
                super.dismissProgressDialog();

            } else {
                pullToRefreshList.onRefreshComplete();
            }

            // Empties the old list object before the field points to the new one; the adapter
            // wrapping the old list is replaced below.
            if (trusts.size() > 0) {
                trusts.clear();
            }
            trusts = bundle.getParcelableArrayList("data");
            if (trusts.size() == 0) {
                pullToRefreshList.setVisibility(View.VISIBLE);
                // Removing before adding keeps the header from being added twice when several
                // refreshes come back empty.
                pullToRefreshList.getRefreshableView().removeHeaderView(emptyView);
                pullToRefreshList.getRefreshableView().addHeaderView(emptyView);
            } else {
                pullToRefreshList.setVisibility(View.VISIBLE);
                // With results, this removes any header left by an earlier empty reply; removing a
                // header that isn't there is harmless.
                pullToRefreshList.getRefreshableView().removeHeaderView(emptyView);
            }
            ListView listView = pullToRefreshList.getRefreshableView();
            adapter = new RecordAdapter(this, trusts);
            listView.setAdapter(adapter);

        }

    }
    @Override
    public final void onError() {
        // No firstLoad check here: it both dismisses the dialog and ends the refresh, covering
        // either kind of load.
        dismissProgressDialog();
        ToastHelper.makeText(CurrentTrustActivity.this, "网络不给力，请稍候再试！").show();
        pullToRefreshList.onRefreshComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_trust);

        apiClient = new TaskHandler(this);
        trustRequest = new DelegationListHandler(apiClient, this);

        layoutInflater = LayoutInflater.from(this);
        // Inflated once with no parent and reused as the list header on every empty reply.
        emptyView = (LinearLayout) layoutInflater.inflate(R.layout.list_empty_text, null);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_ishavedata);
        emptyText.setText("暂无当前委托数据");

        navigationBar = (NavigationBarView) this.findViewById(R.id.currenttrust_nav_bar);
        navigationBar.setLeftIconVisibility(View.VISIBLE);
        navigationBar.setLeftIconResource(R.drawable.back);

        navigationBar.setCenterLabelVisibility(View.VISIBLE);
        navigationBar.setCenterText("当前委托");
        pullToRefreshList = (PullToRefreshListView) this.findViewById(R.id.lv_currenttrust);
        pullToRefreshList.setVisibility(View.GONE);

        // Refresh is only triggered by pulling down from the top of the list.
        pullToRefreshList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);

        ListView listView = pullToRefreshList.getRefreshableView();
        adapter = new RecordAdapter(this, trusts);
        listView.setAdapter(adapter);

        pullToRefreshList.setOnRefreshListener(new CurrentTrustRefreshListener(this));


        navigationBar.getLeftIcon().setOnClickListener(new CurrentTrustBackListener(this));
        pullToRefreshList.setOnItemClickListener(new CurrentTrustItemClickListener(this));

        loadData();
    }

}
