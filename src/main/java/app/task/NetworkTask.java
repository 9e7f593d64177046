/*
 * Sends one HTTP form request built from the collected params plus a "ts" timestamp. The body is
 * either a single hex "input" field holding the encrypted query string or one pair per value. The
 * session's sid and token are appended, and the task passes itself as the reply callback. A
 * reply's hex "result" is decrypted and routed by its "status" to the subclass's onSuccess or
 * onFailure. Errors become a status Message posted to the TaskHandler, followed by a finish notice
 * to the listener.
 */
package app.task;

import android.os.Bundle;
import android.os.Message;

import app.crypto.RequestCipher;
import app.http.HttpRequest;
import com.alibaba.fastjson.JSONObject;
import app.util.Logger;
import app.util.QueryStringBuilder;
import cn.com.misano.android.manager.SessionStore;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.message.BasicNameValuePair;

import tk.blazing.common.util.StringUtil;

public abstract class NetworkTask extends BaseTask {

	/**
	 * May be null; then errors from queued tasks are dropped and no progress is shown.
	 */
	protected app.handler.TaskCallback callback;
	protected app.handler.TaskHandler taskHandler;

	/** 请求API的地址 */
	private String path = "";
	/** 提交参数需要加密传输 */
	private boolean encrypted = false;
    /** 提交参数需要使用签名 */
	private boolean signed = false;	
	/** 附加当前的session信息 */
	private boolean attachSession = true;	
	/** 进行HTTP请求的参数 */
	private Map params;
	/** 是否取消了这个任务 */
	protected boolean cancelled = false;

    /**
     * Encrypts the outgoing query string and decrypts the reply's result field.
     */
    protected RequestCipher crypto;
	/** http请求的头 */
	private List headers;
	/** 请求发出时的时间戳  */
	protected Long timestamp = 0L;
	
	/**
	 * 是否直接返回不加入队列
	 */
	protected boolean directDispatch = false;
	
	/**
	 * Copied into Message.what of each status message, so a callback can tell which task a status
	 * belongs to.
	 */
	private int messageWhat;//消息码
	
	public NetworkTask(
			app.handler.TaskHandler handler,
        	app.handler.TaskCallback callback) {
		super(handler);
		this.callback = callback;
		this.taskHandler=handler;
		
		// Values are String arrays; addParam and execute each store single-element arrays.
		params = new HashMap();
		crypto = RequestCipher.getInstance();
		headers = new ArrayList();
	}	
	// 发送消息
	private void sendStatus(int status) {
			System.out.println("通信错误码为："+status);
			// Posts the code to the handler, then reports the task finished with a null result so
			// a TaskQueue can remove it and start the next one.
			Message msg = Message.obtain();	        
	        Bundle bundle = new Bundle();
	        bundle.putInt("status", status);
	        msg.setData(bundle);
	        msg.what=messageWhat;
	        taskHandler.sendMessage(msg);
			if (NetworkTask.this.listener != null)
				NetworkTask.this.listener.onTaskFinished(NetworkTask.this, null);
	}	
	
	/**
     * 开启对密文内容的加密传输
     */
	public final void enableEncryption() {
		this.encrypted = true;
	}

    /**
     * 设置接口地址路径
     */
	public final void setPath(String path) {
		this.path = path;
	}
	
	/**
	 * 为POST请求添加请求参数
	 * @param key
	 * @param value
	 */
	public final void addParam(String key, String value) {
		// Null or empty keys are ignored and a null value is sent as "". A repeated key replaces
		// the earlier value, e.g. addParam("n", "1") then addParam("n", null) leaves n=[""].
		if ((key == null) || ("".equals(key)))
			return;
		if (value == null)
			value = "";
		this.params.put(key, new String[]{value});
	}
	
	/**
	 * 设置是否在请求中带上SessionID
	 * @param attach
	 */
	public final void setAttachSession(boolean attach) {
		this.attachSession = attach;
	}
	
    /**
     * 关闭数据包签名
     */
	public final void disableSigning() {
        this.signed = false;	
	}	
	
	public final void setMessageWhat(int messageWhat) {
		this.messageWhat = messageWhat;
	}
	

	@Override
	protected final void handleResult(Object result) {
		// 处理回调消息 
		// 返回的json结构体
		JSONObject json = (JSONObject)result;
		
		// The hex ciphertext is decoded and decrypted before the status is checked, so the
		// subclass gets plaintext for both OK and FAIL.
		String resultCipher = json.getString("result");//加密


		byte[] raw = StringUtil.convertStringToHexBytes(resultCipher);
		byte[] data = crypto.decrypt(raw);//解密
		
		//数据处理完毕
		if ("OK".equals(json.getString("status"))){
			onSuccess(new String(data));
		}
        // 数据处理错误
		else if ("FAIL".equals(json.getString("status"))){
			onFailure(new String(data));
		}
        // 应答状态存在其他错误
		else {

			// Any other status becomes code 5, which TaskHandler routes to onError because only 0,
			// 1 and 9 have their own callbacks.
			this.fail(5);
		}

	}
	
	/**
	 * 异步任务返回正确结果
	 * @param data 返回结果， 解密后的原始数据内容
	 */
	protected abstract void onSuccess(String data);
	public final void cancel() {
		this.cancelled = true;
	}
	
	/**
	 * 异步操作出现错误
	 * @param state 错误码
	 */
	@Override
	protected final void handleError(int state) {
		// 直接返回不放入队列
		if (directDispatch) {
			// Direct-dispatch tasks post the code without checking the callback or hiding
			// progress, since execute never showed progress for them.
			sendStatus(state);
			return;
		}
		if (this.callback == null)
			return;
		// If the screen is no longer running, neither the handler nor the listener hears of the
		// error, so a queue holding the task keeps it.
		if (!this.callback.isRunning()) {
        	return;
        }
		this.callback.setProgressVisible(false);
		sendStatus(state);
	}
	
	/**
	 * 异步数据操作失败
	 * @param status
	 */
	protected abstract void onFailure(String status);
	
	@Override
	  protected final Object execute() {
		// 准备好调用界面组件的进度提示
		
			if (!directDispatch && this.callback != null) {
				this.callback.setProgressVisible(true);
			}
			// The send time is stored as "ts" and overwrites any earlier value, so each start
			// sends a fresh timestamp.
			this.timestamp = System.currentTimeMillis();
			// 添加时间戳
			params.put("ts", new String[]{Long.toString(timestamp)});

			for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			    Entry<String, String[]> entry = (Entry<String, String[]>)it.next();
			    String key = entry.getKey();
			    System.out.println("key = " + key);

			}

			byte[] cleartext = null;
			try {
				// This is the sorted "k=v&" text of all params including ts, and it is the
				// plaintext for the encrypted branch.
				cleartext = QueryStringBuilder.build(params).getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Logger.error("com.diandian.android.framework.base.task.BaseTask.onExecute()", e.getMessage());
			}
	
			List nvps = new ArrayList();
			// 密文处理
			if (encrypted && !signed){
				// If encrypt returns null, no "input" field is added and only session fields can
				// follow.
				byte[] cipher =crypto.encrypt(cleartext);// 加密
				if (cipher != null){
					nvps.add(new BasicNameValuePair("input", StringUtil.convertHexBytesToString(cipher, cipher.length)));
				}
			}
			else if (!encrypted) {
                /** 准备待签名的参数列表 **/
                for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
                    Entry<String, String[]> entry = (Entry<String, String[]>)it.next();
                    String key = entry.getKey();
                    String[] val = entry.getValue();
                    // Unencrypted requests send every value of every key as its own form pair.
                    for(String v : val) {
                    	nvps.add(new BasicNameValuePair(key, v));
                    }
                }                
                //加入签名
                if (signed) {
                	nvps.add(new BasicNameValuePair("signature", StringUtil.convertHexBytesToString(null, ((Object[]) null).length)));
                }
                
			}
			if(attachSession){
				SessionStore ss = SessionStore.getInstance();
				String sid = ss.getSessionId();
				String token = ss.getToken();
				// A missing or empty sid or token stops the request with code 9, which TaskHandler
				// turns into onSessionInvalid; the server is never contacted.
				if(sid == null || token == null || "".equals(sid) || "".equals(token)){
					Logger.warn("hasSession", "------null-----");
					handleError(9);
					return null;
				}
				
				nvps.add(new BasicNameValuePair("sid", sid));
				nvps.add(new BasicNameValuePair("token", token));
			}	
			// 请求API地址
			HttpRequest req = new HttpRequest("https://m.service.example:9966/sapp/" + path, nvps, headers, this);
			System.out.println("params count = " + nvps.size());
			req.send();
			
		// Always null; outcomes arrive asynchronously.
		return null;
	}
}
