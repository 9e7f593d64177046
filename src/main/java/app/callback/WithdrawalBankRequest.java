/*
 * Parses the withdrawal-start reply into an OutOfGoldBean and posts it in a Message with what 178.
 * A null or empty success body gives status 2. A JSON object gives status 0 with the bean. Failure
 * gives status 1 with the raw text. Once callback.isRunning() is false, nothing is posted and the
 * listener is not called.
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
import model.OutOfGoldBean;

/**
 * trade/withdrawal/bank: the card and amounts a withdrawal starts from, an OutOfGoldBean under "data".
 */
public final class WithdrawalBankRequest extends NetworkTask {

	public WithdrawalBankRequest(TaskHandler handler, TaskCallback callback) {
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
				// The trimmed body must be one JSON object; malformed text makes fastjson throw
				// before any message is sent.
				JSONObject object = JSON.parseObject(data.toString().trim());
				OutOfGoldBean outOfGold = new OutOfGoldBean(Parcel.obtain());
				// Balances stay as the server's strings; a missing key gives null.
				outOfGold.setAvailableBalance(object.getString("availableBalance"));
				outOfGold.setWithdrawableBalance(object.getString("withdrawableBalance"));
				outOfGold.setHolderName(object.getString("holderName"));
				outOfGold.setCardSuffix(object.getString("cardSuffix"));
				outOfGold.setBankCode(object.getString("bankCode"));
				outOfGold.setBranchCode(object.getString("branchCode"));
				outOfGold.setBranchName(object.getString("branchName"));
				// Stored as a Parcelable, to be read back with getParcelable("data").
				bundle.putParcelable("data", outOfGold);
			}
			msg.setData(bundle);
			msg.what = 178;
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
			msg.what = 178;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
