/*
 * sendCheckCode posts bank/icbc_code with what 11. Its reply stores the returned string in seqNo
 * and starts a 60-second countdown on a Timer driven by UnBoundICBCTimerTask. submitUnbind posts
 * bank/unbind with what 177, carrying the typed code and password, seqNo and the card fields;
 * status 0 shows a toast and closes the screen. cancelCountdown stops the timer and is also called
 * from onDestroy.
 */
package cn.com.misano.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.callback.CheckCodeHandler;
import app.callback.StatusOnlyHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;
import model.BankCardInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Unbinds an ICBC card: the bank sends an SMS code, and the code goes with the trade password
 * to bank/unbind. Opened by BankCardsClickListener with the card under "BoundedBankCardBean".
 */
public class UnBoundICBCActivity extends BaseActivity {
	/**
	 * 重发倒数时间，60秒
	 */
	private long countdownMillis = 60000;
	String resendLabel = "秒后重发";
	String getCodeLabel = "获取验证码";

	private NavigationBarView navBar;
	/**
	 * codeEdit, passwordEdit and submitButton are package-visible because
	 * UnBoundICBCCodeTextWatcher reads the password length and switches submitButton on or off.
	 */
	EditText codeEdit;
	EditText passwordEdit;
	Button sendCodeButton;
	Button submitButton;

	private TaskHandler requestHelper;
	CheckCodeHandler checkCodeRequest;
	StatusOnlyHandler unbindRequest;

	private Timer countdownTimer;
	private TimerTask countdownTask;
	/**
	 * startCountdown sets this to 60000 on every code reply, so a second code restarts the count
	 * from 60 seconds.
	 */
	long remainingMillis;

	/**
	 * Null when no extras arrived. sendCheckCode and submitUnbind both read the channel code, bank
	 * code and card number from it.
	 */
	BankCardInfo card;
	/**
	 * The checkCodeNo of the last code reply; sent with the code on submit.
	 */
	String seqNo;

	/**
	 * Created along with the activity on the main thread, so its messages are handled on that
	 * thread.
	 */
	Handler countdownHandler = new UnBoundICBCCountdownHandler(this);

	/**
	 * One listener instance serves both buttons.
	 */
	private View.OnClickListener clickListener = new UnBoundICBCClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unbound_icbc);

		requestHelper = new TaskHandler(this);
		checkCodeRequest = new CheckCodeHandler(requestHelper, this);
		unbindRequest = new StatusOnlyHandler(requestHelper, this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			card = extras.getParcelable("BoundedBankCardBean");
		}

		navBar = (NavigationBarView) findViewById(R.id.unbound_icbc_nav_bar);
		navBar.setLeftIconVisibility(View.VISIBLE);
		navBar.setLeftIconResource(R.drawable.btn_title_back);
		navBar.setCenterLabelVisibility(View.VISIBLE);
		navBar.setCenterText("银行卡解绑");

		codeEdit = (EditText) findViewById(R.id.codeEdit);
		codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Both fields take numbers only, capped at 6 characters, which matches the length-6 check
		// that enables submit.
		codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		// The digits are masked while the keyboard stays numeric.
		passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		sendCodeButton = (Button) findViewById(R.id.sendCodeButton);
		submitButton = (Button) findViewById(R.id.submitButton);
		// Submit stays off until both fields hold six characters.
		submitButton.setEnabled(false);
		submitButton.setBackgroundResource(R.drawable.common_login_button_disabled_bg);

		// Each watcher goes on the field it names and checks the other field too.
		codeEdit.addTextChangedListener(new UnBoundICBCCodeTextWatcher(this));
		passwordEdit.addTextChangedListener(new UnBoundICBCPasswordTextWatcher(this));

		navBar.getLeftIcon().setOnClickListener(new UnBoundICBCFinishListener(this));
		sendCodeButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
	}

	/**
	 * 请求银行验证码
	 */
	static void sendCheckCode(UnBoundICBCActivity activity) {
		activity.showProgressDialog();
		activity.checkCodeRequest.setPath("bank/icbc_code");
		activity.checkCodeRequest.enableEncryption();
		activity.checkCodeRequest.disableSigning();
		// The code request is sent without attaching the session, though the token is still added
		// as a parameter.
		activity.checkCodeRequest.setAttachSession(false);
		activity.checkCodeRequest.cancel();
		// what 11 routes the reply to the code branch of onSuccess.
		activity.checkCodeRequest.setMessageWhat(11);
		activity.checkCodeRequest.addParam("channelNo", activity.card.getChannelCode());
		activity.checkCodeRequest.addParam("bankCode", activity.card.getBankCode());
		activity.checkCodeRequest.addParam("bankCard", activity.card.getCardNo());
		activity.checkCodeRequest.addParam("validateType", "1");
		activity.checkCodeRequest.addParam("os", "android");
		activity.checkCodeRequest.addParam("v", "1.2");
		activity.checkCodeRequest.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.checkCodeRequest);
	}

	/**
	 * 提交解绑
	 */
	static void submitUnbind(UnBoundICBCActivity activity) {
		activity.showProgressDialog();
		activity.unbindRequest.setPath("bank/unbind");
		activity.unbindRequest.enableEncryption();
		activity.unbindRequest.disableSigning();
		activity.unbindRequest.setAttachSession(true);
		activity.unbindRequest.cancel();
		// what 177 routes the reply to the unbind branch of onSuccess.
		activity.unbindRequest.setMessageWhat(177);
		activity.unbindRequest.addParam("password", activity.passwordEdit.getText().toString().trim());
		activity.unbindRequest.addParam("channelCode", activity.card.getChannelCode());
		activity.unbindRequest.addParam("name", activity.card.getName());
		activity.unbindRequest.addParam("bankCode", activity.card.getBankCode());
		activity.unbindRequest.addParam("cardNo", activity.card.getCardNo());
		activity.unbindRequest.addParam("bankCheckCode", activity.codeEdit.getText().toString().trim());
		// seqNo comes from the latest code reply, and each new code request replaces it.
		activity.unbindRequest.addParam("checkCodeNo", activity.seqNo);
		activity.unbindRequest.addParam("os", "android");
		activity.unbindRequest.addParam("v", "1.2");
		activity.unbindRequest.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.unbindRequest);
	}

	private void startCountdown() {
		// A TimerTask runs once per Timer, so each start makes both anew.
		remainingMillis = countdownMillis;
		countdownTimer = new Timer();
		countdownTask = new UnBoundICBCTimerTask(this);
		sendCodeButton.setEnabled(false);
		sendCodeButton.setBackgroundColor(Color.GRAY);
		// A delay of 0 runs the first tick at once, then every 1000 ms. The send button was
		// disabled and greyed just before this, so the user cannot ask for another code while it
		// counts.
		countdownTimer.schedule(countdownTask, 0, 1000);
	}

	/**
	 * 停止倒数
	 */
	final void cancelCountdown() {
		// When no countdown was started, both null checks skip their work, so onDestroy can call
		// this unconditionally.
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		if (countdownTimer != null) {
			// The field is set to null whether or not a timer existed, so the next startCountdown
			// creates a fresh Timer.
			countdownTimer.cancel();
		}
		countdownTimer = null;
	}

	@Override
	public final void onSuccess(Message message) {
		Bundle data = message.getData();
		if (message.what == 11) {
			super.dismissProgressDialog();
			// The countdown starts only once a code reply arrives. If no reply arrives, the send
			// button stays enabled.
			seqNo = data.getString("data");
			startCountdown();
		}
		if (message.what == 177) {
			super.dismissProgressDialog();
			// Any status other than 0 only dismisses the dialog, and the screen stays open.
			if (data.getInt("status") == 0) {
				ToastHelper.makeText(this, "银行卡解绑成功！").show();
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelCountdown();
	}
}
