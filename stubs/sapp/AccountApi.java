/*
 * The stand-in API server's account paths: login, registration, SMS codes, passwords, risk test.
 */
package sapp;

import java.util.concurrent.ThreadLocalRandom;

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
		server.on("account/sendRegVerifyCode", req -> {
			String mobile = mobile(req.param("mobile"));
			if (state.users.containsKey(mobile)) {
				throw new Fail("该手机号已注册，请直接登录");
			}
			return codeJson(state, "reg", mobile);
		});
		server.on("account/reg", req -> {
			String mobile = mobile(req.param("mobile"));
			if (state.users.containsKey(mobile)) {
				throw new Fail("该手机号已注册，请直接登录");
			}
			useCode(state, "reg", mobile, req.param("code"));
			String idCard = req.param("idcard");
			if (req.param("name").isEmpty() || idCard.isEmpty()) {
				throw new Fail("请填写真实姓名和身份证号码");
			}
			for (State.User other : state.users.values()) {
				if (idCard.equalsIgnoreCase(other.idCard)) {
					throw new Fail("该身份证号码已注册");
				}
			}
			State.User u = new State.User();
			u.account = mobile;
			u.mobile = mobile;
			u.pass = loginPass(req.param("pass"));
			u.name = req.param("name");
			u.idCard = idCard;
			state.users.put(u.account, u);
			state.signIn(u);
			return userJson(u);
		});
		server.on("account/sendLoginPassVerifyCode", req -> {
			State.User u = existing(state, req.param("account"));
			return codeJson(state, "loginPass", u.mobile);
		});
		server.on("account/resetLoginPass", req -> {
			State.User u = existing(state, req.param("account"));
			useCode(state, "loginPass", u.mobile, req.param("code"));
			u.pass = loginPass(req.param("pass"));
			// The old session ends with the old password.
			u.token = null;
			return "{}";
		});
		server.on("account/sendFundPassVerifyCode", req -> {
			State.User u = existing(state, req.param("account"));
			return codeJson(state, "fundPass", u.mobile);
		});
		server.on("account/resetFundPass", req -> {
			State.User u = req.requireUser();
			useCode(state, "fundPass", u.mobile, req.param("code"));
			u.fundPass = fundPass(req.param("pass"));
			return "{}";
		});
		server.on("account/firstSetFundPass", req -> {
			State.User u = req.requireUser();
			if (u.fundPass != null) {
				throw new Fail("交易密码已设置");
			}
			u.fundPass = fundPass(req.param("pass"));
			return "{}";
		});
		server.on("account/modifyLoginPass", req -> {
			State.User u = req.requireUser();
			if (!u.pass.equals(req.param("oldPass"))) {
				throw new Fail("原登录密码错误");
			}
			u.pass = loginPass(req.param("pass"));
			return "{}";
		});
		server.on("account/modifyFundPass", req -> {
			State.User u = req.requireUser();
			if (u.fundPass == null) {
				throw new Fail("请先设置交易密码");
			}
			if (!u.fundPass.equals(req.param("oldPass"))) {
				throw new Fail("原交易密码错误");
			}
			u.fundPass = fundPass(req.param("pass"));
			return "{}";
		});
	}

	private static String mobile(String mobile) throws Fail {
		if (!mobile.matches("\\d{11}")) {
			throw new Fail("手机号码长度为11位数字");
		}
		return mobile;
	}

	private static State.User existing(State state, String account) throws Fail {
		State.User u = state.users.get(account);
		if (u == null) {
			throw new Fail("该账号不存在");
		}
		return u;
	}

	/**
	 * A new five-digit code (the length the app's code fields take), kept for the mobile and purpose:
	 * it goes to the phone by SMS, never in the reply.
	 */
	private static String codeJson(State state, String purpose, String mobile) {
		String code = String.format("%05d", ThreadLocalRandom.current().nextInt(100000));
		state.smsCodes.put(purpose + ":" + mobile, code);
		return "{}";
	}

	/** The step a code was sent for is allowed once, with that code. */
	private static void useCode(State state, String purpose, String mobile, String code) throws Fail {
		String sent = state.smsCodes.get(purpose + ":" + mobile);
		if (sent == null) {
			throw new Fail("请先获取手机验证码");
		}
		if (!sent.equals(code)) {
			throw new Fail("验证码输入错误");
		}
		state.smsCodes.remove(purpose + ":" + mobile);
	}

	private static String loginPass(String pass) throws Fail {
		int kinds = (pass.matches(".*[0-9].*") ? 1 : 0) + (pass.matches(".*[a-zA-Z].*") ? 1 : 0)
				+ (pass.matches(".*[^0-9a-zA-Z].*") ? 1 : 0);
		if (pass.length() < 6 || pass.length() > 16 || kinds < 2) {
			throw new Fail("密码内容不符合要求，6~16位字符，至少包含数字、字母（区分大小写）、符号中的2种");
		}
		return pass;
	}

	private static String fundPass(String pass) throws Fail {
		if (!pass.matches("\\d{6}")) {
			throw new Fail("交易密码为6位数字");
		}
		return pass;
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
