/*
 * Downloads a PayActivity attachment in the background, then saves and opens it. onPreExecute
 * shows the activity's progress dialog. doInBackground hands the URL and file name to
 * downloadBytes, which sets activity.downloading and downloadFileName and buffers the whole HTTP
 * body in memory. onPostExecute writes the bytes through FileUtil.saveFile, broadcasts a
 * media-scan request and posts a PayFileOpenRunnable one second later. Both the success and
 * failure paths clear downloading and dismiss the dialog, so a later tap can start another
 * download.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import app.util.FileUtil;
import cn.com.misano.android.framework.base.view.ToastHelper;

/**
 *
 * 附件下载任务，使用AsyncTask
 */
public final class PayFileDownloadTask extends AsyncTask
{
    /**
     * Shared activity whose downloading flag, downloadFileName, progress dialog and handler this
     * task reads and writes.
     */
    final PayActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param payActivity context
     */
    public PayFileDownloadTask(final PayActivity payActivity)
    {
        super();
        activity = payActivity;
    }

    /**
     * 执行下载
     * @param urlAndFileName String...
     * @return byte[]
     */
    private byte[] downloadBytes(final String... urlAndFileName)
    {
        // 开始下载文件
        activity.downloading = true;
        // 保存文件名，用于下载完成后写入并打开文件
        activity.downloadFileName = new File(urlAndFileName[1]).getName();
        // urlAndFileName[0] is the URL and [1] the file name. A fresh client is made for each call
        // and is shut down in the finally block.
        HttpClient client = new DefaultHttpClient();
        HttpResponse response;
        HttpGet get = new HttpGet(urlAndFileName[0]);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try
        {
            response = client.execute(get);
            int currentPos = 0;

            InputStream inputStream = null;
            long totalSize = response.getEntity().getContentLength();
            byte[] buffer = new byte[1024];
            int readLen = 0;
            // Only status 200 yields bytes. Any other status falls through to return null, which
            // onPostExecute treats as a failed download.
            if (response.getStatusLine().getStatusCode() == 200)
            {
                inputStream = response.getEntity().getContent();
                while ((readLen = inputStream.read(buffer)) != -1)
                {
                    currentPos += readLen;
                    // The value is the share of bytes read so far: with a 2048-byte body and
                    // 1024-byte reads, it publishes 50 and then 100.
                    publishProgress((int) (((float) currentPos / totalSize) * 100));
                    byteArrayOutputStream.write(buffer, 0, readLen);
                }
                // The finally block still runs after this return, so the connection manager is
                // shut down and 100 is published before the bytes reach onPostExecute.
                return byteArrayOutputStream.toByteArray();
            }
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
            // After either exception the method returns null, and onPostExecute then runs its
            // failure branch.
            activity.dismissProgressDialog();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            activity.dismissProgressDialog();
        }
        finally
        {
            client.getConnectionManager().shutdown();
            // Runs on every exit path. The class does not override onProgressUpdate, so these
            // values go to AsyncTask's empty default.
            publishProgress(100);
        }
        return null;
    }

    @Override
    protected final Object doInBackground(final Object... params)
    {
        // The raw AsyncTask type delivers params as Object; they must be two Strings, URL first
        // and file name second.
        return downloadBytes((String) params[0], (String) params[1]);
    }
    @Override
    protected final void onPostExecute(final Object result)
    {
        super.onPostExecute(result);
        byte[] resultBytes = (byte[]) result;
        // 将文件写入内存卡
        final String path = resultBytes == null ? null : FileUtil.saveFile(activity.downloadFileName, resultBytes);
        // A null result skips saving entirely, and a null or empty path from saveFile also takes
        // the failure branch.
        if (path != null && !"".equals(path))
        {
            activity.dismissProgressDialog();
            activity.downloading = false;
            final File file = new File(path);
            Uri uri = Uri.fromFile(file);
            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);

            // 通知媒体库扫描新文件
            activity.sendBroadcast(intent);
            // Opening is deferred by 1000 ms on the activity's handler, after the scan broadcast
            // has been sent.
            activity.handler.postDelayed(new PayFileOpenRunnable(this, path), 1000);
        }
        else
        {
            activity.dismissProgressDialog();
            activity.downloading = false;
            ToastHelper.makeText(activity, "文件下载失败").show();
        }
    }
    @Override
    protected final void onPreExecute()
    {
        // Runs on the UI thread before doInBackground starts, so the dialog is up before the
        // request begins.
        super.onPreExecute();
        // 弹出对话框提醒用户正在下载
        activity.showProgressDialog();
    }
}
