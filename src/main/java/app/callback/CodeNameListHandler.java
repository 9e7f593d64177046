/*
 * Posts the result of a code-and-name list request to the task handler as a Message with what 179.
 * A non-empty response must be a JSON array. The code and name of each element fill one
 * BranchBean, and the list goes into the Bundle as parcelables under data with status 0. A null or
 * empty response gives status 2 and no data. A failure gives status 1 with its text as data.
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
import model.BranchBean;

/**
 * 获取代码与名称列表信息
 */
public final class CodeNameListHandler extends NetworkTask {

    public CodeNameListHandler(TaskHandler handler, TaskCallback callback) {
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
                ArrayList<BranchBean> list = new ArrayList<BranchBean>();
                JSONArray array = JSON.parseArray(result.toString().trim());

                // Elements are handled in array order. For [{"code":"x","name":"X"}] the list
                // holds one BranchBean, and a missing key leaves that field null.
                for (int i = 0, l = array.size(); i < l; i++) {
                    BranchBean item = new BranchBean(Parcel.obtain());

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
            msg.what = 179;

            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

    @Override
    protected final void onFailure(String status) {
        // If the callback has stopped running, the failure is dropped: progress is untouched and
        // no message or listener call follows.
        if (this.callback.isRunning()) {
            this.callback.setProgressVisible(false);
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            bundle.putString("data", status);
            msg.setData(bundle);
            msg.what = 179;
            this.taskHandler.sendMessage(msg);

            if (this.listener != null) {
                this.listener.onTaskFinished(this, null);
            }
        }
    }

}
