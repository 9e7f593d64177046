/*
 * Posts the result of a transaction-history request to the task handler as a Message with what
 * 193. A non-empty response must be a JSON array. Seven string fields of each element fill one
 * GoldHisBean, and the list is stored under data with status 0. A null or empty response gives
 * status 2 and no data. A failure gives status 1 with the failure text as data. Both paths do
 * nothing unless the callback is running.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import model.GoldHisBean;

/**
 * 获取交易信息
 */
public final class TransactionListHandler extends NetworkTask {

    public TransactionListHandler(TaskHandler handler, TaskCallback callback) {
        super(handler, callback);
    }

    @Override
    protected final void onSuccess(String result) {
        if (this.callback.isRunning()) {
            this.callback.setProgressVisible(false);
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();

            if (result == null || "".equals(result)) {
                bundle.putInt("status", 2);
            } else {
                bundle.putInt("status", 0);
                ArrayList<GoldHisBean> list = new ArrayList<GoldHisBean>();
                JSONArray array = JSON.parseArray(result.toString().trim());

                for (int i = 0, l = array.size(); i < l; i++) {
                    // Unlike the other beans in these handlers, GoldHisBean is built with its
                    // no-argument constructor rather than from a Parcel.
                    GoldHisBean bean = new GoldHisBean();
                    JSONObject jobj = JSON.parseObject(array.get(i).toString());
                    String bizNo = jobj.getString("bizNo");
                    String transDate = jobj.getString("transDate");
                    String amount = jobj.getString("amount");
                    String postAmount = jobj.getString("postAmount");
                    String memo = jobj.getString("memo");
                    String transCode = jobj.getString("transCode");
                    // The JSON key status is read into transStatus and saved through setStatus; it
                    // has nothing to do with the int status placed in the Bundle.
                    String transStatus = jobj.getString("status");

                    bean.setBizNo(bizNo);
                    bean.setTransDate(transDate);
                    bean.setAmount(amount);
                    bean.setPostAmount(postAmount);
                    bean.setMemo(memo);
                    bean.setTransCode(transCode);
                    bean.setStatus(transStatus);
                    list.add(bean);
                }

                // The ArrayList goes in as a Serializable, so the receiver reads data with
                // getSerializable and casts it back to the list.
                bundle.putSerializable("data", list);
            }

            msg.setData(bundle);
            msg.what = 193;

            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

    @Override
    protected final void onFailure(String status) {
        // A stopped callback means the failure is dropped: no progress change, message or listener
        // call.
        if (this.callback.isRunning()) {
            this.callback.setProgressVisible(false);
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            bundle.putString("data", status);
            msg.setData(bundle);
            msg.what = 193;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

}
