package cn.com.misano.android.activity;

import android.view.View;
import cn.com.misano.android.R;

import app.util.ClickDebouncer;

/**
 * Three collapsible panels plus the sell submit button; each panel toggle also focuses its row.
 */
final class SellDetailClickListener implements View.OnClickListener {
    final SellDetailActivity activity;

    SellDetailClickListener(SellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.sell_actual_rate_row:
            // The row is made focusable and focused before the toggle, whether the panel opens
            // or closes.
            this.activity.actualRateRow.setFocusable(true);
            this.activity.actualRateRow.setFocusableInTouchMode(true);
            this.activity.actualRateRow.requestFocus();
            // rateRowShown must track the panel's visibility, so the flag and the view change
            // together.
            if (this.activity.rateRowShown) {
                this.activity.rateRowShown = false;
                this.activity.rateRow.setVisibility(View.GONE);
                return;
            } else {
                this.activity.rateRowShown = true;
                this.activity.rateRow.setVisibility(View.VISIBLE);
                return;
            }
        case R.id.sell_delegate_num_row:
            this.activity.delegateNumRow.setFocusable(true);
	        this.activity.delegateNumRow.setFocusableInTouchMode(true);
	        this.activity.delegateNumRow.requestFocus();
            if (this.activity.passwordRowShown) {
                this.activity.passwordRowShown = false;
                this.activity.passwordRow.setVisibility(View.GONE);
                return;
            } else {
                this.activity.passwordRowShown = true;
                this.activity.passwordRow.setVisibility(View.VISIBLE);
            }

            return;
        case R.id.sell_delegate_income_row:

            this.activity.transferRow.setFocusable(true);
            this.activity.transferRow.setFocusableInTouchMode(true);
            this.activity.transferRow.requestFocus();
            // The third toggle shows or hides the detail row.
            if (this.activity.detailRowShown) {
                this.activity.detailRowShown = false;
                this.activity.detailLayoutRow.setVisibility(View.GONE);
                return;
            } else {
                this.activity.detailRowShown = true;
                this.activity.detailLayoutRow.setVisibility(View.VISIBLE);
                return;
            }
        case R.id.sell_submit_button:
            // Submission is debounced and skipped while an input is missing or invalid.
            if (!ClickDebouncer.isRapidClick())
                if (!SellDetailActivity.isInputInvalid(this.activity))
                    SellDetailActivity.submitSale(this.activity);
            return;
        default:
            return;
        }

    }
}
