/*
 * Posts the result of a check-code request to the task handler as a Message with what 11. A
 * non-empty response is parsed as one JSON object, and only its checkCodeNo string is passed on,
 * as data with status 0. A null or empty response gives status 2 with no data. A failure gives
 * status 1 with the failure text as data.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

/**
 * 获取验证码
 */
public final class CheckCodeHandler extends NetworkTask {

    public CheckCodeHandler(TaskHandler handler, TaskCallback callback) {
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

                JSONObject jobj = JSON.parseObject(result.toString());
                // A response without checkCodeNo still gets status 0, with a null data value.
                String checkCodeNo = jobj.getString("checkCodeNo");
                bundle.putString("data", checkCodeNo);
            }

            msg.setData(bundle);
            msg.what = 11;
            this.taskHandler.sendMessage(msg);

            // The listener, when set, is notified after the message is sent, with null as its
            // second argument.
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
            msg.what = 11;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

}
