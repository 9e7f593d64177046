/*
 * Shows a paged, pull-to-refresh product list under a banner of ads. onCreate sets the default
 * filter (empty keyword, orderby "0", asc "1"), builds both request callbacks on one TaskHandler,
 * and inflates the banner and empty-header layouts that onCreateView needs later. onCreateView
 * wires the list and the banner pager and calls loadAds. The ad response (what 190) rebuilds
 * pages, links and dots and then calls loadProducts, and the product response (what 4) replaces or
 * extends the list. Between onStart and onStop a scheduler thread posts the next page index every
 * five seconds to handler, which moves the pager.
 */
package cn.com.misano.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter2.TaskAdapter;

import app.callback.BannerListHandler;
import app.callback.ProductListCallback;
import app.handler.TaskHandler;
import app.task.TaskManager;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.ActivitiesDetailActivity;
import cn.com.misano.android.activity.ProductDetailsActivity;
import cn.com.misano.android.base.BaseFragment;
import cn.com.misano.android.framework.base.view.ToastHelper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import image.ImageLoader;

import model.AdItem;
import model.ProductItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WaresListFragment extends BaseFragment {

	private TaskHandler requestHelper;

	private ProductListCallback productRequest;

	private BannerListHandler adRequest;

	/**
	 * Replaced by each ad response; its size sets how many dots updateDots builds.
	 */
	private ArrayList adList;

	private AdItem currentAd;

	View rootView;

	/**
	 * Set in onCreate to the most recently created instance.
	 */
	public static WaresListFragment instance;

	ArrayList products = new ArrayList();

	/**
	 * Pages of the banner pager: three blank placeholders until the first ad response swaps in a
	 * new list with one image per ad.
	 */
	List bannerViews = new ArrayList();

	/**
	 * Parallel to bannerViews: entry i is the link opened by a tap on page i.
	 */
	List bannerLinks = new ArrayList();

	/**
	 * One dot per ad; null until the first ad response, which onPageSelected checks for.
	 */
	ImageView[] dots;

	int unusedOffset = 0;

	/**
	 * Starts at 1 and is requested 20 items at a time.
	 */
	int page = 1;

	/**
	 * True until the first ad response or failure; it decides whether loadAds shows the dialog and
	 * whether onError falls back to loading products.
	 */
	boolean adLoading = true;

	/**
	 * Number of list header rows before the first product, used to turn a click position into a
	 * products index: 2 with the banner header, 1 without.
	 */
	int headerRows = 2;

	/**
	 * Set only by search(); while true, the product request shows the dialog, and its success
	 * dismisses it instead of ending a pull refresh.
	 */
	boolean productLoading = false;

	private LinearLayout tradeLayout;

	private ListView listView;

	ViewPager bannerPager;

	private TaskAdapter adapter;

	private PullToRefreshListView pullList;

	private LayoutInflater inflater;

	private LinearLayout headerView;

	private ImageView logoView;

	private TextView titleText;

	private View bannerView;

	private ImageView searchButton;

	private LinearLayout navLayoutRight;

	private LinearLayout navLayoutLeft;

	/**
	 * Created in each onStart and shut down in onStop, because a shut-down executor cannot take
	 * new tasks.
	 */
	private ScheduledExecutorService scheduler;

	String keyword;

	String orderby;

	String asc;

	FrameLayout scanLayout;

	/**
	 * The no-argument Handler uses the looper of the thread that builds the fragment, so the
	 * scheduler thread's messages are handled there. msg.what is the page index, and values
	 * outside bannerViews are dropped, as when the list changed after the post.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			int position = msg.what;

			if (position >= 0 && position < bannerViews.size()) {

				bannerPager.setCurrentItem(position);

			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.page_wares_list, container, false);

		this.titleText = (TextView) rootView.findViewById(R.id.text_title);

		this.logoView = (ImageView) rootView.findViewById(R.id.image_logo);

		this.logoView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

			}

		});

		this.pullList = (PullToRefreshListView) rootView
				.findViewById(R.id.list_wares);

		this.pullList.setVisibility(View.GONE);

		this.pullList.setMode(Mode.BOTH);

		this.listView = this.pullList.getRefreshableView();

		adapter = new TaskAdapter(rootView.getContext(), this.products);

		this.listView.setAdapter(adapter);

		// Pulling down restarts at page 1 and pulling up asks for the next page; productLoading is
		// cleared so no dialog shows and onSuccess ends the pull with onRefreshComplete.
		this.pullList.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				page = 1;

				productLoading = false;

				loadProducts();

			}

			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				page += 1;

				productLoading = false;

				loadProducts();

			}

		});

		// bannerView comes from onCreate, which runs before onCreateView; the pager and the
		// search, scan and trade views below all live inside it.
		this.bannerPager = (ViewPager) bannerView.findViewById(R.id.ad_pager);

		this.bannerPager.setVisibility(View.VISIBLE);

		// Placeholders are added only when the list is empty, so pages built by an earlier ad
		// response are reused when the view is recreated.
		if (this.bannerViews.size() == 0) {

			for (int i = 0; i < 3; i++) {

				ImageView imageView = new ImageView(this.getContext());

				this.bannerViews.add(imageView);

			}

		}

		bannerPager.setAdapter(new WaresBannerAdapter());

		bannerPager.setOnPageChangeListener(new WaresPageChangeListener());

		this.searchButton = (ImageView) bannerView
				.findViewById(R.id.image_search);

		this.scanLayout = (FrameLayout) bannerView
				.findViewById(R.id.layout_scan);

		this.navLayoutLeft = (LinearLayout) rootView
				.findViewById(R.id.layout_nav_left);

		this.navLayoutRight = (LinearLayout) rootView
				.findViewById(R.id.layout_nav_right);

		this.tradeLayout = (LinearLayout) bannerView
				.findViewById(R.id.layout_trade);

		this.searchButton.setOnClickListener(clickListener);

		this.scanLayout.setOnClickListener(clickListener);

		this.navLayoutLeft.setOnClickListener(clickListener);

		this.titleText.setOnClickListener(clickListener);

		this.navLayoutRight.setOnClickListener(clickListener);

		this.pullList.setOnItemClickListener(new OnItemClickListener() {

			// With headerRows 2, a tap at position 2 opens products.get(0); with 1 header row,
			// position 1 does.
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position counts the list's header rows (the pull indicator, and the banner
				// when there are ads): headerRows of them.
				ProductItem item = (ProductItem) products.get(position - headerRows);

				Intent intent = new Intent();

				intent.setClass(getContext(), ProductDetailsActivity.class);

				intent.putExtra("productCode", item.getProductCode().toString().trim());

				startActivity(intent);

			}

		});

		loadAds();

		return rootView;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		public void onClick(View v) {

			switch (v.getId()) {

			// The search icon opens the filter dialog with the stored keyword, and the title opens
			// it with whatever text the title shows.
			case R.id.image_search:

				new WaresFilterDialog(getContext(), asc, orderby, keyword).show();

				break;

			case R.id.text_title:

				new WaresFilterDialog(getContext(), asc, orderby, titleText.getText().toString()
						.trim()).show();

				break;

			}

		}

	};

	void loadProducts() {

		// Only searches show the dialog; pulls and the load that follows the ads use the list's
		// refresh state.
		if (productLoading) {

			this.showProgress();

		}

		productRequest.setPath("prod/list");

		productRequest.enableEncryption();

		productRequest.disableSigning();

		if (sessionManager.isLoggedIn()) {
			productRequest.setAttachSession(true);
		} else {
			productRequest.setAttachSession(false);
		}

		productRequest.cancel();

		productRequest.setMessageWhat(4);

		productRequest.addParam("name", keyword);

		productRequest.addParam("orderby", orderby);

		productRequest.addParam("asc", asc);

		productRequest.addParam("page", String.valueOf(page).toString());

		productRequest.addParam("size", "20");

		productRequest.addParam("os", "android");

		productRequest.addParam("v", "1.2");

		if (sessionManager.isLoggedIn()) {
			productRequest.addParam("token", this.sessionManager.getToken());
		} else {
			productRequest.addParam("token", null);
		}

		TaskManager.getInstance().enqueue(productRequest);

	}

	/**
	 * Ads are fetched without a session and with a null token, whatever the login state.
	 */
	void loadAds() {

		if (adLoading) {

			this.showProgress();

		}

		adRequest.setPath("info/ad");

		adRequest.enableEncryption();

		adRequest.disableSigning();

		adRequest.setAttachSession(false);

		adRequest.cancel();

		adRequest.setMessageWhat(190);

		adRequest.addParam("os", "android");

		adRequest.addParam("v", "1.2");

		adRequest.addParam("token", null);

		TaskManager.getInstance().enqueue(adRequest);

	}

	/**
	 * Runs before onCreateView: the callbacks, bannerView and headerView made here are used there.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		instance = this;

		keyword = "";
		
		orderby = "0";

		asc = "1";

		requestHelper = new TaskHandler(this);

		productRequest = new ProductListCallback(requestHelper, this);

		adRequest = new BannerListHandler(requestHelper, this);

		this.inflater = LayoutInflater.from(this.getContext());

		this.bannerView = this.inflater.inflate(
				R.layout.banner_ad_layout, null);

		this.headerView = (LinearLayout) this.inflater.inflate(
				R.layout.list_empty, null);

	}

	@Override
	public void onSuccess(Message msg) {

		Bundle bundle = msg.getData();

		if (msg.what == 190) {

			if (adLoading) {

				adLoading = false;

				this.dismissProgress();

			}

			// adList is replaced just below anyway; on page 1, bannerLinks, which is appended to,
			// is emptied so its indexes match the new pages.
			if (adList != null && adList.size() > 0 && page == 1) {
				adList.clear();
			}

			if (bannerLinks != null && bannerLinks.size() > 0 && page == 1) {
				bannerLinks.clear();
			}

			adList = bundle.getParcelableArrayList("data");

			// With ads, tradeLayout is removed and then added again along with removing the empty
			// header, so it appears once; without ads the headers stay as they are and only
			// headerRows changes.
			if (adList.size() > 0) {

				this.listView.removeHeaderView(this.headerView);

				this.listView.removeHeaderView(this.tradeLayout);

				this.listView.addHeaderView(this.tradeLayout);

				headerRows = 2;

			} else {

				headerRows = 1;

			}

			// A new list rather than a cleared one; each ad adds one image page, loaded from its
			// thumb, and one link at the same index. For three ads this gives three pages, three
			// links and three dots.
			bannerViews = new ArrayList();

			for (int i = 0; i < adList.size(); i++) {

				this.currentAd = (AdItem) adList.get(i);

				ImageView imageView = new ImageView(this.getContext());

				ImageLoader.init(this.getContext());

				ImageLoader.getInstance().display(
						imageView,
						this.currentAd.getThumb().toString().trim());

				bannerLinks.add(this.currentAd.getLink().toString().trim());

				bannerViews.add(imageView);

			}

			this.updateDots();

			bannerPager.setAdapter(new WaresBannerAdapter());

			bannerPager.setOnPageChangeListener(new WaresPageChangeListener());

			// the product list is requested once the banner ads have arrived
			productLoading = false;

			loadProducts();

		}

		if (msg.what == 4) {

			if (productLoading) {

				productLoading = false;

				this.dismissProgress();

			} else {

				this.pullList.onRefreshComplete();

			}

			if (products.size() > 0 && page == 1) {

				products.clear();

			}

			// This local variable shadows the products field from here on; the field is reached
			// through this.products.
			ArrayList products = bundle.getParcelableArrayList("data");

			if (products.size() == 0) {

				if (page > 1) {

					// The next pull-up asks for this page again.
					page--;

					ToastHelper.makeText(this.getContext(), "没有更多数据").show();

				} else {

					this.pullList.setVisibility(View.VISIBLE);
					this.listView.removeHeaderView(this.headerView);
					// The empty header is added as not selectable, so taps on it are not reported
					// as item clicks.
					this.listView.addHeaderView(this.headerView, null, false);

				}

			} else {

				this.pullList.setVisibility(View.VISIBLE);
				this.listView.removeHeaderView(this.headerView);

			}

			for (int i = 0; i < products.size(); i++) {

				ProductItem item = (ProductItem) products.get(i);

				this.products.add(item);

			}

			adapter.notifyDataSetChanged();

		}

	}

	@Override
	public void onError() {

		this.dismissProgress();

		ToastHelper.makeText(this.getContext(), "网络不给力，请稍候再试！").show();

		this.pullList.onRefreshComplete();

		// A failed pull-up is asked for again by the next one; a failed first ad request still
		// loads the products, with no banner row above them.
		if (page > 1) {
			page--;
		} else if (adLoading) {
			adLoading = false;
			headerRows = 1;
			loadProducts();
		}

	}

	/**
	 * The second argument becomes orderby and the third becomes asc, the reverse of
	 * TransferZoneFragment.search.
	 */
	public void search(String keyword, String orderby, String type) {

		this.asc = type;

		this.keyword = keyword;

		this.orderby = orderby;

		this.titleText.setText(this.keyword);

		page = 1;

		// Makes loadProducts show the dialog and onSuccess dismiss it.
		productLoading = true;

		this.loadProducts();

	}

	@Override
	public void onStart() {

		// The first tick comes 5 seconds after start, then one every 5 seconds; each tick only
		// posts a message.
		scheduler = Executors.newSingleThreadScheduledExecutor();

		scheduler.scheduleAtFixedRate(new BannerAutoScrollTask(), 5, 5,
				TimeUnit.SECONDS);

		super.onStart();
	}

	@Override
	public void onStop() {

		// Stops further ticks until the next onStart creates a new scheduler.
		scheduler.shutdown();

		super.onStop();
	}

	@Override
	public void onPause() {

		super.onPause();

		this.dismissProgress();

	}

	/**
	 * Serves the bannerViews entries themselves as pages, so each page's key is its own view.
	 */
	private class WaresBannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return bannerViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;

		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE marks every page as stale on a data change, so the pager rebuilds all
			// of them.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			((ViewPager) container).removeView((View) object);

		}

		/**
		 * The click listener is set each time a page is instantiated and captures its position;
		 * the size check makes placeholder pages, which have no link, ignore taps.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			View page = (View) bannerViews.get(position);

			page.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					if (position < bannerLinks.size()) {

						Intent intent = new Intent();

						Bundle bundle = new Bundle();

						bundle.putString("link", bannerLinks.get(position)
								.toString().trim());

						intent.putExtras(bundle);

						intent.setClass(getContext(), ActivitiesDetailActivity.class);

						startActivity(intent);

					}

				}

			});

			((ViewPager) container).addView(page, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			return bannerViews.get(position);

		}

	}

	private class BannerAutoScrollTask implements Runnable {

		// advances the banner to the next page on the main thread
		public void run() {
			int count = bannerViews.size();
			// With no pages the modulo would divide by zero, so no message is sent.
			if (count > 0) {
				// Wraps around: with three pages and page 2 showing, (2 + 1) % 3 posts 0.
				handler.sendEmptyMessage((bannerPager.getCurrentItem() + 1) % count);
			}
		}
	}

	private class WaresPageChangeListener implements
			ViewPager.OnPageChangeListener {

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageSelected(int position) {

			// dots stays null until the first ad response, so page changes on the placeholders
			// skip the highlighting.
			if (dots == null) {
				return;
			}

			// Highlights only the dot at position: with three dots and page 1 selected, dots 0 and
			// 2 are dimmed.
			for (int i = 0; i < dots.length; i++) {
				if (i == position) {
					dots[i].setBackgroundResource(R.drawable.location_front);
				} else {
					dots[i].setBackgroundResource(R.drawable.location_behind);
				}
			}

		}

		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Replaces the dots with one per ad, each 10 by 10 pixels with a 10-pixel left margin, and
	 * highlights the first to match page 0; with no ads the array is empty and no dots are shown.
	 */
	private void updateDots() {
		ViewGroup group = (ViewGroup) bannerView.findViewById(R.id.layout_dots);
		if (group.getChildCount() > 0) {
			group.removeAllViews();
		}
		dots = new ImageView[adList.size()];
		for (int i = 0; i < adList.size(); i++) {
			ImageView imageView = new ImageView(this.getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.leftMargin = 10;
			imageView.setLayoutParams(params);
			dots[i] = imageView;
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.location_front);
			} else {
				dots[i].setBackgroundResource(R.drawable.location_behind);
			}
			group.addView(dots[i]);
		}
	}
}
