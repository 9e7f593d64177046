/*
 * Returns the tapped bank to the caller. The RecommendInfo at the clicked position in banks goes
 * into the result under QueryBankBean with result code 1, and the picker finishes.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.RecommendInfo;

final class SelectBankItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final SelectBankActivity activity;

	SelectBankItemClickListener(SelectBankActivity selectBankActivity) {
		this.activity = selectBankActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position indexes banks directly, so the list must keep the adapter's order.
		RecommendInfo bank = (RecommendInfo) this.activity.banks
				.get(position);
		Bundle bundle = new Bundle();
		bundle.putParcelable("QueryBankBean", bank);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		this.activity.setResult(1, intent);
		this.activity.finish();
	}
}
