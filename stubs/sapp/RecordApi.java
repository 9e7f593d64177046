/*
 * The stand-in API server's paths for statements, money history and trade records: the user's
 * money history (State.User.journal, written by move), the deposits and withdrawals among it, the
 * trade records (State.User.deals) and the balance figures. Lists come newest first, limited to the
 * start/end range (yyyyMMdd, both ends included, an empty end left open) and paged by page/size.
 */
package sapp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import sapp.ApiServer.Fail;

final class RecordApi {

	/** The memo move writes for a deposit, and the one for a withdrawal. */
	static final String DEPOSIT = "入金";
	static final String WITHDRAWAL = "出金";

	private RecordApi() {
	}

	static void register(final ApiServer server) {
		server.on("asset/his", req -> {
			State.User u = req.requireUser();
			JSONArray out = new JSONArray();
			for (State.Row r : page(req, select(req, u.journal, "transDate", false))) {
				JSONObject o = new JSONObject();
				o.put("name", r.get("bizNo"));
				o.put("date", r.get("transDate"));
				o.put("amount", r.get("amount"));
				o.put("balance", r.get("postAmount"));
				o.put("remark", r.get("memo"));
				out.add(o);
			}
			return out.toJSONString();
		});
		server.on("asset/goldhis", req -> {
			State.User u = req.requireUser();
			return JSON.toJSONString(page(req, select(req, u.journal, "transDate", true)));
		});
		server.on("asset/deal", req -> {
			State.User u = req.requireUser();
			return JSON.toJSONString(page(req, select(req, u.deals, "dealDate", false)));
		});
		server.on("asset/balance", req -> {
			State.User u = req.requireUser();
			String today = State.today();
			long depositedToday = 0;
			for (State.Row r : u.journal) {
				if (DEPOSIT.equals(r.get("memo")) && today.equals(r.get("transDate"))) {
					depositedToday += r.num("amount");
				}
			}
			long market = 0;
			long frozen = 0;
			for (State.Row h : u.holdings) {
				market += fen(h.get("unit"));
				frozen += fen(h.get("freezeUnit"));
			}
			JSONObject o = new JSONObject();
			o.put("avlAmount", yuan(u.balance));
			// Money deposited today cannot be withdrawn today.
			o.put("desireableAmount", yuan(Math.max(0, u.balance - depositedToday)));
			o.put("myUnit", yuan(market));
			// Principal put on offer stays frozen until it is sold or the offer is cancelled.
			o.put("freezeAmount", yuan(frozen));
			return o.toJSONString();
		});
	}

	/**
	 * The rows within the request's start/end range, newest first (later entries of one day
	 * first); with moneyOnly, only deposits and withdrawals.
	 */
	private static List<State.Row> select(ApiServer.Request req, List<State.Row> rows, final String dateKey,
			boolean moneyOnly) throws Fail {
		String start = date(req.param("start"));
		String end = date(req.param("end"));
		if (!start.isEmpty() && !end.isEmpty() && start.compareTo(end) > 0) {
			throw new Fail("开始日期不能晚于结束日期");
		}
		List<State.Row> out = new ArrayList<State.Row>();
		for (State.Row r : rows) {
			String d = r.get(dateKey) == null ? "" : r.get(dateKey);
			if (moneyOnly && !DEPOSIT.equals(r.get("memo")) && !WITHDRAWAL.equals(r.get("memo"))) {
				continue;
			}
			if ((start.isEmpty() || d.compareTo(start) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0)) {
				out.add(r);
			}
		}
		Collections.reverse(out);
		Collections.sort(out, (a, b) -> String.valueOf(b.get(dateKey)).compareTo(String.valueOf(a.get(dateKey))));
		return out;
	}

	/** "" for no bound, else a real yyyyMMdd date. */
	private static String date(String value) throws Fail {
		if (value.isEmpty()) {
			return value;
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		f.setLenient(false);
		try {
			if (value.matches("\\d{8}") && f.parse(value) != null) {
				return value;
			}
		} catch (ParseException e) {
			// falls through to the refusal
		}
		throw new Fail("日期格式不正确");
	}

	private static List<State.Row> page(ApiServer.Request req, List<State.Row> rows) throws Fail {
		String page = req.param("page");
		String size = req.param("size");
		if (!page.matches("\\d*") || !size.matches("\\d*") || "0".equals(page) || "0".equals(size)
				|| page.length() > 6 || size.length() > 6) {
			throw new Fail("分页参数不正确");
		}
		return State.page(rows, page, size);
	}

	private static long fen(String value) {
		return value == null || !value.matches("-?\\d+") ? 0 : Long.parseLong(value);
	}

	private static String yuan(long fen) {
		return String.format("%d.%02d", fen / 100, Math.abs(fen % 100));
	}
}
