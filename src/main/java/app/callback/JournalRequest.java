/*
 * Parses the money-history reply into Bill objects and posts them in a Message with what 171. A
 * null or empty success body sends status 2, a JSON array sends status 0 with the list, and
 * failure sends status 1 with the raw text. Nothing runs once callback.isRunning() is false.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import model.Bill;

import java.util.ArrayList;

/**
 * asset/his: the money history, a Bill list under "data".
 */
public final class JournalRequest extends NetworkTask {

	public JournalRequest(TaskHandler handler, TaskCallback callback) {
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
				ArrayList<Bill> list = new ArrayList<Bill>();
				// The trimmed body must be a top-level JSON array; each element becomes one Bill
				// in server order.
				JSONArray array = JSON.parseArray(data.toString().trim());
				for (int index = 0; index < array.size(); index++) {
					JSONObject item = array.getJSONObject(index);
					Bill bill = new Bill(Parcel.obtain());
					bill.setName(item.getString("name"));
					bill.setDate(item.getString("date"));
					// Amount and balance are kept as the server's strings, with no number parsing.
					bill.setAmount(item.getString("amount"));
					bill.setBalance(item.getString("balance"));
					bill.setRemark(item.getString("remark"));
					list.add(bill);
				}
				// An empty array still gives status 0 with an empty list, whereas an empty body
				// gives status 2.
				bundle.putParcelableArrayList("data", list);
			}
			msg.setData(bundle);
			msg.what = 171;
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
			msg.what = 171;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
