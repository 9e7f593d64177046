package cn.com.misano.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import sapp.ApiServer;

/**
 * Runs a test under Robolectric with the stand-in API server up in the same JVM. TLS stays with the
 * JDK's own provider on both ends (with Conscrypt on the app's side the JDK's HttpsServer drops the
 * handshake).
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {

	protected static ApiServer server;

	/** The app's host names, which the test JVM's hosts file points at the stub server. */
	private static final String[] HOSTS = { "m.service.example", "m.service-host.example", "m.app-host.example",
			"portal.example", "localhost" };

	/**
	 * Starts the server on a loopback address of this JVM's own, so that test runs side by side do
	 * not meet on port 9966, and points the host names at it (-Djdk.net.hosts.file).
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		if (System.getProperty("sapp.bind") == null) {
			String ip = "127.0.0." + (2 + ProcessHandle.current().pid() % 250);
			StringBuilder hosts = new StringBuilder();
			for (String host : HOSTS) {
				hosts.append(ip).append(' ').append(host).append('\n');
			}
			Files.write(Paths.get(System.getProperty("jdk.net.hosts.file")), hosts.toString().getBytes());
			System.setProperty("sapp.bind", ip);
		}
		server = ApiServer.start();
	}

	/**
	 * Lets the requests a test started finish while its screens are alive, so that no reply lands
	 * in the next test.
	 */
	@After
	public void finishRequests() {
		await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.isAlive() && "HttpRequest".equals(t.getName())));
	}

	/** Runs the main looper until the condition holds; replies arrive from other threads. */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
