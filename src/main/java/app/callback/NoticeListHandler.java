/*
 * Posts the result of a notice-list request to the task handler as a Message with what 189. A
 * non-empty response must be a JSON array. The id, title and content of each element fill one
 * HelpInfo, and the list is stored as parcelables under data with status 0. A null or empty
 * response gives status 2. A failure gives status 1 with its text as data. Nothing is sent while
 * the callback is not running.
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
import model.HelpInfo;

public final class NoticeListHandler extends NetworkTask{
    public NoticeListHandler(TaskHandler handler, TaskCallback callback) {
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
                ArrayList<HelpInfo> list = new ArrayList<HelpInfo>();
                JSONArray array = JSON.parseArray(result.toString().trim());

                for (int i = 0, l = array.size(); i < l; i++) {
                    HelpInfo info = new HelpInfo(Parcel.obtain());

                    // For [{"id":"1","title":"T","content":"C"}] the list holds one HelpInfo with
                    // those values; an empty array gives status 0 with an empty list.
                    JSONObject jobj = JSON.parseObject(array.get(i).toString());
                    String id = jobj.getString("id");
                    String title = jobj.getString("title");
                    String content = jobj.getString("content");

                    info.setId(id);
                    info.setTitle(title);
                    info.setContent(content);
                    list.add(info);
                }

                bundle.putParcelableArrayList("data", list);
            }

            msg.setData(bundle);
            // NoticeHandler posts the same 189 with one HelpInfo under data, so the receiver has
            // to expect either shape.
            msg.what = 189;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

    @Override
    protected final void onFailure(String status) {
        // If the callback is not running, the failure is dropped, and progress and the listener
        // are left alone.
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
