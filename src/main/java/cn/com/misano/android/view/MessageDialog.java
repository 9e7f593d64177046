/*
 * Shows a text message in a styled dialog. onCreate inflates the layout and fills in the message
 * text. It attaches one MessageDialogClickListener to both the root layout and the close button,
 * so tapping either one dismisses the dialog.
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
 * 消息提示弹底
 * 
 */
public final class MessageDialog extends Dialog {
	Context context;// 上下文
	private String message;// 消息内容
	private RelativeLayout rootLayout;// 根布局
	private Button closeButton;// 关闭按钮
	private TextView messageView;// 消息内容文本
	/**
	 * Made at construction with this dialog; it only calls dismiss, so it needs none of the views
	 * set up in onCreate.
	 */
	private View.OnClickListener clickListener = new MessageDialogClickListener(this);

	public MessageDialog(final Context context, final String message) {
		super(context, R.style.User_Dialog);
		this.context = context;
		// Kept until onCreate, which is where it reaches the text view; the shown text is fixed
		// once the dialog has been created.
		this.message = message;
	}

	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.message_dialog_layout);
		this.rootLayout = (RelativeLayout) this
				.findViewById(R.id.message_root_layout);
		this.closeButton = (Button) this
				.findViewById(R.id.close_msg_dialog_btn);
		this.messageView = (TextView) this
				.findViewById(R.id.message_content_text);
		this.messageView.setText(this.message);
		this.rootLayout.setOnClickListener(this.clickListener);
		this.closeButton.setOnClickListener(this.clickListener);
	}
}
