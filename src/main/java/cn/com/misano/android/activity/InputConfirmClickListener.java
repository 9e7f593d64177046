/*
 * Validates the amount typed into InputActivity when confirm is tapped. If it passes, the amount
 * is returned to the caller as the "value" extra and the activity finishes. activity.fromFlag
 * chooses the check: 0 tests a rate against a decimal step and an inclusive range, while 1 and 2
 * reject a blank or "0" principal. The result code is always fromFlag's value, and any other
 * fromFlag does nothing.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.misano.android.framework.base.view.ToastHelper;
import app.util.StringHelper;

import java.text.DecimalFormat;

/**
 * 输入Activity - 确认点击监听
 */
final class InputConfirmClickListener implements View.OnClickListener {
    final InputActivity activity;
    /**
     * intent and extras are captured once at construction and reused on every click.
     */
    Intent intent;
    Bundle extras;

    InputConfirmClickListener(InputActivity activity) {
        this.activity = activity;
        // The result goes back on the intent that started the activity, with extras held in this
        // listener's own Bundle.
        this.intent = activity.getIntent();
        this.extras = new Bundle();
    }

    @Override
    public void onClick(View v) {
        switch (activity.fromFlag) {
            case 0:
                // A blank field after trimming only shows a prompt, and the screen stays open.
                if ("".equals(activity.amountInput.getText().toString().trim())
                        || activity.amountInput.getText().toString().trim() == null) {
                    ToastHelper.makeText(activity, "请输入转让利率").show();
                } else {
                    // pointIndex is the index of the decimal point in the formatted text, or -1
                    // when there is none. The step checks count the digits after it.
                    String formattedAmount = StringHelper.formatDecimal(Double.parseDouble(activity.amountInput.getText()
                            .toString().trim()));
                    int pointIndex = formattedAmount.indexOf(".");
                    // With a step of 0.1, the formatted value may have at most one decimal. If
                    // formatDecimal yields "2.35", length 4 minus 1 minus pointIndex 1 gives 2
                    // digits, so the input is refused and the cursor moves to the end.
                    if ("0.10".equals(activity.transferFloat) || "0.1".equals(activity.transferFloat)) {
                        if (pointIndex != -1 && formattedAmount.length() - 1 - pointIndex > 1) {
                            activity.amountInput.setSelection(activity.amountInput.getText().toString().trim().length());
                            ToastHelper.makeText(activity, "请按步长输入").show();
                            return;
                        }
                    }
                    // Values below beginString or above endString show a prompt and clear the
                    // field. Both bounds themselves are accepted.
                    if (Double.parseDouble(activity.amountInput.getText().toString().trim()) < Double
                            .parseDouble(activity.beginString)
                            || Double.parseDouble(activity.amountInput.getText().toString().trim()) > Double
                            .parseDouble(activity.endString)) {
                        ToastHelper.makeText(activity, "请在区间内输入利率").show();
                        activity.amountInput.setText("");
                    } else {
                        String value = activity.amountInput.getText().toString().trim();
                        // With a step of 0.01, more than two decimals in the formatted value make
                        // the returned text the input rounded by DecimalFormat "0.00". Otherwise
                        // the trimmed text is returned as typed.
                        if ("0.01".equals(activity.transferFloat)) {
                            if (pointIndex != -1 && formattedAmount.length() - 1 - pointIndex > 2) {
                                DecimalFormat df = new DecimalFormat("0.00");
                                value = df.format(Double.parseDouble(activity.amountInput.getText()
                                        .toString()
                                        .trim()));
                            }
                        }
                        extras.putString("value", value);
                        intent.putExtras(extras);
                        activity.setResult(0, intent);
                        activity.finish();
                    }
                }
                break;
            case 1:
                if ("".equals(activity.amountInput.getText().toString().trim())
                        || activity.amountInput.getText().toString().trim() == null) {
                    ToastHelper.makeText(activity, "请输入转让本金").show();
                } else if ("0".equals(activity.amountInput.getText().toString().trim())) {
                    ToastHelper.makeText(activity, "转让本金不能为0").show();
                } else {
                    extras.putString("value", activity.amountInput.getText().toString().trim());
                    intent.putExtras(extras);
                    activity.setResult(1, intent);
                    activity.finish();
                }
                break;
            case 2:
                if ("".equals(activity.amountInput.getText().toString().trim())
                        || activity.amountInput.getText().toString().trim() == null) {
                    ToastHelper.makeText(activity, "请输入购买本金").show();
                } else if ("0".equals(activity.amountInput.getText().toString().trim())) {
                    // Same checks as case 1, with the value returned under result code 2.
                    ToastHelper.makeText(activity, "购买本金不能为0").show();
                } else {
                    extras.putString("value", activity.amountInput.getText().toString().trim());
                    intent.putExtras(extras);
                    activity.setResult(2, intent);
                    activity.finish();
                }
                break;
        }
    }
}
