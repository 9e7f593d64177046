/*
 * Base fragment that sets up shared state when created, shows a progress dialog, and handles
 * background task results through TaskCallback. onCreate gets the SessionStore singleton and
 * records the screen size. It needs an attached activity, because getActivity() is used right
 * away. showProgress builds an AlertDialog once and reuses it after that. progressShowing is
 * shared between the dialog methods and the callbacks: isRunning reports it, and onSuccess shows
 * its toast only while it is set. onSessionInvalid clears the session, closes every tracked
 * activity and opens LoginActivity.
 */
package cn.com.misano.android.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import app.AppManager;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.manager.SessionStore;

import app.handler.TaskCallback;

public class BaseFragment extends Fragment implements TaskCallback {

    /**
     * Created on the first showProgress call and kept for reuse, so later calls only show it
     * again.
     */
    private AlertDialog progressDialog;
    private AlertDialog visibleDialog;

    public SessionStore sessionManager;

    private boolean progressShowing;
    /**
     * Set to true in onCreate; it decides whether the back key can cancel the progress dialog.
     */
    private boolean cancelable;

    public int screenWidth;
    public int screenHeight;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        System.out.println("################BaseActivity : " + getClass().getSimpleName());
        sessionManager = SessionStore.getInstance();
        cancelable = true;
        DisplayMetrics metrics = new DisplayMetrics();
        // getActivity() must not be null here, so this code relies on the fragment being attached
        // before onCreate.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** The Activity this fragment is in, as the Context its views and dialogs need. */
    public final Context getContext() {
        return getActivity();
    }

    public final void openActivityWithExtras(Class activityClass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public final void showProgress() {
        progressShowing = true;
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(getActivity()).create();
            // show() comes before setContentView so the custom progress layout replaces the
            // AlertDialog's own content, which is installed when the dialog is first shown.
            progressDialog.show();
            progressDialog.setContentView(R.layout.progress_layout);

            if (cancelable) {
                progressDialog.setCancelable(true);
            } else {
                progressDialog.setCancelable(false);
            }
            visibleDialog = progressDialog;
        } else {
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        // Clearing the flag here means a later onSuccess shows no success toast.
        progressShowing = false;
        visibleDialog = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Clears the flag, removes managed dialog 0 and dismisses progressDialog.
     */
    public final void hideProgress() {
        progressShowing = false;
        // Also removes the host activity's managed dialog with id 0, which is the id the framework
        // BaseActivity uses for its progress dialog.
        getActivity().removeDialog(0);
        visibleDialog = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
	public final boolean isRunning() {
        return progressShowing;
    }

    @Override
	public final void setProgressVisible(boolean flag) {
        progressShowing = flag;
    }

    @Override
	public void onFailure(Message message) {
        dismissProgress();
        // The failure text is read from the message bundle under the key "data".
        ToastHelper.makeText(getActivity(), message.getData().getString("data")).show();
    }

    @Override
	public void onFinish() {
        dismissProgress();
        ToastHelper.makeText(getActivity(), "网络不给力，请稍候再试！").show();
    }

    @Override
	public void onError() {
        dismissProgress();
        ToastHelper.makeText(getActivity(), "网络不给力，请稍候再试！").show();
    }

    @Override
	public void onSuccess(Message message) {
        // The success toast appears only while a progress dialog is marked as running.
        if (progressShowing) {
            ToastHelper.makeText(getActivity(), "执行成功").show();
        }
    }

    @Override
	public final void onSessionInvalid() {
        dismissProgress();
        ToastHelper.makeText(getActivity(), "登录状态失效，请重新登录！").show();
        // The order is: clear the session, finish every activity that AppManager tracks, then
        // start LoginActivity with fromActivity set to 0.
        sessionManager.clearSession();
        AppManager.finishAll();
        Bundle bundle = new Bundle();
        bundle.putInt("fromActivity", 0);
        openActivityWithExtras(LoginActivity.class, bundle);
    }
}
