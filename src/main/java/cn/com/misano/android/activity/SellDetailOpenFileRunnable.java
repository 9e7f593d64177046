/*
 * Runnable that SellDetailDownloader posts after a successful save; when run, it builds an
 * open-file intent for the saved path through FileUtil and starts it from the downloader's
 * activity.
 */
package cn.com.misano.android.activity;

import android.content.Intent;

import app.util.FileUtil;

/**
* 转让详情文档打开线程
*/
final class SellDetailOpenFileRunnable implements Runnable {
	/**
	 * 文件路径
	 */
	private final String path;
	
	/**
	 * 转让详情文档下载器
	 */
	final SellDetailDownloader task;
	
	/**
	 * 构造转让详情文档打开线程
	 * 
	 * @param downloader 转让详情文档下载
	 * @param filePath 文件路径
	 */
	SellDetailOpenFileRunnable(SellDetailDownloader downloader, String filePath)
	{
		this.task = downloader;
		this.path = filePath;
	}

	@Override
	public final void run() {
		Intent intent = FileUtil.getOpenFileIntent(path);
		task.activity.startActivity(intent);
	}
}
