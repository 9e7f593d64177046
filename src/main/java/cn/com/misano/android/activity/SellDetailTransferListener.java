/*
 * On tap, opens InputActivity with the transfer rate range when the loaded product detail has
 * status 1. If productDetail is null, a non-cancelable dialog asks whether to fetch the detail
 * again. Any other status does nothing.
 */
package cn.com.misano.android.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import app.util.NumberUtil;

final class SellDetailTransferListener implements View.OnClickListener {
    final SellDetailActivity activity;

    SellDetailTransferListener(SellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.productDetail != null) {
            if (this.activity.productDetail.getStatus() != null
                    && (!"".equals(this.activity.productDetail.getStatus()))
                    && ("1".equals(this.activity.productDetail
                            .getStatus()) || "1" == this.activity.productDetail
                            .getStatus())) {
                Bundle bundle = new Bundle();
                bundle.putInt("fromFlag", 0);
                bundle.putString("beginString", this.activity.rateRangeMin);
                bundle.putString("endString", this.activity.rateRangeMax);
                // transferFloat is multiplied by 100 and passed through NumberUtil.format with 2.
                // For example, 0.035 becomes 3.5 before formatting. A non-numeric value makes
                // parseDouble throw NumberFormatException.
                bundle.putString(
                        "transferFloat",
                        String.valueOf(
                                NumberUtil.format(
                                        NumberUtil.multiply(
                                                Double.parseDouble(this.activity.productDetail
                                                        .getTransferFloat()
                                                        .toString().trim()),
                                                Double.parseDouble("100")), Integer.valueOf(2)))
                        .toString());
                // fromFlag 0 with request code 0 marks this launch apart from
                // SellDetailInputListener's, which uses 1.
                this.activity.openActivityWithRequest(InputActivity.class,
                        bundle, 0);
            }
        } else {
            (new android.app.AlertDialog.Builder(this.activity))
                    .setTitle("提示")
                    .setMessage("转让产品详情获取异常！是否重新获取？")
                    .setPositiveButton("取消",
                            new TransferDialogCancelListener(this))
                    .setNegativeButton("确定",
                            new TransferDialogConfirmListener(this))
                    .setCancelable(false).show();
        }
    }
}
