/*
 * Sends one form-encoded POST on a new thread for each send call and reports through HttpCallback
 * on that thread, not the caller's. perform sets the headers, writes the URL-encoded params, and
 * treats any status other than 200 as ERROR_HTTP and any IOException as ERROR_NETWORK. It then
 * reads the body as UTF-8 and parses it with fastjson. Each path ends with a single callback call.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * POSTs the name/value pairs as a UTF-8 form to the URL on a thread of its own, and hands the
 * reply's JSON envelope, or an error code, to the callback on that thread.
 */
public final class HttpRequest {

	/** the connection failed or broke off */
	public static final int ERROR_NETWORK = 3;
	/** the server answered with an HTTP status other than 200 */
	public static final int ERROR_HTTP = 4;
	/** the reply is not a JSON object */
	public static final int ERROR_PARSE = 6;

	private final String url;
	private final List params;
	private final List headers;
	private final HttpCallback callback;

	/**
	 * @param headers NameValuePairs sent as request headers
	 */
	public HttpRequest(String url, List params, List headers, HttpCallback callback) {
		this.url = url;
		this.params = params;
		this.headers = headers;
		this.callback = callback;
	}

	public final void send() {
		// Each call starts its own thread, so calling send twice issues two requests.
		new Thread(new Runnable() {
			@Override
			public void run() {
				perform();
			}
		}, "HttpRequest").start();
	}

	private void perform() {
		String body;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// 15 s to connect and 30 s per read; a timeout is an IOException and ends in
			// ERROR_NETWORK.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// headers and params must be non-null lists of NameValuePair; any other element type
			// throws ClassCastException on this thread, and no callback follows.
			for (Object h : headers) {
				NameValuePair header = (NameValuePair) h;
				conn.setRequestProperty(header.getName(), header.getValue());
			}
			StringBuilder form = new StringBuilder();
			for (Object p : params) {
				NameValuePair pair = (NameValuePair) p;
				// Example: pairs (a, "1 2") and (b, "x&y") give "a=1+2&b=x%26y"; an empty list
				// sends an empty body.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Only exactly 200 counts as success, so 201 or 204 also end in ERROR_HTTP.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				callback.onError(ERROR_HTTP);
				return;
			}
			body = readAll(conn.getInputStream());
			conn.disconnect();
		} catch (IOException e) {
			callback.onError(ERROR_NETWORK);
			return;
		}
		JSONObject envelope;
		try {
			// Malformed text throws and is mapped to null, so both a parse error and a null result
			// end in ERROR_PARSE.
			envelope = JSON.parseObject(body);
		} catch (RuntimeException e) {
			envelope = null;
		}
		if (envelope == null) {
			callback.onError(ERROR_PARSE);
			return;
		}
		callback.onResult(envelope);
	}

	/**
	 * Buffers the whole stream in 4 KB chunks, closes it, and decodes all bytes as UTF-8 at once,
	 * so a character split across chunks still decodes whole.
	 */
	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
