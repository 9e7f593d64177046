/*
 * Turns a product detail response into a ProductBean, with its attachment list, and posts it with
 * what 7. The trimmed body is parsed as one JSON object, and 31 string fields are copied directly
 * into the bean. Then the "attach" text is parsed as an array whose items become AttachBean title
 * and link pairs. The bean goes into the bundle as a Parcelable under "data" with status 0. Null
 * or empty text gives status 2, and onFailure gives status 1 with the error text. Both paths
 * require the callback to be running.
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
import model.AttachBean;
import model.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @see 查询产品详情
 */
public final class ProductDetailCallback extends NetworkTask {

	public ProductDetailCallback(TaskHandler handler, TaskCallback callback) {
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
				JSONObject object = JSON.parseObject(data.toString().trim());
				ProductBean bean = new ProductBean(Parcel.obtain());
				// Each value is passed straight from getString, so a missing key sets that bean
				// field to null rather than failing.
				bean.setProductCode(object.getString("productCode"));
				bean.setProductName(object.getString("productName"));
				bean.setRiskLevel(object.getString("riskLevel"));
				bean.setRiskLevelName(object.getString("riskLevelName"));
				bean.setExpectedRate(object.getString("expectedRate"));
				bean.setMinAmount(object.getString("minAmount"));
				bean.setDeadline(object.getString("deadline"));
				bean.setStatus(object.getString("status"));
				bean.setMainType(object.getString("mainType"));
				bean.setSubType(object.getString("subType"));
				bean.setBuyStartDate(object.getString("buyStartDate"));
				bean.setBuyEndDate(object.getString("buyEndDate"));
				bean.setRemainAmount(object.getString("remainAmount"));
				bean.setManageStartDate(object.getString("manageStartDate"));
				bean.setManageEndDate(object.getString("manageEndDate"));
				bean.setPayType(object.getString("payType"));
				bean.setIncrease(object.getString("increase"));
				bean.setTransferIsfloat(object.getString("transferIsfloat"));
				bean.setDiscountRate(object.getString("discountRate"));
				bean.setTransferFloatBegin(object.getString("transferFloatBegin"));
				bean.setTransferFloatEnd(object.getString("transferFloatEnd"));
				bean.setTransferFloat(object.getString("transferFloat"));
				bean.setRemark(object.getString("remark"));
				bean.setMostHoldAmount(object.getString("mostHoldAmount"));
				bean.setIsBuy(object.getString("isBuy"));
				bean.setIsBindCard(object.getString("isBindCard"));
				bean.setUserRiskLevel(object.getString("userRiskLevel"));
				bean.setIsSetPassword(object.getString("isSetPassword"));
				bean.setDealStatus(object.getString("dealStatus"));
				bean.setAmountLimit(object.getString("amountLimit"));
				bean.setNotice(object.getString("notice"));
				// "attach" holds JSON array text in a string field and is parsed on its own. Its
				// items are read with getJSONObject rather than re-parsed from text.
				JSONArray array = JSON.parseArray(object.getString("attach"));
				List<AttachBean> list = new ArrayList<AttachBean>();
				// Items are taken in array order: two entries in attach give a list of two
				// AttachBeans, and an empty array gives an empty list.
				for (int index = 0; index < array.size(); index++) {
					JSONObject itemObject = array.getJSONObject(index);
					AttachBean attachBean = new AttachBean();
					attachBean.setTitle(itemObject.getString("title"));
					attachBean.setLink(itemObject.getString("link"));
					// 文件名称标题、文件链接
					list.add(attachBean);
				}
				// The attachment list is set on the bean before it is put in the bundle, so the
				// receiver gets details and attachments together.
				bean.setAttachList(list);
				bundle.putParcelable("data", bean);
			}
			msg.setData(bundle);
			// Both paths share what 7, so the receiving handler must read status to tell success,
			// empty and failure apart.
			msg.what = 7;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}

	@Override
	protected void onFailure(String data) {
		// No parsing happens here; the raw failure text is passed on under "data" as a String, not
		// as a bean.
		if (callback.isRunning()) {
			callback.setProgressVisible(false);
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putInt("status", 1);
			bundle.putString("data", data);
			msg.setData(bundle);
			msg.what = 7;
			super.taskHandler.sendMessage(msg);
			if (super.listener != null) {
				super.listener.onTaskFinished(this, null);
			}
		}
	}
}
