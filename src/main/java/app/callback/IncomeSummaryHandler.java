/*
 * Posts the result of a fee summary request to the task handler as a Message with what 173. A
 * non-empty response is trimmed and parsed as one JSON object. Its five fields fill a single
 * FeeBean, which is stored as a Parcelable under data with status 0. A null or empty response
 * gives status 2, and a failure gives status 1 with its text. Both paths require the callback to
 * be running.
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
import model.FeeBean;

/**
 * 获取费用汇总信息
 */
public final class IncomeSummaryHandler extends NetworkTask {

    public IncomeSummaryHandler(TaskHandler handler, TaskCallback callback) {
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
                // Only the whole response is trimmed; the individual values are copied as they
                // come, and a missing key leaves its field null.
                JSONObject jobj = JSON.parseObject(result.toString().trim());
                FeeBean bean = new FeeBean(Parcel.obtain());

                bean.setTotalFee(jobj.getString("totalFee"));
                bean.setTradeIncome(jobj.getString("tradeIncome"));
                bean.setIncomeFee(jobj.getString("incomeFee"));
                bean.setCostFee(jobj.getString("costFee"));
                bean.setTargetRate(jobj.getString("targetRate"));

                // This is a single Parcelable rather than a list, so the receiver reads it with
                // getParcelable.
                bundle.putParcelable("data", bean);
           }

            msg.setData(bundle);
            msg.what = 173;

            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

    @Override
    protected final void onFailure(String status) {
        if (this.callback.isRunning()) {
            this.callback.setProgressVisible(false);

            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            bundle.putString("data", status);
            msg.setData(bundle);
            msg.what = 173;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

}
