package cn.com.misano.android.activity;

import android.view.View;

final class ChangePasswordCancelListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordCancelListener(ChangePasswordActivity changepasswordactivity) {
        activity = changepasswordactivity;
    }

    @Override
	public final void onClick(View v) {
		// Closes the screen without checking or saving anything typed.
		activity.finish();
	}

}
