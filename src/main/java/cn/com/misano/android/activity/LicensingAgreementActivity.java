/*
 * Builds and shows the text of a deposit withholding authorization. The bank name and bank account
 * come from intent extras. The holder name, ID number and member account come from sessionManager,
 * and the date is taken from the current clock. Every line is appended in order to one
 * StringBuilder, which is then set on the content view in a single call. The confirm button and
 * the navigation bar's left icon each get their own listener class, both given this activity.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 入金代扣授权书
 */
public class LicensingAgreementActivity extends BaseActivity {
	private NavigationBarView navigationBar;
	private TextView titleView, subtitleView, contentView;
	private Button confirmButton;
	private StringBuilder agreementText;
	/**
	 * The "****" defaults can only survive for bankAccount and bankName, and only when the intent
	 * has no extras. onCreate overwrites every other field before the text is built.
	 */
	private String accountName = "", idType = "****", idNumber = "****", memberAccount = "", 
			dateText = "", bankAccountName = "****", bankAccount = "****", bankName = "****";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_licensing_agreement);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			bankName = bundle.getString("sBankName");
			bankAccount = bundle.getString("sBankAccount");
		}

		agreementText = new StringBuilder();
		// The pattern gives the year, a zero-padded month and a zero-padded day, each followed by
		// its Chinese unit character. It is applied to the current time only once, when the screen
		// is created.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日"); 
		String date = sdf.format(new Date(System.currentTimeMillis()));
		accountName = sessionManager.getUserName();
		idType = "身份证";
		idNumber = sessionManager.getIdCard();
		memberAccount = sessionManager.getAccount();
		// The bank account holder name is not passed in; it reuses the logged-in user's name from
		// the session.
		bankAccountName = sessionManager.getUserName();
		dateText = date;
		// Each field line starts with a newline, so the assembled text begins with a line break
		// and each label sits on its own line.
		agreementText.append("\n姓名：").append(accountName);
		agreementText.append("\n证件类型：").append(idType);
		agreementText.append("\n证件号码：").append(idNumber);
		agreementText.append("\n远山平台会员账户：").append(memberAccount);
		agreementText.append("\n日期：").append(dateText);
		agreementText.append("\n\n本人授权远山示例平台股份公司（以下简称“远山平台”）向本人在远山平台开立的会员账户（以下简称“会员账户”）入金，授权事宜如下：");
		agreementText.append("\n\n一、本人授权远山平台根据入金指令从绑定的银行账户通过第三方支付机构或银行代扣入金金额，用于向会员账户充值");
		agreementText.append("\n\n二、本人绑定的银行账户如下：");
		agreementText.append("\n账户名：").append(bankAccountName);
		agreementText.append("\n账 号：").append(bankAccount);
		agreementText.append("\n开户行：").append(bankName);
		agreementText.append("\n\n三、本人知晓并确认，本授权书系使用本人远山平台会员账户、以网络在线点击确认的方式向远山平台发出。本人通过绑卡流程确认的代扣款项的银行账户信息，在代扣过程中，远山平台根据本人入金指令进行相关操作，无需再向本人确认银行账户信息。");
		agreementText.append("\n\n四、本人知晓并承诺，远山平台根据本授权书所采取的全部行动和措施的法律后果均由本人承担。若因本人的银行账户余额不足、挂失、冻结、注销或因银行、第三方支付机构的原因等造成无法扣款，由此产生的责任由本人承担，远山平台无需对入金服务的资金到账时间做任何承诺。远山平台仅需根据本授权书所述授权事宜进行相关操作，无义务对其根据本授权书所采取的全部行动和措施的时效性和结果承担责任。");
		agreementText.append("\n\n五、本人知晓并确认，本授权书自本人在远山平台微信端或者APP端绑卡成功时生效，至本人解绑时终止。");
		agreementText.append("\n\n特此授权。\n");
		navigationBar = (NavigationBarView) findViewById(R.id.la_header);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.icon_close);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("协议");

		titleView = (TextView) findViewById(R.id.tvLATitle);
		titleView.setText("远山示例平台入金代扣授权书");
		subtitleView = (TextView) findViewById(R.id.tvLASubtitle);
		subtitleView.setText("入金代扣授权书");
		contentView = (TextView) findViewById(R.id.tvLAContent);
		contentView.setText(agreementText.toString());
		confirmButton = (Button) findViewById(R.id.btnLAConfirm);
		confirmButton.setOnClickListener(new LicensingAgreementCloseClickListener(this));
		// The back icon and the confirm button use different listener classes, so each control's
		// behaviour can differ.
		navigationBar.getLeftIcon().setOnClickListener(new LicensingAgreementBackClickListener(this));
	}
}
