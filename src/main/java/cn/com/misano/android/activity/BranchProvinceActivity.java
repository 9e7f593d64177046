/*
 * Shows the list of provinces, loaded from the server, as the first step of picking a branch
 * location. onCreate keeps any OutOfGoldBean passed in the extras, sets up the navigation bar and
 * a hidden list bound to an empty adapter, shows a progress dialog and queues an anonymous request
 * under message code 49. onSuccess reacts only to that code: it dismisses the dialog, takes the
 * "data" list from the reply bundle and binds a new adapter so the list becomes visible. The back
 * icon and list-item clicks are handled by listener objects constructed with this activity.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import adapter2.NoteAdapter;
import app.callback.BranchProvinceListHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.OutOfGoldBean;

import java.util.ArrayList;

public class BranchProvinceActivity extends BaseActivity {

    private NavigationBarView navigationBar;
    private ListView listView;
    private NoteAdapter adapter;
    /**
     * Starts empty so the list can be bound before any data arrives; onSuccess replaces it with
     * the reply's list.
     */
    ArrayList provinces = new ArrayList();

    private TaskHandler apiClient;

    private BranchProvinceListHandler provinceRequest;

    OutOfGoldBean outOfGold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.branch_list);

        apiClient = new TaskHandler(this);
        provinceRequest = new BranchProvinceListHandler(apiClient, this);

        Bundle extras = this.getIntent().getExtras();

        if (extras != null) {
            outOfGold = extras.getParcelable("OutOfGoldBean");
        }

        navigationBar = (NavigationBarView) this.findViewById(R.id.branch_nav_bar);
        navigationBar.setLeftIconVisibility(View.VISIBLE);
        navigationBar.setLeftIconResource(R.drawable.back);

        navigationBar.setCenterLabelVisibility(View.VISIBLE);
        navigationBar.setCenterText("省份");

        listView = (ListView) this.findViewById(R.id.branch_lv_province);
        // Hidden until the reply arrives, leaving only the progress dialog visible.
        listView.setVisibility(View.GONE);

        adapter = new NoteAdapter(this, provinces);

        navigationBar.getLeftIcon().setOnClickListener(new BranchProvinceCloseListener(this));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BranchProvinceItemClickListener(this));

        super.showProgressDialog();

        provinceRequest.setPath("trade/withdrawal/prov");
        provinceRequest.enableEncryption();
        provinceRequest.disableSigning();
        provinceRequest.setAttachSession(false);
        provinceRequest.cancel();
        // Must agree with the check in onSuccess, which ignores replies with any other code.
        provinceRequest.setMessageWhat(49);

        provinceRequest.addParam("os", "android");
        provinceRequest.addParam("v", "1.2");
        // A null token and no attached session: the province list needs no signed-in user.
        provinceRequest.addParam("token", null);

        TaskManager.getInstance().enqueue(provinceRequest);

    }

    @Override
    public final void onSuccess(Message message) {
        Bundle bundle = message.getData();

        if (message.what == 49) {

            super.dismissProgressDialog();

            provinces = bundle.getParcelableArrayList("data");

            listView.setVisibility(View.VISIBLE);

            // A new adapter is needed because the old one still wraps the earlier empty list, not
            // the one just read from the bundle.
            adapter = new NoteAdapter(this, provinces);
            listView.setAdapter(adapter);

        }

    }
}
