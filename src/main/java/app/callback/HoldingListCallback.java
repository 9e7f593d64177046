/*
 * Builds the list of held positions from a JSON array response and posts it with what 185. Each
 * array element is reparsed as an object, and its thirteen string fields are copied without
 * trimming into a PositionBean, keeping array order. The list is sent under "data" with status 0.
 * Null or empty text gives status 2 with no list, and onFailure sends status 1 plus the error
 * text. Both paths are skipped unless the callback is running, and both end by telling the
 * listener, if any.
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
import model.PositionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @see 查询持仓列表
 */
public final class HoldingListCallback extends NetworkTask {

	public HoldingListCallback(TaskHandler handler, TaskCallback callback) {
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
				List<PositionBean> list = new ArrayList<PositionBean>();
				// The whole body is trimmed before parsing. An empty array yields an empty list
				// that is still sent with status 0.
				JSONArray array = JSON.parseArray(data.toString().trim());
				for (int index = 0; index < array.size(); index++) {
					PositionBean bean = new PositionBean(Parcel.obtain());
					JSONObject object = JSON.parseObject(array.get(index).toString());
					// 交易单号
					String delegationCode = object.getString("delegationCode");
					// 产品代码
					String productCode = object.getString("productCode");
					// 产品名称
					String productName = object.getString("productName");
					// 持仓份额
					String unit = object.getString("unit");
					// 可用份额
					String avlUnit = object.getString("avlUnit");
					// 冻结份额
					String freezeUnit = object.getString("freezeUnit");
					// 持有天数
					String holdDayNum = object.getString("holdDayNum");
					// 预期收益
					String expectIncome = object.getString("expectIncome");
					// 产品到期日期
					String endDate = object.getString("endDate");
					// 预期年化
					String expectRate = object.getString("expectRate");
					// 状态
					String status = object.getString("status");
					// operation and yearDay are read like the fields above and passed on as raw
					// strings, or as null when the key is missing.
					String operation = object.getString("operation");
					String yearDay = object.getString("yearDay");
					bean.setDelegationCode(delegationCode);
					bean.setProductCode(productCode);
					bean.setProductName(productName);
					bean.setUnit(unit);
					bean.setAvlUnit(avlUnit);
					bean.setFreezeUnit(freezeUnit);
					bean.setHoldDayNum(holdDayNum);
					bean.setExpectIncome(expectIncome);
					bean.setEndDate(endDate);
					bean.setExpectRate(expectRate);
					bean.setStatus(status);
					bean.setOperation(operation);
					bean.setYearDay(yearDay);
					list.add(bean);
				}
				// 已投资产品列表
				bundle.putParcelableArrayList("data", (ArrayList<PositionBean>) list);
			}
			msg.setData(bundle);
			msg.what = 185;
			// The message is queued before the listener is told the task finished.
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
			msg.what = 185;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
