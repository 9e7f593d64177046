/*
 * Singleton wrapper around HttpBase that adds ShareSDK API-event logging to each request. Every
 * public method sends its apiName and duration to logApiEvent and then delegates to the matching
 * HttpBase call. The shorter GET and POST overloads only fill the missing headers, body or
 * listener with null and chain down to the full-argument form, so each request is logged once.
 * Return values and failures come straight from HttpBase.
 */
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
public class ShareHttpHelper extends HttpBase {

	/**
	 * Stays null until getInstance first runs, then holds the one shared helper.
	 */
	private static ShareHttpHelper instance = null;
	
	private ShareHttpHelper() {
	}
	
	/**
	 * The instance is created on the first call and reused afterwards. The constructor is private,
	 * so this is the only way to get one.
	 */
	public static ShareHttpHelper getInstance() {
		if (instance == null) {
			instance = new ShareHttpHelper();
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
	public String httpGet(String url, ArrayList rawParams, String apiName, int duration) {
		// Delegates with null headers and listener to the six-argument overload, which does the
		// logging.
		return httpGet(url, rawParams, (ArrayList) null, (ResponseListener) null, apiName, duration);
	}

	/** 执行HTTP的GET请求，携带扩展字段并支持监听回调，返回服务页面内容 */
	public String httpGet(String url, ArrayList rawParams,
			ArrayList headers, ResponseListener listener, String apiName, int duration) {
		// The event is logged before the request is sent, so it is recorded even when the request
		// fails.
		logApiEvent(apiName, duration);
		// HttpBase's GET takes no apiName or duration; those two are used only for the event log.
		return super.httpGet(url, rawParams, headers, listener);
	}

	/** 执行HTTP的POST请求，返回服务页面内容 */
	public String httpPost(String url, final ArrayList rawParams, PostBody body, String apiName, int duration) {
		// Passes null headers to the six-argument overload. That one adds a null listener and
		// reaches the seven-argument form, where the log happens.
		return httpPost(url, rawParams, body, null, apiName, duration);
	}

	/** 执行HTTP的POST请求，携带扩展字段返回服务页面内容 */
	public String httpPost(String url, final ArrayList rawParams, PostBody body,
			ArrayList headers, String apiName, int duration) {
		return httpPost(url, rawParams, body, headers, null, apiName, duration);
	}

	/** 执行HTTP的POST请求，携带扩展字段并支持监听回调，返回服务页面内容 */
	public String httpPost(String url, ArrayList rawParams, PostBody body,
			ArrayList headers, ResponseListener listener, String apiName, int duration) {
		// Every httpPost overload ends in this method, so this is the one place a POST is logged.
		logApiEvent(apiName, duration);
		return super.httpPost(url, rawParams, body, headers, listener);
	}

	/** 执行原始数据内容形式的POST请求 */
	public void rawPost(String url, ArrayList rawParams, RawBody raw, RawCallback callback, String apiName, int duration) {
		// This raw POST returns nothing, so the outcome only arrives through the callback.
		logApiEvent(apiName, duration);
		// The last argument to HttpBase.rawPost is always null from this helper.
		super.rawPost(url, rawParams, raw, callback, null);
	}

	/** 执行POST请求，不携带POST数据实体 */
	public String httpPost(String url, ArrayList rawParams, String apiName, int duration) {
		// This resolves to the five-argument POST overload with a null body, so it is a POST, not
		// a GET.
		return httpPost(url, rawParams, null, apiName, duration);
	}

	/**
	 * Logged JSON request; unlike httpPost it takes no PostBody, only the URL, params, headers and
	 * listener.
	 */
	public String jsonPost(String url, final ArrayList rawParams,
			ArrayList headers, ResponseListener listener, String apiName, int duration) {
		// It takes the same parameters as the six-argument GET overload but sends through jsonPost
		// instead.
		logApiEvent(apiName, duration);
		return super.jsonPost(url, rawParams, headers, listener);
	}

	public String httpPut(String url, final ArrayList rawParams, PostBody body,
			ArrayList headers, ResponseListener listener, String apiName, int duration) {
		// It takes the same parameters as the seven-argument httpPost overload but sends a PUT
		// instead of a POST.
		logApiEvent(apiName, duration);
		return super.httpPut(url, rawParams, body, headers, listener);
	}
}
