/*
 * Filter dialog for the product list, built with the current sort order, category index and
 * keyword. onCreate inflates the layout, finds the views, gives every clickable one a shared
 * WaresFilterClickListener and paints them to match the given values through the select methods.
 * The listener later reads sortOrder, categoryIndex and keyword back on confirm. View fields are
 * null until onCreate runs, so the select methods work only once the dialog is shown.
 */
package cn.com.misano.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.misano.android.R;

public final class WaresFilterDialog extends Dialog{
	
	private NavigationBarView navigationBar;
	private LinearLayout closeLayout;
	
	/**
	 * Package-visible so that the clear branch of WaresFilterClickListener can repaint these views
	 * directly.
	 */
	LinearLayout sortAscTab;
	ImageView sortAscIcon;
	TextView sortAscLabel;
	LinearLayout sortDescTab;
	ImageView sortDescIcon;
	TextView sortDescLabel;
	
	/**
	 * The four category tabs for index "0" to "3", also package-visible for the clear branch.
	 */
	TextView firstCategoryTab;
	TextView secondCategoryTab;
	TextView thirdCategoryTab;
	TextView fourthCategoryTab;
	
	EditText keywordInput;
	private Button resetButton;
	private Button confirmButton;
	/**
	 * Created before onCreate; it only stores this dialog and reads the dialog's fields when a
	 * click arrives.
	 */
	private View.OnClickListener clickListener = new WaresFilterClickListener(this);
	
	Context context;
	/**
	 * "0" means ascending and "1" means descending.
	 */
	String sortOrder;
	/**
	 * "0" to "3", matching the tab order.
	 */
	String categoryIndex;
	/**
	 * Must not be null when onCreate runs, because it is trimmed there.
	 */
	String keyword;
	
	public WaresFilterDialog(Context context, String sortOrder, String categoryIndex, String keyword){
		super(context, R.style.Filter_Dialog);
		this.context = context;
		this.sortOrder = sortOrder;
		this.categoryIndex = categoryIndex;
		this.keyword = keyword;
	}
	
	/**
	 * Each tab method fills its own tab with the solid background and white text, outlines the
	 * other three with dark grey rgb(51, 51, 51) text, and stores its index. For example,
	 * selectThirdTab stores "2".
	 */
	final void selectFirstTab(){
		firstCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
		firstCategoryTab.setTextColor(Color.WHITE);
		secondCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		thirdCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fourthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		categoryIndex = "0";
	}
	
	final void selectSecondTab(){
		firstCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		firstCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		secondCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
		secondCategoryTab.setTextColor(Color.WHITE);
		thirdCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fourthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		categoryIndex = "1";
	}
	
	final void selectThirdTab(){
		firstCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		firstCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		secondCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		thirdCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
		thirdCategoryTab.setTextColor(Color.WHITE);
		fourthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		categoryIndex = "2";
	}
	
	final void selectFourthTab(){
		firstCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		firstCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		secondCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		thirdCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fourthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
		fourthCategoryTab.setTextColor(Color.WHITE);
		categoryIndex = "3";
	}
	
	/**
	 * Fills the ascending side, outlines the descending one, swaps the arrow icons to match and
	 * sets sortOrder to "0".
	 */
	final void selectSortAscending(){
		sortAscTab.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
		sortDescTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		sortDescLabel.setTextColor(Color.rgb(51, 51, 51));
		sortAscLabel.setTextColor(Color.WHITE);
		sortAscIcon.setBackgroundResource(R.drawable.image_screening_upwhite);
		sortDescIcon.setBackgroundResource(R.drawable.image_screening_downblue);
		sortOrder = "0";
	}
	
	/**
	 * Mirror image of selectSortAscending, which sets sortOrder to "1".
	 */
	final void selectSortDescending(){
		sortAscTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		sortDescTab.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
		sortAscLabel.setTextColor(Color.rgb(51, 51, 51));
		sortDescLabel.setTextColor(Color.WHITE);
		sortAscIcon.setBackgroundResource(R.drawable.image_screening_upblue);
		sortDescIcon.setBackgroundResource(R.drawable.image_screening_downwhite);
		sortOrder = "1";
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		// The content view must be set before the lookups below.
		setContentView(R.layout.wares_filter_dialog);
		
		navigationBar = (NavigationBarView) findViewById(R.id.dialog_wl_nav_bar);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		// The title is set in code after its label is made visible.
		navigationBar.setCenterText("产品筛选");
		
		closeLayout = (LinearLayout) findViewById(R.id.dialog_wl_ll_dismiss);
		
		sortAscTab = (LinearLayout) findViewById(R.id.wl_dialog_ll_up);
		sortDescTab = (LinearLayout) findViewById(R.id.wl_dialog_ll_down);
		sortAscLabel = (TextView) findViewById(R.id.wl_dialog_tv_up);
		sortDescLabel = (TextView) findViewById(R.id.wl_dialog_tv_down);
		
		firstCategoryTab = (TextView) findViewById(R.id.wl_dialog_tv_default);
		secondCategoryTab = (TextView) findViewById(R.id.wl_dialog_tv_startsum);
		thirdCategoryTab = (TextView) findViewById(R.id.wl_dialog_tv_yield);
		fourthCategoryTab = (TextView) findViewById(R.id.wl_dialog_tv_date);
		
		keywordInput = (EditText) findViewById(R.id.wl_dialog_et_term);
		resetButton = (Button) findViewById(R.id.wl_dialog_btn_clear);
		confirmButton = (Button) findViewById(R.id.wl_dialog_btn_confirm);
		
		sortAscIcon = (ImageView) findViewById(R.id.wl_dialog_iv_up);
		sortDescIcon = (ImageView) findViewById(R.id.wl_dialog_iv_down);
		
		// All clickable views share one listener, which switches on the view id.
		closeLayout.setOnClickListener(clickListener);
		resetButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		sortAscTab.setOnClickListener(clickListener);
		sortDescTab.setOnClickListener(clickListener);
		firstCategoryTab.setOnClickListener(clickListener);
		secondCategoryTab.setOnClickListener(clickListener);
		thirdCategoryTab.setOnClickListener(clickListener);
		fourthCategoryTab.setOnClickListener(clickListener);
		
		// Any value other than "1" paints ascending and rewrites sortOrder to "0".
		if(sortOrder.equals("1")){
			selectSortDescending();
		}else{
			selectSortAscending();
		}
		
		// An index outside "0" to "3" highlights no tab and is kept as given, so confirm passes it
		// on unchanged.
		if(categoryIndex.equals("0")){
			selectFirstTab();
		}else if(categoryIndex.equals("1")){
			selectSecondTab();
		}else if(categoryIndex.equals("2")){
			selectThirdTab();
		}else if(categoryIndex.equals("3")){
			selectFourthTab();
		}
		
		// Only a non-blank keyword is copied into the input, and it is copied untrimmed.
		if(keyword.trim().length()>0){
			keywordInput.setText(keyword);
		}
	}
	
}
