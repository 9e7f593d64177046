/*
 * Opens a new TransferFilterDialog when either the search field or the filter bar is tapped,
 * seeded from the fragment's current asc, orderby and searchName; other views are ignored.
 */
package cn.com.misano.android.view;

import android.view.View;
import app.util.ClickDebouncer;
import cn.com.misano.android.R;

final class TransferZoneClickListener implements View.OnClickListener{

	final TransferZoneFragment fragment;
	
	TransferZoneClickListener(TransferZoneFragment fragment){
		this.fragment = fragment;
	}
	
	public final void onClick(View v) {

		if (ClickDebouncer.isRapidClick()) {
			return;
		}

		// asc is passed as the dialog's sort order and orderby as its category index.
		switch (v.getId()) {

		case R.id.edt_strName:
			new TransferFilterDialog(fragment.rootView.getContext(),
					fragment.asc, fragment.orderby, fragment.searchName).show();
			break;
		case R.id.tz_ll_screening:
			new TransferFilterDialog(fragment.rootView.getContext(),
					fragment.asc, fragment.orderby, fragment.searchName).show();
			break;
		}
		
	}

}
