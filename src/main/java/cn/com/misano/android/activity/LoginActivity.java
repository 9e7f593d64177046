/*
 * Login screen. The "fromActivity" extra sets sourceType, which picks the left icon and decides
 * where the user goes after a successful login or after pressing Back. login() configures a reused
 * UserInfoCallback and queues it on TaskManager, and the result comes back to onSuccess with
 * message code 3. If the account has no password set ("0"), only the token is stored and the
 * reset-password screen opens. Otherwise the full session and the remembered account name are
 * saved, and the screen routes by sourceType. The static instance lets other code reach the most
 * recently created login screen.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.UserInfoCallback;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import app.handler.TaskHandler;
import model.LoginResult;
import app.task.TaskManager;

public class LoginActivity extends BaseActivity {
	/**
	 * Set in onCreate to the newest instance; nothing here clears it.
	 */
	public static LoginActivity instance;
	private TaskHandler httpClient;
	UserInfoCallback loginRequest;
	public NavigationBarView navigationBar;
	EditText accountInput, passwordInput;
	private Button loginButton, registerButton;
	Button rememberAccountButton;
	private TextView forgotPasswordView;
	/**
	 * Stays 0 when the intent has no extras. Only values 0 to 7 are handled; any other value
	 * leaves the default icon and skips routing both on success and on Back.
	 */
	int sourceType;
	/**
	 * Starts as true. saveLoginInfo reads it to choose between storing and clearing the saved
	 * account name.
	 */
	boolean rememberAccount = true;
	private LoginResult loginResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		httpClient = new TaskHandler(this);
		loginRequest = new UserInfoCallback(httpClient, this);
		
		instance = this;
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
			sourceType = bundle.getInt("fromActivity");

		navigationBar = (NavigationBarView) findViewById(R.id.login_header);
		navigationBar.setCenterIconVisibility(View.VISIBLE);
		navigationBar.setCenterIconDefault();
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		// Codes 0 and 4 to 7 get the back arrow; codes 1 to 3 get the close icon.
		switch (sourceType) {
		case 0:
			navigationBar.setLeftIconResource(R.drawable.icon_arrow_back_white);
			break;
		case 1:
			navigationBar.setLeftIconResource(R.drawable.icon_close);
			break;
		case 2:
			navigationBar.setLeftIconResource(R.drawable.icon_close);
			break;
		case 3:
			navigationBar.setLeftIconResource(R.drawable.icon_close);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			navigationBar.setLeftIconResource(R.drawable.icon_arrow_back_white);
			break;
		}

		loginButton = (Button) findViewById(R.id.mine_login);
		registerButton = (Button) findViewById(R.id.mine_register);
		rememberAccountButton = (Button) findViewById(R.id.mine_login_register);

		accountInput = (EditText) findViewById(R.id.et_mine_login_name);
		// Pre-fills the account field with the name saved by an earlier login where remembering
		// was on.
		if (sessionManager != null && sessionManager.getSaveName() != null)
			accountInput.setText(sessionManager.getSaveName().toString().trim());
		passwordInput = (EditText) findViewById(R.id.et_mine_login_pwd);
		// The plain text input type plus the password transformation masks the typed characters.
		// The length filter below caps input at 16 characters.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
		passwordInput.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		InputFilter[] filters = { new InputFilter.LengthFilter(16) };
		passwordInput.setFilters(filters);
		forgotPasswordView = (TextView) findViewById(R.id.tv_mine_forget_pwd);

		navigationBar.getLeftIcon().setOnClickListener(new LoginBackClickListener(this));
		loginButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		forgotPasswordView.setOnClickListener(clickListener);
		rememberAccountButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Field initializers run before onCreate, so this listener already exists when onCreate
	 * attaches it to the buttons.
	 */
	private View.OnClickListener clickListener = new LoginClickListener(this);

	/**
	 * Sends the login request with the entered account and password.
	 */
	void login() {
		showProgressDialog();
		// The same request object is reused on every attempt. It is reconfigured and then
		// cancelled before the parameters are added, so a repeated tap replaces any earlier
		// request instead of running alongside it.
		loginRequest.setPath("account/login");
		loginRequest.enableEncryption();
		loginRequest.disableSigning();
		loginRequest.setAttachSession(false);
		loginRequest.cancel();
		// Message code 3 must match the case in onSuccess; any other code would be ignored there.
		loginRequest.setMessageWhat(3);
		loginRequest.addParam("account", accountInput.getText().toString().trim());
		loginRequest.addParam("pass", passwordInput.getText().toString().trim());
		loginRequest.addParam("os", "android");
		loginRequest.addParam("v", "1.2");
		// No token exists before login, and the session is not attached.
		loginRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(loginRequest);
	}

	@Override
	public final void onSuccess(final Message msg) {
		Bundle bundle = msg.getData();
		Intent intent = new Intent();
		switch (msg.what) {
		case 3:
			dismissProgressDialog();
			loginResult = bundle.getParcelable("data");
			// Writing the comparison as "0".equals avoids a null dereference; a null flag takes
			// the normal login branch.
			if ("0".equals(loginResult.getIsSetPassword())) {
				// Only the token and the "1" flag are stored here. Every other profile field is
				// passed as null, because the user must first set a password on the opened screen
				// (changePwdType 4).
				sessionManager.saveSession(null, null, null, null, null, null,
						loginResult.getToken(), "1", null);
				intent.setClass(LoginActivity.this,
						ResetTradingPasswordInputActivity.class);
				intent.putExtra("changePwdType", 4);
				startActivity(intent);
			} else {
				// The session is saved before routing, so the target screen already sees the
				// logged-in state.
				saveLoginInfo();
				// Codes 0, 4 and 5 go to home tab 0, code 6 to tab 1 and code 7 to tab 3. Code 1
				// opens the holdings list, and codes 2 and 3 just close. If no HomeActivity
				// instance exists, one is launched with the tab index as its fromActivity extra.
				switch (sourceType) {
				case 0:
					if (HomeActivity.instance != null)
						HomeActivity.instance.switchTab(0);
					else {
						Bundle extras = new Bundle();
						extras.putInt("fromActivity", 0);
						launchActivity(HomeActivity.class, extras, -1);
					}
					finish();
					break;
				case 1:
					openActivity(MyPositionActivity.class);
					finish();
					break;
				case 2:
					finish();
					break;
				case 3:
					finish();
					break;
				case 4:
					if (HomeActivity.instance != null)
						HomeActivity.instance.switchTab(0);
					else {
						Bundle extras = new Bundle();
						extras.putInt("fromActivity", 0);
						launchActivity(HomeActivity.class, extras, -1);
					}
					finish();
					break;
				case 5:
					if (HomeActivity.instance != null)
						HomeActivity.instance.switchTab(0);
					else {
						Bundle extras = new Bundle();
						extras.putInt("fromActivity", 0);
						launchActivity(HomeActivity.class, extras, -1);
					}
					finish();
					break;
				case 6:
					if (HomeActivity.instance != null)
						HomeActivity.instance.switchTab(1);
					else {
						Bundle extras = new Bundle();
						extras.putInt("fromActivity", 1);
						launchActivity(HomeActivity.class, extras, -1);
					}
					finish();
					break;
				case 7:
					if (HomeActivity.instance != null)
						HomeActivity.instance.switchTab(3);
					else {
						Bundle extras = new Bundle();
						extras.putInt("fromActivity", 3);
						launchActivity(HomeActivity.class, extras, -1);
					}
					finish();
					break;
				}
				// The keyboard is hidden only on the full-login path, after routing has started.
				hideKeyboard();
			}
			break;
		}
	}
	
	/**
	 * Requires loginResult, so it is only valid after a code 3 success has stored it.
	 */
	public final void saveLoginInfo() {
		sessionManager.saveSession(loginResult.getAccount(), loginResult.getMobile(),
				loginResult.getName(), loginResult.getRiskLevel(), loginResult.getBankCard(),
				loginResult.getIsSetPassword(), loginResult.getToken(), "1", loginResult.getIdCard());
		if (rememberAccount)
			sessionManager.setSaveName(accountInput.getText().toString().trim());
		else
			sessionManager.clearSaveName();
	}
	
	public final void closePage() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (sourceType) {
			case 0:
				if (HomeActivity.instance != null)
					HomeActivity.instance.switchTab(0);
				else {
					Bundle extras = new Bundle();
					extras.putInt("fromActivity", 0);
					launchActivity(HomeActivity.class, extras, -1);
				}
				finish();
				break;
			case 1:
				finish();
				break;
			case 2:
				finish();
				break;
			case 3:
				finish();
				break;
			case 4:
				if (HomeActivity.instance != null)
					HomeActivity.instance.switchTab(0);
				else {
					Bundle extras = new Bundle();
					extras.putInt("fromActivity", 0);
					launchActivity(HomeActivity.class, extras, -1);
				}
				finish();
				break;
			case 5:
				if (HomeActivity.instance != null)
					HomeActivity.instance.switchTab(0);
				else {
					Bundle extras = new Bundle();
					extras.putInt("fromActivity", 0);
					launchActivity(HomeActivity.class, extras, -1);
				}
				finish();
				break;
			case 6:
				if (HomeActivity.instance != null)
					HomeActivity.instance.switchTab(1);
				else {
					Bundle extras = new Bundle();
					extras.putInt("fromActivity", 1);
					launchActivity(HomeActivity.class, extras, -1);
				}
				finish();
				break;
			case 7:
				if (HomeActivity.instance != null)
					HomeActivity.instance.switchTab(3);
				else {
					Bundle extras = new Bundle();
					extras.putInt("fromActivity", 3);
					launchActivity(HomeActivity.class, extras, -1);
				}
				finish();
				break;
			}
		}
		return false;
	}

	@Override
	public void onResume() {
		// Only delegates to the base class.
		super.onResume();
	}
}
