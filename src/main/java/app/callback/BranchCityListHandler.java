/*
 * Posts the result of a city-list request to the task handler as a Message with what 72, its
 * Bundle holding an int status and, where present, data. A non-empty response must be a JSON
 * array. The code and name of each element fill one BranchCityBean, and the list goes into the
 * Bundle as parcelables. Status 2 marks a null or empty response; status 1 marks a failure, whose
 * text becomes data.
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
import model.BranchCityBean;

/**
 * 获取城市列表信息
 */
public final class BranchCityListHandler extends NetworkTask {

    public BranchCityListHandler(TaskHandler handler, TaskCallback callback) {
        super(handler, callback);
    }

    @Override
    protected final void onSuccess(String result) {
        // When the callback is not running the result is dropped: progress is left as it is, no
        // message is sent and the listener is not told.
        if (this.callback.isRunning()) {
            this.callback.setProgressVisible(false);
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();

            if (result == null || "".equals(result)) {
                bundle.putInt("status", 2);
            } else {
                bundle.putInt("status", 0);
                ArrayList<BranchCityBean> list = new ArrayList<BranchCityBean>();
                JSONArray array = JSON.parseArray(result.toString().trim());

                for (int i = 0, l = array.size(); i < l; i++) {
                    BranchCityBean item = new BranchCityBean(Parcel.obtain());

                    JSONObject jobj = JSON.parseObject(array.get(i).toString());
                    String code = jobj.getString("code");
                    String name = jobj.getString("name");

                    item.setCode(code);
                    item.setName(name);
                    list.add(item);
                }

                // Stored with putParcelableArrayList, so the receiver reads it with
                // getParcelableArrayList. An empty array [] gives status 0 with an empty list.
                bundle.putParcelableArrayList("data", list);
            }

            msg.setData(bundle);
            msg.what = 72;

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
            msg.what = 72;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

}
