/*
 * Shows the user's account balances. onCreate sets up the navigation bar and a background decoded
 * from details_bg, then enqueues an "asset/balance" request with what 167, the session and the
 * token. onSuccess reacts only to what 167: it closes the progress dialog and fills the available,
 * frozen, market-value and total labels from the returned FundAmountBean.
 */
package cn.com.misano.android.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.FundAmountCallback;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.FundAmountBean;
import app.util.NumberUtil;
import app.util.StringHelper;

public class TotalAssetsActivity extends BaseActivity
{

	private NavigationBarView navigationBar;// 导航栏

	private FundAmountCallback assetRequest;

	private FundAmountBean assetBean;

	private LinearLayout backgroundLayout; // 背景布局

	private TaskHandler requestContext;

	private TextView availableText; // 可用资金

	private TextView frozenText; // 冻结资金

	private TextView marketValueText; // 市值

	private TextView totalText; // 总资产

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assets);

		// 网络请求
		this.requestContext = new TaskHandler(this);
		this.assetRequest = new FundAmountCallback(this.requestContext, this);

		// 导航栏绑定
		navigationBar = (NavigationBarView) findViewById(R.id.total_assets_naviBar);

		// 设置导航栏左侧标志设置图标
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.btn_left);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("总资产");
		this.availableText = (TextView) findViewById(R.id.total_item_available_value);// 可用资金
		this.frozenText = (TextView) findViewById(R.id.total_item_freezing_value); // 冻结资金
		this.marketValueText = (TextView) findViewById(R.id.total_item_market_value); // 市值
		this.totalText = (TextView) findViewById(R.id.total_item_amount_value); // 总资产
        
		// 设置背景
		BitmapDrawable backgroundDrawable = new BitmapDrawable(decodeRawBitmap(this,
				R.drawable.details_bg));
		backgroundLayout = ((LinearLayout) findViewById(R.id.root_layout));
		backgroundLayout.setBackgroundDrawable(backgroundDrawable);

		// 导航栏左侧图标设置监听器
		navigationBar.getLeftIcon().setOnClickListener(
				new TotalAssetsFinishListener(this));

		// 显示消息提示框
		super.showProgressDialog();
		this.assetRequest.setPath("asset/balance");
		this.assetRequest.enableEncryption();
		this.assetRequest.disableSigning();
		// This request attaches the session and sends the token from sessionManager.
		this.assetRequest.setAttachSession(true);
		this.assetRequest.cancel();
		// onSuccess checks message.what against 167, so the two values must change together.
		this.assetRequest.setMessageWhat(167);
		this.assetRequest.addParam("os", "android");
		this.assetRequest.addParam("v", "1.2");// 接口版本
		this.assetRequest.addParam("token", super.sessionManager.getToken());
		TaskManager.getInstance().enqueue(this.assetRequest);
	}

	@Override
	public final void onSuccess(Message message)
	{
		Bundle bundle = message.getData();
		// The dialog closes before the null check, so a reply without "data" closes the dialog and
		// leaves all four labels with their layout text.
		if (message.what == 167)
		{ // 总资产
			super.dismissProgressDialog();
			assetBean = (FundAmountBean)bundle.getParcelable("data");
			if(assetBean!=null){
				// Each getter's toString() is called directly, so every amount field of the bean
				// must be non-null.
				this.availableText.setText(StringHelper.formatWithCommas(assetBean.getAvlAmount().toString().trim()));
				this.frozenText.setText(StringHelper.formatWithCommas(assetBean.getFreezeAmount().toString().trim()));
				// Only the market value is formatted to 2 places before formatWithCommas; the
				// other three are passed as received. A non-numeric myUnit makes Double.parseDouble
				// throw out of this handler.
				String marketValue = String.valueOf(NumberUtil.format(Double.parseDouble(assetBean.getMyUnit().toString().trim()), Integer.valueOf(2)));
				this.marketValueText.setText(StringHelper.formatWithCommas(marketValue));
				this.totalText.setText(StringHelper.formatWithCommas(assetBean.getDesireableAmount().toString().trim()));
			}
		}
	}

}
