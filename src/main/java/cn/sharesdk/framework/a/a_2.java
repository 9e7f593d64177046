package cn.sharesdk.framework.a;

import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;

import network.PostBody;
import network.HttpBase;
import network.RawBody;
import network.RawCallback;
import network.ResponseListener;

/**
 * HTTP请求的封装，用于SDK内部的网络通信<br>
 * 发送GET、POST、PUT或RAW类型的请求
 */ 
public class a_2 extends HttpBase {

	private static a_2 instance = null;
	
	private a_2() {
	}
	
	/**
	 * The instance is created on the first call and reused afterwards. The constructor is private,
	 * so this is the only way to get one.
	 */
	public static a_2 getInstance() {
		if (instance == null) {
			instance = new a_2();
		}
		
		return instance;
	}

	/**
	 * The API event is logged only when a name is given and the duration is above zero, so a
	 * duration of 0 or less is never logged.
	 */
	private void logApiEvent(String apiName, int duration) {
		if (!TextUtils.isEmpty(apiName) && duration > 0) {
			ShareSDK.logApiEvent(apiName, duration);
		}
	}

	/** 执行HTTP的GET请求，返回服务页面内容 */
	public String a(String url, ArrayList rawParams, String apiName, int duration) {
		return a(url, rawParams, (ArrayList) null, (ResponseListener) null, apiName, duration);
	}

	/** 执行HTTP的GET请求，携带扩展字段并支持监听回调，返回服务页面内容 */
	public String a(String url, ArrayList rawParams,
			ArrayList headers, ResponseListener listener, String apiName, int duration) {
		// The event is logged before the request is sent, so it is recorded even when the request
		// fails.
		logApiEvent(apiName, duration);
		return super.httpGet(url, rawParams, headers, listener);
	}

	/** 执行HTTP的POST请求，返回服务页面内容 */
	public String a(String url, final ArrayList rawParams, PostBody body, String apiName, int duration) {
		return a(url, rawParams, body, null, apiName, duration);
	}

	/** 执行HTTP的POST请求，携带扩展字段返回服务页面内容 */
	public String a(String url, final ArrayList rawParams, PostBody body,
			ArrayList headers, String apiName, int duration) {
		return a(url, rawParams, body, headers, null, apiName, duration);
	}

	/** 执行HTTP的POST请求，携带扩展字段并支持监听回调，返回服务页面内容 */
	public String a(String url, ArrayList rawParams, PostBody body,
			ArrayList headers, ResponseListener listener, String apiName, int duration) {
		logApiEvent(apiName, duration);
		return super.httpPost(url, rawParams, body, headers, listener);
	}

	/** 执行原始数据内容形式的POST请求 */
	public void a(String url, ArrayList rawParams, RawBody raw, RawCallback callback, String apiName, int duration) {
		// This raw POST returns nothing, so the outcome only arrives through the callback.
		logApiEvent(apiName, duration);
		super.rawPost(url, rawParams, raw, callback, null);
	}

	/** 执行POST请求，不携带POST数据实体 */
	public String b(String url, ArrayList rawParams, String apiName, int duration) {
		// This resolves to the five-argument POST overload with a null body, so it is a POST, not
		// a GET.
		return a(url, rawParams, null, apiName, duration);
	}

	public String b(String url, final ArrayList rawParams,
			ArrayList headers, ResponseListener listener, String apiName, int duration) {
		// It takes the same parameters as the six-argument GET overload but sends through jsonPost
		// instead.
		logApiEvent(apiName, duration);
		return super.jsonPost(url, rawParams, headers, listener);
	}

	public String b(String url, final ArrayList rawParams, PostBody body,
			ArrayList headers, ResponseListener listener, String apiName, int duration) {
		// It takes the same parameters as the seven-argument a overload but sends a PUT instead of
		// a POST.
		logApiEvent(apiName, duration);
		return super.httpPut(url, rawParams, body, headers, listener);
	}
}
