/*
 * Click listener for attachment rows on the transfer details screen. The view's tag indexes the
 * activity's attachBeans. When storage is ready, an attachment already in the download directory
 * opens at once; otherwise a TransferDetailsDownloader fetches it.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.view.View;

import app.util.FileUtil;
import cn.com.misano.android.framework.base.view.ToastHelper;
import config.StorageConfig;
import java.io.File;
import java.io.IOException;
import model.AttachBean;

/**
 * @description：附件点击监听器 
 */
final class TransferDetailsAttachmentListener implements View.OnClickListener {
	/**
	 * 转让详情活动
	 */
	final TransferDetailsActivity activity;

	/**
	 * 构造附件点击监听器 
	 * 
	 * @param transferDetailsActivity 转让详情活动
	 */
	TransferDetailsAttachmentListener(
			TransferDetailsActivity transferDetailsActivity) {
		this.activity = transferDetailsActivity;
	}

	@Override
	public final void onClick(View v) {
		// The tag must be the Integer row index; any other tag type fails the cast.
		int index = (Integer) v.getTag();
		AttachBean attachBean = (AttachBean) this.activity.attachBeans
				.get(index);
		if (FileUtil.isSdCardReady()) {
			File file = new File(StorageConfig.downloadDir,
					attachBean.getTitle());
			// A title that resolves outside the download directory, such as one with
			// parent-directory segments, is refused.
			if (!isInStorageDir(file)) {
				ToastHelper
						.makeText(this.activity, "文件下载失败")
						.show();
				return;
			}
			if (file.exists()) { // 已下载则直接打开
				Intent intent = FileUtil.getOpenFileIntent(StorageConfig.downloadDir+attachBean
						.getTitle());
				this.activity.startActivity(intent);
			} else {
				// While a download runs, further taps start nothing.
				if (!this.activity.downloading) {
					String urlString = "https://portal.example:9966/sapp/"
							+ attachBean.getLink();
					new TransferDetailsDownloader(this.activity).execute(
							urlString, attachBean.getTitle());
				}
			}
		} else {
			ToastHelper
					.makeText(this.activity, "手机没有内存卡")
					.show();
		}
	}

	/**
	 * Compares canonical paths and appends a separator to the base, so a sibling directory whose
	 * name merely begins with the base name does not pass; an IOException counts as outside.
	 */
	private static boolean isInStorageDir(File file) {
		try {
			String base = new File(StorageConfig.downloadDir).getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
