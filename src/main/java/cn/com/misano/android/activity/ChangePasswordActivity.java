/*
 * Lets the user change either the login password or the trade (fund) password from one screen.
 * onCreate reads "changePwdType" from the intent and sets the title and the three fields' hints,
 * keyboards and length limits: masked text up to 16 characters for mode 0, masked numeric input up
 * to 6 digits for mode 1. The two submit methods each send the trimmed old and new passwords with
 * the session token to their own path, both tagged with message code 18. onSuccess, on status 0,
 * opens PayOKActivity and passes the same mode along.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.callback.VoidResultHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

public class ChangePasswordActivity extends BaseActivity {

    private NavigationBarView navigationBar;

    EditText oldPassword;
    EditText newPassword;
    EditText confirmPassword;
    private Button confirmButton;

    private TaskHandler apiClient;

    VoidResultHandler passwordRequest;

    /**
     * Built during field initialisation, before onCreate runs, so it holds only the activity
     * reference; the EditText fields are looked up later in onCreate.
     */
    private android.view.View.OnClickListener confirmClickListener = new ChangePasswordSubmitListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);

        apiClient = new TaskHandler(this);
        passwordRequest = new VoidResultHandler(apiClient, this);

        Intent intent = this.getIntent();
        if (null != intent) {
            // A missing extra gives 0, so the login-password layout is the default; a value other
            // than 0 or 1 matches neither branch below and leaves the title and field settings
            // unset.
            passwordMode = intent.getIntExtra("changePwdType", 0);
        }


        navigationBar = (NavigationBarView) this.findViewById(R.id.changepassword_nav_bar);
        navigationBar.setLeftIconVisibility(View.VISIBLE);
        navigationBar.setLeftIconResource(R.drawable.back);

        navigationBar.setCenterLabelVisibility(View.VISIBLE);

        oldPassword = (EditText) this.findViewById(R.id.edt_oldpwd);
        newPassword = (EditText) this.findViewById(R.id.edt_newpwd);
        confirmPassword = (EditText) this.findViewById(R.id.edt_newrepwd);


        // Login password: masked free text with a 16-character limit on each field.
        if (passwordMode == 0) {
            navigationBar.setCenterText(getString(R.string.change_password_login_title));
            oldPassword.setHint(getString(R.string.change_password_login_old_hint));
            oldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            oldPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            newPassword.setHint(getString(R.string.change_password_login_new_hint));
            newPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            confirmPassword.setHint(getString(R.string.change_password_confirm_hint));
            confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }

        // Trade password: numeric keyboard, masked, limited to 6 digits per field.
        if (passwordMode == 1) {
            navigationBar.setCenterText(getString(R.string.change_password_trade_title));
            oldPassword.setHint(getString(R.string.change_password_trade_old_hint));
            oldPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            oldPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            newPassword.setHint(getString(R.string.change_password_trade_new_hint));
            newPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            confirmPassword.setHint(getString(R.string.change_password_confirm_hint));
            confirmPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }

        confirmButton = (Button) this.findViewById(R.id.changepassword_btn_confirm);

        navigationBar.getLeftIcon().setOnClickListener(new ChangePasswordCancelListener(this));

        confirmButton.setOnClickListener(confirmClickListener);

    }

    /**
     * Sends the old and new login passwords, each trimmed of surrounding whitespace; the confirm
     * field's value is not sent.
     */
    final void submitLoginPasswordChange() {
        super.showProgressDialog();

        passwordRequest.setPath("account/modifyLoginPass");
        passwordRequest.enableEncryption();
        passwordRequest.disableSigning();
        // Attaches the session and passes the stored token, so the change is made for the
        // signed-in account.
        passwordRequest.setAttachSession(true);
        passwordRequest.cancel();
        // Both submit methods reuse the same handler object and the same code 18, so onSuccess
        // cannot tell which change was made from the message alone; it uses the mode read in
        // onCreate.
        passwordRequest.setMessageWhat(18);

        passwordRequest.addParam("oldPass", oldPassword.getText().toString().trim());
        passwordRequest.addParam("pass", newPassword.getText().toString().trim());
        passwordRequest.addParam("os", "android");
        passwordRequest.addParam("v", "1.2");
        passwordRequest.addParam("token", sessionManager.getToken());

        TaskManager.getInstance().enqueue(passwordRequest);
    }

    /**
     * Identical to the login variant except for the path, so the same fields and trimming rules
     * apply to the trade password.
     */
    final void submitFundPasswordChange() {
        super.showProgressDialog();

        passwordRequest.setPath("account/modifyFundPass");
        passwordRequest.enableEncryption();
        passwordRequest.disableSigning();
        passwordRequest.setAttachSession(true);
        passwordRequest.cancel();
        passwordRequest.setMessageWhat(18);

        passwordRequest.addParam("oldPass", oldPassword.getText().toString().trim());
        passwordRequest.addParam("pass", newPassword.getText().toString().trim());
        passwordRequest.addParam("os", "android");
        passwordRequest.addParam("v", "1.2");
        passwordRequest.addParam("token", sessionManager.getToken());

        TaskManager.getInstance().enqueue(passwordRequest);
    }


    @Override
    public final void onSuccess(Message message) {
        Bundle bundle = message.getData();
        Intent intent = new Intent();

        if (message.what == 18) {


            super.dismissProgressDialog();

            // Only status 0 moves on; any other status just leaves the user on this screen with
            // the dialog dismissed.
            int status = bundle.getInt("status");

            if (status == 0) {
                intent.setClass(this, PayOKActivity.class);

                // Forwards the mode so the next screen knows which password was changed; an
                // unknown mode starts it without that extra.
                switch (passwordMode) {
                    case 0:
                        intent.putExtra("changePwdType", 0);
                        break;

                    case 1:
                        intent.putExtra("changePwdType", 1);
                        break;

                    default:
                        break;
                }


                startActivity(intent);
            }
        }

    }
}
