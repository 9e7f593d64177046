/*
 * Reports only whether a network request succeeded, without parsing the response. Both overrides
 * act only while the callback is running. Each hides its progress, posts one message with what 182
 * and an int "status" to the task handler, then notifies the listener if one is set.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;

/**
 * @see 仅回传请求状态，不解析返回数据
 */
public final class ActionCallback extends NetworkTask {

	public ActionCallback(TaskHandler handler, TaskCallback callback) {
		super(handler, callback);
	}

	@Override
	protected void onSuccess(String data) {
		if (callback.isRunning()) {
			callback.setProgressVisible(false);
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			// Null or empty text gives status 2. Any other text, even whitespace, gives 0.
			if (data == null || "".equals(data)) {
				bundle.putInt("status", 2);
			} else {
				bundle.putInt("status", 0);
			}
			msg.setData(bundle);
			msg.what = 182;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}

	@Override
	protected void onFailure(String data) {
		if (callback.isRunning()) {
			callback.setProgressVisible(false);
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putInt("status", 1);
			bundle.putString("data", data);
			msg.setData(bundle);
			msg.what = 182;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
