/*
 * Shows two income figures, with no network request. onCreate reads an AssetInfo from the intent
 * extras under "TotalAccountBean". It formats getTodayIncome() and getSumIncome() to 2 places with
 * NumberUtil.format, adds thousands separators with StringHelper.formatWithCommas, and writes them
 * to two labels.
 */
package cn.com.misano.android.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.AssetInfo;
import app.util.NumberUtil;
import app.util.StringHelper;

/**
 * 总收益
 */
public class TotalRevenueActivity extends BaseActivity
{
	
	private TextView incomeText; //年化收益
	
	private TextView profitText; //浮动盈亏
	
	private NavigationBarView navigationBar; // 导航栏

	private LinearLayout backgroundLayout; // 背景布局
	
	private AssetInfo accountBean;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_total_revenue);

		// 导航栏绑定
		navigationBar = (NavigationBarView) findViewById(R.id.total_revenue_naviBar);

		// 设置导航栏左侧标志设置图标
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.btn_left);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("总收益");
		this.incomeText = (TextView)findViewById(R.id.total_item_income_value);
		this.profitText = (TextView)findViewById(R.id.total_item_profit_value);

		// 设置背景
		BitmapDrawable backgroundDrawable = new BitmapDrawable(decodeRawBitmap(
				this, R.drawable.details_bg));
		backgroundLayout = ((LinearLayout) findViewById(R.id.root_layout));
		backgroundLayout.setBackgroundDrawable(backgroundDrawable);

		// 导航栏左侧图标设置监听器
		navigationBar.getLeftIcon().setOnClickListener(
				new TotalRevenueFinishListener(this));
		Bundle bundle = getIntent().getExtras();// 拿到跳转携带的参数
		// Missing extras or a missing bean leave both labels with their layout text.
		if(bundle!=null){
			this.accountBean = (AssetInfo)bundle.getParcelable("TotalAccountBean");
			if(accountBean!=null){
				// Each figure is checked on its own, so one can be shown while the other keeps its
				// layout text. The empty check runs before trimming, so a value made only of
				// spaces reaches Double.parseDouble as "" and throws NumberFormatException in
				// onCreate. Any other non-numeric text throws the same way.
				if (accountBean.getTodayIncome() != null && !"".equals(accountBean.getTodayIncome()))
				{//年化收益
					String annualIncome = String.valueOf(NumberUtil.format(
							Double.parseDouble(accountBean.getTodayIncome().toString()
									.trim()), Integer.valueOf(2)))
							.toString();
					this.incomeText.setText(StringHelper.formatWithCommas(annualIncome));
				}
				// Same null and empty guard as above, applied to getSumIncome(), which fills
				// profitText.
				if(accountBean.getSumIncome()!=null&&!"".equals(accountBean.getSumIncome())){
					String floatProfit = String.valueOf(NumberUtil.format(
							Double.parseDouble(accountBean.getSumIncome().toString()
									.trim()), Integer.valueOf(2)))
							.toString();
					this.profitText.setText(StringHelper.formatWithCommas(floatProfit));
				}
			}
		}
	}
}
