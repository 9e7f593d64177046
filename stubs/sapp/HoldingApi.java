/*
 * The stand-in API server's paths for holdings, sales, transfers and delegations.
 *
 * A holding (User.holdings) carries the HoldingListCallback keys; unit, avlUnit, freezeUnit and
 * expectIncome are fen there and yuan in asset/hold/list. status/operation "2" means it can be put
 * up for sale, "1" that a sale of it is pending and can be cancelled. A sale (trade/sale, in yuan)
 * freezes units, puts an offer in State.trades (the DelegationListCallback keys, delegateNum yuan
 * and delegateAmount fen, plus "seller" and "holding") and a delegation in the seller's
 * User.delegations (the DelegationListHandler keys, amounts in fen, type "2" sale or "3" transfer
 * purchase, status "1" pending, "2" done, "3" cancelled; cancelFlag "1" while it is pending). A
 * cancel (asset/hold/cancel) returns the units; a transfer purchase (trade/buy type 2, through
 * ProductApi.transferBuy) moves them and the money.
 */
package sapp;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import sapp.ApiServer.Fail;

final class HoldingApi {

	/** Days of the interest year when a holding names none. */
	private static final int YEAR_DAYS = 365;

	private HoldingApi() {
	}

	static void register(final ApiServer server) {
		final State state = server.state;

		ProductApi.transferBuy = req -> buyTransfer(state, req.requireUser(), req.param("productCode"),
				req.param("delegateNum"), req.param("password"));

		// Each product's transfer terms (fractions): the rate a sale may ask lies within half a
		// point of the product's rate, in steps of 0.01 point.
		for (State.Row p : state.products) {
			if (p.get("transferIsfloat") == null) {
				double rate = Double.parseDouble(p.get("expectedRate"));
				p.with("transferIsfloat", "1").with("discountRate", "1")
						.with("transferFloatBegin", String.format(Locale.ROOT, "%.4f", rate - 0.005))
						.with("transferFloatEnd", String.format(Locale.ROOT, "%.4f", rate + 0.005)).with("transferFloat", "0.0001");
			}
		}

		server.on("prod/trade", req -> {
			String name = req.param("name").trim();
			List<State.Row> rows = new ArrayList<State.Row>();
			for (State.Row t : state.trades) {
				if (name.isEmpty() || t.get("productName").contains(name)) {
					rows.add(t);
				}
			}
			sortTrades(rows, req.param("orderby"), req.param("asc"));
			return JSON.toJSONString(State.page(rows, req.param("page"), req.param("size")));
		});

		server.on("trade/fee", req -> JSON.toJSONString(fee(state, req.param("productCode"),
				req.param("delegateNum"), req.param("actualRate"), req.param("type"))));

		server.on("trade/sale", req -> {
			State.User u = req.requireUser();
			checkPassword(u, req.param("password"));
			long units = amount(req.param("delegateNum"), "转让本金");
			State.Row holding = null;
			for (State.Row h : u.holdings) {
				if (h.get("productCode").equals(req.param("productCode")) && h.num("avlUnit") > 0) {
					holding = h;
					break;
				}
			}
			if (holding == null) {
				throw new Fail("没有可转让的持仓");
			}
			if (units * 100 > holding.num("avlUnit")) {
				throw new Fail("转让本金超过可转让金额");
			}
			State.Row product = state.product(holding.get("productCode"));
			double rate = rate(req.param("actualRate"));
			if (product != null && product.get("transferFloatBegin") != null && product.get("transferFloatEnd") != null
					&& (rate < Double.parseDouble(product.get("transferFloatBegin")) - 1e-9
							|| rate > Double.parseDouble(product.get("transferFloatEnd")) + 1e-9)) {
				throw new Fail("转让利率不在可转让区间内");
			}
			holding.with("avlUnit", holding.num("avlUnit") - units * 100).with("freezeUnit", holding.num("freezeUnit") + units * 100)
					.with("status", "1").with("operation", "1");
			String code = state.nextId("T");
			state.trades.add(new State.Row().with("productCode", holding.get("productCode")).with("delegationCode", code)
					.with("productName", holding.get("productName"))
					.with("targetRate", req.param("targetRate").isEmpty() ? percent(holding.get("expectRate")) : req.param("targetRate"))
					.with("delegateNum", units).with("actualRate", req.param("actualRate"))
					.with("leftDays", product == null ? 0 : Math.max(0, product.num("deadline") - holding.num("holdDayNum")))
					.with("nextPayDate", or(holding.get("endDate"), ""))
					.with("holdDayNum", or(holding.get("holdDayNum"), "0")).with("delegateAmount", units * 100)
					.with("yearDay", or(holding.get("yearDay"), String.valueOf(YEAR_DAYS))).with("seller", u.account)
					.with("holding", holding.get("delegationCode")));
			u.delegations.add(new State.Row().with("delegationCode", code).with("productName", holding.get("productName"))
					.with("delegateType", "2").with("delegateStatus", "1").with("transactionAmount", 0)
					.with("delegateAmount", units * 100).with("delegateTime", now()).with("delegateNum", units * 100)
					.with("transactionNum", 0).with("cancelFlag", "1"));
			return "{}";
		});

		server.on("asset/hold/list", req -> {
			State.User u = req.requireUser();
			List<State.Row> rows = new ArrayList<State.Row>();
			for (State.Row h : State.page(u.holdings, req.param("page"), req.param("size"))) {
				State.Row out = new State.Row();
				out.putAll(h);
				for (String k : new String[] { "unit", "avlUnit", "freezeUnit", "expectIncome" }) {
					out.with(k, ProductApi.yuan(h.num(k)));
				}
				rows.add(out);
			}
			return JSON.toJSONString(rows);
		});

		server.on("asset/hold/cancel", req -> {
			State.User u = req.requireUser();
			String code = req.param("code");
			List<State.Row> offers = new ArrayList<State.Row>();
			for (State.Row t : state.trades) {
				if (u.account.equals(t.get("seller")) && (code.equals(t.get("delegationCode")) || code.equals(t.get("holding")))) {
					offers.add(t);
				}
			}
			if (offers.isEmpty()) {
				throw new Fail("没有可撤销的委托");
			}
			for (State.Row t : offers) {
				cancelOffer(state, u, t);
			}
			return "{}";
		});

		server.on("asset/delegate/current", req -> {
			State.User u = req.requireUser();
			List<State.Row> rows = new ArrayList<State.Row>();
			for (State.Row d : u.delegations) {
				if ("1".equals(d.get("cancelFlag"))) {
					rows.add(d);
				}
			}
			return JSON.toJSONString(rows);
		});

		server.on("asset/delegate/his", req -> {
			State.User u = req.requireUser();
			String start = req.param("start");
			String end = req.param("end");
			if (!start.isEmpty() && !end.isEmpty() && start.compareTo(end) > 0) {
				throw new Fail("开始日期不能晚于结束日期");
			}
			List<State.Row> rows = new ArrayList<State.Row>();
			for (State.Row d : u.delegations) {
				String day = or(d.get("delegateTime"), "").replaceAll("[^0-9]", "");
				day = day.substring(0, Math.min(8, day.length()));
				if (!"1".equals(d.get("cancelFlag")) && (start.isEmpty() || day.compareTo(start) >= 0)
						&& (end.isEmpty() || day.compareTo(end) <= 0)) {
					rows.add(d);
				}
			}
			return JSON.toJSONString(State.page(rows, req.param("page"), req.param("size")));
		});
	}

	/**
	 * Buys units of a transfer offer (trade/buy type 2, "productCode" holding the offer's code):
	 * the buyer pays the principal, the accrued interest and the fee, the seller gets principal and
	 * interest, and the units move from the seller's holding to the buyer's. Returns the OK payload.
	 */
	static String buyTransfer(State state, State.User buyer, String delegateCode, String delegateNum, String password)
			throws Fail {
		checkPassword(buyer, password);
		State.Row offer = null;
		for (State.Row t : state.trades) {
			if (t.get("delegationCode").equals(delegateCode)) {
				offer = t;
			}
		}
		if (offer == null) {
			throw new Fail("该转让已成交或已撤销");
		}
		if (buyer.account.equals(offer.get("seller"))) {
			throw new Fail("不能购买自己挂出的转让");
		}
		long units = amount(delegateNum, "购买本金");
		if (units > offer.num("delegateNum")) {
			throw new Fail("购买本金超过可转让金额");
		}
		JSONObject fee = fee(state, offer, units, offer.get("actualRate"), "1");
		long pay = fee.getLongValue("totalFee") + fee.getLongValue("costFee");
		if (pay > buyer.balance) {
			throw new Fail("账户余额不足，请先入金!");
		}
		State.User seller = state.users.get(offer.get("seller"));
		buyer.move(-pay, "受让" + offer.get("productName"), "3");
		seller.move(fee.getLongValue("totalFee"), "转让" + offer.get("productName"), "4");
		buyer.deals.add(new State.Row().with("productName", offer.get("productName")).with("dealDate", State.today())
				.with("amount", units * 100).with("extraCost", fee.getLongValue("costFee")).with("saleType", "1"));
		seller.deals.add(new State.Row().with("productName", offer.get("productName")).with("dealDate", State.today())
				.with("amount", units * 100).with("extraCost", 0).with("saleType", "2"));
		for (Iterator<State.Row> it = seller.holdings.iterator(); it.hasNext();) {
			State.Row h = it.next();
			if (h.get("delegationCode").equals(offer.get("holding"))) {
				h.with("unit", h.num("unit") - units * 100).with("freezeUnit", h.num("freezeUnit") - units * 100);
				if (h.num("unit") <= 0) {
					it.remove();
				} else if (h.num("freezeUnit") <= 0) {
					h.with("status", "2").with("operation", "2");
				}
			}
		}
		State.Row bought = null;
		for (State.Row h : buyer.holdings) {
			if (h.get("productCode").equals(offer.get("productCode"))) {
				bought = h;
			}
		}
		if (bought == null) {
			State.Row product = state.product(offer.get("productCode"));
			bought = new State.Row().with("delegationCode", state.nextId("H")).with("productCode", offer.get("productCode"))
					.with("productName", offer.get("productName")).with("unit", 0).with("avlUnit", 0).with("freezeUnit", 0)
					.with("holdDayNum", 0).with("expectIncome", 0).with("endDate", offer.get("nextPayDate"))
					.with("expectRate", product == null ? "0" : product.get("expectedRate")).with("status", "2")
					.with("operation", "2").with("yearDay", offer.get("yearDay"));
			buyer.holdings.add(bought);
		}
		bought.with("unit", bought.num("unit") + units * 100).with("avlUnit", bought.num("avlUnit") + units * 100);
		offer.with("delegateNum", offer.num("delegateNum") - units).with("delegateAmount", offer.num("delegateAmount") - units * 100);
		for (State.Row d : seller.delegations) {
			if (d.get("delegationCode").equals(delegateCode)) {
				d.with("transactionAmount", d.num("transactionAmount") + fee.getLongValue("totalFee"))
						.with("transactionNum", d.num("transactionNum") + units * 100);
				if (offer.num("delegateNum") <= 0) {
					d.with("delegateStatus", "2").with("cancelFlag", "0");
				}
			}
		}
		if (offer.num("delegateNum") <= 0) {
			state.trades.remove(offer);
		}
		buyer.delegations.add(new State.Row().with("delegationCode", state.nextId("B")).with("productName", offer.get("productName"))
				.with("delegateType", "3").with("delegateStatus", "2").with("transactionAmount", pay)
				.with("delegateAmount", pay).with("delegateTime", now()).with("delegateNum", units * 100)
				.with("transactionNum", units * 100).with("cancelFlag", "0"));
		return "{}";
	}

	/** Takes an offer off the market and gives its units back to the seller's holding. */
	private static void cancelOffer(State state, State.User u, State.Row offer) {
		long fen = offer.num("delegateNum") * 100;
		for (State.Row h : u.holdings) {
			if (h.get("delegationCode").equals(offer.get("holding"))) {
				h.with("avlUnit", h.num("avlUnit") + fen).with("freezeUnit", Math.max(0, h.num("freezeUnit") - fen));
				if (h.num("freezeUnit") == 0) {
					h.with("status", "2").with("operation", "2");
				}
			}
		}
		for (State.Row d : u.delegations) {
			if (d.get("delegationCode").equals(offer.get("delegationCode"))) {
				d.with("delegateStatus", "3").with("cancelFlag", "0");
			}
		}
		state.trades.remove(offer);
	}

	/** The FeeBean for a sale (type 2) or a transfer purchase (type 1) of a product. */
	private static JSONObject fee(State state, String productCode, String delegateNum, String actualRate, String type)
			throws Fail {
		State.Row product = state.product(productCode);
		if (product == null) {
			throw new Fail("产品不存在");
		}
		// A sale's fee rests on the request and the product alone; a purchase's on the units offered.
		State.Row basis = null;
		for (State.Row t : state.trades) {
			if (!"2".equals(type) && t.get("productCode").equals(productCode)
					&& (basis == null || t.get("actualRate").equals(actualRate))) {
				basis = t;
			}
		}
		if (basis == null) {
			// Every holder's interest runs from the end of the product's buy period.
			long days = ChronoUnit.DAYS.between(LocalDate.parse(product.get("buyEndDate"), DateTimeFormatter.BASIC_ISO_DATE),
					LocalDate.now());
			basis = new State.Row().with("productCode", productCode)
					.with("holdDayNum", Math.max(0, Math.min(days, product.num("deadline"))));
		}
		return fee(state, basis, amount(delegateNum, "1".equals(type) ? "购买本金" : "转让本金"), actualRate, type);
	}

	/**
	 * Interest = principal x rate x (days held in the period - 1) / year days. A sale: totalFee the
	 * interest at the transfer rate, tradeIncome the principal, incomeFee the interest at the
	 * product's rate. A purchase: totalFee principal plus that interest, tradeIncome principal plus
	 * the interest left to maturity, incomeFee the interest owed. costFee is 0.1% of the principal.
	 */
	private static JSONObject fee(State state, State.Row basis, long units, String actualRate, String type) throws Fail {
		if (!"1".equals(type) && !"2".equals(type)) {
			throw new Fail("费用类型错误");
		}
		State.Row product = state.product(basis.get("productCode"));
		double rate = rate(actualRate);
		double productRate = product == null ? 0 : Double.parseDouble(product.get("expectedRate"));
		long principal = units * 100;
		long held = Math.max(0, Long.parseLong(or(basis.get("holdDayNum"), "1")) - 1);
		long left = Long.parseLong(or(basis.get("leftDays"), product == null ? "0" : product.get("deadline")));
		int year = Integer.parseInt(or(basis.get("yearDay"), String.valueOf(YEAR_DAYS)));
		long interest = Math.round(principal * rate * held / year);
		JSONObject o = new JSONObject();
		if ("2".equals(type)) {
			o.put("totalFee", String.valueOf(interest));
			o.put("tradeIncome", String.valueOf(principal));
			o.put("incomeFee", String.valueOf(Math.round(principal * productRate * held / year)));
		} else {
			o.put("totalFee", String.valueOf(principal + interest));
			o.put("tradeIncome", String.valueOf(principal + Math.round(principal * productRate * left / year)));
			o.put("incomeFee", String.valueOf(interest));
		}
		o.put("costFee", String.valueOf(principal / 1000));
		o.put("targetRate", percent(String.valueOf(productRate)));
		return o;
	}

	private static void checkPassword(State.User u, String password) throws Fail {
		if (u.fundPass == null) {
			throw new Fail("请先设置交易密码");
		}
		if (!u.fundPass.equals(password)) {
			throw new Fail("交易密码错误");
		}
	}

	/** A whole positive yuan amount. */
	private static long amount(String text, String what) throws Fail {
		if (!text.matches("[0-9]{1,10}") || Long.parseLong(text) <= 0) {
			throw new Fail(what + "必须为大于0的整数");
		}
		return Long.parseLong(text);
	}

	/** A rate the app sends in percent ("6.50"), as a fraction. */
	private static double rate(String percent) throws Fail {
		try {
			double r = Double.parseDouble(percent) / 100;
			if (r <= 0) {
				throw new Fail("转让利率必须大于0");
			}
			return r;
		} catch (NumberFormatException e) {
			throw new Fail("转让利率格式错误");
		}
	}

	/** A fraction ("0.065") as the percent text the app shows ("6.50"). */
	private static String percent(String fraction) {
		return String.format("%.2f", Double.parseDouble(or(fraction, "0")) * 100);
	}

	/** The time a delegation is placed, as trade/buy writes it. */
	private static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	private static String or(String value, String fallback) {
		return value == null || value.isEmpty() ? fallback : value;
	}

	/** orderby 0 listing order, 1 amount, 2 target rate, 3 transfer rate, 4 next pay date, 5 days left; asc "0" rising. */
	private static void sortTrades(List<State.Row> rows, String orderby, String asc) {
		final String key;
		switch (orderby) {
		case "1": key = "delegateNum"; break;
		case "2": key = "targetRate"; break;
		case "3": key = "actualRate"; break;
		case "4": key = "nextPayDate"; break;
		case "5": key = "leftDays"; break;
		default: key = null;
		}
		if (key != null) {
			Collections.sort(rows, new Comparator<State.Row>() {
				public int compare(State.Row a, State.Row b) {
					return Double.compare(number(a.get(key)), number(b.get(key)));
				}
			});
		}
		if ("1".equals(asc)) {
			Collections.reverse(rows);
		}
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
