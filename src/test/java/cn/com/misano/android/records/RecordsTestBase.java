/*
 * Adds deal, which appends a trade record to a user's deals under the server state's lock, with
 * the amount and extra cost in hundredths: 100000 shows as 1,000.00元.
 */
package cn.com.misano.android.records;

import cn.com.misano.android.AppTestBase;
import sapp.State;

/**
 * Records test helpers: trade records as a buy or sale writes them.
 */
abstract class RecordsTestBase extends AppTestBase {

	/** A trade record, as a buy or sale writes it. */
	static void deal(State.User u, String product, String day, long fen, long cost, String type) {
		synchronized (server.state) {
			u.deals.add(new State.Row().with("productName", product).with("dealDate", day).with("amount", fen)
					.with("extraCost", cost).with("saleType", type));
		}
	}
}
