/*
 * Shows a transfer offer and drives the purchase of it through three tagged server requests, all
 * handled in onSuccess by message code. onCreate fills the fixed fields from a TradeBean extra,
 * then requests product details (7). That reply sets the highlighted title, the rate, the dates
 * and a list of attachment rows. When an amount comes back through onActivityResult with request
 * code 2, a fee request (173) runs, and its reply shows the purchase totals and stores
 * purchaseInfo. loadPayChannel (183) sends the user either to bank card binding or to PayActivity.
 * Its bundle is built from tradeBean, purchaseInfo, productDetail and balanceInfo, so it depends
 * on the earlier replies.
 */
package cn.com.misano.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

import app.callback.BalanceCallback;
import app.callback.IncomeSummaryHandler;
import app.callback.ProductDetailCallback;
import app.handler.TaskHandler;
import app.task.TaskManager;
import app.util.NumberUtil;
import app.util.StringHelper;
import model.AttachBean;
import model.BalanceInfoBean;
import model.BankChannel;
import model.FeeBean;
import model.ProductBean;
import model.TradeBean;

import java.util.ArrayList;

public class TransferDetailsActivity extends BaseActivity {
	private NavigationBarView navigationBar; // 标题栏
	private Button purchaseButton;
	LinearLayout buyLayout;
	LinearLayout feeLayout;
	LinearLayout bankLayout;
	LinearLayout balanceLayout;
	LinearLayout channelLayout;
	LinearLayout purchaseLayout;
	private LinearLayout attachSection;
	private TextView titleText;
	private TextView purchaseAmountText;
	private TextView totalReturnText;
	private TextView incomeText;
	private TextView costFeeText;
	private TextView rateText;
	private TextView rateValueText;
	private TextView productCodeText;
	private TextView productStartText;
	private TextView productEndText;
	private TextView productTypeText;
	private TextView productNameText;
	private TextView holdDaysText;
	private TextView amountText;
	private TextView dayBasisText;
	TextView delegateNumInput;

	private TextView interestRuleText;
	private TextView interestFormulaText; // 应付利息计算公式
	private LinearLayout attachContainer;

	/**
	 * Taken trimmed from the TradeBean in onCreate and sent with both the detail request and the
	 * fee request.
	 */
	private String productCode; // 产品代码
	/**
	 * The TradeBean rate formatted to two decimals in onCreate. It is sent as "actualRate" in the
	 * fee request.
	 */
	private String actualRate; // 利率

	private TaskHandler requestClient;
	private ProductDetailCallback productDetailRequest;
	private IncomeSummaryHandler feeRequest;
	BalanceCallback channelRequest; // 支付渠道获取
	private BalanceInfoBean balanceInfo;

	/**
	 * Read from the intent in onCreate. The 183 reply later takes the delegation code from it.
	 */
	private TradeBean tradeBean;
	/**
	 * Set only by a 173 reply. The 183 reply reads its fees when it builds the PayActivity bundle.
	 */
	private FeeBean purchaseInfo;

	/**
	 * Set by each 7 reply, and may be set to null. The 183 reply checks it and offers a retry
	 * dialog when it is null.
	 */
	ProductBean productDetail;
	ArrayList attachBeans;

	boolean feeLayoutShown = false;
	boolean balanceLayoutShown = false;
	boolean purchaseLayoutShown = false;

	/**
	 * Starts empty. The 183 reply overwrites it from the channel list, and it is passed to
	 * PayActivity.
	 */
	private String payChannelNo = ""; // 渠道编号
	boolean downloading = false;
	String downloadFileName;
	
	Handler handler = new Handler();

	// Requests the pay channels; the reply arrives as message 183.
	final void loadPayChannel() {
		super.showProgressDialog();
		channelRequest.setPath("trade/channel");
		channelRequest.enableEncryption();
		channelRequest.disableSigning();
		channelRequest.setAttachSession(true);
		channelRequest.cancel();
		channelRequest.setMessageWhat(183);
		channelRequest.addParam("os", "android");
		channelRequest.addParam("v", "1.2");
		channelRequest.addParam("token", sessionManager.getToken());
		TaskManager.getInstance().enqueue(channelRequest);
	}

	/**
	 * Requests product details tagged 7. Unlike the channel request, no session is attached and
	 * the token parameter is null.
	 */
	final void loadProductDetail() {
		super.showProgressDialog();
		productDetailRequest.setPath("prod/detail");
		productDetailRequest.enableEncryption();
		productDetailRequest.disableSigning();
		productDetailRequest.setAttachSession(false);
		productDetailRequest.cancel();
		productDetailRequest.setMessageWhat(7);
		productDetailRequest.addParam("productCode", productCode);
		productDetailRequest.addParam("attachFlag", "1");
		productDetailRequest.addParam("os", "android");
		productDetailRequest.addParam("v", "1.2");
		productDetailRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(productDetailRequest);
	}

	@Override
	public final void onSuccess(Message msg) {
		Bundle responseData = msg.getData();
		
		if (msg.what == 183) {

			super.dismissProgressDialog();

			balanceInfo = (BalanceInfoBean) responseData.getParcelable("data");
			// A non-empty bank code means a card is bound. Otherwise the user goes to
			// BoundBankCardActivity with fromActivity 1.
			if (balanceInfo.getBankCode() != null && !"".equals(balanceInfo.getBankCode().toString().trim())) {
				ArrayList bankChannels = balanceInfo.getChannels();
				// Each pass overwrites payChannelNo, so only the last channel's code survives.
				// With channels A and B the value sent is B's code. An empty list leaves the
				// previous value in place.
				if (bankChannels.size() > 0) {
					for (int i = 0; i < bankChannels.size(); i++) {
						BankChannel bankChannel = (BankChannel) bankChannels.get(i);
						payChannelNo = bankChannel.getCode();
					}
				}

				if (productDetail != null) {
					// PayActivity is launched only when the attachment list is non-null. Otherwise
					// this branch does nothing further.
					if (productDetail.getAttachList() != null && !"".equals(productDetail.getAttachList())) {
						ArrayList attachments = productDetail.getAttachList();
						Bundle bundle = new Bundle();
						// fromActivity is 2 for PayActivity here and 1 for BoundBankCardActivity
						// below.
						bundle.putInt("fromActivity", 2);
						// The amount comes from the on-screen field, while the fees come from
						// purchaseInfo. A fee reply must therefore have arrived before this point.
						bundle.putString("delegateNum", delegateNumInput.getText().toString().trim());
						// Amounts arrive in hundredths and go through divide by 100 with format
						// scale 2. A totalFee of "12345" gives 123.45.
						bundle.putString("totalFee", String.valueOf(NumberUtil.format(
								NumberUtil.divide(Double.valueOf(Double.parseDouble(purchaseInfo.getTotalFee().toString().trim())),
										Double.valueOf(Double.parseDouble("100"))), Integer.valueOf(2))).toString());
						bundle.putString("costFee", String.valueOf(NumberUtil.format(
								NumberUtil.divide(Double.valueOf(Double.parseDouble(purchaseInfo.getCostFee().toString().trim())),
										Double.valueOf(Double.parseDouble("100"))), Integer.valueOf(2))).toString());
						bundle.putString("delegateCode", tradeBean.getDelegationCode());
						bundle.putString("productCode", productDetail.getProductCode());
						bundle.putString("productName", productDetail.getProductName().toString().trim());
						bundle.putString("balance", balanceInfo.getBalance());
						bundle.putString("bankCode", balanceInfo.getBankCode());
						bundle.putString("bankCard", balanceInfo.getBankCard());
						bundle.putString("bankName", balanceInfo.getBankName());
						bundle.putString("payChannelNo", payChannelNo);
						bundle.putString("riskLevel", productDetail.getRiskLevel());
						bundle.putSerializable("AttachBeans", attachments);
						this.launchActivity(PayActivity.class, bundle, -1);
					}
				} else {
					// This dialog cannot be dismissed by cancelling. The positive button, labelled
					// "取消", gets the neutral listener, and the negative button, labelled "确定",
					// gets the retry listener.
					new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage("转让产品详情获取异常！是否重新获取？")
							.setPositiveButton("取消", new TransferDetailsNeutralListener(this))
							.setNegativeButton("确定", new TransferDetailsRetryListener(this)).setCancelable(false).show();
				}
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("fromActivity", 1);
				this.launchActivity(BoundBankCardActivity.class, bundle, -1);
			}
		}

		if (msg.what == 7) {

			super.dismissProgressDialog();

			// A 7 reply replaces productDetail even when the new value is null. In that case none
			// of the views below change.
			productDetail = (ProductBean) responseData.getParcelable("data");
			if (productDetail != null) {
				LayoutInflater inflater = LayoutInflater.from(this);
				// The spans run from the end of the product name to the end of the title, so only
				// the risk level name is coloured. A name "ABC" with risk "R2" gives "ABCR2", with
				// spans over indices 3 to 5.
				String title = productDetail.getProductName() + productDetail.getRiskLevelName();
				SpannableStringBuilder builder = new SpannableStringBuilder(title);
				builder.setSpan(new BackgroundColorSpan(Color.parseColor("#FF6A00")), productDetail.getProductName().length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new ForegroundColorSpan(Color.WHITE), productDetail.getProductName().length(), title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				
				titleText.setText(builder);

				// The expected rate is a fraction scaled to a percentage. "0.065" becomes 6.5,
				// which is then formatted to scale 2 and suffixed with "%".
				double ratePercent = NumberUtil.multiply(Double.parseDouble(productDetail.getExpectedRate().toString().trim()), Double.parseDouble("100"));
				String formattedRate = String.valueOf(NumberUtil.format(ratePercent, Integer.valueOf(2)));
				rateText.setText((new StringBuilder(String.valueOf(String.valueOf(formattedRate)))).append("%").toString());
				productCodeText.setText(productDetail.getProductCode());
				productStartText.setText(productDetail.getManageStartDate());
				productEndText.setText(productDetail.getManageEndDate());
				productTypeText.setText(productDetail.getMainType());
				attachBeans = productDetail.getAttachList();
				// The attachment section is shown only when the product has at least one
				// attachment.
				if (attachBeans.size() > 0) {
					attachSection.setVisibility(View.VISIBLE);
				} else {
					attachSection.setVisibility(View.GONE);
				}

				// Rows from an earlier 7 reply are cleared so that a repeated reply does not
				// duplicate them.
				if (attachContainer.getChildCount() > 0) {
					attachContainer.removeAllViews();
				}

				android.widget.LinearLayout.LayoutParams rowParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Dividers span the full width and are 2 pixels tall.
				android.widget.LinearLayout.LayoutParams dividerParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);

				// A leading divider is added only when there are attachments. Each row is then
				// followed by its own divider, so n attachments give n+1 dividers.
				if (attachBeans.size() > 0) {
					TextView divider = new TextView(this);
					divider.setBackgroundResource(R.drawable.color_bd);
					attachContainer.addView(divider, dividerParams);
				}

				ImageView downloadIcons[] = new ImageView[attachBeans.size()];
				for (int i = 0; i < attachBeans.size(); i++) {

					AttachBean attachBean = (AttachBean) attachBeans.get(i);
					View row = inflater.inflate(R.layout.listview_attachment_item, null);
					TextView fileNameText = (TextView) row.findViewById(R.id.filename);
					fileNameText.setText(attachBean.getTitle().toString().trim());
					
					downloadIcons[i] = (ImageView) row.findViewById(R.id.download);
					// The tag holds the row's index into attachBeans, which lets the shared kind
					// of listener tell which attachment was tapped.
					downloadIcons[i].setTag(Integer.valueOf(i));
					TextView divider = new TextView(this);
					divider.setBackgroundResource(R.drawable.color_bd);
					attachContainer.addView(row, rowParams);
					attachContainer.addView(divider, dividerParams);
				}

				for (int i = 0; i < downloadIcons.length; i++)
					downloadIcons[i].setOnClickListener(new TransferDetailsAttachmentListener(this));

			}
		}

		// A 173 reply resets the button label and shows four amounts. Each one is given in
		// hundredths, divided by 100, formatted to scale 2 and suffixed with "元". A tradeIncome of
		// "500" shows as 5 yuan to two places.
		if (msg.what == 173) {
			
			super.dismissProgressDialog();
			purchaseButton.setText("购   买");
			purchaseInfo = (FeeBean) responseData.getParcelable("data");
			purchaseAmountText.setText((new StringBuilder(String.valueOf(String.valueOf(NumberUtil.format(NumberUtil.divide(
					Double.valueOf(Double.parseDouble(purchaseInfo.getTotalFee().toString().trim())), Double.valueOf(Double.parseDouble("100"))),
					Integer.valueOf(2))).toString()))).append("元").toString());
			totalReturnText.setText((new StringBuilder(String.valueOf(String.valueOf(NumberUtil.format(NumberUtil.divide(
					Double.valueOf(Double.parseDouble(purchaseInfo.getTradeIncome().toString().trim())), Double.valueOf(Double.parseDouble("100"))),
					Integer.valueOf(2))).toString()))).append("元").toString());
			incomeText.setText((new StringBuilder(String.valueOf(String.valueOf(NumberUtil.format(NumberUtil.divide(
					Double.valueOf(Double.parseDouble(purchaseInfo.getIncomeFee().toString().trim())), Double.valueOf(Double.parseDouble("100"))),
					Integer.valueOf(2))).toString()))).append("元").toString()); 
			costFeeText.setText((new StringBuilder(String.valueOf(String.valueOf(NumberUtil.format(NumberUtil.divide(
					Double.valueOf(Double.parseDouble(purchaseInfo.getCostFee().toString().trim())), Double.valueOf(Double.parseDouble("100"))),
					Integer.valueOf(2))).toString()))).append("元").toString());
		}
	}

    /**
     * One listener instance is shared by the purchase button and the buy, bank and channel
     * layouts. It is created when the activity is constructed.
     */
    private View.OnClickListener clickListener = new TransferDetailsClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 returns the chosen amount under "value". An empty amount, or one that is
		// blank after trimming, sends no fee request.
		if (requestCode == 2) {
			String amount = data.getStringExtra("value");
			if(!"".equals(amount)){
				delegateNumInput.setText(amount);
				if(!"".equals(delegateNumInput.getText().toString().trim())){
					// Errors thrown while the fee request is built or queued are caught here and
					// reported with a toast. Reply failures arrive through the callbacks instead.
					try{
						super.showProgressDialog();
						feeRequest.setPath("trade/fee");
						feeRequest.enableEncryption();
						feeRequest.disableSigning();
						feeRequest.setAttachSession(false);
						feeRequest.cancel();
						feeRequest.setMessageWhat(173);
						feeRequest.addParam("productCode", productCode);
						feeRequest.addParam("delegateNum", delegateNumInput.getText().toString().trim());
						feeRequest.addParam("actualRate", actualRate);
						feeRequest.addParam("type", "1");
						feeRequest.addParam("os", "android");
						feeRequest.addParam("v", "1.2");
						// Like the detail request, the fee request attaches no session and sends a
						// null token.
						feeRequest.addParam("token", null);
						TaskManager.getInstance().enqueue(feeRequest);
					}catch(Exception ex){
						ex.printStackTrace();
						ToastHelper.makeText(this, "计算费用发生异常").show();
					}
				}
			}
		}
		// super runs for every request code, including code 2.
		super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_details);

		// create object and init them
		requestClient = new TaskHandler(this);
		productDetailRequest = new ProductDetailCallback(requestClient, this);
		feeRequest = new IncomeSummaryHandler(requestClient, this);
		// All three requests share one TaskHandler and report back to this activity.
		channelRequest = new BalanceCallback(requestClient, this);
		
		navigationBar = (NavigationBarView) findViewById(R.id.transfer_navigation_bar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.nav_back);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("转让详情");
		navigationBar.setBarBackgroundOn();
		
		buyLayout = (LinearLayout) findViewById(R.id.buy_layout);
		feeLayout = (LinearLayout) findViewById(R.id.total_fee);
		// The fee, balance and purchase layouts start hidden.
		feeLayout.setVisibility(View.GONE);
		bankLayout = (LinearLayout) findViewById(R.id.bank_layout);
		balanceLayout = (LinearLayout) findViewById(R.id.balance_layout);
		balanceLayout.setVisibility(View.GONE);
		channelLayout = (LinearLayout) findViewById(R.id.channel_layout);
		purchaseLayout = (LinearLayout) findViewById(R.id.purchase_layout);
		purchaseLayout.setVisibility(View.GONE);
		attachContainer = (LinearLayout) findViewById(R.id.attach_container);
		attachSection = (LinearLayout) findViewById(R.id.attach_section);
		titleText = (TextView) findViewById(R.id.title_text);
		purchaseAmountText = (TextView) findViewById(R.id.purchase_amount_text);
		totalReturnText = (TextView) findViewById(R.id.total_return_text);
		incomeText = (TextView) findViewById(R.id.income_text);
		costFeeText = (TextView) findViewById(R.id.cost_fee_text);
		rateText = (TextView) findViewById(R.id.ratetext);
		rateValueText = (TextView) findViewById(R.id.rate_value);
		productCodeText = (TextView) findViewById(R.id.product_code);
		productStartText = (TextView) findViewById(R.id.product_start_text);
		productEndText = (TextView) findViewById(R.id.product_end_text);
		productTypeText = (TextView) findViewById(R.id.product_type_text);
		productNameText = (TextView) findViewById(R.id.product_name_text);
		holdDaysText = (TextView) findViewById(R.id.holdays);
		interestRuleText = (TextView) findViewById(R.id.interest_rule);
		interestFormulaText = (TextView) findViewById(R.id.interest_formula);
		amountText = (TextView) findViewById(R.id.amount);
		dayBasisText = (TextView) findViewById(R.id.channel_text);
		delegateNumInput = (TextView) findViewById(R.id.delegate_number_text);
		delegateNumInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		delegateNumInput.setOnClickListener(new TransferDetailsProductListener(this));
		purchaseButton = (Button) findViewById(R.id.purchase_button);

		navigationBar.getLeftIcon().setOnClickListener(new TransferDetailsFinishListener(this));
		purchaseButton.setOnClickListener(clickListener);
		buyLayout.setOnClickListener(clickListener);
		bankLayout.setOnClickListener(clickListener);
		channelLayout.setOnClickListener(clickListener);
		
		Bundle bundle = this.getIntent().getExtras();
		// Without extras the TradeBean-based fields stay empty and productCode stays null, yet the
		// detail request below is still sent.
		if (bundle != null) {
			tradeBean = (TradeBean) bundle.getParcelable("TradeBean");
			// The rate is parsed as a float and printed with two decimals, so "5.5" shows as
			// "5.50%".
			rateValueText.setText(new StringBuilder(String.valueOf(String.format("%.2f",
					Float.valueOf(Float.parseFloat(tradeBean.getActualRate().toString().trim()))))).append("%").toString());
			productNameText.setText(tradeBean.getProductName().toString().trim());
			holdDaysText.setText((new StringBuilder(String.valueOf(tradeBean.getHoldDayNum().toString().trim()))).append("天").toString());
			amountText.setText(new StringBuilder(String.valueOf(StringHelper.formatWithCommas(tradeBean.getDelegateNum().toString().trim()))).append("元")
					.toString());
			productCode = tradeBean.getProductCode().toString().trim();
			actualRate = String.format("%.2f", Float.valueOf(Float.parseFloat(tradeBean.getActualRate().toString().trim())));
			// The year-day count is shown as a day-count basis, so 365 shows as "ACT/365". Both
			// formula texts below use it as the divisor.
			dayBasisText.setText("ACT/" + tradeBean.getYearDay());
			String calcRules = "本次交易浮动盈亏：本次付息周期内，以当前转让利率所获收益相比较产品预期年化收益率所获收益的差额。具体公式为：转让本金 × （预期年化收益率 - 转让利率）× （本次付息周期内续存天数 - 1）÷" + tradeBean.getYearDay();
			interestRuleText.setText(calcRules);
			String interestFormula = "应付利息 = 购买本金 × 转让利率 × （本次付息周期内已续存天数 - 1）÷" + tradeBean.getYearDay();
			interestFormulaText.setText(interestFormula);
		}

		// The product detail request always runs last, after the views and the TradeBean fields
		// are set up.
		loadProductDetail();
	}
}
