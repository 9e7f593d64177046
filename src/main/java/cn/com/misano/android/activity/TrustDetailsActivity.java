/*
 * onCreate builds the request objects and views, then fills every field from the DelegateBean
 * extra. cancelDelegate queues the cancel request on TaskManager, and the reply comes back to
 * onSuccess with what 172. The screen keeps only the trimmed delegateCode from the bean for that
 * request.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callback.TrustCancelHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import app.util.NumberUtil;
import app.util.StringHelper;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.DelegateBean;

/**
 * One current delegation, opened from CurrentTrustActivity with "CurrentDelegateBean". The cancel
 * button shows where cancelFlag is "1" and cancels through asset/hold/cancel (what 172).
 */
public class TrustDetailsActivity extends BaseActivity {

	private NavigationBarView navigationBar;
	private TextView nameView;
	private TextView numberView;
	private TextView dateView;
	private TextView totalView;
	private TextView amountView;
	private TextView statusView;
	private Button cancelButton;
	/**
	 * One TaskHandler shared by cancelRequest. It is created in onCreate, so cancelRequest is null
	 * before onCreate runs.
	 */
	private TaskHandler httpClient;
	TrustCancelHandler cancelRequest;
	/** The delegation's code, trimmed; "" when the bean has none. */
	String delegateCode = "";

	/**
	 * Static and package-visible, so code in this package can start a cancel given only the
	 * activity. onCreate must have run first, because this uses cancelRequest.
	 */
	static void cancelDelegate(TrustDetailsActivity activity) {
		activity.showProgressDialog();
		activity.cancelRequest.setPath("asset/hold/cancel");
		activity.cancelRequest.enableEncryption();
		activity.cancelRequest.disableSigning();
		activity.cancelRequest.setAttachSession(true);
		activity.cancelRequest.cancel();
		activity.cancelRequest.setMessageWhat(172);
		// delegateCode is sent as stored, which is "" when the bean had no code.
		activity.cancelRequest.addParam("code", activity.delegateCode);
		activity.cancelRequest.addParam("os", "android");
		activity.cancelRequest.addParam("v", "1.2");
		// The token is read when the request is built, not when the screen opened.
		activity.cancelRequest.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.cancelRequest);
	}

	@Override
	public final void onSuccess(Message message) {
		if (message.what == 172) {
			dismissProgressDialog();
			// Only status 0 moves on to PayOKActivity and closes this screen. Any other status
			// keeps the screen open, with the dialog already dismissed.
			if (message.getData().getInt("status") == 0) {
				openActivity(PayOKActivity.class);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trust_details);
		// Both objects must exist before any click can start a cancel.
		httpClient = new TaskHandler(this);
		cancelRequest = new TrustCancelHandler(httpClient, this);

		navigationBar = (NavigationBarView) findViewById(R.id.trust_details_nav_bar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.navbar_btn_back);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("委托详情");

		nameView = (TextView) findViewById(R.id.trust_details_name);
		numberView = (TextView) findViewById(R.id.trust_details_num);
		dateView = (TextView) findViewById(R.id.trust_details_time);
		totalView = (TextView) findViewById(R.id.trust_details_amount);
		amountView = (TextView) findViewById(R.id.trust_details_transaction);
		statusView = (TextView) findViewById(R.id.trust_details_status);
		cancelButton = (Button) findViewById(R.id.cancelDelegateButton);

		navigationBar.getLeftIcon().setOnClickListener(new TrustDetailsFinishListener(this));
		cancelButton.setOnClickListener(new TrustDetailsClickListener(this));

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The bundle is expected to carry the bean under "CurrentDelegateBean". A null bean
			// makes the getters below throw.
			DelegateBean bean = (DelegateBean) extras.getParcelable("CurrentDelegateBean");
			if (bean.getDelegationCode() != null) {
				delegateCode = bean.getDelegationCode().trim();
			}
			nameView.setText(bean.getProductName());
			// Each amount string is trimmed, parsed and divided by 100 before formatting to 2
			// places. For example, "123456" becomes 1234.56, and "元" is appended. A null or
			// non-numeric string makes parseDouble throw.
			numberView.setText(StringHelper.formatWithCommas(NumberUtil.format(NumberUtil.divide(
					Double.parseDouble(bean.getDelegateNum().trim()), Double.parseDouble("100")), 2)) + "元");
			dateView.setText(bean.getDelegateTime());
			totalView.setText(StringHelper.formatWithCommas(NumberUtil.format(NumberUtil.divide(
					Double.parseDouble(bean.getDelegateAmount().trim()), Double.parseDouble("100")), 2)) + "元");
			amountView.setText(StringHelper.formatWithCommas(NumberUtil.format(NumberUtil.divide(
					Double.parseDouble(bean.getTransactionAmount().trim()), Double.parseDouble("100")), 2)) + "元");
			statusView.setText(bean.getDelegateStatus());
			// "1".equals also handles a null flag, so any value other than "1" hides the cancel
			// button.
			cancelButton.setVisibility("1".equals(bean.getCancelFlag()) ? View.VISIBLE : View.GONE);
		}
	}
}
