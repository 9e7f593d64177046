/*
 * Posted by ProductFileDownloadTask once the file is saved. When run, it builds an open-file
 * intent for that path and starts it from the task's activity.
 */
package cn.com.misano.android.activity;

import android.content.Intent;

import app.util.FileUtil;

/**
 * 打开文件
 */
final class ProductFileOpenRunnable implements Runnable
{
    /**
     * Kept only so run can reach task.activity.
     */
    final ProductFileDownloadTask task; // DownloadTask
    private final String filePath;
    /**
     * 构造方法,传入文件路径
     * @param downloadTask
     * @param path filePath
     */
    ProductFileOpenRunnable(final ProductFileDownloadTask downloadTask, final String path)
    {
        task = downloadTask;
        filePath = path;
    }

    @Override
    public final void run()
    {
        Intent intent = FileUtil.getOpenFileIntent(filePath);
        task.activity.startActivity(intent);
    }
}
