/*
 * Stand-in for the MobTools network helper that cn.sharesdk.framework.a.ShareHttpHelper extends
 * (network.HttpBase, not served here): GET, POST, JSON POST, PUT and raw POST handed on to Apache
 * httpclient. Parameter and header lists hold org.apache.http.NameValuePair items; parameters go
 * in the query, except for a form POST (no body) and a JSON POST, where they are the body. An
 * I/O failure is thrown as java.io.UncheckedIOException. Only the members ShareHttpHelper calls
 * are here.
 */
package network;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpBase {

	protected HttpBase() {
	}

	/** GET url with the parameters in the query; returns the body text. */
	public String httpGet(String url, ArrayList params, ArrayList headers,
			ResponseListener listener) {
		return execute(new HttpGet(withQuery(url, params)), headers, listener);
	}

	/**
	 * POST: without a body the parameters are sent as a form; with one, they go in the query and
	 * the body is the entity. Returns the body text.
	 */
	public String httpPost(String url, ArrayList params, PostBody body, ArrayList headers,
			ResponseListener listener) {
		HttpPost post;
		if (body == null) {
			post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(pairs(params), StandardCharsets.UTF_8));
		} else {
			post = new HttpPost(withQuery(url, params));
			post.setEntity(entity(body));
		}
		return execute(post, headers, listener);
	}

	/** POST the parameters as one JSON object (name to value); returns the body text. */
	public String jsonPost(String url, ArrayList params, ArrayList headers,
			ResponseListener listener) {
		JSONObject json = new JSONObject();
		for (NameValuePair pair : pairs(params)) {
			json.put(pair.getName(), pair.getValue());
		}
		HttpPost post = new HttpPost(url);
		post.setEntity(new StringEntity(json.toJSONString(), ContentType.APPLICATION_JSON));
		return execute(post, headers, listener);
	}

	/** PUT, parameters in the query and the body (if any) as the entity; returns the body text. */
	public String httpPut(String url, ArrayList params, PostBody body, ArrayList headers,
			ResponseListener listener) {
		HttpPut put = new HttpPut(withQuery(url, params));
		if (body != null) {
			put.setEntity(entity(body));
		}
		return execute(put, headers, listener);
	}

	/**
	 * POST the raw body as it is, parameters in the query; the answer goes to the callback as a
	 * stream. timeoutMillis (null for the default) bounds connecting and reading.
	 */
	public void rawPost(String url, ArrayList params, RawBody body, RawCallback callback,
			Integer timeoutMillis) {
		HttpPost post = new HttpPost(withQuery(url, params));
		if (body != null) {
			ContentType type = body.getContentType() == null ? ContentType.APPLICATION_OCTET_STREAM
					: ContentType.parse(body.getContentType());
			post.setEntity(new InputStreamEntity(body.getContent(), body.getLength(), type));
		}
		if (timeoutMillis != null) {
			post.setConfig(RequestConfig.custom().setConnectTimeout(timeoutMillis)
					.setSocketTimeout(timeoutMillis).build());
		}
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			CloseableHttpResponse response = client.execute(post);
			try {
				HttpEntity entity = response.getEntity();
				InputStream in = entity == null ? null : entity.getContent();
				if (callback != null) {
					callback.onResponse(response.getStatusLine().getStatusCode(), in);
				}
				EntityUtils.consume(entity);
			} finally {
				response.close();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			closeQuietly(client);
		}
	}

	private static String execute(HttpRequestBase request, ArrayList headers,
			ResponseListener listener) {
		for (NameValuePair header : pairs(headers)) {
			request.addHeader(header.getName(), header.getValue());
		}
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			CloseableHttpResponse response = client.execute(request);
			try {
				int status = response.getStatusLine().getStatusCode();
				HttpEntity entity = response.getEntity();
				String body = entity == null ? null : EntityUtils.toString(entity, StandardCharsets.UTF_8);
				if (listener != null) {
					listener.onResponse(status, body);
				}
				return body;
			} finally {
				response.close();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			closeQuietly(client);
		}
	}

	private static HttpEntity entity(PostBody body) {
		ContentType type = body.getContentType() == null ? ContentType.APPLICATION_OCTET_STREAM
				: ContentType.parse(body.getContentType());
		return new ByteArrayEntity(body.getContent(), type);
	}

	private static String withQuery(String url, ArrayList params) {
		List<NameValuePair> pairs = pairs(params);
		if (pairs.isEmpty()) {
			return url;
		}
		try {
			URI uri = new URIBuilder(url).addParameters(pairs).build();
			return uri.toString();
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException("Bad URL: " + url, e);
		}
	}

	private static List<NameValuePair> pairs(ArrayList list) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (list != null) {
			for (Object item : list) {
				pairs.add((NameValuePair) item);
			}
		}
		return pairs;
	}

	private static void closeQuietly(CloseableHttpClient client) {
		try {
			client.close();
		} catch (IOException ignored) {
			// nothing more to release
		}
	}
}
