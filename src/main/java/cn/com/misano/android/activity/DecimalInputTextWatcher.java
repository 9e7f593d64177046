/*
 * Reshapes the amount field's text as it is edited, writes any rewrite back through
 * activity.amountInput and moves the cursor after each rewrite.
 */
package cn.com.misano.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入Activity - 小数输入监听
 */
final class DecimalInputTextWatcher implements TextWatcher {
    final InputActivity activity;

    DecimalInputTextWatcher(InputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // More than two digits after the point are cut back to two, so "3.14159" becomes
            // "3.14" with the cursor at the end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                activity.amountInput.setText(s);
                activity.amountInput.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor placed after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.amountInput.setText(s);
            activity.amountInput.setSelection(2);
        }
        // A leading zero not followed by a point keeps only the zero, so "05" becomes "0" with the
        // cursor after it.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.amountInput.setText(s.subSequence(0, 1));
                activity.amountInput.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
