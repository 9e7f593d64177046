package cn.com.misano.android.transfer;

import static org.junit.Assert.assertEquals;

import android.os.Message;
import android.widget.ListView;

import app.callback.StatusCheckHandler;
import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.AppTestBase;
import sapp.State;

/**
 * Transfer test helpers: holdings as a purchase writes them, offers as the sale screen sends them, and
 * the empty-list notice of a list.
 */
abstract class TransferTestBase extends AppTestBase {

	/** A holding of the product, in fen, as trade/buy writes it; held for the given days. */
	static State.Row holding(State.User u, String productCode, long fen, int days) {
		synchronized (server.state) {
			State.Row p = server.state.product(productCode);
			State.Row h = new State.Row().with("delegationCode", server.state.nextId("D"))
					.with("productCode", productCode).with("productName", p.get("productName")).with("unit", fen)
					.with("avlUnit", fen).with("freezeUnit", 0).with("holdDayNum", days).with("expectIncome", 0)
					.with("endDate", "20271231").with("expectRate", p.get("expectedRate")).with("status", "2")
					.with("operation", "2").with("yearDay", 365);
			u.holdings.add(h);
			return h;
		}
	}

	/** Puts units of the user's holding on offer through trade/sale, as the sale screen sends it. */
	static State.Row sell(State.User u, String productCode, String yuan, String rate) {
		final Message[] reply = new Message[1];
		TaskCallback screen = new TaskCallback() {
			boolean running = true;

			public boolean isRunning() {
				return running;
			}

			public void setProgressVisible(boolean show) {
				running = show;
			}

			public void onSuccess(Message msg) {
				reply[0] = Message.obtain(msg);
			}

			public void onFailure(Message msg) {
				reply[0] = Message.obtain(msg);
			}

			public void onSessionInvalid() {
			}

			public void onError() {
			}

			public void onFinish() {
			}
		};
		StatusCheckHandler sale = new StatusCheckHandler(new TaskHandler(screen), screen);
		sale.setPath("trade/sale");
		sale.enableEncryption();
		sale.disableSigning();
		sale.setAttachSession(true);
		sale.setMessageWhat(186);
		sale.addParam("productCode", productCode);
		sale.addParam("delegateNum", yuan);
		sale.addParam("password", "123456");
		sale.addParam("actualRate", rate);
		sale.addParam("token", u.token);
		TaskManager.getInstance().enqueue(sale);
		await(() -> reply[0] != null);
		assertEquals(reply[0].getData().getString("data"), 0, reply[0].getData().getInt("status"));
		return server.state.trades.get(server.state.trades.size() - 1);
	}

	/** Whether a header row of the list shows the text (the empty-list notice). */
	static boolean headerShows(ListView lv, String text) {
		for (int i = 0; lv.getAdapter() != null && i < lv.getHeaderViewsCount(); i++) {
			if (findText(lv.getAdapter().getView(i, null, lv), text) != null) {
				return true;
			}
		}
		return false;
	}
}
