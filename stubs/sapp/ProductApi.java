/*
 * The stand-in API server's paths for products, buying, pay channels and fees: the product list
 * (prod/list: name filter, order and direction, paged), one product (prod/detail), the buyer's
 * balance and pay channel (trade/channel), the purchase (trade/buy), and the risk test the buy
 * rests on (account/riskLevelQuestion, account/riskLevelSubmit). Amounts in State are fen; the
 * product paths send yuan, as the screens show them, and trade/buy takes fen.
 */
package sapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import sapp.ApiServer.Fail;

final class ProductApi {

	/** No holding limit: the product screen hides the limit row for this value. */
	static final String NO_LIMIT = "999999999999999";

	static final String[] RISK_NAMES = { "", "低风险", "中低风险", "中风险", "中高风险", "高风险" };

	/**
	 * The risk test: each question with its options; an option's id is "Q<question>A<score>", and
	 * the level is the mean score of the answers, rounded.
	 */
	static final String[][] QUESTIONS = {
			{ "您的年龄是？", "60岁以上", "50-60岁", "40-50岁", "30-40岁", "30岁以下" },
			{ "您的投资经验有多少年？", "没有经验", "1年以内", "1-3年", "3-5年", "5年以上" },
			{ "您能承受的最大投资损失是？", "不能有损失", "5%以内", "5%-10%", "10%-20%", "20%以上" },
			{ "您的投资目标是？", "保本", "稳定收益", "收益与风险平衡", "较高收益", "高收益" } };

	/** A purchase of transferred units (type 2), when the transfer zone's paths provide one. */
	static ApiServer.Api transferBuy;

	private ProductApi() {
	}

	static void register(final ApiServer server) {
		final State state = server.state;

		server.on("prod/list", req -> {
			List<State.Row> rows = new ArrayList<State.Row>();
			String name = req.param("name").trim();
			for (State.Row p : state.products) {
				if (name.isEmpty() || p.get("productName").contains(name)) {
					rows.add(p);
				}
			}
			String orderby = req.param("orderby");
			final String key = "1".equals(orderby) ? "minAmount" : "2".equals(orderby) ? "expectedRate"
					: "3".equals(orderby) ? "deadline" : null;
			if (key != null) {
				Comparator<State.Row> byKey = (a, b) -> Double.compare(Double.parseDouble(a.get(key)),
						Double.parseDouble(b.get(key)));
				Collections.sort(rows, "0".equals(req.param("asc")) ? byKey : byKey.reversed());
			}
			String page = req.param("page");
			String size = req.param("size");
			if (!page.matches("\\d{0,6}") || !size.matches("\\d{0,6}") || "0".equals(page) || "0".equals(size)) {
				throw new Fail("分页参数不正确");
			}
			JSONArray out = new JSONArray();
			for (State.Row p : State.page(rows, page, size)) {
				JSONObject o = new JSONObject();
				o.put("productCode", p.get("productCode"));
				o.put("productName", p.get("productName"));
				o.put("isNew", "1".equals(p.get("status")) && sold(state, p) == 0 ? "1" : "0");
				// The list shows this divided by 100 with a % sign: hundredths of a percent.
				o.put("expectedRate", String.valueOf(Math.round(Double.parseDouble(p.get("expectedRate")) * 10000)));
				o.put("minAmount", yuan(p.num("minAmount")));
				o.put("deadline", p.get("deadline"));
				o.put("isSoldOut", p.num("remainAmount") == 0 ? "1" : "0");
				o.put("isTransfer", "0");
				o.put("tip", "");
				out.add(o);
			}
			return out.toJSONString();
		});

		server.on("prod/detail", req -> {
			State.Row p = state.product(req.param("productCode"));
			if (p == null) {
				throw new Fail("产品不存在");
			}
			State.User u = req.user;
			int risk = Integer.parseInt(p.get("riskLevel"));
			JSONObject o = new JSONObject();
			o.put("productCode", p.get("productCode"));
			o.put("productName", p.get("productName"));
			o.put("riskLevel", p.get("riskLevel"));
			o.put("riskLevelName", risk > 0 && risk < RISK_NAMES.length ? RISK_NAMES[risk] : "");
			o.put("expectedRate", p.get("expectedRate"));
			o.put("minAmount", yuan(p.num("minAmount")));
			o.put("deadline", p.get("deadline"));
			o.put("status", p.get("status"));
			o.put("mainType", p.get("mainType"));
			o.put("subType", "");
			o.put("buyStartDate", p.get("buyStartDate"));
			o.put("buyEndDate", p.get("buyEndDate"));
			o.put("remainAmount", yuan(p.num("remainAmount")));
			o.put("manageStartDate", "");
			o.put("manageEndDate", "");
			o.put("payType", p.get("payType"));
			o.put("increase", yuan(p.num("increase")));
			for (String key : new String[] { "transferIsfloat", "discountRate", "transferFloatBegin", "transferFloatEnd",
					"transferFloat" }) {
				o.put(key, p.get(key) == null ? "" : p.get(key));
			}
			o.put("remark", p.get("remark"));
			o.put("mostHoldAmount", p.get("mostHoldAmount").isEmpty() ? NO_LIMIT : yuan(p.num("mostHoldAmount")));
			o.put("isBuy", u != null && holding(u, p.get("productCode")) != null ? "1" : "0");
			o.put("isBindCard", u != null && !u.cards.isEmpty() ? "1" : "0");
			o.put("userRiskLevel", u == null ? "" : u.riskLevel);
			o.put("isSetPassword", u != null && u.fundPass != null ? "1" : "0");
			o.put("dealStatus", p.num("remainAmount") == 0 ? "1" : "0");
			o.put("amountLimit", yuan(p.num("amountLimit")) + "元");
			o.put("notice", "本产品风险等级为" + o.get("riskLevelName") + "，投资有风险，购买需谨慎。");
			JSONArray attach = new JSONArray();
			String link = p.get("attach");
			if (link != null && state.attachments.containsKey(link)) {
				JSONObject a = new JSONObject();
				a.put("title", p.get("productName") + "产品说明书" + link.substring(link.lastIndexOf('.')));
				a.put("link", link);
				attach.add(a);
			}
			o.put("attach", attach.toJSONString());
			return o.toJSONString();
		});

		server.on("trade/channel", req -> {
			State.User u = req.requireUser();
			JSONObject o = new JSONObject();
			o.put("balance", yuan2(u.balance));
			JSONArray channels = new JSONArray();
			if (u.cards.isEmpty()) {
				// No bank code without a bound card.
				o.put("bankCard", "");
				o.put("bankName", "");
			} else {
				State.Row card = u.cards.get(0);
				o.put("bankCode", text(card.get("bankCode")));
				o.put("bankCard", text(card.get("cardNo")));
				o.put("bankName", text(card.get("bankName")));
				JSONObject c = new JSONObject();
				c.put("payChannelNo", text(card.get("channelCode")));
				c.put("payChannelName", text(card.get("channelName")));
				for (String k : new String[] { "hMaxAmount", "maxAmount", "maxNum", "mMaxAmount" }) {
					c.put(k, text(card.get(k)));
				}
				c.put("lastFlag", "1");
				channels.add(c);
			}
			o.put("channels", channels.toJSONString());
			return o.toJSONString();
		});

		server.on("trade/buy", req -> {
			if ("2".equals(req.param("type"))) {
				if (transferBuy == null) {
					throw new Fail("该转让产品暂不可购买");
				}
				return transferBuy.handle(req);
			}
			State.User u = req.requireUser();
			if (u.fundPass == null) {
				throw new Fail("请先设置交易密码");
			}
			if (!u.fundPass.equals(req.param("password"))) {
				throw new Fail("交易密码错误");
			}
			State.Row p = state.product(req.param("productCode"));
			if (p == null) {
				throw new Fail("产品不存在");
			}
			if (!req.param("totalAmount").matches("\\d{1,15}")) {
				throw new Fail("购买金额不正确");
			}
			long amount = Long.parseLong(req.param("totalAmount"));
			long remain = p.num("remainAmount");
			if (remain == 0 || !"1".equals(p.get("status"))) {
				throw new Fail("该产品已售罄");
			}
			State.Row held = holding(u, p.get("productCode"));
			long min = p.num("minAmount");
			long step = p.num("increase");
			if (held == null && amount < min) {
				throw new Fail("购买金额不能低于起购金额" + yuan(min) + "元");
			}
			if (amount < step || (held == null ? amount - min : amount) % step != 0) {
				throw new Fail("购买金额须为认购递增金额" + yuan(step) + "元的整数倍");
			}
			if (amount > remain) {
				throw new Fail("产品剩余额度不足，剩余" + yuan(remain) + "元");
			}
			long most = p.num("mostHoldAmount");
			if (most > 0 && (held == null ? 0 : held.num("unit")) + amount > most) {
				throw new Fail("持有金额不能超过" + yuan(most) + "元");
			}
			if (amount > u.balance) {
				throw new Fail("账户余额不足，请先入金");
			}
			p.with("remainAmount", remain - amount);
			u.move(-amount, "认购" + p.get("productName"), "3");
			String code = state.nextId("D");
			String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
			double rate = Double.parseDouble(p.get("expectedRate"));
			long days = p.num("deadline");
			if (held == null) {
				held = new State.Row().with("delegationCode", code).with("productCode", p.get("productCode"))
						.with("productName", p.get("productName")).with("unit", 0).with("avlUnit", 0)
						.with("freezeUnit", 0).with("holdDayNum", 0).with("expectIncome", 0)
						.with("endDate", State.today()).with("expectRate", p.get("expectedRate"))
						.with("status", "2").with("operation", "2").with("yearDay", 365);
				u.holdings.add(held);
			}
			long unit = held.num("unit") + amount;
			held.with("unit", unit).with("avlUnit", held.num("avlUnit") + amount)
					.with("expectIncome", Math.round(unit * rate * days / 365));
			u.delegations.add(new State.Row().with("delegationCode", code).with("productName", p.get("productName"))
					.with("delegateType", "1").with("delegateStatus", "2").with("transactionAmount", amount)
					.with("delegateAmount", amount).with("delegateTime", now).with("delegateNum", amount)
					.with("transactionNum", amount).with("cancelFlag", "0"));
			u.deals.add(new State.Row().with("productName", p.get("productName")).with("dealDate", State.today())
					.with("amount", amount).with("extraCost", 0).with("saleType", "1"));
			return "";
		});

		server.on("account/riskLevelQuestion", req -> {
			JSONArray out = new JSONArray();
			for (int q = 0; q < QUESTIONS.length; q++) {
				JSONArray answers = new JSONArray();
				for (int a = 1; a < QUESTIONS[q].length; a++) {
					JSONObject o = new JSONObject();
					o.put("id", "Q" + (q + 1) + "A" + a);
					o.put("answer", QUESTIONS[q][a]);
					answers.add(o);
				}
				JSONObject o = new JSONObject();
				o.put("question", QUESTIONS[q][0]);
				o.put("answerInfoJsonList", answers.toJSONString());
				out.add(o);
			}
			return out.toJSONString();
		});

		server.on("account/riskLevelSubmit", req -> {
			State.User u = req.requireUser();
			String[] ids = req.param("answer").split(",");
			if (ids.length != QUESTIONS.length) {
				throw new Fail("请完成全部测评题目");
			}
			int sum = 0;
			for (int q = 0; q < ids.length; q++) {
				String prefix = "Q" + (q + 1) + "A";
				if (!ids[q].startsWith(prefix) || !ids[q].substring(prefix.length()).matches("[1-5]")) {
					throw new Fail("测评答案不正确");
				}
				sum += Integer.parseInt(ids[q].substring(prefix.length()));
			}
			u.riskLevel = String.valueOf(Math.round((float) sum / ids.length));
			JSONObject o = new JSONObject();
			o.put("level", u.riskLevel);
			return o.toJSONString();
		});
	}

	/** The user's holding of the product, or null. */
	static State.Row holding(State.User u, String productCode) {
		for (State.Row h : u.holdings) {
			if (productCode.equals(h.get("productCode"))) {
				return h;
			}
		}
		return null;
	}

	/** Fen bought of the product by all users. */
	static long sold(State state, State.Row p) {
		long sum = 0;
		for (State.User u : state.users.values()) {
			State.Row h = holding(u, p.get("productCode"));
			if (h != null) {
				sum += h.num("unit");
			}
		}
		return sum;
	}

	/** Yuan without the fen when there are none: 100000 gives "1000", 150 gives "1.50". */
	static String yuan(long fen) {
		return fen % 100 == 0 ? String.valueOf(fen / 100) : yuan2(fen);
	}

	/** Yuan with two decimals. */
	static String yuan2(long fen) {
		return String.format("%d.%02d", fen / 100, Math.abs(fen % 100));
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}
}
