/*
 * Reads a fund amount response into a FundAmountBean and posts it with what 167. A non-empty body
 * is parsed as one JSON object, four amount strings are trimmed into the bean, and the bean is
 * parcelled under "data" with status 0. A null or empty body gives status 2, and onFailure gives
 * status 1 with the error text. Nothing is done unless the callback is running.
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
import model.FundAmountBean;

/**
 * @see 查询资金金额信息
 */
public final class FundAmountCallback extends NetworkTask {

	public FundAmountCallback(TaskHandler handler, TaskCallback callback) {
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
				JSONObject object = JSON.parseObject(data.toString());
				String avlAmount = object.getString("avlAmount");
				String desireableAmount = object.getString("desireableAmount");
				String myUnit = object.getString("myUnit");
				String freezeAmount = object.getString("freezeAmount");
				// 账户余额，可用投资余额，可转让份额，冻结金额
				FundAmountBean bean = new FundAmountBean(Parcel.obtain());
				bean.setAvlAmount(avlAmount.toString().trim());
				bean.setDesireableAmount(desireableAmount.toString().trim());
				bean.setMyUnit(myUnit.toString().trim());
				bean.setFreezeAmount(freezeAmount.toString().trim());
				// The bean is stored as a Parcelable, so the receiver reads it back with
				// getParcelable under "data".
				bundle.putParcelable("data", bean);
			}
			msg.setData(bundle);
			// The failure path uses the same what value 167, so the receiver tells the outcomes
			// apart by status, not by what.
			msg.what = 167;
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
			msg.what = 167;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
