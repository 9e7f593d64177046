/*
 * Parses a delegation list response into TradeBean objects and posts them to the task handler with
 * what 165. The body is trimmed and parsed as a JSON array. Each element is reparsed as an object,
 * its eleven string fields are copied untouched into a new bean, and the beans are added in array
 * order. The list goes into the bundle under "data" with status 0. A null or empty body gives
 * status 2, and onFailure gives status 1 with the error text.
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
import model.TradeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @see 查询委托列表
 */
public final class DelegationListCallback extends NetworkTask {

	public DelegationListCallback(TaskHandler handler, TaskCallback callback) {
		super(handler, callback);
	}

	@Override
	protected void onSuccess(String data) {
		// When callback.isRunning() is false, progress is left alone, nothing is posted and the
		// listener is not called.
		if (callback.isRunning()) {
			callback.setProgressVisible(false);
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			if (data == null || "".equals(data)) {
				bundle.putInt("status", 2);
			} else {
				bundle.putInt("status", 0);
				List<TradeBean> list = new ArrayList<TradeBean>();
				JSONArray array = JSON.parseArray(data.toString().trim());
				for (int index = 0; index < array.size(); index++) {
					TradeBean bean = new TradeBean(Parcel.obtain());
					// Each element is turned back into JSON text and parsed again to get an object
					// to read from. Any field absent from it comes back from getString as null and
					// is stored as null.
					JSONObject object = JSON.parseObject(array.get(index).toString());
					String productCode = object.getString("productCode");
					String delegationCode = object.getString("delegationCode");
					String productName = object.getString("productName");
					String targetRate = object.getString("targetRate");
					String delegateNum = object.getString("delegateNum");
					String actualRate = object.getString("actualRate");
					String leftDays = object.getString("leftDays");
					String nextPayDate = object.getString("nextPayDate");
					String holdDayNum = object.getString("holdDayNum");
					String delegateAmount = object.getString("delegateAmount");
					String yearDay = object.getString("yearDay");
					// 产品代码、交易单号、产品名称、预期年化、持有份额、实际年化
					bean.setProductCode(productCode);
					bean.setDelegationCode(delegationCode);
					bean.setProductName(productName);
					bean.setTargetRate(targetRate);
					bean.setDelegateNum(delegateNum);
					bean.setActualRate(actualRate);
					// 剩余天数、下个收益日、持有天数、金额
					bean.setLeftDays(leftDays);
					bean.setNextPayDate(nextPayDate);
					bean.setHoldDayNum(holdDayNum);
					bean.setDelegateAmount(delegateAmount);
					bean.setYearDay(yearDay);
					list.add(bean);
				}
				// 交易详情列表
				bundle.putParcelableArrayList("data", (ArrayList<TradeBean>) list);
			}
			msg.setData(bundle);
			msg.what = 165;
			// The listener is notified only after the message has been queued.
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
			msg.what = 165;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
