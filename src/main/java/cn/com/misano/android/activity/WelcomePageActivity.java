/*
 * onCreate on the main thread starts SplashDelayRunnable, whose thread calls onFinish and so
 * requestVersion. Replies come back to onSuccess, onFailure and onError, which chain the version
 * check (what 192) to the ad request (what 197) and then to message 1 on exitHandler. While an ad
 * shows, a Timer runs WelcomePageTimerTask each second until cancelTimers, which onDestroy also
 * calls. startDownload shows downloadDialog and starts WelcomePageDownloadThread, and downloadApk
 * reports progress to the dialog it is given.
 */
package cn.com.misano.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.AdvertHandler;
import app.callback.VersionCallback;
import app.handler.TaskHandler;
import app.task.TaskManager;
import app.util.FileUtil;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.user.AdverBean;
import image.ImageLoader;
import model.VersionBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Start screen: checks the network, waits out the splash, asks for the newest version (offering
 * the upgrade), then shows the start ad with its countdown and skip, and leaves for the home
 * screen or the gesture check. BaseActivity skips its gesture check for this class by name.
 */
public class WelcomePageActivity extends BaseActivity {

	/** Splash time before the version check. */
	long splashMillis = 2000;
	/** Time the ad stays up; the countdown takes a second off on each tick. */
	long remainingMillis = 3000;

	/**
	 * Both handlers are created with the activity, so they handle messages on the main thread.
	 * exitHandler gets message 1 whenever the chain ends without an ad.
	 */
	Handler countdownHandler = new WelcomePageCountdownHandler(this);
	Handler exitHandler = new WelcomePageMessageHandler(this);

	/** The stored gesture of the session's user, read when leaving. */
	String gesture = "";
	/**
	 * Kept from the version reply so that showUpgradeDialog can read its number, text and force
	 * flag.
	 */
	VersionBean versionInfo;
	ProgressDialog downloadDialog;
	AdverBean adInfo;

	/**
	 * Both are null while no ad countdown runs. showAdver sets them, and cancelTimers clears them.
	 */
	private Timer timer;
	private TimerTask timerTask;

	private ImageView adView;
	private TextView skipView;

	/**
	 * One TaskHandler shared by both request objects.
	 */
	private TaskHandler taskHandler;
	private VersionCallback versionRequest;
	private AdvertHandler adverRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_page);

		taskHandler = new TaskHandler(this);
		versionRequest = new VersionCallback(taskHandler, this);
		adverRequest = new AdvertHandler(taskHandler, this);

		adView = (ImageView) findViewById(R.id.welcome_ad_image);
		adView.setOnClickListener(new AdClickListener(this));
		skipView = (TextView) findViewById(R.id.welcome_skip);
		skipView.setOnClickListener(new SkipClickListener(this));
		skipView.setVisibility(View.GONE);

		// With no network, the splash thread never starts. The dialog cannot be cancelled, so one
		// of its two buttons has to be chosen.
		if (isNetworkAvailable()) {
			new Thread(new SplashDelayRunnable(this)).start();
		} else {
			new AlertDialog.Builder(this).setTitle("网络状态提示")
					.setMessage("当前没有可以使用的网络，请设置网络！")
					.setPositiveButton("设置", new NetworkSettingsListener(this))
					.setNegativeButton("取消", new NetworkCancelListener(this))
					.setCancelable(false).show();
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Called by SplashDelayRunnable on its own thread once the splash time is over. It touches no
	 * view: the replies come back through the screen's handler.
	 */
	@Override
	public void onFinish() {
		requestVersion();
	}

	final void requestVersion() {
		setProgressVisible(true);
		versionRequest.setPath("info/version");
		versionRequest.enableEncryption();
		versionRequest.disableSigning();
		versionRequest.setAttachSession(false);
		versionRequest.cancel();
		// what 192 ties this request's reply to the version branches of onSuccess and onFailure.
		versionRequest.setMessageWhat(192);
		versionRequest.addParam("os", "android");
		versionRequest.addParam("v", "1.2");
		versionRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(versionRequest);
	}

	final void requestAdver() {
		setProgressVisible(true);
		adverRequest.setPath("info/advert");
		adverRequest.enableEncryption();
		adverRequest.disableSigning();
		adverRequest.setAttachSession(false);
		adverRequest.cancel();
		// what 197 ties this reply to the ad branch of onSuccess.
		adverRequest.setMessageWhat(197);
		adverRequest.addParam("os", "android");
		adverRequest.addParam("v", "1.2");
		adverRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(adverRequest);
	}

	@Override
	public final void onSuccess(Message msg) {
		Bundle data = msg.getData();
		if (msg.what == 192) {
			versionInfo = (VersionBean) data.getSerializable("data");
			// A null versionInfo, or an offered version that is not newer, skips the dialog and
			// asks for the ad. For example, offered 1.3 against installed 1.2.9 shows the dialog.
			if (versionInfo != null && isNewer(versionInfo.getVersionNo(), getVersionName())) {
				showUpgradeDialog();
			} else {
				requestAdver();
			}
		} else if (msg.what == 197) {
			adInfo = (AdverBean) data.getSerializable("data");
			// An ad counts only with a non-blank image url. A null ad, a null url or a url of
			// spaces all go straight to exitHandler.
			if (adInfo != null && adInfo.getImgurl() != null && !"".equals(adInfo.getImgurl().trim())) {
				showAdver();
			} else {
				exitHandler.sendEmptyMessage(1);
			}
		}
	}

	/** A refused version check still goes on to the ad; a refused ad goes on to the next screen. */
	@Override
	public final void onFailure(Message msg) {
		// Any what other than 192, including 197, ends at exitHandler.
		if (msg.what == 192) {
			requestAdver();
		} else {
			exitHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public final void onError() {
		super.onError();
		// An error on either request skips any remaining step and goes straight to exitHandler.
		exitHandler.sendEmptyMessage(1);
	}

	private void showUpgradeDialog() {
		// The dialog cannot be cancelled, so it closes only through one of its buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("发现新版本 V" + versionInfo.getVersionNo())
				.setMessage(versionInfo.getDescription())
				.setCancelable(false);
		// A versionForce of "1" gives only the 立即更新 button. Any other value, null included, also
		// adds 以后再说.
		if ("1".equals(versionInfo.getVersionForce())) {
			builder.setPositiveButton("立即更新", new ForceUpgradeListener(this));
		} else {
			builder.setPositiveButton("立即更新", new UpgradeNowListener(this));
			builder.setNegativeButton("以后再说", new UpgradeLaterListener(this));
		}
		builder.show();
	}

	private void showAdver() {
		// The url is trimmed here, as in the check in onSuccess, so surrounding spaces never reach
		// the loader.
		ImageLoader.getInstance().display(adView, adInfo.getImgurl().trim());
		skipView.setVisibility(View.VISIBLE);
		timer = new Timer();
		timerTask = new WelcomePageTimerTask(this);
		// The first tick comes one second after the ad appears, then one follows every second.
		timer.schedule(timerTask, 1000, 1000);
	}

	final void cancelTimers() {
		// The null checks let this run twice or before any ad was shown. The fields are cleared so
		// a later showAdver starts fresh.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	final void startDownload() {
		downloadDialog = new ProgressDialog(this);
		// The horizontal style shows a bar that downloadApk fills through setMax and setProgress.
		// The dialog cannot be cancelled while the download runs.
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setMessage("正在下载更新");
		downloadDialog.setCancelable(false);
		downloadDialog.show();
		new WelcomePageDownloadThread(this).start();
	}

	/**
	 * Fetches the file on the calling thread, reporting progress to the dialog, and saves it in the
	 * download folder.
	 * @return the saved file, or null when it could not be fetched or saved
	 */
	final File downloadApk(String url, ProgressDialog dialog) throws Exception {
		// This does network I/O, so it must be called off the main thread, as
		// WelcomePageDownloadThread does.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (conn instanceof HttpsURLConnection) {
			SSLContext context = SSLContext.getInstance("TLS");
			// For https, the connection gets a TLS context whose only trust manager is
			// DefaultTrustManager, which passes checks to the platform default. Host names are
			// checked by HostnameVerifierImpl.
			context.init(null, new TrustManager[] { new DefaultTrustManager(this) }, null);
			((HttpsURLConnection) conn).setSSLSocketFactory(context.getSocketFactory());
			((HttpsURLConnection) conn).setHostnameVerifier(new HostnameVerifierImpl(this));
		}
		// The timeout is set before getResponseCode, which is the call that opens the connection.
		conn.setConnectTimeout(10000);
		// Any status other than 200 closes the connection and returns null, the same result as a
		// failed save.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			return null;
		}
		// getContentLength returns -1 when no length is sent, and the max with 0 turns that into 0
		// rather than a negative maximum.
		dialog.setMax(Math.max(conn.getContentLength(), 0));
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// The whole file is kept in memory. Progress is the bytes read so far, for example 12288
		// after three full 4096-byte reads.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			dialog.setProgress(out.size());
		}
		in.close();
		conn.disconnect();
		// The file name is everything after the last '/', so a url ending in /files/app.apk is
		// saved as app.apk.
		String name = url.substring(url.lastIndexOf('/') + 1);
		String path = FileUtil.saveFile(name, out.toByteArray());
		// A null path from saveFile gives a null result, just as a failed request does.
		return path == null ? null : new File(path);
	}

	final void installApk(File file) {
		startActivity(FileUtil.getOpenFileIntent(file.getPath()));
	}

	/**
	 * Any lookup failure returns "". isNewer splits that into one empty part and reads it as 0, so
	 * any offered version with a first part above 0 counts as newer.
	 */
	private String getVersionName() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** Compares dotted version numbers part by part as numbers. */
	static boolean isNewer(String offered, String installed) {
		// A null or blank offered version is never newer.
		if (offered == null || "".equals(offered.trim())) {
			return false;
		}
		String[] offeredParts = offered.trim().split("\\.");
		String[] installedParts = installed == null ? new String[0] : installed.trim().split("\\.");
		// The shorter list is padded with 0, so 1.2 equals 1.2.0. Parts compare as numbers, not
		// text, so 1.10 beats 1.9.
		for (int i = 0; i < Math.max(offeredParts.length, installedParts.length); i++) {
			int offeredNumber = i < offeredParts.length ? parsePart(offeredParts[i]) : 0;
			int installedNumber = i < installedParts.length ? parsePart(installedParts[i]) : 0;
			if (offeredNumber != installedNumber) {
				// The first part that differs decides the result. Lists that are equal all the way
				// through fall out of the loop to false.
				return offeredNumber > installedNumber;
			}
		}
		return false;
	}

	/**
	 * Parts that are not numbers, such as 3-beta, count as 0.
	 */
	private static int parsePart(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	protected void onDestroy() {
		// cancelTimers runs first, so the Timer's thread is stopped while this activity still
		// exists.
		cancelTimers();
		super.onDestroy();
	}
}
