/*
 * Fetches a file into memory on a background thread for MoreFragment and hands the result back to
 * it on the UI thread. doInBackground calls downloadBytes, which flags the fragment as loading,
 * records the file name and streams the body while publishing percentages. onPostExecute then
 * saves the bytes through FileUtil into the static MoreFragment.shareImagePath. Both outcomes hide
 * progress and clear loading, so the fragment's loading flag spans the whole task.
 */
package cn.com.misano.android.view;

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
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * params[0] is the URL and params[1] becomes imageFileName, the name the bytes are saved under. On
 * success it triggers a media scan and opens the share menu.
 */
public final class FileDownloadTask extends AsyncTask {

	final MoreFragment moreFragment;

	public FileDownloadTask(MoreFragment moreFragment) {
		this.moreFragment = moreFragment;
	}

	private byte[] downloadBytes(String... params) {

		byte[] data = null;

		moreFragment.loading = true;

		moreFragment.imageFileName = params[1];

		HttpClient client = new DefaultHttpClient();

		HttpGet request = new HttpGet(params[0]);

		ByteArrayOutputStream output = new ByteArrayOutputStream();

		try {

			HttpResponse response = client.execute(request);

			long fileSize = response.getEntity().getContentLength();

			int downloadSize = 0;

			byte[] buffer = new byte[1024];

			int count = 0;

			// Any status other than 200 leaves data null, which onPostExecute treats as a failure.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				InputStream input = response.getEntity().getContent();

				while ((count = input.read(buffer)) != -1) {

					downloadSize += count;

					// Float division keeps the fraction: after 512 of 2048 bytes this publishes
					// 512f / 2048 * 100 = 25.
					publishProgress((int) ((float) downloadSize / fileSize * 100.0F));

					output.write(buffer, 0, count);

				}

				data = output.toByteArray();

			}

		} catch (ClientProtocolException e) {

			e.printStackTrace();

			moreFragment.hideProgress();

			return data;

		} catch (IOException e) {
			e.printStackTrace();

			moreFragment.hideProgress();

			return data;

		} finally {

			// Runs on every path, including the returns in both catch blocks, so the connection is
			// shut down and 100 is published even after a failure.
			client.getConnectionManager().shutdown();

			publishProgress(100);

		}

		return data;

	}

	@Override
	protected Object doInBackground(Object... params) {

		// Needs at least two arguments, both Strings, or the index or the cast throws.
		return downloadBytes((String) params[0], (String) params[1]);

	}

	@Override
	protected void onPostExecute(Object result) {

		byte[] data = (byte[]) result;

		super.onPostExecute(data);

		// The saved path decides the branch; nothing fetched or nothing saved is a failure.
		MoreFragment.shareImagePath = data == null ? null : FileUtil.saveFile(moreFragment.imageFileName, data);

		if (MoreFragment.shareImagePath != null && !"".equals(MoreFragment.shareImagePath)) {

			moreFragment.hideProgress();

			moreFragment.loading = false;

			Uri fileUri = Uri.fromFile(new File(MoreFragment.shareImagePath));

			Intent mediaScanIntent = new Intent(

					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);

			// Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with the saved file's URI asks the media
			// scanner to index it before the share menu opens.
			moreFragment.getContext().sendBroadcast(mediaScanIntent);

			moreFragment.showShareMenu();

		} else {

			moreFragment.hideProgress();

			moreFragment.loading = false;

			ToastHelper.makeText(moreFragment.getContext(), "数据获取失败").show();

		}

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

	}

}
