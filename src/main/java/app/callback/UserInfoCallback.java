/*
 * Reads the user information response into a LoginResult and posts it with what 3. The trimmed
 * body is parsed as one JSON object. Eight string fields, including the token, are copied without
 * further trimming into the result, which is parcelled under "data" with status 0. A null or empty
 * body gives status 2, and onFailure sends status 1 with the error text. Neither path does
 * anything once the callback has stopped running.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import model.LoginResult;

/**
 * @see 查询用户信息
 */
public final class UserInfoCallback extends NetworkTask {

	public UserInfoCallback(TaskHandler handler, TaskCallback callback) {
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
				LoginResult result = new LoginResult(Parcel.obtain());
				// Only the whole body is trimmed; each field keeps its own whitespace, and a
				// missing key is set as null.
				JSONObject object = JSON.parseObject(data.toString().trim());
				String account = object.getString("account");
				String mobile = object.getString("mobile");
				String name = object.getString("name");
				String idCard = object.getString("idCard");
				String riskLevel = object.getString("riskLevel");
				String bankCard = object.getString("bankCard");
				String isSetPassword = object.getString("isSetPassword");
				String token = object.getString("token");
				result.setAccount(account);
				result.setMobile(mobile);
				result.setName(name);
				result.setIdCard(idCard);
				result.setRiskLevel(riskLevel);
				result.setBankCard(bankCard);
				result.setIsSetPassword(isSetPassword);
				result.setToken(token);
				bundle.putParcelable("data", result);
			}
			msg.setData(bundle);
			// Failure uses the same what value, so the receiver tells results apart by status.
			msg.what = 3;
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
			msg.what = 3;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
