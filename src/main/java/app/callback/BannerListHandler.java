/*
 * Posts the result of an ad-list request to the task handler as a Message with what 190, whose
 * Bundle carries an int status and, when present, data. A non-empty response is read as a JSON
 * array, and each element becomes an AdItem holding its thumb and link. A null or empty response
 * gives status 2 and no data. A failure gives status 1 with the failure text as data. Both paths
 * are skipped unless the callback is running.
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
import model.AdItem;

/**
 * 获取广告列表
 */
public final class BannerListHandler extends NetworkTask {

    public BannerListHandler(TaskHandler handler, TaskCallback callback) {
        super(handler, callback);
    }

    @Override
    protected final void onSuccess(String result) {
        if (this.callback.isRunning()) {
            this.callback.setProgressVisible(false);
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();

            // Only null and the exact empty string count as empty; a whitespace-only body still
            // goes on to parsing.
            if (result == null || "".equals(result)) {
                bundle.putInt("status", 2);
            } else {
                bundle.putInt("status", 0);
                ArrayList<AdItem> list = new ArrayList<AdItem>();
                JSONArray array = JSON.parseArray(result.toString().trim());

                for (int i = 0, l = array.size(); i < l; i++) {
                    AdItem item = new AdItem(Parcel.obtain());

                    // Each element is turned back into text and parsed again as an object. For
                    // {"thumb":"a.png","link":"x"} the item gets those two values, and a missing
                    // key leaves that field null.
                    JSONObject jobj = JSON.parseObject(array.get(i).toString());
                    String thumb = jobj.getString("thumb");
                    String link = jobj.getString("link");

                    item.setThumb(thumb);
                    item.setLink(link);

                    list.add(item);
                }

                bundle.putParcelableArrayList("data", list);
            }

            msg.setData(bundle);
            msg.what = 190;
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
            msg.what = 190;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

}
