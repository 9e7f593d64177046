/*
 * Handler that, on message 0, moves the banner pager to the fragment's unusedOffset; any other
 * message is ignored.
 */
package cn.com.misano.android.view;

import android.os.Handler;
import android.os.Message;

final class WaresListHandler extends Handler{
	
	final WaresListFragment fragment;
	
	WaresListHandler(WaresListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg){
		
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			fragment.bannerPager.setCurrentItem(fragment.unusedOffset);
			break;
		}
		
	}

}
