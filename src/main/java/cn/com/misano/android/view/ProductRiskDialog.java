/*
 * Warns that a product's risk level does not match the user's risk tolerance and that subscription
 * is blocked. onCreate builds the message from the two levels and attaches one
 * ProductRiskClickListener to both the root layout and the close button, so tapping either one
 * closes the dialog.
 */
package cn.com.misano.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.misano.android.R;

/**
 * 产品风险提示对话框
 *
 */
public final class ProductRiskDialog extends Dialog {
	Context context;// 上下文
	private String productRisk, userRisk;// 产品风险/用户风险
	private RelativeLayout rootLayout;// 根布局
	private Button closeButton;// 关闭按钮
	private TextView messageView;// 提示内容
	private View.OnClickListener clickListener = new ProductRiskClickListener(this);

	public ProductRiskDialog(final Context context,
			final String productRisk, final String userRisk) {
		super(context, R.style.User_Dialog);
		this.context = context;
		this.productRisk = productRisk;
		this.userRisk = userRisk;
	}

	protected final void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.product_risk_dialog_layout);
		this.rootLayout = (RelativeLayout) this
				.findViewById(R.id.message_root_layout);
		this.closeButton = (Button) this
				.findViewById(R.id.close_msg_dialog_btn);
		this.messageView = (TextView) this
				.findViewById(R.id.message_content_text);
		// Both levels are inserted as given; the product's level is always labelled high risk and
		// the user's low risk, whatever their values, and a null level shows as the text null.
		String message = "提示：该产品风险等级是" + this.productRisk + "（高风险），与您的风险承受能力等级"
				+ this.userRisk + "（低风险）不匹配，" + "无法进行认购，"
				+ "如需认购，请前往示例交易中心风险测评页面调整测评等级。";
		this.messageView.setText(message);
		this.rootLayout.setOnClickListener(this.clickListener);
		this.closeButton.setOnClickListener(this.clickListener);
	}
}
