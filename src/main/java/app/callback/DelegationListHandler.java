/*
 * Posts the result of a delegation request to the task handler as a Message with what 168. A
 * non-empty response must be a JSON array. The ten fields of each element are read as strings,
 * trimmed and stored in a DelegateBean, and the beans go into the Bundle as a parcelable list
 * under data with status 0. A null or empty response gives status 2. A failure gives status 1 with
 * its text as data. Nothing is sent unless the callback is running.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;

import java.util.ArrayList;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import model.DelegateBean;

/**
 * 获取委托信息
 */
public final class DelegationListHandler extends NetworkTask {

    public DelegationListHandler(TaskHandler handler, TaskCallback callback) {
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
                ArrayList<DelegateBean> list = new ArrayList<DelegateBean>();
                JSONArray array = JSON.parseArray(result.toString().trim());

                for (int i = 0, l = array.size(); i < l; i++) {
                    DelegateBean bean = new DelegateBean(Parcel.obtain());

                    // Every element must carry all ten keys with non-null values, because each
                    // value read here is trimmed before it is stored.
                    JSONObject jobj = JSON.parseObject(array.get(i).toString());
                    String delegationCode = jobj.getString("delegationCode");
                    String productName = jobj.getString("productName");
                    String delegateType = jobj.getString("delegateType");
                    String delegateStatus = jobj.getString("delegateStatus");
                    String transactionAmount = jobj.getString("transactionAmount");
                    String delegateAmount = jobj.getString("delegateAmount");
                    String delegateTime = jobj.getString("delegateTime");
                    String delegateNum = jobj.getString("delegateNum");
                    String transactionNum = jobj.getString("transactionNum");
                    String cancelFlag = jobj.getString("cancelFlag");

                    // Trimming strips padding, so a transactionAmount of " 12.50 " is stored as
                    // "12.50"; the values stay strings and are not checked as numbers.
                    bean.setDelegationCode(delegationCode.toString().trim());
                    bean.setProductName(productName.toString().trim());
                    bean.setDelegateType(delegateType.toString().trim());
                    bean.setDelegateStatus(delegateStatus.toString().trim());
                    bean.setTransactionAmount(transactionAmount.toString().trim());
                    bean.setDelegateAmount(delegateAmount.toString().trim());
                    bean.setDelegateTime(delegateTime.toString().trim());
                    bean.setDelegateNum(delegateNum.toString().trim());
                    bean.setTransactionNum(transactionNum.toString().trim());
                    bean.setCancelFlag(cancelFlag.toString().trim());

                    list.add(bean);
                }

                bundle.putParcelableArrayList("data", list);
            }

            msg.setData(bundle);
            // 168 is shared with onFailure here; DelegationPageHandler fills the same bean type
            // but posts under 169.
            msg.what = 168;

            this.taskHandler.sendMessage(msg);

            // The listener gets this task and null, and only after the message is queued.
            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

    @Override
    protected final void onFailure(String status) {
        if (this.callback.isRunning()) {
            // Progress is hidden even though no data arrived, the same as on the success path.
            this.callback.setProgressVisible(false);

            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            bundle.putString("data", status);
            msg.setData(bundle);
            msg.what = 168;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

}
