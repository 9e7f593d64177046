/*
 * Parses the notice list reply into Category objects and posts them in a Message with what 188.
 * Success with a null or empty body sends status 2. Any other body must be a JSON array and sends
 * status 0. Failure sends status 1 with the raw text. Nothing is posted once callback.isRunning()
 * is false.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import model.Category;

import java.util.ArrayList;

/**
 * info/notice: the notices, a Serializable Category list under "data".
 */
public final class NoticeRequest extends NetworkTask {

	public NoticeRequest(TaskHandler handler, TaskCallback callback) {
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
				ArrayList<Category> list = new ArrayList<Category>();
				// One Category per array element, kept in server order.
				JSONArray array = JSON.parseArray(data.toString().trim());
				for (int index = 0; index < array.size(); index++) {
					JSONObject item = array.getJSONObject(index);
					Category notice = new Category();
					notice.setId(item.getString("id"));
					notice.setTitle(item.getString("title"));
					// The date field comes from the "time" key.
					notice.setDate(item.getString("time"));
					notice.setContent(item.getString("content"));
					list.add(notice);
				}
				// The whole ArrayList goes in as a Serializable, so the receiver casts
				// getSerializable("data") back to a list.
				bundle.putSerializable("data", list);
			}
			msg.setData(bundle);
			// InfoDetailRequest also uses what 188 but puts a single Category under "data".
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
