package cn.com.misano.android.view;

import android.view.View;
import app.util.ClickDebouncer;

final class TransferZoneClickListener implements View.OnClickListener{

	final TransferZoneFragment fragment;
	
	TransferZoneClickListener(TransferZoneFragment fragment){
		this.fragment = fragment;
	}
	
	public final void onClick(View v) {

		if (ClickDebouncer.isRapidClick()) {
			return;
		}

		switch (v.getId()) {

		// Both ids open the same dialog, seeded with asc, orderby and searchName as sortOrder,
		// categoryIndex and keyword.
		case 2131100018:
			new TransferFilterDialog(fragment.rootView.getContext(),
					fragment.asc, fragment.orderby, fragment.searchName).show();
			break;
		case 2131100019:
			new TransferFilterDialog(fragment.rootView.getContext(),
					fragment.asc, fragment.orderby, fragment.searchName).show();
			break;
		}
		
	}

}
