/*
 * Turns the outcome of a network task into a Message with what 197 and posts it on the task
 * handler. The Bundle always holds an int status and sometimes a data entry. Success gives status
 * 0 with the response parsed into an AdverBean, or status 2 for a null or empty response. Failure
 * gives status 1 with the failure text. Nothing happens unless the callback reports it is running.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import cn.com.misano.android.user.AdverBean;
import com.alibaba.fastjson.JSON;

public final class AdvertHandler extends NetworkTask {
    public AdvertHandler(TaskHandler handler, TaskCallback callback) {
        super(handler, callback);
    }

    @Override
    protected final void onSuccess(String result) {
        if (this.callback.isRunning()) {
            this.callback.setProgressVisible(false);
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();

            System.out.println("result = " + result);

            if (result == null || "".equals(result)) {
                bundle.putInt("status", 2);
            } else {
                bundle.putInt("status", 0);
                // The bean is stored as a Serializable, so the receiver must read it back with
                // getSerializable.
                bundle.putSerializable("data", JSON.parseObject(result, AdverBean.class));
            }

            msg.setData(bundle);
            msg.what = 197;
            this.taskHandler.sendMessage(msg);

            // The listener is told only after the message has been queued on the handler.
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
            msg.what = 197;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }
}
