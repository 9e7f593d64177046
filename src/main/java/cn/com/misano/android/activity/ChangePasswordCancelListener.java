/*
 * Closes the change-password screen when the view this listener is attached to is clicked, by
 * finishing the ChangePasswordActivity passed in.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class ChangePasswordCancelListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordCancelListener(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    @Override
	public final void onClick(View v) {
		activity.finish();
	}

}
