/*
 * The stand-in API server's information paths: version check, start ad, banners, notices, help,
 * activities, share.
 */
package sapp;

import java.util.Base64;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class InfoApi {

	private static final String BASE = "https://m.service.example:9966/sapp/";

	/** A small solid PNG, served for the pictures the information paths name. */
	static final byte[] PICTURE = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAIAAABvFaqvAAAAH0lEQVR4nGP40KVCFcQwatCoQaMGjRo0atCoQQNvEAAGwqOunAVPTQAAAABJRU5ErkJggg==");

	/** The newest version the server offers, and whether it must be installed. */
	public static String latestVersion = "1.2";
	public static String forceUpgrade = "0";

	/** The ad shown at start; null when there is none. */
	public static State.Row startAd = new State.Row().with("imgurl", BASE + "attach/start-ad.png")
			.with("adurl", BASE + "attach/start-ad.html");

	/** What the share menu offers. */
	public static State.Row share = new State.Row().with("title", "黄金理财").with("content", "安心理财，稳健收益。")
			.with("icon", BASE + "attach/share-logo.png").with("link", "https://www.example.com/");

	private InfoApi() {
	}

	static void register(final ApiServer server) {
		final State state = server.state;
		state.attachments.put("attach/start-ad.png", PICTURE);
		state.attachments.put("attach/start-ad.html", "<html><body>活动推荐</body></html>".getBytes());
		state.attachments.put("attach/share-logo.png", PICTURE);
		state.attachments.put("attach/banner.png", PICTURE);

		server.on("info/version", req -> {
			String apk = "attach/app-" + latestVersion + ".apk";
			if (!state.attachments.containsKey(apk)) {
				state.attachments.put(apk, ("APK " + latestVersion).getBytes());
			}
			JSONObject o = new JSONObject();
			o.put("versionNo", latestVersion);
			o.put("versionDate", "20261201");
			o.put("versionForce", forceUpgrade);
			o.put("description", "版本 " + latestVersion);
			o.put("androidUrl", BASE + apk);
			o.put("iosUrl", "");
			return o.toJSONString();
		});
		server.on("info/advert", req -> {
			JSONObject o = new JSONObject();
			if (startAd != null) {
				o.putAll(startAd);
			}
			return o.toJSONString();
		});
		server.on("info/ad", req -> {
			JSONArray a = new JSONArray();
			for (State.Row ad : state.ads) {
				JSONObject o = new JSONObject();
				o.putAll(ad);
				a.add(o);
			}
			return a.toJSONString();
		});
		server.on("info/notice", req -> page(state.notices, req));
		server.on("info/help", req -> page(state.helps, req));
		server.on("info/activity", req -> page(state.activities, req));
		server.on("info/detail", req -> {
			String id = req.param("id");
			if (id.isEmpty()) {
				throw new ApiServer.Fail("缺少信息编号");
			}
			State.Row found = find(state.notices, id);
			if (found == null) {
				found = find(state.helps, id);
			}
			if (found == null) {
				found = find(state.activities, id);
			}
			if (found == null) {
				throw new ApiServer.Fail("该信息不存在");
			}
			return entry(found).toJSONString();
		});
		server.on("info/share", req -> {
			if (share == null) {
				throw new ApiServer.Fail("暂无分享内容");
			}
			JSONObject o = new JSONObject();
			o.putAll(share);
			return o.toJSONString();
		});
	}

	/** One page of entries as stored; a page or size that is not a positive number is refused. */
	private static String page(List<State.Row> rows, ApiServer.Request req) throws ApiServer.Fail {
		String page = req.param("page");
		String size = req.param("size");
		if (!positive(page) || !(size.isEmpty() || positive(size))) {
			throw new ApiServer.Fail("分页参数错误");
		}
		JSONArray a = new JSONArray();
		for (State.Row r : State.page(rows, page, size)) {
			a.add(entry(r));
		}
		return a.toJSONString();
	}

	private static boolean positive(String s) {
		return s.matches("[1-9][0-9]{0,5}");
	}

	private static JSONObject entry(State.Row r) {
		JSONObject o = new JSONObject();
		o.put("id", r.get("id"));
		o.put("title", r.get("title"));
		o.put("time", r.get("time"));
		o.put("content", r.get("content"));
		return o;
	}

	private static State.Row find(List<State.Row> rows, String id) {
		for (State.Row r : rows) {
			if (id.equals(r.get("id"))) {
				return r;
			}
		}
		return null;
	}
}
