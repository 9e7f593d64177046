/*
 * Reads a notice response into a ShareInfo and posts it with what 194. A non-empty body is parsed
 * as a JSON object whose title, content, icon and link strings are copied as-is. The object is
 * stored with putSerializable rather than as a Parcelable. Null or empty text gives status 2,
 * success gives status 0, and onFailure gives status 1 with the error text.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import model.ShareInfo;

/**
 * @see 查询公告
 */
public final class NoticeCallback extends NetworkTask {

	public NoticeCallback(TaskHandler handler, TaskCallback callback) {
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
				ShareInfo info = new ShareInfo();
				// Unlike most of the other callbacks, the body is parsed without trimming. Any
				// field missing from the object is set as null.
				JSONObject object = JSON.parseObject(data);
				String title = object.getString("title");
				String content = object.getString("content");
				String icon = object.getString("icon");
				String link = object.getString("link");
				// 公告标题、公告内容、公告图标、公告链接
				info.setTitle(title);
				info.setContent(content);
				info.setIcon(icon);
				info.setLink(link);
				bundle.putSerializable("data", info);
			}
			msg.setData(bundle);
			msg.what = 194;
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
			msg.what = 194;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
