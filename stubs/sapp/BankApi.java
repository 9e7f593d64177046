/*
 * The stand-in API server's paths for bank cards, deposits, withdrawals and branches: the banks
 * and their pay channels (limits in fen), each user's bound cards (State.User.cards), the SMS
 * codes a bind or an ICBC unbind waits on, deposits and withdrawals through State.User.move, the
 * withdrawal branches by province and city, and the asset totals of the account tab.
 */
package sapp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import sapp.ApiServer.Fail;

final class BankApi {

	/** The bank whose binding and unbinding go through a code the bank sends ("bank/icbc_code"). */
	static final String ICBC = "0002";
	/** The memo and transCode move writes for a deposit and for a withdrawal. */
	static final String DEPOSIT = "入金";
	static final String WITHDRAWAL = "出金";
	static final String DEPOSIT_CODE = "1";
	static final String WITHDRAWAL_CODE = "2";

	/** Banks by code: code, name, recommend. */
	static final Map<String, State.Row> BANKS = new LinkedHashMap<String, State.Row>();
	/** Pay channels by bank code: code, name, hMaxAmount (one deposit), maxNum (deposits a day),
	 * maxAmount (a month), mMaxAmount (a year), memo; "0" is no limit. */
	static final Map<String, List<State.Row>> CHANNELS = new HashMap<String, List<State.Row>>();
	/** Provinces, cities by province code, in order. */
	static final List<State.Row> PROVINCES = new ArrayList<State.Row>();
	static final Map<String, List<State.Row>> CITIES = new HashMap<String, List<State.Row>>();
	/** Branches a city holds for each bank. */
	static final int BRANCHES_PER_CITY = 12;

	/** Codes sent and not yet used, by seq or checkCodeNo: account, cardNo, code. */
	private static final Map<String, State.Row> PENDING = new HashMap<String, State.Row>();
	/** Each user's deposits: account to rows of channel, amount (fen), date. */
	private static final Map<String, List<State.Row>> DEPOSITS = new HashMap<String, List<State.Row>>();
	/** Each user's sumIncome (fen) at the first look of the day: account to date and income. */
	private static final Map<String, State.Row> DAY_START = new HashMap<String, State.Row>();

	static {
		bank("0001", "中国农业银行", "0");
		bank(ICBC, "中国工商银行", "1");
		bank("0003", "中国建设银行", "1");
		bank("0004", "招商银行", "0");
		bank("0005", "华夏银行", "0");
		province("11", "北京市", "1101", "北京市");
		province("31", "上海市", "3101", "上海市");
		province("44", "广东省", "4401", "广州市", "4403", "深圳市");
	}

	private BankApi() {
	}

	private static void bank(String code, String name, String recommend) {
		BANKS.put(code, new State.Row().with("code", code).with("name", name).with("recommend", recommend));
		List<State.Row> channels = new ArrayList<State.Row>();
		channels.add(new State.Row().with("code", code + "01").with("name", "快捷支付").with("hMaxAmount", 5000000)
				.with("maxNum", 5).with("maxAmount", 50000000).with("mMaxAmount", 0).with("memo", ""));
		channels.add(new State.Row().with("code", code + "02").with("name", "网银支付").with("hMaxAmount", 0)
				.with("maxNum", 0).with("maxAmount", 0).with("mMaxAmount", 0).with("memo", "需开通网上银行"));
		CHANNELS.put(code, channels);
	}

	private static void province(String code, String name, String... cities) {
		PROVINCES.add(new State.Row().with("code", code).with("name", name));
		List<State.Row> list = new ArrayList<State.Row>();
		for (int i = 0; i < cities.length; i += 2) {
			list.add(new State.Row().with("code", cities[i]).with("name", cities[i + 1]));
		}
		CITIES.put(code, list);
	}

	static void register(final ApiServer server) {
		final State state = server.state;

		server.on("asset/total", req -> {
			State.User u = req.requireUser();
			long total = u.balance + marketValue(u);
			long income = total - netDeposits(u);
			State.Row start = DAY_START.get(u.account);
			if (start == null || !State.today().equals(start.get("date"))) {
				start = new State.Row().with("date", State.today()).with("income", income);
				DAY_START.put(u.account, start);
			}
			JSONObject o = new JSONObject();
			o.put("totalAsset", yuan(total));
			o.put("todayIncome", yuan(income - start.num("income")));
			o.put("sumIncome", yuan(income));
			return o.toJSONString();
		});

		server.on("bank/list", req -> {
			return JSONArray.toJSONString(new ArrayList<State.Row>(BANKS.values()));
		});

		server.on("bank/channel", req -> {
			List<State.Row> channels = CHANNELS.get(req.param("bank"));
			if (channels == null) {
				throw new Fail("请选择银行");
			}
			return JSONArray.toJSONString(channels);
		});

		server.on("bank/my", req -> {
			State.User u = req.requireUser();
			return JSONArray.toJSONString(u.cards);
		});

		server.on("bank/icbc_code", req -> {
			// The request carries its token among the parameters, not as the session.
			State.User u = req.user != null ? req.user : state.byToken(req.param("token"));
			if (u == null) {
				throw new Fail("登录已失效，请重新登录");
			}
			String cardNo = cardNo(req.param("bankCard"));
			if (!ICBC.equals(req.param("bankCode"))) {
				throw new Fail("该银行无需验证码");
			}
			channel(ICBC, req.param("channelNo"));
			String checkCodeNo = state.nextId("K");
			PENDING.put(checkCodeNo, new State.Row().with("account", u.account).with("cardNo", cardNo)
					.with("code", state.newSmsCode("bankcard", u.mobile)));
			JSONObject o = new JSONObject();
			o.put("checkCodeNo", checkCodeNo);
			return o.toJSONString();
		});

		server.on("bank/bind", req -> {
			State.User u = req.requireUser();
			String bankCode = req.param("bankCode");
			State.Row bank = BANKS.get(bankCode);
			if (bank == null) {
				throw new Fail("请选择银行");
			}
			State.Row channel = channel(bankCode, req.param("channelCode"));
			String cardNo = cardNo(req.param("cardNo"));
			for (State.User other : state.users.values()) {
				if (card(other, cardNo) != null) {
					throw new Fail("该银行卡已绑定，请勿重复绑定");
				}
			}
			State.Row card = new State.Row().with("bankCode", bankCode).with("bankName", bank.get("name"))
					.with("cardNo", cardNo).with("name", u.name).with("channelName", channel.get("name"))
					.with("channelCode", channel.get("code"));
			JSONObject o = new JSONObject();
			if (ICBC.equals(bankCode)) {
				// The code asked for through bank/icbc_code comes back with the bind.
				take(u, req.param("checkCodeNo"), cardNo, req.param("bankCheckCode"));
				u.cards.add(card);
				o.put("seq", "0000");
			} else {
				// Other banks send an SMS code; bank/check finishes the bind under this seq.
				String seq = state.nextId("S");
				PENDING.put(seq, card.with("account", u.account).with("pendingCard", "1")
						.with("code", state.newSmsCode("bankcard", u.mobile)));
				o.put("seq", seq);
			}
			return o.toJSONString();
		});

		server.on("bank/check", req -> {
			State.User u = req.requireUser();
			String seq = req.param("seq");
			State.Row pending = take(u, seq, req.param("cardNo"), req.param("code"));
			if (!"1".equals(pending.get("pendingCard"))) {
				throw new Fail("验证码错误，请重新获取验证码");
			}
			for (State.User other : state.users.values()) {
				if (card(other, pending.get("cardNo")) != null) {
					throw new Fail("该银行卡已绑定，请勿重复绑定");
				}
			}
			State.Row card = new State.Row();
			for (String key : new String[] { "bankCode", "bankName", "cardNo", "name", "channelName", "channelCode" }) {
				card.with(key, pending.get(key));
			}
			u.cards.add(card);
			return "{\"seq\":\"0000\"}";
		});

		server.on("bank/unbind", req -> {
			State.User u = req.requireUser();
			checkPassword(u, req.param("password"));
			State.Row card = card(u, req.param("cardNo"));
			if (card == null) {
				throw new Fail("银行卡不存在");
			}
			if (ICBC.equals(card.get("bankCode"))) {
				take(u, req.param("checkCodeNo"), card.get("cardNo"), req.param("bankCheckCode"));
			}
			u.cards.remove(card);
			return "{\"cardNo\":\"" + card.get("cardNo") + "\"}";
		});

		server.on("trade/deposit/channel", req -> {
			State.User u = req.requireUser();
			JSONObject o = new JSONObject();
			if (u.cards.isEmpty()) {
				o.put("bankCode", "");
				o.put("bankCard", "");
				o.put("bankName", "");
				o.put("channels", new JSONArray());
				return o.toJSONString();
			}
			State.Row card = u.cards.get(0);
			o.put("bankCode", card.get("bankCode"));
			o.put("bankCard", suffix(card.get("cardNo")));
			o.put("bankName", card.get("bankName"));
			JSONArray channels = new JSONArray();
			for (State.Row c : CHANNELS.get(card.get("bankCode"))) {
				JSONObject j = new JSONObject();
				j.put("payChannelNo", c.get("code"));
				j.put("payChannelName", c.get("name"));
				j.put("hMaxAmount", c.get("hMaxAmount"));
				j.put("maxNum", c.get("maxNum"));
				j.put("maxAmount", c.get("maxAmount"));
				j.put("mMaxAmount", c.get("mMaxAmount"));
				// The channel the card was bound with comes first to hand.
				j.put("lastFlag", c.get("code").equals(card.get("channelCode")) ? "1" : "0");
				channels.add(j);
			}
			o.put("channels", channels);
			return o.toJSONString();
		});

		server.on("trade/deposit/submit", req -> {
			State.User u = req.requireUser();
			long amount = fen(req.param("amount"));
			checkPassword(u, req.param("password"));
			if (u.cards.isEmpty()) {
				throw new Fail("请先绑定银行卡");
			}
			State.Row channel = channel(u.cards.get(0).get("bankCode"), req.param("payChannelNo"));
			checkLimits(u, channel, amount);
			List<State.Row> deposits = DEPOSITS.get(u.account);
			if (deposits == null) {
				deposits = new ArrayList<State.Row>();
				DEPOSITS.put(u.account, deposits);
			}
			deposits.add(new State.Row().with("channel", channel.get("code")).with("amount", amount)
					.with("date", State.today()));
			u.move(amount, DEPOSIT, DEPOSIT_CODE);
			JSONObject o = new JSONObject();
			o.put("amount", yuan(amount));
			o.put("balance", yuan(u.balance));
			return o.toJSONString();
		});

		server.on("trade/withdrawal/bank", req -> {
			State.User u = req.requireUser();
			JSONObject o = new JSONObject();
			if (u.cards.isEmpty()) {
				// No card: a blank balance sends the app to bind one.
				o.put("availableBalance", "");
				return o.toJSONString();
			}
			State.Row card = u.cards.get(0);
			o.put("availableBalance", yuan(u.balance));
			o.put("withdrawableBalance", yuan(withdrawable(u)));
			o.put("holderName", card.get("name"));
			o.put("cardSuffix", suffix(card.get("cardNo")));
			o.put("bankCode", card.get("bankCode"));
			o.put("branchCode", u.branchCode);
			o.put("branchName", u.branchName);
			return o.toJSONString();
		});

		server.on("trade/withdrawal/submit", req -> {
			State.User u = req.requireUser();
			long amount = fen(req.param("amount"));
			checkPassword(u, req.param("password"));
			if (u.cards.isEmpty()) {
				throw new Fail("请先绑定银行卡");
			}
			String bankCode = u.cards.get(0).get("bankCode");
			String branchCode = req.param("branchCode");
			String branchName = branchName(bankCode, branchCode);
			if (branchName == null) {
				throw new Fail("请选择开户行");
			}
			if (amount > withdrawable(u)) {
				throw new Fail("出金金额超过可取金额");
			}
			u.branchCode = branchCode;
			u.branchName = branchName;
			u.move(-amount, WITHDRAWAL, WITHDRAWAL_CODE);
			JSONObject o = new JSONObject();
			o.put("amount", yuan(amount));
			o.put("balance", yuan(u.balance));
			return o.toJSONString();
		});

		server.on("trade/withdrawal/prov", req -> {
			return JSONArray.toJSONString(PROVINCES);
		});

		server.on("trade/withdrawal/city", req -> {
			List<State.Row> cities = CITIES.get(req.param("prov"));
			if (cities == null) {
				throw new Fail("请选择省份");
			}
			return JSONArray.toJSONString(cities);
		});

		server.on("trade/withdrawal/branch", req -> {
			State.Row bank = BANKS.get(req.param("bank"));
			State.Row city = city(req.param("prov"), req.param("city"));
			if (bank == null || city == null) {
				throw new Fail("请选择开户行所在城市");
			}
			if (!req.param("page").matches("[1-9]\\d{0,5}") || !req.param("size").matches("[1-9]\\d{0,5}")) {
				throw new Fail("分页参数不正确");
			}
			List<State.Row> branches = new ArrayList<State.Row>();
			for (int i = 1; i <= BRANCHES_PER_CITY; i++) {
				String code = bank.get("code") + city.get("code") + String.format("%02d", i);
				branches.add(new State.Row().with("code", code).with("name", branchName(bank.get("code"), code)));
			}
			return JSONArray.toJSONString(State.page(branches, req.param("page"), req.param("size")));
		});
	}

	/** The channel of the bank, or FAIL. */
	private static State.Row channel(String bankCode, String code) throws Fail {
		List<State.Row> channels = CHANNELS.get(bankCode);
		if (channels != null) {
			for (State.Row c : channels) {
				if (c.get("code").equals(code)) {
					return c;
				}
			}
		}
		throw new Fail("请选择银行渠道");
	}

	private static State.Row city(String prov, String code) {
		List<State.Row> cities = CITIES.get(prov);
		if (cities != null) {
			for (State.Row c : cities) {
				if (c.get("code").equals(code)) {
					return c;
				}
			}
		}
		return null;
	}

	/** The name of a branch code (bank code, city code, number), the bank itself for ICBC, else null. */
	private static String branchName(String bankCode, String branchCode) {
		State.Row bank = BANKS.get(bankCode);
		if (bank == null || branchCode == null) {
			return null;
		}
		if (ICBC.equals(bankCode) && ICBC.equals(branchCode)) {
			return bank.get("name");
		}
		if (!branchCode.matches(bankCode + "\\d{6}")) {
			return null;
		}
		String cityCode = branchCode.substring(4, 8);
		int n = Integer.parseInt(branchCode.substring(8));
		State.Row city = city(cityCode.substring(0, 2), cityCode);
		if (city == null || n < 1 || n > BRANCHES_PER_CITY) {
			return null;
		}
		return bank.get("name") + city.get("name") + "第" + n + "支行";
	}

	private static State.Row card(State.User u, String cardNo) {
		for (State.Row c : u.cards) {
			if (c.get("cardNo").equals(cardNo)) {
				return c;
			}
		}
		return null;
	}

	private static String cardNo(String value) throws Fail {
		if (!value.matches("\\d{12,19}")) {
			throw new Fail("银行卡号不正确");
		}
		return value;
	}

	/** Uses up the code waiting under seq for this user and card, or FAIL. */
	private static State.Row take(State.User u, String seq, String cardNo, String code) throws Fail {
		State.Row pending = PENDING.get(seq);
		if (pending == null || !u.account.equals(pending.get("account")) || !pending.get("cardNo").equals(cardNo)) {
			throw new Fail("请先获取验证码");
		}
		if (!pending.get("code").equals(code)) {
			throw new Fail("验证码错误，请重新获取验证码");
		}
		PENDING.remove(seq);
		return pending;
	}

	private static void checkPassword(State.User u, String password) throws Fail {
		if (u.fundPass == null) {
			throw new Fail("请先设置交易密码");
		}
		if (!u.fundPass.equals(password)) {
			throw new Fail("交易密码错误");
		}
	}

	/** Refuses a deposit above one of the channel's limits (per deposit, count a day, a month, a year). */
	private static void checkLimits(State.User u, State.Row channel, long amount) throws Fail {
		long single = channel.num("hMaxAmount");
		if (single > 0 && amount > single) {
			throw new Fail("单笔入金不能超过" + yuan(single) + "元");
		}
		String today = State.today();
		int count = 0;
		long month = amount;
		long year = amount;
		List<State.Row> deposits = DEPOSITS.get(u.account);
		if (deposits != null) {
			for (State.Row d : deposits) {
				if (!d.get("channel").equals(channel.get("code"))) {
					continue;
				}
				String date = d.get("date");
				if (date.equals(today)) {
					count++;
				}
				if (date.substring(0, 6).equals(today.substring(0, 6))) {
					month += d.num("amount");
				}
				if (date.substring(0, 4).equals(today.substring(0, 4))) {
					year += d.num("amount");
				}
			}
		}
		long maxNum = channel.num("maxNum");
		if (maxNum > 0 && count >= maxNum) {
			throw new Fail("今日入金次数已达上限");
		}
		long maxMonth = channel.num("maxAmount");
		if (maxMonth > 0 && month > maxMonth) {
			throw new Fail("入金金额超过本月限额");
		}
		long maxYear = channel.num("mMaxAmount");
		if (maxYear > 0 && year > maxYear) {
			throw new Fail("入金金额超过本年限额");
		}
	}

	/** The balance less what came in today: money deposited today cannot be withdrawn today. */
	static long withdrawable(State.User u) {
		long depositedToday = 0;
		String today = State.today();
		for (State.Row r : u.journal) {
			if (DEPOSIT.equals(r.get("memo")) && today.equals(r.get("transDate"))) {
				depositedToday += r.num("amount");
			}
		}
		return Math.max(0, u.balance - depositedToday);
	}

	private static long marketValue(State.User u) {
		long market = 0;
		for (State.Row h : u.holdings) {
			String unit = h.get("unit");
			market += unit == null || !unit.matches("-?\\d+") ? 0 : Long.parseLong(unit);
		}
		return market;
	}

	/** Deposits less withdrawals, in fen. */
	private static long netDeposits(State.User u) {
		long net = 0;
		for (State.Row r : u.journal) {
			if (DEPOSIT.equals(r.get("memo")) || WITHDRAWAL.equals(r.get("memo"))) {
				net += r.num("amount");
			}
		}
		return net;
	}

	/** Yuan as typed (at most two decimals, above zero) in fen, or FAIL. */
	private static long fen(String yuan) throws Fail {
		if (!yuan.matches("\\d{1,9}(\\.\\d{1,2})?|\\.\\d{1,2}")) {
			throw new Fail("金额格式不正确");
		}
		long fen = new BigDecimal(yuan).movePointRight(2).longValueExact();
		if (fen <= 0) {
			throw new Fail("金额不能小于0.01");
		}
		return fen;
	}

	private static String yuan(long fen) {
		return (fen < 0 ? "-" : "") + String.format("%d.%02d", Math.abs(fen) / 100, Math.abs(fen) % 100);
	}

	private static String suffix(String cardNo) {
		return cardNo.substring(cardNo.length() - 4);
	}
}
