/*
 * Loads one product's details by productCode, renders them with a clickable row per attached file,
 * and handles the step before buying. onCreate reads productCode, builds two request handlers on
 * one TaskHandler and calls requestProductDetail, whose code-7 answer fills the views and stores
 * productBean. The code-183 answer to requestPayChannel either opens BoundBankCardActivity when no
 * bank code is returned, or, with a loaded productBean, packs product and account fields into
 * extras for PayActivity. That branch relies on the code-7 answer arriving first and offers a
 * retry dialog otherwise.
 */
package cn.com.misano.android.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import app.callback.BalanceCallback;
import app.callback.ProductDetailCallback;
import app.handler.TaskHandler;
import app.task.TaskManager;
import app.util.NumberUtil;
import app.util.StringHelper;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.AttachBean;
import model.BalanceInfoBean;
import model.BankChannel;
import model.ProductBean;

import java.util.ArrayList;

public class ProductDetailsActivity extends BaseActivity {

	private NavigationBarView navigationBar;
	/**
	 * Set from the code-7 answer. It stays null until then, and a null answer leaves it null,
	 * which the code-183 branch checks.
	 */
	private ProductBean productBean;
	private BalanceInfoBean channelBean;
	private TextView minAmountView, rateView, termView, codeView, amountLimitView, riskView, investTypeView, dateView, balanceView, statusView;
	private TextView descView, noticeView, incomeView, remarkView, bankLimitView, productNameView,emptyLabelView;
	private Button buyButton;
	/**
	 * Assigned only when the intent has extras; otherwise requestProductDetail sends a null
	 * productCode.
	 */
	private String productCode;
	private LinearLayout remarkLayout,attachLayout,bankLayout;
	private View bankDivider,remarkDivider;

	private TaskHandler httpClient;
	private ProductDetailCallback productRequest;
	BalanceCallback channelRequest;
	String downloadFileName;
	/**
	 * Starts empty and is overwritten by each returned channel, so it stays empty when the channel
	 * list is empty.
	 */
	private String payChannelNo = "";
	boolean downloading = false;
	Handler handler = new Handler();
	
	/**
	 * Raw list filled from the product's attachment list in the code-7 branch; the icon tags set
	 * there are indexes into it.
	 */
	ArrayList attachBeans;

	private View.OnClickListener buyClickListener = new ProductBuyClickListener(ProductDetailsActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_details);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			productCode = bundle.getString("productCode");
		}
		
		httpClient = new TaskHandler(this);
		productRequest = new ProductDetailCallback(httpClient,this);
		channelRequest = new BalanceCallback(httpClient,this);

		navigationBar = (NavigationBarView)findViewById(R.id.navigation_bar_product_details);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.navbar_left_icon);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("产品详情");
		navigationBar.setBarBackgroundOn();
		
		attachLayout = (LinearLayout) findViewById(R.id.product_details_attach_layout);
		productNameView = (TextView) findViewById(R.id.product_details_productName);
		remarkLayout = (LinearLayout) findViewById(R.id.product_details_use_layout);
		buyButton = (Button) findViewById(R.id.product_details_buy);
		bankDivider = findViewById(R.id.product_details_line_divider2);
		bankLayout = (LinearLayout) findViewById(R.id.product_details_bank_layout);
		remarkDivider = findViewById(R.id.product_details_line_divider9);
		emptyLabelView= (TextView) findViewById(R.id.product_details_attach_empty);
		
		minAmountView = (TextView) findViewById(R.id.product_details_minAmount);
		rateView = (TextView) findViewById(R.id.product_details_rate);
		termView = (TextView) findViewById(R.id.product_details_term);
		codeView = (TextView) findViewById(R.id.product_details_code);
		amountLimitView = (TextView) findViewById(R.id.product_details_amountLimit);
		riskView = (TextView) findViewById(R.id.product_details_risk);
		investTypeView = (TextView) findViewById(R.id.product_details_investType);
		dateView = (TextView) findViewById(R.id.product_details_date);
		balanceView = (TextView) findViewById(R.id.product_details_balance);
		statusView = (TextView) findViewById(R.id.product_details_status);
		descView = (TextView) findViewById(R.id.product_details_desc);
		noticeView = (TextView) findViewById(R.id.product_details_notice);
		incomeView = (TextView) findViewById(R.id.product_details_incomes);
		remarkView = (TextView) findViewById(R.id.product_details_use);
		bankLimitView = (TextView) findViewById(R.id.product_details_bank);

		navigationBar.getLeftIcon().setOnClickListener(new ProductCloseClickListener(this));
		buyButton.setOnClickListener(buyClickListener);
		requestProductDetail();
	}

	/**
	 * Package-private so other classes in this package can start it. It always attaches the
	 * session and sends the current token.
	 */
	final void requestPayChannel()
	{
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

	final void requestProductDetail()
	{
		showProgressDialog();

		productRequest.setPath("prod/detail");
		productRequest.enableEncryption();
		productRequest.disableSigning();

		// Details load for logged-out users too: the session is then not attached and the token
		// parameter is null.
		if (sessionManager.isLoggedIn())
		{
			productRequest.setAttachSession(true);
		}
		else
		{
			productRequest.setAttachSession(false);
		}

		productRequest.cancel();
		productRequest.setMessageWhat(7);
		productRequest.addParam("productCode", productCode);
		productRequest.addParam("attachFlag","1");
		productRequest.addParam("os", "android");
		productRequest.addParam("v", "1.2");
		if (sessionManager.isLoggedIn())
		{
			productRequest.addParam("token", sessionManager.getToken());
		}
		else
		{
			productRequest.addParam("token", null);
		}
		TaskManager.getInstance().enqueue(productRequest);
	}

	@Override
	public final void onSuccess(Message message)
	{
		Bundle data = message.getData();
		
		if (message.what == 183)
		{
			dismissProgressDialog();
			channelBean = (BalanceInfoBean) data.getParcelable("data");

			// A null or blank bank code skips everything below and opens BoundBankCardActivity
			// instead.
			if (channelBean.getBankCode() != null && !"".equals(channelBean.getBankCode().toString().trim()))
			{
				ArrayList channels = channelBean.getChannels();

				if (channels.size() > 0)
				{
					// Every channel overwrites payChannelNo, so the last one wins. For channels
					// with codes A then B, B is what PayActivity receives.
					for (int i = 0; i < channels.size(); i++)
					{
						BankChannel channel = (BankChannel) channels.get(i);

						payChannelNo = channel.getCode();
					}
				}

				if(productBean!=null)
				{
					if(productBean.getAttachList()!=null&&!"".equals(productBean.getAttachList()))
					{
						// This local shadows the attachBeans field; both refer to the list
						// returned by getAttachList.
						ArrayList attachBeans = productBean.getAttachList();
						
						Bundle extras = new Bundle();
						extras.putInt("fromActivity", 1);
						extras.putString("productCode", productBean.getProductCode());
						extras.putString("productName", productBean.getProductName().toString().trim());
						extras.putString("minAmount", productBean.getMinAmount().toString().trim());
						// isBuy and increase are put only when non-null and non-empty, so
						// PayActivity may find those keys missing. The other product strings are
						// trimmed, which needs them to be non-null.
						if(productBean.getIsBuy() != null && !"".equals(productBean.getIsBuy().toString()))
						{
							extras.putString("isBuy", productBean.getIsBuy().toString().trim());
						}
						if(productBean.getIncrease() != null && !"".equals(productBean.getIncrease().toString()))
						{
							extras.putString("increase", productBean.getIncrease().toString().trim());
						}
						extras.putString("balance", channelBean.getBalance());
						extras.putString("bankCode", channelBean.getBankCode());
						extras.putString("bankCard", channelBean.getBankCard());
						extras.putString("bankName", channelBean.getBankName());
						extras.putString("payChannelNo", payChannelNo);
						extras.putString("riskLevel",productBean.getRiskLevel());
						// Attachment beans travel as a Serializable list, and payChannelNo may be
						// the empty string.
						extras.putSerializable("AttachBeans", attachBeans);
						launchActivity(PayActivity.class, extras, -1);
					}
				}
				else
				{
					// Reached when bank data arrived but the product detail has not.
					// setCancelable(false) makes the user pick a button. The positive slot carries
					// the 取消 label with a no-op listener, and the negative slot carries the 确定
					// label with the confirm listener.
					new AlertDialog.Builder(ProductDetailsActivity.this).setTitle("提示").setMessage("产品详情获取异常！是否重新获取？").setPositiveButton("取消", new ProductNoOpDialogListener(ProductDetailsActivity.this)).setNegativeButton("确定", new ProductConfirmDialogListener(ProductDetailsActivity.this)).setCancelable(false).show();
				}
			}
			else
			{
				Bundle extras = new Bundle();
				extras.putInt("fromActivity", 1);
				launchActivity(BoundBankCardActivity.class, extras, -1);
			}
		}
		
		if (message.what == 7)
		{
			dismissProgressDialog();

			productBean = (ProductBean) data.getParcelable("data");
			if(productBean!=null)
			{
				// The risk level name is appended to the product name and styled on its own,
				// because the spans start at the name's length and run to the end. With a
				// 3-character name and a 2-character risk name, indices 3 to 5 get the orange
				// background and white text.
				String title = productBean.getProductName() + productBean.getRiskLevelName();
				SpannableStringBuilder builder = new SpannableStringBuilder(title);

				builder.setSpan(new BackgroundColorSpan(Color.parseColor("#FF6A00")), productBean.getProductName().length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new ForegroundColorSpan(Color.WHITE), productBean.getProductName().length(),title.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				
				productNameView.setText(builder);
				minAmountView.setText(StringHelper.formatWithCommas(productBean.getMinAmount()) + "元");
				// Stored as a fraction: "0.05" becomes 5.0, is passed to NumberUtil.format with 2,
				// and gets the % suffix.
				rateView.setText(NumberUtil.format(NumberUtil.multiply(Double.parseDouble(productBean.getExpectedRate().trim()), Double.parseDouble("100")),2) + "%");
				termView.setText(productBean.getDeadline() + "天");
				codeView.setText(productBean.getProductCode());
				amountLimitView.setText(productBean.getAmountLimit());
				riskView.setText(productBean.getRiskLevelName());
				investTypeView.setText(productBean.getMainType());
				dateView.setText(productBean.getDate());
				balanceView.setText(StringHelper.formatWithCommas(productBean.getRemainAmount().toString().trim()) + "元");
				statusView.setText(productBean.getStatus());
				descView.setText(productBean.getDesc());
				noticeView.setText(productBean.getNotice());

				// Only the exact string "0" hides the buy button; "0.00" or any other text leaves
				// it visible.
				if("0".equals(productBean.getRemainAmount().toString().trim()))
				{
					buyButton.setVisibility(View.GONE);
				}
				else
				{
					buyButton.setVisibility(View.VISIBLE);
				}
				// Any exception from reading or formatting increase is printed, and the income
				// view keeps its earlier text.
				try
				{
					incomeView.setText(StringHelper.formatWithCommas(productBean.getIncrease().toString().trim()));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				// A null limit becomes the empty string. The exact fifteen-digit value hides the
				// bank-limit row and its divider. Every other value, empty included, shows the row
				// with the comma-formatted text.
				String limit = productBean.getMostHoldAmount() == null ? "" : productBean.getMostHoldAmount();
				if(limit.equals("999999999999999"))
				{
					bankLayout.setVisibility(View.GONE);
					bankDivider.setVisibility(View.GONE);
				}
				else
				{
					bankLayout.setVisibility(View.VISIBLE);
					bankDivider.setVisibility(View.VISIBLE);
					bankLimitView.setText(StringHelper.formatWithCommas(limit));
				}

				if (productBean.getRemark() != null && !"".equals(productBean.getRemark().toString().trim()))
				{
					remarkLayout.setVisibility(View.VISIBLE);
					// Carriage-return/line-feed pairs are removed, so the remark shows as one run
					// of text.
					remarkView.setText(productBean.getRemark().toString().trim().replaceAll("\r\n", ""));
					remarkDivider.setVisibility(View.VISIBLE);
				}
				else
				{
					remarkLayout.setVisibility(View.GONE);
					remarkDivider.setVisibility(View.GONE);
				}
				attachBeans = productBean.getAttachList();
				// With no attachments, the empty label is given empty text.
				if(attachBeans.size()==0)
				{
					emptyLabelView.setText("");
				}
				// Earlier rows are removed, so a repeated code-7 answer rebuilds the list instead
				// of appending to it.
				if(attachLayout.getChildCount()>0)
				{
					attachLayout.removeAllViews();
				}
				LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			    // Dividers are 2 pixels high and span the full width of the layout.
			    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2);
				// The resulting order is a leading divider, then each row followed by its own
				// divider. Two attachments give five children: divider, row 0, divider, row 1,
				// divider.
				if(attachBeans.size()>0)
				{
					TextView divider = new TextView(this);
					divider.setBackgroundResource(R.drawable.divider_line_detail);
					attachLayout.addView(divider, dividerParams);
				}
				
				ImageView[] attachIcons = new ImageView[attachBeans.size()];
				
				LayoutInflater layoutInflater = LayoutInflater.from(this);
				
				for(int i=0;i<attachBeans.size();i++)
				{
					AttachBean attachBean = (AttachBean) attachBeans.get(i);
					
					View attachView = layoutInflater.inflate(R.layout.attach_row, null);
					TextView nameView = (TextView) attachView.findViewById(R.id.attach_item_name);
					nameView.setText(attachBean.getTitle().toString().trim());
					attachIcons[i] = (ImageView) attachView.findViewById(R.id.attach_item_photo);
					// The tag is the row's index in attachBeans, which lets a click on the icon be
					// matched to its AttachBean.
					attachIcons[i].setTag(i);
					
					TextView divider = new TextView(this);
					divider.setBackgroundResource(R.drawable.divider_line_detail);
					attachLayout.addView(attachView, linearLayoutParams);
					attachLayout.addView(divider, dividerParams);
				}
				// Each icon gets its own listener instance, created after all rows have been
				// added.
				for(int i=0;i<attachIcons.length;i++)
				{
					attachIcons[i].setOnClickListener(new ProductFileClickListener(ProductDetailsActivity.this));
				}
			}
		}
	}
}
