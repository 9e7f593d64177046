/*
 * Opens TrustDetailsActivity for the tapped delegation. It passes the DelegateBean as the
 * parcelable extra "CurrentDelegateBean", the key that TrustDetailsActivity reads back in
 * onCreate.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import model.DelegateBean;

final class CurrentTrustItemClickListener implements AdapterView.OnItemClickListener {

	final CurrentTrustActivity activity;

	CurrentTrustItemClickListener(CurrentTrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows above the delegations (the list's header views) are not delegations.
		if (activity.trusts.size() > 0) {
			// The position counts header rows too. With one header, a tap at position 3 maps to
			// trusts index 2.
			DelegateBean bean = (DelegateBean) activity.trusts.get(position - ((ListView) parent).getHeaderViewsCount());
			Bundle bundle = new Bundle();
			bundle.putParcelable("CurrentDelegateBean", bean);
			activity.openActivityWithExtras(TrustDetailsActivity.class, bundle);
		}
	}
}
