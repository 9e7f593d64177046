package cn.com.misano.android.view;

import android.graphics.Color;
import android.view.View;
import app.util.ClickDebouncer;

final class TransferFilterClickListener implements View.OnClickListener {

	final TransferFilterDialog dialog;

	TransferFilterClickListener(TransferFilterDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Rapid repeat clicks are dropped before any dispatch on the view id.
	 */
	public final void onClick(View v) {

		if (ClickDebouncer.isRapidClick()) {
			return;
		}

		switch (v.getId()) {

		case 2131099972:
			dialog.dismiss();
			break;
		case 2131099976:
			dialog.selectSortAscending();
			break;
		case 2131099973:
			dialog.selectSortDescending();
			break;
		case 2131099979:
			dialog.selectFirstTab();
			break;
		case 2131099980:
			dialog.selectSecondTab();
			break;
		case 2131099981:
			dialog.selectThirdTab();
			break;
		case 2131099982:
			dialog.selectFourthTab();
			break;
		case 2131099983:
			dialog.selectFifthTab();
			break;
		case 2131099984:
			dialog.selectSixthTab();
			break;
		// The trimmed keyword is stored back on the dialog, and search gets keyword, sortOrder,
		// categoryIndex in that order before the dialog closes.
		case 2131099987:
			dialog.keyword = dialog.keywordInput.getText().toString().trim();
			TransferZoneFragment.instance.search(
					dialog.keyword, dialog.sortOrder, dialog.categoryIndex);
			dialog.dismiss();
			break;
		// Reset paints descending sort and the first category, matching the "1" and "0" assigned
		// below.
		case 2131099986:

			dialog.sortAscTab
					.setBackgroundResource(2130837618);
			dialog.sortDescTab
					.setBackgroundResource(2130837617);
			dialog.sortAscLabel.setTextColor(Color.rgb(51, 51, 51));
			dialog.sortDescLabel.setTextColor(Color.WHITE);
			dialog.sortAscIcon
					.setBackgroundResource(2130837574);
			dialog.sortDescIcon.setBackgroundResource(2130837573);

			dialog.selectFirstTab();

			dialog.keywordInput.setText("");
			dialog.keyword = "";

			dialog.categoryIndex = "0";
			dialog.sortOrder = "1";

			break;
		}

	}

}
