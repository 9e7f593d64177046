/*
 * Posts the result of a province-list request to the task handler as a Message with what 49, with
 * an int status and, where present, data in its Bundle. A non-empty response is parsed as a JSON
 * array. The code and name of each element fill one BranchProvinceBean, and the beans are stored
 * as a parcelable list. A null or empty response gives status 2. A failure gives status 1 with its
 * text. Nothing is posted while the callback is not running.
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
import model.BranchProvinceBean;

/**
 * 获取省份列表信息
 */
public final class BranchProvinceListHandler extends NetworkTask {

    public BranchProvinceListHandler(TaskHandler handler, TaskCallback callback) {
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
                ArrayList<BranchProvinceBean> list = new ArrayList<BranchProvinceBean>();
                JSONArray array = JSON.parseArray(result.toString().trim());

                // The size is read once before the loop. For
                // [{"code":"a","name":"A"},{"code":"b","name":"B"}] two beans are built, in array
                // order.
                for (int i = 0, l = array.size(); i < l; i++) {
                    BranchProvinceBean item = new BranchProvinceBean(Parcel.obtain());

                    JSONObject jobj = JSON.parseObject(array.get(i).toString());
                    String code = jobj.getString("code");
                    String name = jobj.getString("name");

                    item.setCode(code);
                    item.setName(name);
                    list.add(item);
                }

                bundle.putParcelableArrayList("data", list);
            }

            msg.setData(bundle);
            msg.what = 49;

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
            // Failure sends status 1 with the raw status text under data and reuses what 49, so a
            // single case in the receiver sees both outcomes.
            bundle.putInt("status", 1);
            bundle.putString("data", status);
            msg.setData(bundle);
            msg.what = 49;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

}
