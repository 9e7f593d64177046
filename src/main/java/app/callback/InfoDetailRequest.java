/*
 * Parses a single notice reply into a Category and posts it in a Message with what 188 to the task
 * handler. A null or empty success body gives status 2 and no data. Failure gives status 1 with
 * the raw text. Both paths stop once callback.isRunning() is false, hide progress first and notify
 * an optional listener after sending.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import model.Category;

/**
 * info/detail for a notice: a Serializable Category under "data".
 */
public final class InfoDetailRequest extends NetworkTask {

	public InfoDetailRequest(TaskHandler handler, TaskCallback callback) {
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
				JSONObject object = JSON.parseObject(data.toString().trim());
				Category notice = new Category();
				notice.setId(object.getString("id"));
				notice.setTitle(object.getString("title"));
				// The server's "time" key fills the date field.
				notice.setDate(object.getString("time"));
				notice.setContent(object.getString("content"));
				bundle.putSerializable("data", notice);
			}
			msg.setData(bundle);
			// NoticeRequest also uses what 188, so a handler receiving both must tell them apart
			// by whether "data" holds one Category or a list.
			msg.what = 188;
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
			msg.what = 188;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
