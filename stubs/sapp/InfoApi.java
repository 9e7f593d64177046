/*
 * The stand-in API server's information paths: version check, start ad, banners, notices, help,
 * activities, share.
 */
package sapp;

import com.alibaba.fastjson.JSONObject;

final class InfoApi {

	/** The newest version the server offers, and whether it must be installed. */
	static String latestVersion = "1.2";
	static String forceUpgrade = "0";

	private InfoApi() {
	}

	static void register(final ApiServer server) {
		server.on("info/version", req -> {
			JSONObject o = new JSONObject();
			o.put("versionNo", latestVersion);
			o.put("versionDate", "20261201");
			o.put("versionForce", forceUpgrade);
			o.put("description", "版本 " + latestVersion);
			o.put("androidUrl", "https://m.service.example:9966/sapp/attach/app-" + latestVersion + ".apk");
			o.put("iosUrl", "");
			return o.toJSONString();
		});
	}
}
