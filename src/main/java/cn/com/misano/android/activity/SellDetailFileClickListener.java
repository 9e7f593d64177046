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

    SellDetailFileClickListener(SellDetailActivity selldetailactivity) {
        this.activity = selldetailactivity;
    }

    @Override
    public final void onClick(View view) {
        // The view tag must hold an Integer index into rateItems.
        int i = ((Integer) view.getTag()).intValue();
        AttachBean attachbean = (AttachBean) this.activity.rateItems.get(i);
        // Files live on external storage; without a card only a toast is shown.
        if (FileUtil.isSdCardReady()) {
            File file = new File(StorageConfig.downloadDir,
                    attachbean.getTitle());
            if (!file.exists()) {
                // A download starts only if the file is missing and none is already running; its
                // arguments are the URL and the file name.
                if (!this.activity.detailLoaded) {
                    SellDetailDownloader selldetaildownloader = new SellDetailDownloader(
                            this.activity);
                    String as[] = new String[2];
                    as[0] = (new StringBuilder(
                            "https://m.app-host.example:9966/sapp/"))
                            .append(attachbean.getLink()).toString();
                    as[1] = attachbean.getTitle();
                    selldetaildownloader.execute(as);
                }
            } else {
                // An existing file is opened by its path under StorageConfig.downloadDir.
                String s = (new StringBuilder(String.valueOf(StorageConfig.downloadDir)))
                        .append(attachbean.getTitle()).toString();
                Intent intent = FileUtil.getOpenFileIntent(s);
                this.activity.startActivity(intent);
            }
        } else {
            ToastHelper.show(this.activity, "手机没有内存卡").show();
        }
    }
}
