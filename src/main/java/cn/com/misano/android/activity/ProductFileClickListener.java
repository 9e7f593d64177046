/*
 * Opens a ProductDetailsActivity attachment when its row is tapped. The view's tag indexes
 * activity.attachBeans, and the title supplies the file name. If that file exists in
 * StorageConfig.downloadDir it is opened directly; otherwise a ProductFileDownloadTask downloads
 * it, but only when no download is in progress. Without external storage the user gets a toast and
 * nothing else happens.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.view.View;

import java.io.File;

import app.util.FileUtil;
import cn.com.misano.android.framework.base.view.ToastHelper;
import config.StorageConfig;
import model.AttachBean;

/**
 *
 * 文件打开点击事件
 */
final class ProductFileClickListener implements View.OnClickListener
{
    final ProductDetailsActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param detailsActivity context
     */
    ProductFileClickListener(final ProductDetailsActivity detailsActivity)
    {
        super();
        activity = detailsActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        // 打开附件
        int position = (Integer) v.getTag();
        // The tag read above must be an Integer index into attachBeans set on the row view; any
        // other tag makes the cast throw.
        AttachBean bean = (AttachBean) activity.attachBeans.get(position);
        if (FileUtil.isSdCardReady()) // 内存卡可用
        {
            // getName drops any directory part of the title, so only its last segment names the
            // local file.
            String fileName = new File(bean.getTitle()).getName();
            File attachmentFile = new File(StorageConfig.downloadDir, fileName);
            if (attachmentFile.exists()) // 该文件在本地已存在
            {
                Intent intent = FileUtil.getOpenFileIntent(StorageConfig.downloadDir + fileName);
                activity.startActivity(intent);
            }
            else
            // 文件不存在,需要到服务器下载
            {
                // ProductFileDownloadTask sets this flag when it starts and clears it when it
                // finishes, so repeated taps do not start parallel downloads.
                if (!activity.downloading)
                {
                    ProductFileDownloadTask downloadTask = new ProductFileDownloadTask(activity);
                    downloadTask.execute("https://m.service-host.example:9966/sapp/" + bean.getLink(), fileName);

                }
            }
        }
        else
        {
            ToastHelper.makeText(activity, "手机没有内存卡").show();
        }
    }
}
