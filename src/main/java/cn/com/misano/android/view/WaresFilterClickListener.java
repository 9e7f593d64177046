package cn.com.misano.android.view;

import android.graphics.Color;
import android.view.View;
import app.util.ClickDebouncer;

final class WaresFilterClickListener implements View.OnClickListener{
	
	final WaresFilterDialog dialog;
	
	WaresFilterClickListener(WaresFilterDialog dialog){
		
		this.dialog = dialog;
		
	}
	
	public final void onClick(View v) {
		
		if(ClickDebouncer.isRapidClick()){
			return;
		}
		
		switch(v.getId()){
		
		case 2131099989:
			dialog.dismiss();
			break;
		case 2131099993:
			dialog.selectSortAscending();
			break;
		case 2131099990:
			dialog.selectSortDescending();
			break;
		case 2131099996:
			dialog.selectFirstTab();
			break;
		case 2131099997:
			dialog.selectSecondTab();
			break;
		case 2131099998:
			dialog.selectThirdTab();
			break;
		case 2131099999:
			dialog.selectFourthTab();
			break;
		// The trimmed keyword is stored on the dialog. This search takes keyword, categoryIndex,
		// sortOrder, an order different from the transfer dialog's call.
		case 2131100002:
			dialog.keyword = dialog.keywordInput.getText().toString().trim();
			WaresListFragment.instance.search(dialog.keyword, dialog.categoryIndex, dialog.sortOrder);
			dialog.dismiss();
			break;
		// Reset paints descending sort and the first tab inline rather than through the select
		// methods, then sets "1" and "0" directly. The visuals and both fields must be kept in
		// step by hand.
		case 2131100001:
			
			dialog.sortAscTab.setBackgroundResource(2130837618);
			dialog.sortDescTab.setBackgroundResource(2130837617);
			dialog.sortAscLabel.setTextColor(Color.rgb(51, 51, 51));
			dialog.sortDescLabel.setTextColor(Color.WHITE);
			dialog.sortAscIcon.setBackgroundResource(2130837574);
			dialog.sortDescIcon.setBackgroundResource(2130837573);
			
			dialog.firstCategoryTab.setBackgroundResource(2130837617);
			dialog.firstCategoryTab.setTextColor(Color.WHITE);
			dialog.secondCategoryTab.setBackgroundResource(2130837618);
			dialog.secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
			dialog.thirdCategoryTab.setBackgroundResource(2130837618);
			dialog.thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
			dialog.fourthCategoryTab.setBackgroundResource(2130837618);
			dialog.fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
			
			dialog.keywordInput.setText("");
			dialog.keyword = "";
			
			dialog.categoryIndex = "0";
			dialog.sortOrder = "1";
			
			break;
		}
		
	}

}
