package cn.com.misano.android.activity;

import android.view.View;

import app.util.ClickDebouncer;

/**
 * Three collapsible panels plus the sell submit button; each panel toggle also focuses its input.
 */
final class SellDetailClickListener implements View.OnClickListener {
    final SellDetailActivity activity;

    SellDetailClickListener(SellDetailActivity selldetailactivity) {
        this.activity = selldetailactivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.first_panel_btn:
            // The input is made focusable and focused before the toggle, whether the panel opens
            // or closes.
            this.activity.firstInput.setFocusable(true);
            this.activity.firstInput.setFocusableInTouchMode(true);
            this.activity.firstInput.requestFocus();
            // firstExpanded must track the panel's visibility, so the flag and the view change
            // together.
            if (this.activity.firstExpanded) {
                this.activity.firstExpanded = false;
                this.activity.firstPanel.setVisibility(View.GONE);
                return;
            } else {
                this.activity.firstExpanded = true;
                this.activity.firstPanel.setVisibility(View.VISIBLE);
                return;
            }
        case R.id.second_panel_btn:
            this.activity.secondInput.setFocusable(true);
	        this.activity.secondInput.setFocusableInTouchMode(true);
	        this.activity.secondInput.requestFocus();
            if (this.activity.secondExpanded) {
                this.activity.secondExpanded = false;
                this.activity.secondPanel.setVisibility(View.GONE);
                return;
            } else {
                this.activity.secondExpanded = true;
                this.activity.secondPanel.setVisibility(View.VISIBLE);
            }

            return;
        case R.id.third_panel_btn:

            this.activity.thirdInput.setFocusable(true);
            this.activity.thirdInput.setFocusableInTouchMode(true);
            this.activity.thirdInput.requestFocus();
            // The third toggle shows or hides detailLayout rather than a separate panel field.
            if (this.activity.thirdExpanded) {
                this.activity.thirdExpanded = false;
                this.activity.detailLayout.setVisibility(View.GONE);
                return;
            } else {
                this.activity.thirdExpanded = true;
                this.activity.detailLayout.setVisibility(View.VISIBLE);
                return;
            }
        case R.id.commit_sell_btn:
            // Submission is debounced and skipped while an earlier transfer is still submitting.
            if (!ClickDebouncer.isRapidClick())
                if (!SellDetailActivity.isSubmitting(this.activity))
                    SellDetailActivity.submitTransfer(this.activity);
            return;
        default:
            return;
        }

    }
}
