/*
 * Opens TransferDetailsActivity for a tapped row, passing the matching TradeBean from the
 * fragment's items as a Parcelable under the key "TradeBean".
 */
package cn.com.misano.android.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.misano.android.activity.TransferDetailsActivity;

import model.TradeBean;

final class TransferZoneItemClickListener implements
		AdapterView.OnItemClickListener {

	final TransferZoneFragment fragment;

	TransferZoneItemClickListener(TransferZoneFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Taps are ignored while items is empty. For example, with one header view, list position
		// 1 reads items index 0.
		if (fragment.items.size() > 0) {

			// Rows above the trades (the list's header views) are not trades.
			TradeBean tradeItem = (TradeBean) fragment.items
					.get(position - ((ListView) parent).getHeaderViewsCount());
			Bundle bundle = new Bundle();
			bundle.putParcelable("TradeBean", tradeItem);
			// 打开转让详情活动
			fragment.openActivityWithExtras(
					TransferDetailsActivity.class, bundle);
		}

	}

}
