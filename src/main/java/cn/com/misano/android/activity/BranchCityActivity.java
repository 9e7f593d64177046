/*
 * Shows the list of cities for a province that the caller passes in, loaded from the server.
 * onCreate reads the province and an OutOfGoldBean from the intent extras, sets up the navigation
 * bar and a hidden list bound to an empty adapter, then shows a progress dialog and queues a city
 * request tagged with message code 72. onSuccess handles replies carrying that code: it dismisses
 * the dialog, takes the "data" list from the message bundle, and binds a fresh adapter so the list
 * appears. Clicks on the back icon and on list items go to listener objects built with this
 * activity.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import adapter2.TagAdapter;
import app.callback.BranchCityListHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.BranchProvinceBean;
import model.OutOfGoldBean;

import java.util.ArrayList;

public class BranchCityActivity extends BaseActivity {

    private NavigationBarView navigationBar;
    private ListView listView;
    private TagAdapter adapter;
    /**
     * The field is replaced wholesale in onSuccess rather than filled in place, so the adapter
     * must be rebuilt to see the new data.
     */
    ArrayList cities = new ArrayList();

    private TaskHandler apiClient;

    private BranchCityListHandler cityRequest;

    OutOfGoldBean outOfGold;
    BranchProvinceBean province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.branch_list);

        apiClient = new TaskHandler(this);
        cityRequest = new BranchCityListHandler(apiClient, this);

        Bundle extras = this.getIntent().getExtras();

        if (extras != null) {
            // The province must be present: its code is sent as the "prov" parameter below, and a
            // missing extra leaves it null at that call.
            province = extras.getParcelable("BranchProvinceBean");
            outOfGold = extras.getParcelable("OutOfGoldBean");
        }

        navigationBar = (NavigationBarView) this.findViewById(R.id.branch_nav_bar);
        navigationBar.setLeftIconVisibility(View.VISIBLE);
        navigationBar.setLeftIconResource(R.drawable.back);

        navigationBar.setCenterLabelVisibility(View.VISIBLE);
        navigationBar.setCenterText("城市");

        listView = (ListView) this.findViewById(R.id.branch_lv_province);
        // The list stays hidden until the first successful reply, so only the progress dialog
        // shows while the request runs.
        listView.setVisibility(View.GONE);

        adapter = new TagAdapter(this, cities);

        navigationBar.getLeftIcon().setOnClickListener(new BranchCityCloseListener(this));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BranchCityItemClickListener(this));

        super.showProgressDialog();

        cityRequest.setPath("trade/withdrawal/city");
        cityRequest.enableEncryption();
        cityRequest.disableSigning();
        cityRequest.setAttachSession(false);
        cityRequest.cancel();
        // This code must match the check in onSuccess; replies with any other code are ignored
        // there.
        cityRequest.setMessageWhat(72);

        cityRequest.addParam("prov", province.getCode());
        cityRequest.addParam("os", "android");
        cityRequest.addParam("v", "1.2");
        // No session is attached and the token is null, so the city list is fetched without a
        // signed-in user.
        cityRequest.addParam("token", null);

        TaskManager.getInstance().enqueue(cityRequest);

    }

    @Override
    public final void onSuccess(Message message) {
        Bundle bundle = message.getData();

        if (message.what == 72) {

            super.dismissProgressDialog();

            // The field now points to the reply's list, while the old adapter still holds the
            // earlier empty list; that is why a new adapter is built below.
            cities = bundle.getParcelableArrayList("data");

            listView.setVisibility(View.VISIBLE);

            adapter = new TagAdapter(this, cities);
            listView.setAdapter(adapter);

        }

    }
}
