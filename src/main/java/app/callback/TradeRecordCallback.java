/*
 * Parses a trade record list into Order objects and posts it with what 170. The trimmed body is
 * parsed as a JSON array. Each element is reparsed as an object, and its five string fields are
 * trimmed and set on a new Order, in array order. The list goes under "data" with status 0, null
 * or empty text gives status 2, and onFailure sends status 1 with the error text. Each path runs
 * only while the callback is running.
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
import model.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * @see 查询交易记录列表
 */
public final class TradeRecordCallback extends NetworkTask {

	public TradeRecordCallback(TaskHandler handler, TaskCallback callback) {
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
				List<Order> list = new ArrayList<Order>();
				JSONArray array = JSON.parseArray(data.toString().trim());
				for (int index = 0; index < array.size(); index++) {
					Order order = new Order(Parcel.obtain());
					JSONObject object = JSON.parseObject(array.get(index).toString());
					String productName = object.getString("productName");
					String dealDate = object.getString("dealDate");
					String amount = object.getString("amount");
					String extraCost = object.getString("extraCost");
					String saleType = object.getString("saleType");
					// 产品名称、交易日期、交易金额、额外费用、交易类型
					order.setProductName(productName.toString().trim());
					order.setDealDate(dealDate.toString().trim());
					order.setAmount(amount.toString().trim());
					order.setExtraCost(extraCost.toString().trim());
					order.setSaleType(saleType.toString().trim());
					list.add(order);
				}
				// 交易记录列表
				bundle.putParcelableArrayList("data", (ArrayList<Order>) list);
			}
			msg.setData(bundle);
			msg.what = 170;
			// The listener hears about completion only after the message is queued.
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
			msg.what = 170;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
