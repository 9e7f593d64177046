/*
 * Runnable that, while holding the banner pager's lock, steps unusedOffset to the next banner and
 * posts message 0 so the handler shows that page. For example, with 3 banners, 2 becomes 0.
 */
package cn.com.misano.android.view;

final class BannerAutoScrollTask implements Runnable{

	final WaresListFragment fragment;
	
	private BannerAutoScrollTask(WaresListFragment fragment){
		this.fragment = fragment;
	}

	BannerAutoScrollTask(WaresListFragment fragment, byte b){
		this(fragment);
	}
	
	public final void run() {
		synchronized (fragment.bannerPager) {
			fragment.unusedOffset = (fragment.unusedOffset + 1) % fragment.bannerViews.size();
			fragment.handler.sendEmptyMessage(0);
		}
	}
	
}
