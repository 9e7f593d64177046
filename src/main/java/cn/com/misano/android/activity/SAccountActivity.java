/*
 * Account-management screen showing the user's name and mobile, a gesture-password switch and rows
 * that open further screens. onCreate looks up the stored gesture for the session's mobile and
 * sets the switch and gesture layer from it; refreshGestureState repeats that lookup later.
 * Through the static instance and static gesture views, other classes can call closePage,
 * refreshGestureState and the show/hide helpers, which work only after onCreate has assigned those
 * views. loadBankCards queues a request that returns to onSuccess under code 176, which opens
 * either the bind-card screen or the card list.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.BankCardListHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.user.User;
import cn.com.misano.android.view.NavigationBarView;
import cn.com.misano.android.view.SwitchView;

import java.util.ArrayList;
import java.util.List;

public class SAccountActivity extends BaseActivity {
	/**
	 * Set in onCreate and never cleared in this class.
	 */
	public static SAccountActivity instance;
	private NavigationBarView navigationBar;
	private LinearLayout accountRow;
	private LinearLayout passwordRow;
	/**
	 * Static so the static show/hide helpers can reach it; it points at the view of the most
	 * recently created instance.
	 */
	private static View gestureMask;
	private static LinearLayout gestureLayer;
	private SwitchView gestureSwitch;
	private LinearLayout bankCardRow;
	private TextView nameText;
	private TextView mobileText;
	private TaskHandler requestListener;
	BankCardListHandler request;
	private ArrayList bankCards;
	private String gesture = "";
	/**
	 * One listener serves the account, password and bank-card rows and the gesture layer.
	 */
	private View.OnClickListener rowClickListener = new SAccountClickListener(this);

	/**
	 * Configures and queues the shared request; code 176 links it to the matching case in
	 * onSuccess.
	 */
	static void loadBankCards(SAccountActivity activity) {
		activity.showProgress();
		activity.request.setPath("bank/my");
		activity.request.enableEncryption();
		activity.request.disableSigning();
		activity.request.setAttachSession(true);
		activity.request.cancel();
		activity.request.setMessageWhat(176);
		activity.request.addParam("os", "android");
		activity.request.addParam("v", "1.2");
		activity.request.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.request);
	}

	public static void showGestureLayer() {
		gestureLayer.setVisibility(View.VISIBLE);
		gestureMask.setVisibility(View.VISIBLE);
	}

	public static void hideGestureLayer() {
		gestureLayer.setVisibility(View.GONE);
		gestureMask.setVisibility(View.GONE);
	}

	/**
	 * An empty card list opens BoundBankCardActivity; otherwise the list is passed under
	 * "BoundedBankCardBeans" to BankCardsActivity.
	 */
	@Override
	public final void onSuccess(Message message) {
		Bundle data = message.getData();
		switch (message.what) {
		case 176:
			super.dismissProgressDialog();
			this.bankCards = data.getParcelableArrayList("data");
			if (this.bankCards.size() == 0) {
				SAccountActivity.this.openActivity(BoundBankCardActivity.class);
			} else {
				Bundle extras = new Bundle();
				extras.putParcelableArrayList("BoundedBankCardBeans", this.bankCards);
				SAccountActivity.this.launchActivity(BankCardsActivity.class, extras, -1);
			}
			break;
		}
	}

	/**
	 * Rescans every stored User and keeps the gesture of the last one whose mobile equals the
	 * session mobile. A null or empty gesture checks the switch and hides the layer; a stored
	 * gesture unchecks it and shows the layer. Needs onCreate to have assigned gestureSwitch and
	 * the static views.
	 */
	public final void refreshGestureState() {
		this.gesture = "";
		List users = database.findAll(User.class);
		for (int i = 0; i < users.size(); i++) {
			if (((User) users.get(i)).getMobile().equals(sessionManager.getMobile())) {
				this.gesture = ((User) users.get(i)).getGesture();
			}
		}
		if (this.gesture == null || "".equals(this.gesture)) {
			gestureSwitch.setChecked(true);
			SAccountActivity.hideGestureLayer();
		} else {
			gestureSwitch.setChecked(false);
			SAccountActivity.showGestureLayer();
		}
	}

	public final void closePage() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_account);
		instance = this;
		// Same lookup as refreshGestureState, done before the views are found; its result is
		// applied only after gestureSwitch and the gesture views are assigned below.
		this.gesture = "";
		List users = database.findAll(User.class);
		for (int i = 0; i < users.size(); i++) {
			if (((User) users.get(i)).getMobile().equals(sessionManager.getMobile())) {
				this.gesture = ((User) users.get(i)).getGesture();
			}
		}
		this.requestListener = new TaskHandler(this);
		this.request = new BankCardListHandler(this.requestListener, this);
		this.navigationBar = (NavigationBarView) this.findViewById(R.id.security_account_navigation_bar);
		this.navigationBar.setLeftIconVisibility(View.VISIBLE);
		this.navigationBar.setLeftIconResource(R.drawable.systemback);
		this.navigationBar.setCenterLabelVisibility(View.VISIBLE);
		this.navigationBar.setCenterText("账户管理");
		this.accountRow = (LinearLayout) this.findViewById(R.id.security_account_account_row);
		this.passwordRow = (LinearLayout) this.findViewById(R.id.security_account_password_row);
		gestureLayer = (LinearLayout) this.findViewById(R.id.security_account_gesture_layer);
		gestureMask = this.findViewById(R.id.security_account_gesture_mask);
		this.gestureSwitch = (SwitchView) this.findViewById(R.id.security_account_gesture_switch);
		if (this.gesture == null || "".equals(this.gesture)) {
			gestureSwitch.setChecked(true);
			SAccountActivity.hideGestureLayer();
		} else {
			gestureSwitch.setChecked(false);
			SAccountActivity.showGestureLayer();
		}
		this.bankCardRow = (LinearLayout) this.findViewById(R.id.security_account_clear_row);
		this.nameText = (TextView) this.findViewById(R.id.security_account_name);
		// Name and mobile are written only when non-empty; otherwise the layout's default text
		// stays.
		if (!"".equals(sessionManager.getUserName()) && sessionManager.getUserName() != null) {
			this.nameText.setText(sessionManager.getUserName());
		}
		this.mobileText = (TextView) this.findViewById(R.id.security_account_mobile);
		if (!"".equals(sessionManager.getMobile()) && sessionManager.getMobile() != null) {
			this.mobileText.setText(sessionManager.getMobile());
		}
		this.navigationBar.getLeftIcon().setOnClickListener(new SAccountCloseListener(this));
		this.accountRow.setOnClickListener(this.rowClickListener);
		this.passwordRow.setOnClickListener(this.rowClickListener);
		this.gestureSwitch.setOnToggleListener(new GestureSwitchCallback(this));
		this.bankCardRow.setOnClickListener(this.rowClickListener);
		// The gesture layer uses the same row listener, so clicks on it take the same path as the
		// rows.
		gestureLayer.setOnClickListener(this.rowClickListener);
	}

	private void showProgress() {
		super.showProgressDialog();
	}
}
