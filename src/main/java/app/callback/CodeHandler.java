/*
 * Posts the result of a request to the task handler as a Message with what 11, the same code
 * CheckCodeHandler uses. Status 0 carries the code string taken from a JSON object response.
 * Status 2 marks a null or empty response, and status 1 carries the failure text. All of it is
 * skipped unless the callback is running.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public final class CodeHandler extends NetworkTask {

    public CodeHandler(TaskHandler handler, TaskCallback callback) {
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
                // For {"code":"ab12"} the data entry is "ab12"; a response without the key gives
                // status 0 with null data.
                String code = jobj.getString("code");
                bundle.putString("data", code);
            }

            msg.setData(bundle);
            msg.what = 11;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

    @Override
    protected final void onFailure(String status) {
        // On this path too, progress is hidden before the message is sent.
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
