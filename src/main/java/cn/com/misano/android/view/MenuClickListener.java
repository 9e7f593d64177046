/*
 * Routes taps on the rows of MoreFragment's menu. A tap that ClickDebouncer reports as rapid is
 * dropped before anything is built. Otherwise menuRow1 asks MoreFragment to request share info,
 * and menuRow5 and menuRow8 open the dialer and the browser with text the fragment currently
 * shows. The six other rows each open an in-app activity.
 */
package cn.com.misano.android.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.ClickDebouncer;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.ActivitiesActivity;
import cn.com.misano.android.activity.HelpActivity;
import cn.com.misano.android.activity.IntroduceActivity;
import cn.com.misano.android.activity.PublicNoticeActivity;
import cn.com.misano.android.activity.WeiBoActivity;
import cn.com.misano.android.activity.WeiXinActivity;

final class MenuClickListener implements View.OnClickListener {
	
	final MoreFragment moreFragment;

	MenuClickListener(MoreFragment moreFragment) {
		this.moreFragment = moreFragment;
	}

	public void onClick(View v) {
		
		// Checked before the switch, so a tap it flags leads to no activity or request at all.
		if(ClickDebouncer.isRapidClick()) return;
		
		Intent intent = new Intent();
		
		switch (v.getId()) {

		case R.id.menuRow2:
			intent.setClass(this.moreFragment.getContext(), PublicNoticeActivity.class);
			this.moreFragment.startActivity(intent);
			break;
			
		case R.id.menuRow3:
			intent.setClass(this.moreFragment.getContext(), IntroduceActivity.class);
			this.moreFragment.startActivity(intent);
			break;
		
		case R.id.menuRow4:
			intent.setClass(this.moreFragment.getContext(), ActivitiesActivity.class);
			this.moreFragment.startActivity(intent);
			break;
			
		case R.id.menuRow1:
			MoreFragment.requestShareInfo(moreFragment);
			break;

		case R.id.menuRow5:
			// The number is whatever phoneText currently shows. ACTION_DIAL opens the dialer with
			// it and does not place the call.
			Intent callIntent = new Intent(Intent.ACTION_DIAL, 
								Uri.parse("tel:" + this.moreFragment.phoneText.getText().toString().trim()));
			// FLAG_ACTIVITY_NEW_TASK starts the dialer in a task of its own rather than in the
			// app's.
			callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.moreFragment.startActivity(callIntent);
			break;

		case R.id.menuRow6:
			intent.setClass(this.moreFragment.getContext(), WeiXinActivity.class);
			this.moreFragment.startActivity(intent);
			
			break;

		case R.id.menuRow7:
			intent.setClass(this.moreFragment.getContext(), WeiBoActivity.class);
			this.moreFragment.startActivity(intent);
			break;

		case R.id.menuRow8:
			Uri uri = Uri.parse("http://" +this.moreFragment.websiteText.getText().toString().trim());
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
			this.moreFragment.startActivity(browserIntent);
			break;

		case R.id.menuRow9:
			intent.setClass(this.moreFragment.getContext(), HelpActivity.class);
			this.moreFragment.startActivity(intent);
			break;

		}
		
	}

}
