/*
 * Drives a request from the task queue to the in-JVM server and back. Each test builds a Screen
 * that records its callbacks, enqueues a UserInfoCallback, and then runs the main looper through
 * await until the matching callback fires. The first two tests log in and check the success or
 * failure Message; the third sends asset/total without signing anyone in and waits for
 * onSessionInvalid.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import app.callback.UserInfoCallback;
import app.handler.TaskCallback;
import app.handler.TaskHandler;
import cn.com.misano.android.AppTestBase;
import model.LoginResult;

import org.junit.Test;

/**
 * One request through the app's own path: NetworkTask encrypts the parameters, HttpRequest posts
 * them to the stand-in server, and the reply comes back decrypted in the handler's Message.
 */
public class RequestPathTest extends AppTestBase {

	/** A screen stand-in that keeps the last Message it was handed. */
	static final class Screen implements TaskCallback {
		boolean running;
		Message success;
		Message failure;
		boolean sessionInvalid;

		public boolean isRunning() {
			return running;
		}

		public void setProgressVisible(boolean show) {
			running = show;
		}

		public void onSuccess(Message msg) {
			// Message.obtain(msg) copies the message, because the handler may recycle the original
			// once dispatch returns.
			success = Message.obtain(msg);
		}

		public void onFailure(Message msg) {
			failure = Message.obtain(msg);
		}

		public void onSessionInvalid() {
			sessionInvalid = true;
		}

		public void onError() {
		}

		public void onFinish() {
		}
	}

	/**
	 * Builds the login request: encrypted, unsigned, without the session attached, and tagged what
	 * = 3 so the success Message can be checked for it. enqueue returns at once, and the reply
	 * arrives later through the TaskHandler.
	 */
	private static UserInfoCallback login(Screen screen, String account, String pass) {
		UserInfoCallback task = new UserInfoCallback(new TaskHandler(screen), screen);
		task.setPath("account/login");
		task.enableEncryption();
		task.disableSigning();
		task.setAttachSession(false);
		task.setMessageWhat(3);
		task.addParam("account", account);
		task.addParam("pass", pass);
		TaskManager.getInstance().enqueue(task);
		return task;
	}

	@Test
	public void loginComesBackAsTheUser() {
		final Screen screen = new Screen();
		login(screen, "13800000000", "abc123");
		// Waits up to 15 s, running the main looper so the handler can deliver the reply.
		await(() -> screen.success != null);
		assertEquals(3, screen.success.what);
		LoginResult user = screen.success.getData().getParcelable("data");
		assertEquals("13800000000", user.getMobile());
		// The token returned must equal the one the server now holds for that user.
		assertEquals(server.state.users.get("13800000000").token, user.getToken());
	}

	@Test
	public void wrongPasswordIsStatusOneWithTheServersMessage() {
		final Screen screen = new Screen();
		login(screen, "13800000000", "wrong1");
		await(() -> screen.failure != null);
		assertEquals(1, screen.failure.getData().getInt("status"));
		// The wrong-password reply carries status 1 and the server's message text in the failure
		// data.
		assertEquals("账号或密码错误", screen.failure.getData().getString("data"));
	}

	@Test
	public void aSessionRequestWithoutSessionIsStatusNine() {
		final Screen screen = new Screen();
		screen.running = true;
		UserInfoCallback task = new UserInfoCallback(new TaskHandler(screen), screen);
		task.setPath("asset/total");
		task.enableEncryption();
		TaskManager.getInstance().enqueue(task);
		// No assertion follows: the test passes once onSessionInvalid is called and fails on the
		// 15 s timeout otherwise.
		await(() -> screen.sessionInvalid);
	}
}
