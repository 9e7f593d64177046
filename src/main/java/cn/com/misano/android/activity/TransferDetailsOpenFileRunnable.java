/*
 * Runnable that TransferDetailsDownloader posts after saving a file; when run, it asks FileUtil
 * for an open-file intent for the saved path and starts it from the downloader's activity.
 */
package cn.com.misano.android.activity;

import android.content.Intent;

import app.util.FileUtil;

/**
* 转让详情文档打开线程
*/
final class TransferDetailsOpenFileRunnable implements Runnable {
	/**
	 * 文件路径
	 */
	private final String path;
	
	/**
	 * 转让详情文档下载器
	 */
	final TransferDetailsDownloader task;
	
	/**
	 * 构造转让详情文档打开线程
	 * 
	 * @param downloadTask 转让详情文档下载
	 * @param filePath 文件路径
	 */
	TransferDetailsOpenFileRunnable(TransferDetailsDownloader downloadTask, String filePath)
	{
		this.task = downloadTask;
		this.path = filePath;
	}

	@Override
	public final void run() {
		Intent intent = FileUtil.getOpenFileIntent(path);
		task.activity.startActivity(intent);
	}
}
