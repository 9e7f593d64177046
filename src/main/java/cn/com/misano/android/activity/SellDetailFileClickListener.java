/*
 * Opens or downloads a sell-detail attachment on tap. The view's tag picks an AttachBean, and
 * storage must be ready. The file named by the bean's title under StorageConfig.downloadDir is
 * opened when it exists and otherwise downloaded by SellDetailDownloader.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.view.View;

import java.io.File;

import app.util.FileUtil;
import cn.com.misano.android.framework.base.view.ToastHelper;
import config.StorageConfig;
import model.AttachBean;

final class SellDetailFileClickListener implements View.OnClickListener {
    final SellDetailActivity activity;

    SellDetailFileClickListener(SellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The view tag must hold an Integer index into attachItems.
        int index = ((Integer) view.getTag()).intValue();
        AttachBean attachBean = (AttachBean) this.activity.attachItems.get(index);
        if (FileUtil.isSdCardReady()) {
            File file = new File(StorageConfig.downloadDir,
                    attachBean.getTitle());
            // A new download starts only while the activity's downloading flag is false, so taps
            // during a transfer are ignored.
            if (!file.exists()) {
                if (!this.activity.downloading) {
                    SellDetailDownloader downloader = new SellDetailDownloader(
                            this.activity);
                    // The downloader gets two arguments: first the full address built from the
                    // base and the attachment's link, then the title as the file name.
                    String args[] = new String[2];
                    args[0] = (new StringBuilder(
                            "https://m.app-host.example:9966/sapp/"))
                            .append(attachBean.getLink()).toString();
                    args[1] = attachBean.getTitle();
                    downloader.execute(args);
                }
            } else {
                // An existing file is opened by its path under StorageConfig.downloadDir.
                String path = (new StringBuilder(String.valueOf(StorageConfig.downloadDir)))
                        .append(attachBean.getTitle()).toString();
                Intent intent = FileUtil.getOpenFileIntent(path);
                this.activity.startActivity(intent);
            }
        } else {
            // Without a ready storage card, a toast says the phone has no memory card and nothing
            // else happens.
            ToastHelper.makeText(this.activity, "手机没有内存卡").show();
        }
    }
}
