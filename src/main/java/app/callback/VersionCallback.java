/*
 * Reads version information into a VersionBean and posts it with what 192. A non-empty body is
 * trimmed and parsed as one JSON object. Its six string fields, including androidUrl and iosUrl,
 * are copied as-is, and the bean is stored with putSerializable under "data" with status 0. A null
 * or empty body gives status 2, and onFailure gives status 1 with the error text.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import model.VersionBean;

/**
 * @see 获取版本信息
 */
public final class VersionCallback extends NetworkTask {

	public VersionCallback(TaskHandler handler, TaskCallback callback) {
		super(handler, callback);
	}

	@Override
	protected void onSuccess(String data) {
		if (callback.isRunning()) {
			callback.setProgressVisible(false);
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			if (data == null || "".equals(data)) {
				bundle.putInt("status", 2);
			} else {
				bundle.putInt("status", 0);
				// Any field absent from the object becomes null in the bean, since getString
				// returns null for a missing key.
				JSONObject object = JSON.parseObject(data.toString().trim());
				VersionBean bean = new VersionBean();
				bean.setVersionNo(object.getString("versionNo"));
				bean.setVersionDate(object.getString("versionDate"));
				bean.setVersionForce(object.getString("versionForce"));
				bean.setDescription(object.getString("description"));
				bean.setAndroidUrl(object.getString("androidUrl"));
				bean.setIosUrl(object.getString("iosUrl"));
				bundle.putSerializable("data", bean);
			}
			msg.setData(bundle);
			msg.what = 192;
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
			msg.what = 192;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
