/*
 * Parses a product list response into ProductItem objects and posts them with what 4. The trimmed
 * body is parsed as a JSON array. Each element is reparsed as an object whose nine string fields
 * are set on a fresh item, in array order. The list is sent under "data" with status 0. Null or
 * empty text gives status 2, and onFailure sends status 1 with the error text. All of this happens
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
import model.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @see 查询产品列表
 */
public final class ProductListCallback extends NetworkTask {

	public ProductListCallback(TaskHandler handler, TaskCallback callback) {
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
				List<ProductItem> list = new ArrayList<ProductItem>();
				JSONArray array = JSON.parseArray(data.toString().trim());
				for (int index = 0; index < array.size(); index++) {
					// The parcel is used only to construct the item and is recycled as soon as the
					// constructor returns. The fields shown are then filled from JSON by the
					// setters below.
					Parcel parcel = Parcel.obtain();
					ProductItem item = new ProductItem(parcel);
					parcel.recycle();
					JSONObject object = JSON.parseObject(array.get(index).toString());
					// 产品代码
					String productCode = object.getString("productCode");
					// 产品名称
					String productName = object.getString("productName");
					// 是否是新手产品
					String isNew = object.getString("isNew");
					// 预期收益率
					String expectedRate = object.getString("expectedRate");
					// 起购金额
					String minAmount = object.getString("minAmount");
					// 产品期限
					String deadline = object.getString("deadline");
					// 是否售罄
					String isSoldOut = object.getString("isSoldOut");
					// 是否转让
					String isTransfer = object.getString("isTransfer");
					// 描述
					String tip = object.getString("tip");
					item.setProductCode(productCode);
					item.setProductName(productName);
					item.setIsNew(isNew);
					item.setExpectedRate(expectedRate);
					item.setMinAmount(minAmount);
					item.setDeadline(deadline);
					item.setIsSoldOut(isSoldOut);
					item.setIsTransfer(isTransfer);
					item.setTip(tip);
					list.add(item);
				}
				// The cast to ArrayList holds because list is created as an ArrayList above, and
				// putParcelableArrayList requires that type.
				bundle.putParcelableArrayList("data", (ArrayList<ProductItem>) list);
			}
			msg.setData(bundle);
			// onFailure uses what 4 as well.
			msg.what = 4;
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
			msg.what = 4;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
