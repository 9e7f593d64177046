/*
 * The stand-in API server's account paths: login, registration, SMS codes, passwords, risk test.
 */
package sapp;

import com.alibaba.fastjson.JSONObject;

import sapp.ApiServer.Fail;

final class AccountApi {

	private AccountApi() {
	}

	static void register(final ApiServer server) {
		final State state = server.state;
		server.on("account/login", req -> {
			State.User u = state.users.get(req.param("account"));
			if (u == null || !u.pass.equals(req.param("pass"))) {
				throw new Fail("账号或密码错误");
			}
			state.signIn(u);
			return userJson(u);
		});
	}

	/** The LoginResult keys. */
	static String userJson(State.User u) {
		JSONObject o = new JSONObject();
		o.put("account", u.account);
		o.put("mobile", u.mobile);
		o.put("name", u.name);
		o.put("idCard", u.idCard);
		o.put("riskLevel", u.riskLevel);
		o.put("bankCard", u.cards.isEmpty() ? "" : u.cards.get(0).get("cardNo"));
		o.put("isSetPassword", u.fundPass == null ? "0" : "1");
		o.put("token", u.token);
		return o.toJSONString();
	}
}
