/*
 * The stand-in API server's in-memory data, seeded at start: accounts and their sessions, SMS
 * codes, products, each user's balance, holdings, delegations, bank cards and money history, and
 * the notices, help and activity entries. Money is in fen, rates are fractions, dates yyyyMMdd.
 */
package sapp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public final class State {

	/** A record: its keys are the names the API sends. */
	public static final class Row extends LinkedHashMap<String, String> {
		public Row with(String key, Object value) {
			put(key, String.valueOf(value));
			return this;
		}

		public long num(String key) {
			String v = get(key);
			return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
		}
	}

	public static final class User {
		public String account;
		public String mobile;
		public String pass;
		/** The trade password; null until the user sets one. */
		public String fundPass;
		public String name;
		public String idCard;
		/** "-1" until the user takes the risk test. */
		public String riskLevel = "-1";
		public String token;
		/** Available balance in fen. */
		public long balance;
		/** Withdrawal branch, once chosen. */
		public String branchCode = "";
		public String branchName = "";
		public final List<Row> cards = new ArrayList<Row>();
		public final List<Row> holdings = new ArrayList<Row>();
		public final List<Row> delegations = new ArrayList<Row>();
		public final List<Row> journal = new ArrayList<Row>();
		public final List<Row> deals = new ArrayList<Row>();

		/** Moves the balance and writes the money history entry. */
		public void move(long amount, String memo, String transCode) {
			balance += amount;
			journal.add(new Row().with("bizNo", "B" + (journal.size() + 1)).with("transDate", today())
					.with("amount", amount).with("postAmount", balance).with("memo", memo)
					.with("transCode", transCode).with("status", "1"));
		}
	}

	public final Map<String, User> users = new LinkedHashMap<String, User>();
	/** The SMS codes sent, by mobile number and purpose. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	public final List<Row> products = new ArrayList<Row>();
	/** The units on offer in the transfer zone. */
	public final List<Row> trades = new ArrayList<Row>();
	public final List<Row> notices = new ArrayList<Row>();
	public final List<Row> helps = new ArrayList<Row>();
	public final List<Row> activities = new ArrayList<Row>();
	public final List<Row> ads = new ArrayList<Row>();
	/** Attachment files by path under /sapp/. */
	public final Map<String, byte[]> attachments = new HashMap<String, byte[]>();
	private int serial;

	State() {
		User demo = new User();
		demo.account = "13800000000";
		demo.mobile = demo.account;
		demo.pass = "abc123";
		demo.fundPass = "123456";
		demo.name = "张三";
		demo.idCard = "110101199001011234";
		demo.riskLevel = "3";
		demo.move(5000000, "入金", "1");
		users.put(demo.account, demo);

		products.add(product("P001", "稳盈金一号", "0.065", 100000, 100, 90, 50000000, "1")
				.with("buyStartDate", "20261201").with("buyEndDate", "20261231").with("mainType", "固定收益类")
				.with("payType", "到期还本付息").with("mostHoldAmount", "").with("remark", "募集资金用于黄金租赁业务"));
		products.add(product("P002", "安心金三十天", "0.045", 100000, 100, 30, 20000000, "1")
				.with("buyStartDate", "20261210").with("buyEndDate", "20270110").with("mainType", "货币市场类")
				.with("payType", "到期还本付息").with("mostHoldAmount", 10000000).with("remark", "募集资金用于短期黄金周转"));
		products.add(product("P003", "进取金一年", "0.085", 1000000, 1000, 365, 100000000, "4")
				.with("buyStartDate", "20261120").with("buyEndDate", "20270220").with("mainType", "权益类")
				.with("payType", "按月付息，到期还本").with("mostHoldAmount", 50000000).with("remark", "募集资金用于黄金产业投资"));
		for (Row p : products) {
			attachments.put("attach/" + p.get("productCode") + ".pdf", ("%PDF-1.4 " + p.get("productName")).getBytes());
		}
		for (int i = 1; i <= 3; i++) {
			notices.add(new Row().with("id", "N" + i).with("title", "平台公告第" + i + "号").with("time", "2026120" + i)
					.with("content", "<p>公告内容 " + i + "</p>"));
			helps.add(new Row().with("id", "H" + i).with("title", "常见问题" + i).with("time", "2026110" + i)
					.with("content", "<p>帮助内容 " + i + "</p>"));
			activities.add(new Row().with("id", "A" + i).with("title", "活动" + i).with("time", "2026100" + i)
					.with("content", "<p>活动内容 " + i + "</p>"));
		}
		ads.add(new Row().with("thumb", "https://m.service.example:9966/sapp/attach/banner.png").with("link", "A1"));
	}

	private static Row product(String code, String name, String rate, long min, long step, int days, long remain,
			String risk) {
		return new Row().with("productCode", code).with("productName", name).with("expectedRate", rate)
				.with("minAmount", min).with("increase", step).with("deadline", days).with("remainAmount", remain)
				.with("amountLimit", remain)
				.with("riskLevel", risk).with("status", "1").with("attach", "attach/" + code + ".pdf");
	}

	public User byToken(String token) {
		if (token == null || token.isEmpty()) {
			return null;
		}
		for (User u : users.values()) {
			if (token.equals(u.token)) {
				return u;
			}
		}
		return null;
	}

	public Row product(String code) {
		for (Row p : products) {
			if (p.get("productCode").equals(code)) {
				return p;
			}
		}
		return null;
	}

	/** A new session token for the user. */
	public String signIn(User user) {
		user.token = UUID.randomUUID().toString().replace("-", "");
		return user.token;
	}

	/** A new six-digit code, kept for the mobile and purpose. */
	public String newSmsCode(String purpose, String mobile) {
		String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
		smsCodes.put(purpose + ":" + mobile, code);
		return code;
	}

	public String nextId(String prefix) {
		return prefix + (++serial);
	}

	public static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/** The page of rows for 1-based "page" and "size" (all rows when size is missing). */
	public static List<Row> page(List<Row> rows, String page, String size) {
		if (size == null || size.isEmpty()) {
			return rows;
		}
		int s = Integer.parseInt(size);
		int p = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
		int from = Math.min(rows.size(), (p - 1) * s);
		return new ArrayList<Row>(rows.subList(from, Math.min(rows.size(), from + s)));
	}
}
