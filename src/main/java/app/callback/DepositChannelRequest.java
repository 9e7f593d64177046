/*
 * Parses the deposit-channel reply into a BankChannelBean and posts it in a Message with what 181
 * to the task handler. A null or empty success body sends status 2. Any other body sends status 0
 * with the parsed bean, and failure sends status 1 with the raw text. Once callback.isRunning() is
 * false, no message is sent and the listener is not told.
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
import model.BankChannel;
import model.BankChannelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * trade/deposit/channel: the bound card and its pay channels, a BankChannelBean under "data".
 */
public final class DepositChannelRequest extends NetworkTask {

	public DepositChannelRequest(TaskHandler handler, TaskCallback callback) {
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
				// The trimmed body must be a JSON object; fastjson throws on malformed text, and
				// since nothing here catches it, neither the message nor the listener call
				// happens.
				JSONObject object = JSON.parseObject(data.toString().trim());
				BankChannelBean channelBean = new BankChannelBean(Parcel.obtain());
				channelBean.setBankCode(object.getString("bankCode"));
				channelBean.setBankCard(object.getString("bankCard"));
				channelBean.setBankName(object.getString("bankName"));
				List<BankChannel> list = new ArrayList<BankChannel>();
				// "channels" is read back as text and parsed again as an array, giving one
				// BankChannel per element in server order.
				JSONArray array = JSON.parseArray(object.getString("channels"));
				for (int index = 0; index < array.size(); index++) {
					JSONObject item = array.getJSONObject(index);
					BankChannel channel = new BankChannel(Parcel.obtain());
					channel.setCode(item.getString("payChannelNo"));
					channel.setName(item.getString("payChannelName"));
					// Each limit stays a string exactly as sent; a missing key gives null through
					// getString.
					channel.setHMaxAmount(item.getString("hMaxAmount"));
					channel.setMaxAmount(item.getString("maxAmount"));
					channel.setMaxNum(item.getString("maxNum"));
					channel.setMMaxAmount(item.getString("mMaxAmount"));
					channel.setLastFlag(item.getString("lastFlag"));
					list.add(channel);
				}
				channelBean.setChannels(list);
				// Stored as a Parcelable, so the receiver reads it with getParcelable("data").
				bundle.putParcelable("data", channelBean);
			}
			msg.setData(bundle);
			msg.what = 181;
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
			msg.what = 181;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
