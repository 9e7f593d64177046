/*
 * Turns a balance response into a BalanceInfoBean and posts it to the task handler with what 183.
 * On success, the JSON object's balance and bank fields are trimmed into the bean, and each entry
 * of its "channels" array becomes a BankChannel in the bean's channel list. Status 2 marks a null
 * or empty body and 0 a parsed one, while onFailure sends status 1 with the raw error text. Both
 * paths do nothing unless callback.isRunning() is true, and both end by calling the listener if it
 * is set.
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
import model.BalanceInfoBean;
import model.BankChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * @see 查询余额和支付通道限额信息
 */
public final class BalanceCallback extends NetworkTask {

	public BalanceCallback(TaskHandler handler, TaskCallback callback) {
		super(handler, callback);
	}

	@Override
	protected void onSuccess(String data) {
		if (callback.isRunning()) {
			callback.setProgressVisible(false);
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			// A null or empty body gives status 2 with no "data" entry, so receivers must check
			// status before reading data.
			if (data == null || "".equals(data)) {
				bundle.putInt("status", 2);
			} else {
				bundle.putInt("status", 0);
				BalanceInfoBean infoBean = new BalanceInfoBean(Parcel.obtain());
				JSONObject object = JSON.parseObject(data.toString());
				String balance = object.getString("balance");
				String bankCode = object.getString("bankCode");
				String bankCard = object.getString("bankCard");
				String bankName = object.getString("bankName");
				// 可用余额、银行编号、银行卡号、银行名称
				infoBean.setBalance(balance.toString().trim());
				// Only bankCode may be absent; when it is, it is passed on as null instead of
				// being trimmed.
				infoBean.setBankCode(bankCode == null ? null : bankCode.toString().trim());
				infoBean.setBankCard(bankCard.toString().trim());
				infoBean.setBankName(bankName.toString().trim());
				List<BankChannel> list = new ArrayList<BankChannel>();
				// The "channels" value is read back as text and parsed as an array. For two
				// entries the loop builds two BankChannel objects, in response order.
				JSONArray array = JSON.parseArray(object.getString("channels"));
				for (int index = 0; index < array.size(); index++) {
					BankChannel channel = new BankChannel(Parcel.obtain());
					JSONObject subItem = JSON.parseObject(array.get(index).toString());
					String payChannelNo = subItem.getString("payChannelNo").toString().trim();
					String payChannelName = subItem.getString("payChannelName").toString().trim();
					String hMaxAmount = subItem.getString("hMaxAmount").toString().trim();
					String maxAmount = subItem.getString("maxAmount").toString().trim();
					String maxNum = subItem.getString("maxNum").toString().trim();
					String mMaxAmount = subItem.getString("mMaxAmount").toString().trim();
					String lastFlag = subItem.getString("lastFlag").toString().trim();
					// 支付通道编号、支付通道、单笔限额、单日限额、单月限额
					channel.setCode(payChannelNo);
					channel.setName(payChannelName);
					channel.setHMaxAmount(hMaxAmount);
					channel.setMaxAmount(maxAmount);
					channel.setMaxNum(maxNum);
					channel.setMMaxAmount(mMaxAmount);
					channel.setLastFlag(lastFlag);
					list.add(channel);
				}
				// The channel list is attached before the bean is parcelled into the bundle, so
				// the receiver gets balance, bank and channels in one object.
				infoBean.setChannels(list);
				// 可用余额、银行信息、支付通道信息
				bundle.putParcelable("data", infoBean);
			}
			msg.setData(bundle);
			msg.what = 183;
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
			msg.what = 183;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
