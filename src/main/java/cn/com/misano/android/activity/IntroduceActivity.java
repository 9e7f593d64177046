/*
 * About screen: onCreate sets up the navigation bar, puts the package's versionName after the 版本：V
 * label and fills the text view from introText.
 */
package cn.com.misano.android.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

public class IntroduceActivity extends BaseActivity {
	/**
	 * 导航条
	 */
	private NavigationBarView navBar;
	/**
	 * 版本号
	 */
	private TextView versionView;
	/**
	 * 简介
	 */
	private TextView introView;
	/**
	 * 公司简介
	 */
	private String introText = "        大连市国资委控股的海川平台成立于2011年，是全国十家金融资产交易所之一，注册资本达1亿元，为东北地区第一家金融资产交易机构。\r\n"
			+ "        海川平台是按照《辽宁沿海经济带发展规划》对大连区域性金融中心的战略规划，以及市政府大力发展多层次资本市场的要求，在大连市政府、市金融局、市国资委的指导和大力支持下，设立的综合性金融资产和相关产品专业交易平台。以服务实体经济、支持城市基础设施建设、增加金融资产流动性、提供多元化投融资渠道为宗旨，立足大连，面向东北，辐射全国，致力于发展成为在东北亚地区有较大影响力的非标金融资产交易所，及在全国范围内有较高知名度的互联网金融企业。\r\n"
			+ "        海川平台实行会员制管理，为会员提供全方位的增值服务，支持跨平台、跨市场的金融资产综合交易及服务，旨在为各类金融资产提供公开、公正、公平的交易平台，实现资金需求方、供给方的自由撮合交易，促进金融资产流转和产品创新。\r\n"
			+ "        未来，海川平台将打造成专业化、规范化、标准化的全国性金融资产和金融产品交易平台，成为各类金融资产的流转平台、各类生息资产的证券化平台、各类政府项目的投融资平台、各类不良资产的处置交易平台、境内资产与境外资金的对接平台以及线下资产与线上投资人的对接平台。";

	/**
	 * 获取版本号
	 * 
	 * @return
	 */
	private String getVersionName() {
		// Stays empty if the package lookup throws, so the label then reads just 版本：V.
		String version = "";
		try {
			// ---get the package info---
			PackageManager packageManager = this.getPackageManager();
			// Flag 0 requests the basic PackageInfo, which already includes versionName.
			PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.introduce);
		navBar = (NavigationBarView) super
				.findViewById(R.id.view_nav_bar_introduce);
		navBar.setLeftIconVisibility(View.VISIBLE);
		navBar.setLeftIconResource(R.drawable.back);
		navBar.setCenterIconVisibility(View.VISIBLE);
		navBar.setCenterIconDefault();
		versionView = (TextView) super.findViewById(R.id.introduce_text_view_version);
		versionView.setText("版本：V" + getVersionName());
		introView = (TextView) super.findViewById(R.id.introduce_text_view_text);
		introView.setText(introText);
		navBar.getLeftIcon().setOnClickListener(new IntroduceCloseClickListener(this));
	}
}
