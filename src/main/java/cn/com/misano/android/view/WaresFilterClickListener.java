/*
 * Handles every tap in WaresFilterDialog by view id. Sort and category views call the dialog's
 * select methods, confirm runs WaresListFragment's search and closes, clear restores the defaults,
 * and the close area dismisses the dialog.
 */
package cn.com.misano.android.view;

import android.graphics.Color;
import android.view.View;
import app.util.ClickDebouncer;
import cn.com.misano.android.R;

final class WaresFilterClickListener implements View.OnClickListener{
	
	final WaresFilterDialog dialog;
	
	WaresFilterClickListener(WaresFilterDialog dialog){
		
		this.dialog = dialog;
		
	}
	
	public final void onClick(View v) {
		
		// Taps that ClickDebouncer reports as rapid are dropped before the id is read.
		if(ClickDebouncer.isRapidClick()){
			return;
		}
		
		switch(v.getId()){
		
		case R.id.dialog_wl_ll_dismiss:
			dialog.dismiss();
			break;
		case R.id.wl_dialog_ll_up:
			dialog.selectSortAscending();
			break;
		case R.id.wl_dialog_ll_down:
			dialog.selectSortDescending();
			break;
		case R.id.wl_dialog_tv_default:
			dialog.selectFirstTab();
			break;
		case R.id.wl_dialog_tv_startsum:
			dialog.selectSecondTab();
			break;
		case R.id.wl_dialog_tv_yield:
			dialog.selectThirdTab();
			break;
		case R.id.wl_dialog_tv_date:
			dialog.selectFourthTab();
			break;
		case R.id.wl_dialog_btn_confirm:
			// The trimmed input replaces keyword first; search then receives keyword,
			// categoryIndex and sortOrder in that order.
			dialog.keyword = dialog.keywordInput.getText().toString().trim();
			WaresListFragment.instance.search(dialog.keyword, dialog.categoryIndex, dialog.sortOrder);
			dialog.dismiss();
			break;
		// Clear paints the same result as selectSortDescending followed by selectFirstTab, but it
		// does so inline, so any tab added to the dialog must also be reset here. Afterwards
		// sortOrder is "1", categoryIndex is "0" and the keyword is empty. Nothing is searched,
		// and the dialog stays open.
		case R.id.wl_dialog_btn_clear:
			
			dialog.sortAscTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
			dialog.sortDescTab.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
			dialog.sortAscLabel.setTextColor(Color.rgb(51, 51, 51));
			dialog.sortDescLabel.setTextColor(Color.WHITE);
			dialog.sortAscIcon.setBackgroundResource(R.drawable.image_screening_upblue);
			dialog.sortDescIcon.setBackgroundResource(R.drawable.image_screening_downwhite);
			
			dialog.firstCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
			dialog.firstCategoryTab.setTextColor(Color.WHITE);
			dialog.secondCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
			dialog.secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
			dialog.thirdCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
			dialog.thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
			dialog.fourthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
			dialog.fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
			
			dialog.keywordInput.setText("");
			dialog.keyword = "";
			
			dialog.categoryIndex = "0";
			dialog.sortOrder = "1";
			
			break;
		}
		
	}

}
