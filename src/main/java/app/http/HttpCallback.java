package app.http;

/**
 * 异步HTTP请求的结果回调
 */
public interface HttpCallback {

	/**
	 * 请求完成
	 * @param result the reply's JSON envelope, a fastjson JSONObject
	 */
	public void onResult(Object result);

	/**
	 * 请求失败
	 * @param state one of the HttpRequest error codes
	 */
	public void onError(int state);
}
