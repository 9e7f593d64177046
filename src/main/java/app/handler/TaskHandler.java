/*
 * Reads the "status" int from each Message's Bundle and calls the matching TaskCallback method on
 * the thread whose Looper the handler was built on. In the shown code, NetworkTask.sendStatus is
 * the method that posts these messages.
 */
package app.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 任务管线的消息处理器， 负责把异步处理的通信消息转发通知发送过来的界面
 *
 */
public final class TaskHandler extends Handler {
    app.handler.TaskCallback callback;

    public TaskHandler(app.handler.TaskCallback callback) {
        this.callback=callback;
        
    }

    @Override
	public final void handleMessage(Message msg) {
        // 按消息中的状态码分发到对应的回调方法：0-成功，1-失败，9-会话失效，其他-错误
        
        if (msg == null) {
        	callback.onFinish();            
        } else if (this.callback != null) {
    		Bundle bundle = msg.getData();
				
			// Bundle.getInt returns 0 for a missing key, so a message without "status" counts as
			// success. NetworkTask sends 9 when no session is stored and 5 for an unknown reply
			// status, and 5 falls to onError.
			int status = bundle.getInt("status");        	
                
            if (status == 0) {
            	callback.onSuccess(msg);
		    } else if (status == 1) {
		    	callback.onFailure(msg);
            } else if (status == 9) {
            	callback.onSessionInvalid();
            } else {
            	callback.onError();
            }
            
        }
    }
}
