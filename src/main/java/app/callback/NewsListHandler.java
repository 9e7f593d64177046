/*
 * Posts the result of a news-list request to the task handler as a Message with what 191. A
 * non-empty response must be a JSON array. The id, title, content and time of each element fill
 * one Announcement, and the list is stored under data with status 0. A null or empty response
 * gives status 2 and no data. A failure gives status 1 with the failure text as data. Nothing is
 * posted unless the callback reports it is running.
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
import model.Announcement;

/**
 * 获取新闻列表
 */
public final class NewsListHandler extends NetworkTask {

    public NewsListHandler(TaskHandler handler, TaskCallback callback) {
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
                ArrayList<Announcement> list = new ArrayList<Announcement>();
                JSONArray array = JSON.parseArray(result.toString().trim());

                for (int i = 0, l = array.size(); i < l; i++) {
                    Announcement info = new Announcement(Parcel.obtain());
                    // Each element is parsed from its own text; for a two-element array the list
                    // holds two Announcements in response order.
                    JSONObject jobj = JSON.parseObject(array.get(i).toString());

                    String id = jobj.getString("id");
                    String title = jobj.getString("title");
                    String content = jobj.getString("content");
                    String time = jobj.getString("time");

                    info.setId(id);
                    info.setTitle(title);
                    info.setContent(content);
                    info.setTime(time);
                    list.add(info);
                }

                // Announcement is Parcelable, as putParcelableArrayList requires; the receiver
                // reads the list with getParcelableArrayList.
                bundle.putParcelableArrayList("data", list);
            }

            msg.setData(bundle);
            msg.what = 191;

            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

    @Override
    protected final void onFailure(String status) {
        // A stopped callback means the failure is dropped, with no progress change, message or
        // listener call.
        if (this.callback.isRunning()) {
            this.callback.setProgressVisible(false);
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            bundle.putString("data", status);
            msg.setData(bundle);
            msg.what = 191;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }
}
