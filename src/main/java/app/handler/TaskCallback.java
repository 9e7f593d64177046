/*
 * Contract through which TaskHandler and NetworkTask drive a screen's progress indicator and
 * report each request outcome.
 */
package app.handler;

import android.os.Message;

/**
 * 定义回调方法， 由继承类实现具体的表现形式
 *
 */
public interface TaskCallback {

	/**
	 * When this returns false, NetworkTask drops queued-task errors instead of posting them.
	 */
	public boolean isRunning();

	public void setProgressVisible(boolean show);

	public void onSuccess(Message msg);

	public void onFailure(Message msg);	

	public void onSessionInvalid();

	public void onError();

	public void onFinish();

}
