package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.RecommendInfo;

final class SelectBankItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final SelectBankActivity activity;

	SelectBankItemClickListener(SelectBankActivity selectbankactivity) {
		this.activity = selectbankactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// The position indexes straight into banks, so banks must keep the order the list shows.
		RecommendInfo recommendinfo = (RecommendInfo) this.activity.banks
				.get(i);
		Bundle bundle = new Bundle();
		bundle.putParcelable("QueryBankBean", recommendinfo);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// Result code 1 carries the chosen bank under QueryBankBean.
		this.activity.setResult(1, intent);
		this.activity.finish();
	}
}
