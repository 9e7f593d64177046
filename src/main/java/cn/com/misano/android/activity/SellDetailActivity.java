/*
 * Lets the user put a held position up for sale. onCreate reads a PositionBean from the intent
 * extras, fills the holding labels, then loadDetail requests the product ("prod/detail", what 7).
 * The what 7 reply stores productDetail, shows the expected rate and transfer-rate range, and
 * builds the attachment list. When onActivityResult brings a new rate (request code 0) or amount
 * (request code 1) and the other field is filled, loadFee requests "trade/fee" (what 173), whose
 * reply fills the income rows and keeps targetRate and tradeIncome. The static submitSale sends
 * "trade/sale" (what 186) with those values, and status 0 opens PayOKActivity.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.PasswordTransformationMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.IncomeSummaryHandler;
import app.callback.ProductDetailCallback;
import app.callback.StatusCheckHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;
import model.AttachBean;
import model.FeeBean;
import model.PositionBean;
import model.ProductBean;
import app.util.NumberUtil;
import app.util.StringHelper;

import java.util.ArrayList;

/**
 * 挂卖单
 */
public class SellDetailActivity extends BaseActivity
{

	private TextView positionNameText; // 持仓标签

	private NavigationBarView navigationBar; // 导航栏

	private TextView holdDaysText; // 持有天数

	private TextView amountText; // 持有金额

	private TextView rateTypeText; // 计算方式

	private TextView rateText; // 预期年化收益率

	private TextView rateRangeText; // 转让利率范围

	private TextView rateRangeLabel; // 转让利率范围标签

	private TextView productNameText; // 产品标签

	private TextView productTitleText; // 产品标题

	private TextView productCodeText; // 产品编号

	private TextView productSubtitleText; // 产品副标题

	/**
	 * Bound to sell_term_text, and filled from getCostFee() in the what 173 reply.
	 */
	private TextView costFeeText;

	private TextView termDaysText; // 产品期限

	private TextView revenueText; // 计提收益

	/**
	 * Package-private, so the static isInputInvalid and submitSale can read it through their
	 * activity argument.
	 */
	TextView actualRateText; // 转让利率

	TextView delegateNumText; // 转让金额

	private TextView transferIncomeText; // 转让收益

	private TextView principalText; // 转让本金

	private TextView explainText; // 转让收益说明

	private TextView lossText; // 交易盈亏

	private TextView extraRateText; // 财富顾问利率

	private Button submitButton; // 确认

	private View divider; // 分隔线

	private LinearLayout attachListLayout;

	/**
	 * Replaced by each what 173 reply, and read only inside that same reply.
	 */
	private FeeBean feeResult;// 费用详情

	/**
	 * loadDetail reads its product code, so onCreate needs the "PositionBean" extra before
	 * loadDetail runs.
	 */
	private PositionBean positionBean;

	private LinearLayout extraRateLayout;

	LinearLayout actualRateRow;

	LinearLayout delegateNumRow;

	LinearLayout transferRow;

	LinearLayout rateRow;

	LinearLayout passwordRow;

	LinearLayout detailLayoutRow;

	boolean rateRowShown = false;

	boolean downloading = false;

	boolean passwordRowShown = false;

	boolean detailRowShown = false;

	Handler uiHandler = new Handler();

	/**
	 * rateRangeMin and rateRangeMax are filled only in the floating-rate branch of the what 7
	 * reply, and stay "" otherwise.
	 */
	String rateRangeMin = "";// 费率范围

	String rateRangeMax = "";// 费率范围

	EditText passwordEdit; // 交易密码

	String downloadFileName;

	/**
	 * Null until a what 7 reply with data arrives. Both loadFee and submitSale dereference it.
	 */
	ProductBean productDetail;

	/**
	 * Raw list of AttachBean. Each position matches the Integer tag on the icon built for it.
	 */
	ArrayList attachItems;

	private TaskHandler requestContext;

	private ProductDetailCallback detailRequest;

	private IncomeSummaryHandler feeRequest;

	StatusCheckHandler saleRequest;

	/**
	 * targetRate and tradeIncome stay null until a what 173 reply sets them. submitSale sends
	 * whatever they hold.
	 */
	String targetRate;

	String tradeIncome;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell_detail);

		// 网络请求
		this.requestContext = new TaskHandler(this);
		// All three request handlers share requestContext. Their replies are told apart in
		// onSuccess by the what values 7, 173 and 186 set before each enqueue.
		this.detailRequest = new ProductDetailCallback(this.requestContext, this);
		this.feeRequest = new IncomeSummaryHandler(this.requestContext, this);
		this.saleRequest = new  StatusCheckHandler(this.requestContext, this);

		// 导航栏绑定
		navigationBar = (NavigationBarView) findViewById(R.id.sell_detail_naviBar);

		// 设置导航栏左侧标志设置图标
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.btn_left);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("挂卖单");
		navigationBar.setBarBackgroundOn();

		extraRateLayout = (LinearLayout) findViewById(R.id.sell_rate_u);
		actualRateRow = (LinearLayout) findViewById(R.id.sell_actual_rate_row);
		delegateNumRow = (LinearLayout) findViewById(R.id.sell_delegate_num_row);
		transferRow = (LinearLayout) findViewById(R.id.sell_delegate_income_row);
		rateRow = (LinearLayout) findViewById(R.id.sell_rate_row);
		passwordRow = (LinearLayout) findViewById(R.id.sell_password_row);
		detailLayoutRow = (LinearLayout) findViewById(R.id.sell_detail_row);
		attachListLayout = (LinearLayout) findViewById(R.id.product_attach_list);
		this.attachContainer = (LinearLayout) findViewById(R.id.sell_detail_fee_container);
		divider = findViewById(R.id.sell_divider_line);
		productNameText = (TextView) findViewById(R.id.sell_product_name);
		explainText = (TextView) findViewById(R.id.sell_explain_text);
		lossText = (TextView) findViewById(R.id.sell_loss_text);
		passwordEdit = (EditText) findViewById(R.id.sell_password_item_edit);
		// Password input takes digits only, is masked, and is capped at 6 characters by the
		// LengthFilter.
		passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		passwordEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				6) });
		actualRateText = (TextView) findViewById(R.id.sell_rate_text);
		// Tapping the rate text goes to SellDetailTransferListener and tapping the amount text
		// goes to SellDetailInputListener. The values they bring back are handled in
		// onActivityResult.
		actualRateText.setOnClickListener(new SellDetailTransferListener(this));
		delegateNumText = (TextView) findViewById(R.id.sell_delegate_num_text);
		delegateNumText.setOnClickListener(new SellDetailInputListener(this));
		costFeeText = (TextView) findViewById(R.id.sell_term_text);
		revenueText = (TextView) findViewById(R.id.sell_revenue_text);
		transferIncomeText = (TextView) findViewById(R.id.sell_delegate_income_text);
		principalText = (TextView) findViewById(R.id.sell_principal_text);
		rateRangeLabel = (TextView) findViewById(R.id.sell_rate_range_label);
		rateText = (TextView) findViewById(R.id.product_rate_text);
		rateRangeText = (TextView) findViewById(R.id.sell_rate_range_text);
		positionNameText = (TextView) findViewById(R.id.sell_position_standard_name_text);
		productTitleText = (TextView) findViewById(R.id.product_title);
		productSubtitleText = (TextView) findViewById(R.id.product_subhead);
		productCodeText = (TextView) findViewById(R.id.sell_product_code_text);
		termDaysText = (TextView) findViewById(R.id.product_span_text);
		holdDaysText = (TextView) findViewById(R.id.sell_hold_days_text);
		amountText = (TextView) findViewById(R.id.sell_amount_text);
		rateTypeText = (TextView) findViewById(R.id.sell_rate_type_text);
		extraRateText = (TextView) findViewById(R.id.sell_extra_rate_text);
		submitButton = (Button) findViewById(R.id.sell_submit_button);

		// 设置导航栏左侧标志设置图标监听器
		navigationBar.getLeftIcon().setOnClickListener(
				new SellDetailCloseListener(this));
		// clickListener is a field initializer, so it is already non-null here even though it is
		// declared further down.
		this.submitButton.setOnClickListener(this.clickListener);
		// 绑定可点击的行并设置监听器
		this.actualRateRow = (LinearLayout) findViewById(R.id.sell_actual_rate_row);
		this.delegateNumRow = (LinearLayout) findViewById(R.id.sell_delegate_num_row);
		this.transferRow = (LinearLayout) findViewById(R.id.sell_delegate_income_row);
		this.actualRateRow.setOnClickListener(this.clickListener);
		this.delegateNumRow.setOnClickListener(this.clickListener);
		this.transferRow.setOnClickListener(this.clickListener);

		Bundle bundle = getIntent().getExtras();// 拿到跳转携带的数据

		// Without extras, the holding labels keep their layout text, but loadDetail still runs and
		// reads positionBean.
		if (bundle != null)
		{
			this.positionBean = (PositionBean) bundle.getParcelable("PositionBean");
			// Shows the hold days with 天 appended, for example 30 becomes "30天".
			this.holdDaysText.setText(String.valueOf(positionBean.getHoldDayNum()) + "天");// 持有天数
			this.amountText.setText(StringHelper.formatWithCommas(this.positionBean
					.getAvlUnit())
					+ "元"); // 持有金额
			// getYearDay() appears three times: here after "ACT/", and as the divisor in both formula
			// texts below. All three labels therefore show the same value.
			this.rateTypeText.setText("ACT" + "/" + this.positionBean.getYearDay()); // 计算方式
			this.positionNameText.setText(this.positionBean.getProductName());// 持仓头部标签
			this.explainText
					.setText("转让收益=转让本金 X 转让利率 X（本次付息周期内存续天数-1）÷"
							+ this.positionBean.getYearDay());
			this.lossText
					.setText("本次交易浮动盈亏：本次付息周期内，以当前转让利率所获收益相比较产品预期年化收益率所获收益的差额。具体公式为：转让本金X (转让利率-预期年化收益率) X(本次付息周期内续存天数-1)÷"
							+ this.positionBean.getYearDay());
		}
		// Runs after the extras are read, because the detail request takes its productCode
		// parameter from positionBean.getProductCode().
		this.loadDetail();
	}

	/**
	 * 校验输入，有缺失或无效时提示并返回true
	 */
	static boolean isInputInvalid(SellDetailActivity activity)
	{
		// Starts as true and becomes false only when rate, amount and password are all non-empty
		// and the amount is not exactly "0". Checks run in the order rate, amount, zero amount,
		// password, and only the first failure shows a toast. For example, rate "5.00" with an
		// empty amount toasts 请输入转让本金 and returns true. The zero test is a string match, so "0.00"
		// passes it.
		boolean invalid = true;
		if (!"".equals(activity.actualRateText.getText().toString().trim())
				&& activity.actualRateText.getText().toString().trim() != null)
		{
			if (!"".equals(activity.delegateNumText.getText().toString().trim())
					&& activity.delegateNumText.getText().toString().trim() != null)
			{
				if ("0".equals(activity.delegateNumText.getText().toString().trim()))
				{
					ToastHelper.makeText(activity, "转让本金不能为0").show();
				}
				else if (!"".equals(activity.passwordEdit.getText().toString().trim())
						&& activity.passwordEdit.getText().toString().trim() != null)
				{
					invalid = false;
				}
				else
				{
					ToastHelper.makeText(activity, "请输入交易密码").show();
				}
			}
			else
			{
				ToastHelper.makeText(activity, "请输入转让本金").show();
			}
		}
		else
		{
			ToastHelper.makeText(activity, "请输入转让利率").show();
		}
		return invalid;
	}

	/**
	 * 提交挂卖请求
	 */
	static void submitSale(SellDetailActivity activity)
	{
		// 显示消息提示框
		activity.showProgressDialog();
		// Requires productDetail, which the what 7 reply sets. The amount, password and rate are
		// read from the on-screen fields at the moment of the call.
		activity.saleRequest.setPath("trade/sale");
		activity.saleRequest.enableEncryption();
		activity.saleRequest.disableSigning();
		// Unlike the detail and fee requests, this one attaches the session and sends the token
		// from sessionManager.
		activity.saleRequest.setAttachSession(true);
		activity.saleRequest.cancel();
		activity.saleRequest.setMessageWhat(186);
		activity.saleRequest.addParam("productCode", activity.productDetail.getProductCode()
				.toString().trim()); // 产品编号
		activity.saleRequest.addParam("delegateNum", activity.delegateNumText
				.getText().toString().trim());// 委托金额
		activity.saleRequest.addParam("password", activity.passwordEdit
				.getText().toString().trim());// 交易密码
		activity.saleRequest.addParam("actualRate", activity.actualRateText
				.getText().toString().trim()); // 转让利率
		activity.saleRequest.addParam("targetRate", activity.targetRate);
		activity.saleRequest.addParam("tradeIncome", activity.tradeIncome);
		activity.saleRequest.addParam("os", "android");// 手机操作系统类型
		activity.saleRequest.addParam("v", "1.2");// 接口版本
		activity.saleRequest.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.saleRequest);
	}

	/**
	 * Shows the progress dialog, and the what 7 branch of onSuccess closes it.
	 */
	final void loadDetail()
	{

		// 显示消息提示框
		super.showProgressDialog();
		this.detailRequest.setPath("prod/detail");
		this.detailRequest.enableEncryption();
		this.detailRequest.disableSigning();
		this.detailRequest.setAttachSession(false);
		this.detailRequest.cancel();
		this.detailRequest.setMessageWhat(7);
		this.detailRequest.addParam("productCode", this.positionBean.getProductCode());
		this.detailRequest.addParam("attachFlag", "3");
		this.detailRequest.addParam("os", "android");// 手机操作系统类型
		this.detailRequest.addParam("v", "1.2");// 接口版本
		this.detailRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(this.detailRequest);

	}

	private View.OnClickListener clickListener = new SellDetailClickListener(this);

	/**
	 * Made visible only when the product has attachments.
	 */
	private LinearLayout attachContainer;

	/**
	 * Dereferences productDetail, so it works only after the what 7 reply. Both callers wrap it in
	 * try/catch, so an exception while building the request shows 计算费用发生异常 instead of escaping.
	 */
	private void loadFee()
	{

		// 显示消息提示框
		super.showProgressDialog();
		this.feeRequest.setPath("trade/fee");
		this.feeRequest.enableEncryption();
		this.feeRequest.disableSigning();
		this.feeRequest.setAttachSession(false);
		this.feeRequest.cancel();
		this.feeRequest.setMessageWhat(173);
		// The rate and amount are sent exactly as the text fields show them, trimmed.
		this.feeRequest.addParam("productCode", this.productDetail.getProductCode()
				.toString().trim()); // 产品编号
		this.feeRequest.addParam("delegateNum", this.delegateNumText.getText()
				.toString().trim());// 委托金额
		this.feeRequest.addParam("actualRate", this.actualRateText.getText()
				.toString().trim()); // 转让利率
		this.feeRequest.addParam("type", "2");// 计算费用类型
		this.feeRequest.addParam("os", "android");// 手机操作系统类型
		this.feeRequest.addParam("v", "1.2");// 接口版本
		this.feeRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(this.feeRequest);
	}

	/**
	 * Three separate checks on message.what, each of which closes the progress dialog. A reply
	 * with any other what changes nothing here.
	 */
	@Override
	public final void onSuccess(Message message)
	{

		Bundle bundle = message.getData();

		if (message.what == 186)
		{ // 挂卖请求
			super.dismissProgressDialog();
			// Only status 0 leads to PayOKActivity. Any other status just closes the dialog.
			if (bundle.getInt("status") == 0)
			{
				Bundle payOkExtras = new Bundle();
				payOkExtras.putInt("fromActivity", 3);// 根据3判断是来自挂卖单点击确定请求成功
				this.launchActivity(PayOKActivity.class, payOkExtras, -1);
			}
		}
		if (message.what == 173)
		{ // 交易费用请求
			super.dismissProgressDialog();
			// A reply without "data" leaves feeResult null, and the next getTotalFee() call then
			// throws.
			this.feeResult = (FeeBean) bundle.getParcelable("data");

			// Each fee amount is parsed with Double.parseDouble, passed with 100 to
			// NumberUtil.divide, and formatted to 2 places. A non-numeric field throws out of
			// this handler after the dialog has closed.
			this.transferIncomeText
					.setText(String
							.valueOf(
									String.valueOf(
											NumberUtil.format(
													(NumberUtil.divide(
															Double
																	.valueOf(Double.parseDouble(this.feeResult
																			.getTotalFee()
																			.toString()
																			.trim())),
															Double
																	.valueOf(Double
																			.parseDouble("100")))),
													Integer
															.valueOf(2)))
											.toString())
							+ "元");// 转让收益
			// tradeIncome keeps the raw getTradeIncome() text rather than the displayed value, and
			// submitSale sends it as-is.
			this.tradeIncome = this.feeResult.getTradeIncome().toString().trim();
			// The principal row is computed from getTradeIncome(), the same field kept raw in
			// tradeIncome above.
			this.principalText
					.setText(String
							.valueOf(
									String.valueOf(
											NumberUtil.format(
													(NumberUtil.divide(
															Double
																	.valueOf(Double.parseDouble(this.feeResult
																			.getTradeIncome()
																			.toString()
																			.trim())),
															Double
																	.valueOf(Double
																			.parseDouble("100")))),
													Integer
															.valueOf(2)))
											.toString())
							+ "元");// 转让本金
			this.costFeeText
					.setText(String
							.valueOf(
									String.valueOf(
											NumberUtil.format(
													(NumberUtil.divide(
															Double
																	.valueOf(Double.parseDouble(this.feeResult
																			.getCostFee()
																			.toString()
																			.trim())),
															Double
																	.valueOf(Double
																			.parseDouble("100")))),
													Integer
															.valueOf(2)))
											.toString())
							+ "元");
			// targetRate likewise keeps the raw getTargetRate() text for submitSale.
			this.targetRate = this.feeResult.getTargetRate().toString().trim();
			// Of the four fee rows, only the revenue row goes through formatWithCommas. The other
			// three show no thousands separators.
			this.revenueText
					.setText(String
							.valueOf(
									StringHelper.formatWithCommas(
											NumberUtil.format(
													(NumberUtil.divide(
															Double
																	.valueOf(Double.parseDouble(this.feeResult
																			.getIncomeFee()
																			.toString()
																			.trim())),
															Double
																	.valueOf(Double
																			.parseDouble("100")))),
													Integer
															.valueOf(2))))
							+ "元");
			// The button text is set only once a fee reply has been shown.
			this.submitButton.setText("挂卖单");
		}
		if (message.what == 7)
		{ // 产品请求
			super.dismissProgressDialog();
			// A reply without "data" leaves productDetail null. The block below is then skipped
			// and nothing about the product is shown.
			this.productDetail = (ProductBean) bundle.getParcelable("data");

			if (this.productDetail != null)
			{

				LayoutInflater inflater = LayoutInflater.from(this);

				// String.valueOf turns a null part into "null", but the span offsets below call
				// getProductName().length(), so the name must be non-null.
				String productName = String.valueOf(this.productDetail.getProductName())
						+ String.valueOf(this.productDetail.getRiskLevelName());
				SpannableStringBuilder builder = new SpannableStringBuilder(
						productName);
				int backgroundColor = Color.parseColor("#FF6A00");
				BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(
						backgroundColor);
				ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(
						Color.WHITE);
				// Both spans start at getProductName().length(), so only the getRiskLevelName() part
				// is styled. With a getProductName() of 4 characters and a getRiskLevelName() of 3,
				// characters 4 to 7 get the background color and white text.
				builder.setSpan(backgroundSpan, this.productDetail.getProductName()
						.length(), productName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// EXCLUSIVE_INCLUSIVE lets text inserted at the end of the range take the white
				// foreground. The background span above, being EXCLUSIVE_EXCLUSIVE, does not
				// extend.
				builder.setSpan(foregroundSpan, this.productDetail.getProductName()
						.length(), productName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				this.productNameText.setText(builder);

				// productRate is the expected rate after NumberUtil.multiply with 100 and
				// formatting to 2 places. It is shown with "%" and parsed again for minRate below.
				String productRate = String.valueOf(
						NumberUtil.format((double) NumberUtil.multiply(
								Double.parseDouble(this.productDetail.getExpectedRate()
										.toString().trim()),
								Double.parseDouble("100")),
								Integer.valueOf(2)))
						.toString();
				this.rateText.setText(String.valueOf(productRate) + "%");// 预期年化收益

				// Any getTransferIsfloat() other than "1" gets a single range value and a prefilled
				// rate. "1" gets a min–max range plus the extra-rate row.
				if (!"1".equals(this.productDetail.getTransferIsfloat())
						&& ("1" != this.productDetail.getTransferIsfloat()))
				{
					this.rateRangeLabel.setText("转让利率范围");
					// Float.parseFloat(getDiscountRate()) * 100 with "%.2f": a getDiscountRate() of
					// "0.05" shows "5.00%".
					this.rateRangeText.setText(String.valueOf((String
							.format("%.2f", Float
									.parseFloat(this.productDetail.getDiscountRate()) * 100)))
							+ "%");
					this.extraRateLayout.setVisibility(View.GONE);
					this.divider.setVisibility(View.GONE);
					// minRate combines the already scaled productRate with the raw
					// getDiscountRate() through NumberUtil.multiply, formatted to 2 places.
					// Writing it into actualRateText means this branch starts with a rate filled
					// in, while the floating branch leaves the field for the user.
					String minRate = String.valueOf(
							NumberUtil.format(
									(NumberUtil.multiply(

									Double.parseDouble(productRate),
											Double.parseDouble(this.productDetail
													.getDiscountRate().toString().trim()))),
									Integer.valueOf(2)))
							.toString();
					this.actualRateText.setText(minRate);
				}
				else
				{
					this.rateRangeLabel.setText("转让利率范围");
					String extraRateValue = "";
					// A parse failure leaves the remaining values as they were. rateRangeMin and
					// rateRangeMax start as "", so if getTransferFloatBegin() fails the range reads
					// "%~%". If only getTransferFloat() fails, the extra rate shows "%".
					try
					{
						this.rateRangeMin = String
								.valueOf(
										NumberUtil
												.format((double) NumberUtil.multiply(
														Double.parseDouble(this.productDetail
																.getTransferFloatBegin().toString()
																.trim()),
														Double.parseDouble("100")),
														Integer.valueOf(2)))
								.toString();
						this.rateRangeMax = String
								.valueOf(
										NumberUtil
												.format((double) NumberUtil.multiply(
														Double.parseDouble(this.productDetail
																.getTransferFloatEnd().toString()
																.trim()),
														Double.parseDouble("100")),
														Integer.valueOf(2)))
								.toString();
						extraRateValue = String
								.valueOf(
										NumberUtil
												.format((double) NumberUtil.multiply(
														Double.parseDouble(this.productDetail
																.getTransferFloat().toString()
																.trim()),
														Double.parseDouble("100")),
														Integer.valueOf(2)))
								.toString();

					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// Shows the min and max joined by "%~", so rateRangeMin "3.00" and
					// rateRangeMax "6.00" read "3.00%~6.00%".
					this.rateRangeText.setText(String.valueOf(this.rateRangeMin)
							+ "%~" + String.valueOf(this.rateRangeMax) + "%");// 转让利率范围
					this.extraRateLayout.setVisibility(View.VISIBLE);
					this.divider.setVisibility(View.VISIBLE);
					this.extraRateText
							.setText(String.valueOf(extraRateValue) + "%");// 财富顾问利率
				}

				this.productTitleText.setText(this.productDetail.getMainType());// 产品标题
				this.productSubtitleText.setText(this.productDetail.getSubType());// 产品副标题
				this.productCodeText.setText(this.productDetail.getProductCode());// 产品代码
				this.termDaysText.setText(String.valueOf(this.productDetail.getDeadline())
						+ "天");// 产品期限

				// 初始化附件列表
				this.attachItems = this.productDetail.getAttachList();
				if (this.attachItems.size() > 0)
				{
					this.attachContainer.setVisibility(View.VISIBLE);
				}
				else
				{
					this.attachContainer.setVisibility(View.GONE);
				}
				// Clearing first keeps a repeated what 7 reply from stacking a second copy of the
				// rows.
				if (this.attachListLayout.getChildCount() > 0)
				{
					this.attachListLayout.removeAllViews();
				}

				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Dividers span the full width and are 2 pixels high.
				LinearLayout.LayoutParams divideParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 2);

				// The top divider is added only if there are items. Two items give five children:
				// divider, item 0, divider, item 1, divider.
				if (this.attachItems.size() > 0)
				{
					TextView topDivide = new TextView(this);
					topDivide.setBackgroundResource(R.drawable.product_divider);
					this.attachListLayout.addView(topDivide, divideParam);
				}

				ImageView[] itemIcons = new ImageView[this.attachItems.size()];

				for (int i = 0; i < this.attachItems.size(); i++)
				{

					AttachBean item = (AttachBean) attachItems.get(i);

					// Inflated with a null parent, so the size comes from param when the view is
					// added.
					View view = inflater.inflate(R.layout.fragment_rate_item,
							null);
					TextView rateTitle = (TextView) view
							.findViewById(R.id.item_txt_rate_name);
					rateTitle.setText(item.getTitle().toString().trim());

					itemIcons[i] = (ImageView) view
							.findViewById(R.id.item_icon);
					// The tag holds the item's index in attachItems.
					itemIcons[i].setTag(Integer.valueOf(i));

					TextView divide = new TextView(this);
					divide.setBackgroundResource(R.drawable.product_divider);

					this.attachListLayout.addView(view, param);
					this.attachListLayout.addView(divide, divideParam);

				}

				// Every icon gets its own SellDetailFileClickListener built with this activity.
				// The icon's Integer tag is the only per-item data on the view.
				for (int i = 0; i < itemIcons.length; i++)
				{
					itemIcons[i]
							.setOnClickListener(new SellDetailFileClickListener(
									this));
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// resultCode is not checked, and data is dereferenced directly, so both branches expect a
		// non-null Intent carrying a "value" extra.
		if (requestCode == 0)
		{

			String rate = data.getStringExtra("value");

			if (!"".equals(rate))
			{
				this.actualRateText.setText(rate);
				// A fee is requested only once both fields are filled. For example, if rate "4.50"
				// arrives while the amount is empty, only the text is updated; when amount "10000"
				// arrives later, loadFee runs.
				if (!"".equals(this.delegateNumText.getText().toString().trim()))
				{
					try
					{
						this.loadFee();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						ToastHelper.makeText(this, "计算费用发生异常").show();
					}
				}
			}
		}

		if (requestCode == 1)
		{
			String num = data.getStringExtra("value");
			if (!"".equals(num))
			{
				this.delegateNumText.setText(num);
				if (!"".equals(this.actualRateText.getText().toString().trim()))
				{
					try
					{
						this.loadFee();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						ToastHelper.makeText(this, "计算费用发生异常").show();
					}
				}
			}
		}

		// The base class handles the result after both request codes have been processed here.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
