/*
 * Background task that fetches one attachment for the transfer details screen, saves it and opens
 * it. onPreExecute shows the progress dialog and download runs on a worker thread. onPostExecute
 * saves the bytes with FileUtil, sends a media-scan broadcast, and posts a
 * TransferDetailsOpenFileRunnable after one second on the activity's handler. download sets the
 * activity's downloading and downloadFileName fields, which pass the busy state and file name
 * across threads.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import app.util.FileUtil;
import cn.com.misano.android.framework.base.view.ToastHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
* 转让详情文档下载
*/
public final class TransferDetailsDownloader extends
		AsyncTask<String, Integer, byte[]> {
	/**
	 * 转让详情活动
	 */
	final TransferDetailsActivity activity;
	
	/**
	 * 构造转让详情文档下载器
	 * 
	 * @param transferDetailsActivity 转让详情活动
	 */
	public TransferDetailsDownloader(TransferDetailsActivity transferDetailsActivity) {
		this.activity = transferDetailsActivity;
	}

	/**
	 * 下载文件
	 * 
	 * @param args 下载参数
	 * @return 下载文件内容
	 */
	private byte[] download(String... args) {
		// Set first; cleared only in onPostExecute, on both the success and the failure branch.
		this.activity.downloading = true;
		// Expects the URL in args[0] and the file name in args[1], in that order.
		String url = args[0];
		this.activity.downloadFileName = args[1];
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		HttpResponse response = null;
		byte[] data = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			response = client.execute(get);
			long length = response.getEntity().getContentLength();
			int received = 0;
			byte[] buffer = new byte[1024];
			int count = -1;

			// Only a 200 status produces bytes; anything else returns null.
			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream in = response.getEntity().getContent();
				while ((count = in.read(buffer)) != -1) {
					received += count;
					// Progress is received bytes over content length times 100, so 1024 of 4096
					// bytes publishes 25.
					int progress = (int) (((float) received / (float) length) * 100);
					publishProgress(progress);
					baos.write(buffer, 0, count);
				}
				data = baos.toByteArray();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			this.activity.dismissProgressDialog();
		} catch (IOException e) {
			e.printStackTrace();
			this.activity.dismissProgressDialog();
		} finally {
			// The finally block always releases the connection manager and publishes 100, whether
			// the read succeeded or threw.
			client.getConnectionManager().shutdown();
			publishProgress(100);
		}
		return data;
	}

	@Override
	protected byte[] doInBackground(String... params) {
		return this.download(params);
	}

	@Override
	protected void onPostExecute(byte[] result) {
		super.onPostExecute(result);
		// saveFile returning an empty path marks the download as failed.
		String filePath = FileUtil.saveFile(this.activity.downloadFileName, result);
		if (!"".equals(filePath)) {
			this.activity.dismissProgressDialog();
			this.activity.downloading = false;
			Uri uri = Uri.fromFile(new File(filePath));
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
			this.activity.sendBroadcast(intent);
			this.activity.handler.postDelayed(new TransferDetailsOpenFileRunnable(this,
					filePath), 1L * 1000L);
		} else {
			this.activity.dismissProgressDialog();
			this.activity.downloading = false;
			ToastHelper
					.makeText(this.activity, "文件下载失败")
					.show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.showProgressDialog();
	}

}
