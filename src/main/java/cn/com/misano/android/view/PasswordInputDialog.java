/*
 * Collects a six-digit trade password for unbinding a bank card or for paying. The field accepts
 * digits only, is masked, and is capped at six characters. PasswordLengthWatcher enables the
 * confirm button only at exactly six characters, and PasswordInputClickListener routes the
 * password by type when confirm is pressed.
 */
package cn.com.misano.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cn.com.misano.android.R;

/**
 * 密码输入对话框
 * 1.解绑用户绑定的银行卡时需要填写交易密码
 * 2.支付时需要填写交易密码
 *
 */
public final class PasswordInputDialog extends Dialog {
	int type;// 输入密码类型（0.解绑/1.支付）
	Context context;// 上下文
	EditText passwordField;// 密码输入框
	Button confirmButton;// 确认按钮
	private Button cancelButton;// 取消按钮
	private View.OnClickListener clickListener = new PasswordInputClickListener(this);

	public PasswordInputDialog(final Context context, final int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before content is set, so this call must stay ahead
		// of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window resizes when the keyboard shows, and the keyboard starts hidden when the
		// dialog opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		this.setContentView(R.layout.dialog_input_password_layout);
		this.confirmButton = (Button) this.findViewById(R.id.ok_button);
		// Starts greyed out and disabled; the watcher switches the background and the enabled
		// state together as the length reaches or leaves six.
		this.confirmButton.setBackgroundResource(R.drawable.shape_button_2s);
		this.confirmButton.setEnabled(false);
		this.cancelButton = (Button) this.findViewById(R.id.cancel_button);
		this.passwordField = (EditText) this
				.findViewById(R.id.user_password_et);
		this.passwordField.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.passwordField
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		// The filter stops a seventh character, so the watcher never sees more than six.
		this.passwordField
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		this.passwordField.addTextChangedListener(new PasswordLengthWatcher(
				this));
		this.confirmButton.setOnClickListener(this.clickListener);
		this.cancelButton.setOnClickListener(this.clickListener);
	}
}
