/*
 * Downloads an app update off the main thread. The owning activity fetches the APK from the
 * Android URL in its version info. The thread then pauses one second, finishes the activity and
 * passes any returned file to the installer; on failure it reports the error on the UI thread.
 */
package cn.com.misano.android.activity;

import java.io.File;

/**
* 欢迎页更新下载线程
*/
final class WelcomePageDownloadThread extends Thread {
	/**
	 * 欢迎页活动
	 */
	final WelcomePageActivity activity;
	
	/**
	 * 构造欢迎页更新下载线程
	 * 
	 * @param welcomePageActivity 欢迎页活动
	 */
	WelcomePageDownloadThread(WelcomePageActivity welcomePageActivity) {
		this.activity = welcomePageActivity;
	}

	@Override
	public final void run() {
		try {
			File file = this.activity.downloadApk(
					this.activity.versionInfo.getAndroidUrl(), this.activity.downloadDialog);
			sleep(1000);
			this.activity.finish();
			if (file != null) {
				this.activity.installApk(file);
				this.activity.downloadDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.downloadDialog.dismiss();
			// run executes on this worker thread, so onError is posted to the UI thread rather
			// than called directly.
			this.activity.runOnUiThread(this.activity::onError);
		}
	}
}
