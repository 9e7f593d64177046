/*
 * Shows the account screen: total assets and total revenue, fetched when the view is created, plus
 * entries for deposit, withdrawal, revenue, bank card and settings. Four request handlers share
 * one TaskHandler. Each request tags its result with a message code: 166 for totals, 195 for
 * totals followed by the revenue screen, 181 for the deposit channel and 178 for the withdrawal
 * bank. onSuccess branches on that code. The firstLoad flag decides whether a totals load closes
 * the progress dialog or ends the pull-to-refresh indicator. Failures and errors show a toast and
 * stop both indicators.
 */
package cn.com.misano.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.AssetOverviewHandler;
import app.callback.AssetSummaryHandler;
import app.callback.DepositChannelRequest;
import app.callback.WithdrawalBankRequest;
import app.handler.TaskHandler;
import app.task.TaskManager;
import app.util.NumberUtil;
import app.util.StringHelper;
import cn.com.misano.android.R;
import cn.com.misano.android.activity.BoundBankCardActivity;
import cn.com.misano.android.activity.IntoGoldActivity;
import cn.com.misano.android.activity.OutOfGoldActivity;
import cn.com.misano.android.activity.TotalRevenueActivity;
import cn.com.misano.android.base.BaseFragment;
import cn.com.misano.android.framework.base.view.ToastHelper;
import model.AssetInfo;
import model.BankChannelBean;
import model.OutOfGoldBean;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class AccountFragment extends BaseFragment {
	
	/**
	 * Set in onCreate(Bundle) and never cleared, so it holds the most recently created instance.
	 */
	public static AccountFragment instance;
	
    private View rootView;
	
	private PullToRefreshScrollView refreshScrollView;
	
	private Button refreshButton;
	
	private TextView totalAssetText;
	
	private TextView totalRevenueText;
	
	private LinearLayout balanceLayout;
	
	private LinearLayout assetLayout;
	
	private LinearLayout depositLayout;
	
	private Button withdrawButton;
	
	private Button depositButton;
	
	private LinearLayout totalRevenueLayout;
	
	private LinearLayout intoGoldLayout;
	
	private LinearLayout outOfGoldLayout;
	
	private LinearLayout bankCardLayout;
	
	private LinearLayout settingsLayout;
	
	/**
	 * This single listener is shared by every clickable view set up in onCreateView().
	 */
	private View.OnClickListener clickListener = new AccountClickListener(this);
	
	private AssetOverviewHandler totalAssetRequest; 
	
	AssetSummaryHandler totalAssetDetailRequest;
	
	private TaskHandler requestHandler;
	
	WithdrawalBankRequest withdrawalBankRequest; 
	
	DepositChannelRequest depositChannelRequest;

	private AssetInfo totalAccountBean;
	
	private BankChannelBean bankChannelBean;
	
	private OutOfGoldBean outOfGoldBean;
	
	/**
	 * True until the first totals response arrives. While it is true, requestAsset shows the
	 * progress dialog and the 166 response dismisses it instead of completing a refresh.
	 */
	boolean firstLoad = true;
	
	public AccountFragment() {
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.account, container, false);
		
		// One TaskHandler serves all four requests, so the message code set on each request is the
		// only way onSuccess tells their results apart.
		requestHandler = new TaskHandler(this);
		totalAssetRequest = new AssetOverviewHandler(requestHandler, this);
		withdrawalBankRequest = new WithdrawalBankRequest(requestHandler, this);
		depositChannelRequest = new DepositChannelRequest(requestHandler, this);
		totalAssetDetailRequest = new AssetSummaryHandler(requestHandler, this);
		
		refreshButton = (Button) rootView.findViewById(R.id.button_refresh);
		balanceLayout = (LinearLayout) rootView.findViewById(R.id.balance_layout);
		assetLayout = (LinearLayout) rootView.findViewById(R.id.asset_layout);
		depositLayout = (LinearLayout) rootView.findViewById(R.id.deposit_layout);
		withdrawButton = (Button) rootView.findViewById(R.id.button_withdraw);
		depositButton = (Button) rootView.findViewById(R.id.button_deposit);
		totalRevenueLayout = (LinearLayout) rootView.findViewById(R.id.total_revenue_layout);
		intoGoldLayout = (LinearLayout) rootView.findViewById(R.id.into_gold_layout);
		bankCardLayout = (LinearLayout) rootView.findViewById(R.id.bank_card_layout);
		outOfGoldLayout = (LinearLayout) rootView.findViewById(R.id.out_of_gold_layout);
		settingsLayout = (LinearLayout) rootView.findViewById(R.id.settings_layout);
		totalAssetText = (TextView) rootView.findViewById(R.id.text_total_asset);
		totalRevenueText = (TextView) rootView.findViewById(R.id.text_total_revenue);
		
		refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_refresh_scrollview);
		refreshScrollView.setOnRefreshListener(new PullRefreshListener(this));
		
		refreshButton.setOnClickListener(clickListener);
		balanceLayout.setOnClickListener(clickListener);
		assetLayout.setOnClickListener(clickListener);
		depositLayout.setOnClickListener(clickListener);
		withdrawButton.setOnClickListener(clickListener);
		depositButton.setOnClickListener(clickListener);
		totalRevenueLayout.setOnClickListener(clickListener);
		intoGoldLayout.setOnClickListener(clickListener);
		outOfGoldLayout.setOnClickListener(clickListener);
		bankCardLayout.setOnClickListener(clickListener);
		settingsLayout.setOnClickListener(clickListener);

		// This runs only after the text views are bound, because the 166 response writes into
		// them.
		requestAsset();
		return rootView;
	}
	
	final void requestAsset() {
		if (firstLoad) {
			this.showProgress();
		}
		// requestAssetSummary uses the same path; the two differ only in their handler and their
		// message code, 166 here and 195 there.
		totalAssetRequest.setPath("asset/total");
		totalAssetRequest.enableEncryption();
		totalAssetRequest.disableSigning();
		totalAssetRequest.setAttachSession(true);
		// Each handler object is reused across calls, so it is cancelled before it is reconfigured
		// and queued again.
		totalAssetRequest.cancel();
		totalAssetRequest.setMessageWhat(166);
		totalAssetRequest.addParam("os", "android");
		totalAssetRequest.addParam("v", "1.2");
		// The "token" parameter is filled with the session id, not with a separate token value.
		totalAssetRequest.addParam("token", sessionManager.getSessionId());
		TaskManager.getInstance().enqueue(totalAssetRequest);
	}
	
	// Loads the asset totals and then opens the revenue screen.
	final void requestAssetSummary() {
		// Unlike requestAsset, this always shows the progress dialog, and the 195 branch always
		// dismisses it.
		this.showProgress();
		totalAssetDetailRequest.setPath("asset/total");
		totalAssetDetailRequest.enableEncryption();
		totalAssetDetailRequest.disableSigning();
		totalAssetDetailRequest.setAttachSession(true);
		totalAssetDetailRequest.cancel();
		totalAssetDetailRequest.setMessageWhat(195);
		totalAssetDetailRequest.addParam("os", "android");
		totalAssetDetailRequest.addParam("v", "1.2");
		totalAssetDetailRequest.addParam("token", sessionManager.getSessionId());
		TaskManager.getInstance().enqueue(totalAssetDetailRequest);
	}
	
	final void requestDepositChannel() {
		// The 181 response decides between the bind-card screen and IntoGoldActivity.
		this.showProgress();
		depositChannelRequest.setPath("trade/deposit/channel");
		depositChannelRequest.enableEncryption();
		depositChannelRequest.disableSigning();
		depositChannelRequest.setAttachSession(true);
		depositChannelRequest.cancel();
		depositChannelRequest.setMessageWhat(181);
		depositChannelRequest.addParam("os", "android");
		depositChannelRequest.addParam("v", "1.2");
		depositChannelRequest.addParam("token", sessionManager.getSessionId());
		TaskManager.getInstance().enqueue(depositChannelRequest);
	}
	
	final void requestWithdrawalBank() {
		// The 178 response decides between the bind-card screen and OutOfGoldActivity.
		this.showProgress();
		withdrawalBankRequest.setPath("trade/withdrawal/bank");
		withdrawalBankRequest.enableEncryption();
		withdrawalBankRequest.disableSigning();
		withdrawalBankRequest.setAttachSession(true);
		withdrawalBankRequest.cancel();
		withdrawalBankRequest.setMessageWhat(178);
		withdrawalBankRequest.addParam("os", "android");
		withdrawalBankRequest.addParam("v", "1.2");
		withdrawalBankRequest.addParam("token", sessionManager.getSessionId());
		TaskManager.getInstance().enqueue(withdrawalBankRequest);
	}
	
	/**
	 * After this, requestAsset skips the progress dialog and onSuccess treats the next 166
	 * response as a refresh.
	 */
	final void finishFirstLoad() {
		firstLoad = false;
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		instance = this;
	}
	
	/**
	 * The four checks are independent ifs on message.what, and any other code falls through with
	 * nothing done. Each branch reads the parsed result from the Bundle key "data".
	 */
	@Override
	public final void onSuccess(Message message) {
		
		Bundle data = message.getData();
		
		if (message.what == 166) {
			// The first response closes the progress dialog; every later one is treated as a
			// refresh and ends the pull-to-refresh indicator.
			if (firstLoad) {
				firstLoad = false;
				this.dismissProgress();
			} else {
				refreshScrollView.onRefreshComplete();
			}
			this.totalAccountBean = (AssetInfo) data.getParcelable("data");
			if (this.totalAccountBean != null) {
				// Both values are trimmed and passed to Double.parseDouble, so a non-numeric or
				// empty value throws NumberFormatException. The parsed number goes through
				// NumberUtil.format with 2 and then through StringHelper.formatWithCommas.
				totalAssetText.setText(StringHelper.formatWithCommas(NumberUtil.format(Double.parseDouble(totalAccountBean.getTotalAsset().toString().trim()), 2)));
				totalRevenueText.setText(StringHelper.formatWithCommas(NumberUtil.format(Double.parseDouble(totalAccountBean.getSumIncome().toString().trim()), 2)));
			}
		}
		
		// Updates the same two labels as the 166 branch, then opens TotalRevenueActivity with the
		// bean under "TotalAccountBean". With a null bean, only the dialog is dismissed.
		if (message.what == 195) {
			this.dismissProgress();
			this.totalAccountBean = (AssetInfo) data.getParcelable("data");
			if (this.totalAccountBean != null ) {
				totalAssetText.setText(StringHelper.formatWithCommas(NumberUtil.format(Double.parseDouble(totalAccountBean.getTotalAsset().toString().trim()), 2)));
				totalRevenueText.setText(StringHelper.formatWithCommas(NumberUtil.format(Double.parseDouble(totalAccountBean.getSumIncome().toString().trim()), 2)));
				Bundle extras = new Bundle();
				extras.putParcelable("TotalAccountBean", this.totalAccountBean);
				openActivityWithExtras(TotalRevenueActivity.class, extras);
			}
		}
		
		if (message.what == 181) {
			this.dismissProgress();
			this.bankChannelBean = (BankChannelBean) data.getParcelable("data");
			Intent intent = new Intent();
			// A null or blank bank code sends the user to BoundBankCardActivity. Otherwise the
			// card details and the channel list go to IntoGoldActivity.
			if (bankChannelBean.getBankCode() == null || ("").equals(bankChannelBean.getBankCode().toString().trim())) {
				intent.setClass(this.getActivity(), BoundBankCardActivity.class);
				this.startActivity(intent);
			} else {
				ArrayList bankChannelBeans = bankChannelBean.getChannels();
				Bundle bundle = new Bundle();
				bundle.putString("bankCode", bankChannelBean.getBankCode());
				bundle.putString("bankCard", bankChannelBean.getBankCard());
				bundle.putString("bankName", bankChannelBean.getBankName());
				// The raw ArrayList is passed as a Parcelable list, so its elements must be
				// Parcelable.
				bundle.putParcelableArrayList("QueryBankChannelBeans", bankChannelBeans);
				intent.putExtras(bundle);
				intent.setClass(this.getActivity(), IntoGoldActivity.class);
				this.startActivity(intent);
			}
		}

		if (message.what == 178) {
			this.dismissProgress();
			this.outOfGoldBean = (OutOfGoldBean) data.getParcelable("data");
			Intent intent = new Intent();
			// Here a null or blank available balance, not a bank code, routes to
			// BoundBankCardActivity. Otherwise the whole bean goes to OutOfGoldActivity under
			// "OutOfGoldBean".
			if (outOfGoldBean.getAvailableBalance() == null || ("").equals(outOfGoldBean.getAvailableBalance().toString().trim())) {
				intent.setClass(this.getActivity(), BoundBankCardActivity.class);
				this.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				bundle.putParcelable("OutOfGoldBean", this.outOfGoldBean);
				intent.putExtras(bundle);
				intent.setClass(this.getActivity(), OutOfGoldActivity.class);
				this.startActivity(intent);
			}
		}
	}
	
	/**
	 * The toast text is the server message in the "data" string. ToastHelper cancels a toast still
	 * showing for the same activity, so repeated failures replace one another instead of queueing.
	 */
	@Override
	public final void onFailure(Message message) {
		this.dismissProgress();
		ToastHelper.makeText(this.getActivity(), message.getData().getString("data")).show();
		// Both indicators are stopped so that neither the dialog nor the refresh spinner is left
		// running after a failed call.
		refreshScrollView.onRefreshComplete();
	}
	
	@Override
	public final void onError() {
		this.dismissProgress();
		ToastHelper.makeText(this.getActivity(), "网络不给力，请稍候再试！").show();
		refreshScrollView.onRefreshComplete();
	}
	
	@Override
	public final void onFinish() {
		this.dismissProgress();
		ToastHelper.makeText(this.getActivity(), "网络不给力，请稍候再试！").show();
		refreshScrollView.onRefreshComplete();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}
}
