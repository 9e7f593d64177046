/*
 * Posts the result of a single-notice request to the task handler as a Message with what 189. A
 * non-empty response is parsed as one JSON object, and its id, title and content fill a HelpInfo
 * stored as a Parcelable under data with status 0. A null or empty response gives status 2. A
 * failure gives status 1 with its text as data. Both paths are skipped unless the callback is
 * running.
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
import model.HelpInfo;

public final class NoticeHandler extends NetworkTask {
    public NoticeHandler(TaskHandler handler, TaskCallback callback) {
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
                HelpInfo info = new HelpInfo(Parcel.obtain());

                // The response is parsed as it is, without the trim the list handlers apply; its
                // three values are copied unchanged, and a missing key leaves that field null.
                JSONObject jobj = JSON.parseObject(result);
                String id = jobj.getString("id");
                String title = jobj.getString("title");
                String content = jobj.getString("content");

                info.setId(id);
                info.setTitle(title);
                info.setContent(content);
                bundle.putParcelable("data", info);
            }

            msg.setData(bundle);
            // NoticeListHandler also posts 189, but its data holds a list rather than one
            // HelpInfo.
            msg.what = 189;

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
            msg.what = 189;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }
}
