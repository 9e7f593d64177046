/*
 * Handles every tap inside TransferFilterDialog by view id. Sort and category views call the
 * dialog's select methods, confirm searches TransferZoneFragment and closes, clear restores the
 * defaults, and the close area dismisses the dialog.
 */
package cn.com.misano.android.view;

import android.graphics.Color;
import android.view.View;
import app.util.ClickDebouncer;
import cn.com.misano.android.R;

final class TransferFilterClickListener implements View.OnClickListener {

	final TransferFilterDialog dialog;

	TransferFilterClickListener(TransferFilterDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {

		// Taps that ClickDebouncer reports as rapid are dropped before the id is read.
		if (ClickDebouncer.isRapidClick()) {
			return;
		}

		switch (v.getId()) {

		case R.id.dialog_tz_ll_dismiss:
			dialog.dismiss();
			break;
		case R.id.tz_dialog_ll_up:
			dialog.selectSortAscending();
			break;
		case R.id.tz_dialog_ll_down:
			dialog.selectSortDescending();
			break;
		case R.id.tz_dialog_tv_default:
			dialog.selectFirstTab();
			break;
		case R.id.tz_dialog_tv_transfersum:
			dialog.selectSecondTab();
			break;
		case R.id.tz_dialog_tv_lssuerate:
			dialog.selectThirdTab();
			break;
		case R.id.tz_dialog_tv_referencerate:
			dialog.selectFourthTab();
			break;
		case R.id.tz_dialog_tv_nextrightday:
			dialog.selectFifthTab();
			break;
		case R.id.tz_dialog_tv_residuaterm:
			dialog.selectSixthTab();
			break;
		case R.id.tz_dialog_btn_confirm:
			// The trimmed input replaces keyword before the search, which takes keyword, sortOrder
			// and categoryIndex in that order.
			dialog.keyword = dialog.keywordInput.getText().toString().trim();
			TransferZoneFragment.instance.search(
					dialog.keyword, dialog.sortOrder, dialog.categoryIndex);
			dialog.dismiss();
			break;
		case R.id.tz_dialog_btn_clear:

			// Clear repaints the sort views exactly as selectSortDescending does, then selects the
			// first tab and empties the keyword. This leaves sortOrder "1" and categoryIndex "0",
			// and it neither searches nor closes the dialog.
			dialog.sortAscTab
					.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
			dialog.sortDescTab
					.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
			dialog.sortAscLabel.setTextColor(Color.rgb(51, 51, 51));
			dialog.sortDescLabel.setTextColor(Color.WHITE);
			dialog.sortAscIcon
					.setBackgroundResource(R.drawable.image_screening_upblue);
			dialog.sortDescIcon.setBackgroundResource(R.drawable.image_screening_downwhite);

			dialog.selectFirstTab();

			dialog.keywordInput.setText("");
			dialog.keyword = "";

			dialog.categoryIndex = "0";
			dialog.sortOrder = "1";

			break;
		}

	}

}
