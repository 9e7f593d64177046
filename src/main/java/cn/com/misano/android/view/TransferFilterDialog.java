/*
 * Filter dialog for the transfer list, built with the caller's current sort order, category index
 * and keyword. onCreate finds the views, wires one shared TransferFilterClickListener to every
 * clickable one and paints them to match those values through the select methods. The select
 * methods keep the highlighted views in step with the sortOrder and categoryIndex strings, and the
 * listener reads these fields back on confirm or clear. View fields stay null until onCreate runs,
 * so the select methods work only once the dialog has been shown.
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

public final class TransferFilterDialog extends Dialog{
	
	private NavigationBarView navigationBar;
	private LinearLayout closeLayout;
	
	/**
	 * Package-visible so that the clear branch of TransferFilterClickListener can repaint the two
	 * sort tabs, their labels and their icons directly.
	 */
	LinearLayout sortAscTab;
	ImageView sortAscIcon;
	TextView sortAscLabel;
	LinearLayout sortDescTab;
	ImageView sortDescIcon;
	TextView sortDescLabel;
	
	/**
	 * The six category tabs, in index order "0" to "5"; only the select methods change them.
	 */
	private TextView firstCategoryTab;
	private TextView secondCategoryTab;
	private TextView thirdCategoryTab;
	private TextView fourthCategoryTab;
	private TextView fifthCategoryTab;
	private TextView sixthCategoryTab;
	
	/**
	 * Read by the listener on confirm and emptied on clear.
	 */
	EditText keywordInput;
	private Button resetButton;
	private Button confirmButton;
	/**
	 * Created during field initialisation, before any view exists; it only stores this dialog and
	 * reads the dialog's fields when a click arrives.
	 */
	private View.OnClickListener clickListener = new TransferFilterClickListener(this);
	
	Context context;
	/**
	 * "0" means ascending and "1" means descending; onCreate treats any value other than "1" as
	 * ascending.
	 */
	String sortOrder;
	/**
	 * Category tab index as a string, "0" to "5", which is passed to the search unchanged.
	 */
	String categoryIndex;
	/**
	 * Must not be null when onCreate runs, because it is trimmed there; confirm replaces it with
	 * the trimmed input.
	 */
	String keyword;
	
	/**
	 * Only stores the values; painting waits for onCreate, which runs when the dialog is first
	 * shown.
	 */
	public TransferFilterDialog(Context context, String sortOrder, String categoryIndex, String keyword) {
		super(context, R.style.Filter_Dialog);
		this.context = context;
		this.sortOrder = sortOrder;
		this.categoryIndex = categoryIndex;
		this.keyword = keyword;
	}

	/**
	 * Each select*Tab method repaints all six category tabs so only one has the
	 * R.drawable.shape_screening_backgroundblue background and white text, then stores its index,
	 * "0" to "5", in categoryIndex. Adding a tab means changing every one of these methods.
	 */
	final void selectFirstTab(){
		
		firstCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
		firstCategoryTab.setTextColor(Color.WHITE);
		// Color.rgb(51, 51, 51) is the dark grey #333333 used for every unselected label, while
		// the selected label is white.
		secondCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		thirdCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fourthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fifthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		fifthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		sixthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		sixthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		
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
		fifthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		fifthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		sixthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		sixthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		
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
		fifthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		fifthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		sixthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		sixthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		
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
		fifthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		fifthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		sixthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		sixthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		
		categoryIndex = "3";
		
	}
	
	final void selectFifthTab(){
		
		firstCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		firstCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		secondCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		thirdCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fourthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fifthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
		fifthCategoryTab.setTextColor(Color.WHITE);
		sixthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		sixthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		
		categoryIndex = "4";
		
	}
	
	final void selectSixthTab(){
		
		firstCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		firstCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		secondCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		thirdCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fourthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fifthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblueannulus);
		fifthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		sixthCategoryTab.setBackgroundResource(R.drawable.shape_screening_backgroundblue);
		sixthCategoryTab.setTextColor(Color.WHITE);
		
		categoryIndex = "5";
		
	}
	
	/**
	 * Fills the ascending tab and gives it a white label and arrow, outlines the descending side
	 * with a dark grey label and a blue arrow, and sets sortOrder to "0".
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
	 * Mirror image of selectSortAscending: the descending side is filled and sortOrder becomes
	 * "1".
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
	
	/**
	 * Runs once for this dialog instance, when it is first shown.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or every lookup returns null.
		setContentView(R.layout.transfer_filter_dialog);
		
		// The title is set here in code after its label is made visible.
		navigationBar = (NavigationBarView) findViewById(R.id.dialog_tz_nav_bar);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("转让筛选");
		
		closeLayout = (LinearLayout) findViewById(R.id.dialog_tz_ll_dismiss);
		
		sortAscTab = (LinearLayout) findViewById(R.id.tz_dialog_ll_up);
		sortDescTab = (LinearLayout) findViewById(R.id.tz_dialog_ll_down);
		sortAscLabel = (TextView) findViewById(R.id.tz_dialog_tv_up);
		sortDescLabel = (TextView) findViewById(R.id.tz_dialog_tv_down);
		
		firstCategoryTab = (TextView) findViewById(R.id.tz_dialog_tv_default);
		secondCategoryTab = (TextView) findViewById(R.id.tz_dialog_tv_transfersum);
		thirdCategoryTab = (TextView) findViewById(R.id.tz_dialog_tv_lssuerate);
		fourthCategoryTab = (TextView) findViewById(R.id.tz_dialog_tv_referencerate);
		fifthCategoryTab = (TextView) findViewById(R.id.tz_dialog_tv_nextrightday);
		sixthCategoryTab = (TextView) findViewById(R.id.tz_dialog_tv_residuaterm);
		
		keywordInput = (EditText) findViewById(R.id.tz_dialog_et_term);
		resetButton = (Button) findViewById(R.id.tz_dialog_btn_clear);
		confirmButton = (Button) findViewById(R.id.tz_dialog_btn_confirm);
		
		sortAscIcon = (ImageView) findViewById(R.id.tz_dialog_iv_up);
		sortDescIcon = (ImageView) findViewById(R.id.tz_dialog_iv_down);
		
		// All these views share one listener, which tells them apart by view id.
		closeLayout.setOnClickListener(clickListener);
		resetButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		sortAscTab.setOnClickListener(clickListener);
		sortDescTab.setOnClickListener(clickListener);
		firstCategoryTab.setOnClickListener(clickListener);
		secondCategoryTab.setOnClickListener(clickListener);
		thirdCategoryTab.setOnClickListener(clickListener);
		fourthCategoryTab.setOnClickListener(clickListener);
		fifthCategoryTab.setOnClickListener(clickListener);
		sixthCategoryTab.setOnClickListener(clickListener);
		
		// Initial painting goes through the same select methods that taps use, so the first look
		// matches later choices. For example, sortOrder "0", or any other value that is not "1",
		// paints ascending and rewrites sortOrder to "0".
		if(sortOrder.equals("1")){
			selectSortDescending();
		}else{
			selectSortAscending();
		}
		
		// An index outside "0" to "5" matches no branch, so no tab is highlighted and
		// categoryIndex stays as given; confirm would then pass it on unchanged.
		if(categoryIndex.equals("0")){
			selectFirstTab();
		}else if(categoryIndex.equals("1")){
			selectSecondTab();
		}else if(categoryIndex.equals("2")){
			selectThirdTab();
		}else if(categoryIndex.equals("3")){
			selectFourthTab();
		}else if(categoryIndex.equals("4")){
			selectFifthTab();
		}else if(categoryIndex.equals("5")){
			selectSixthTab();
		}
		
		// A blank or whitespace-only keyword leaves the input empty; otherwise the untrimmed text
		// is shown.
		if(keyword.trim().length()>0)
			keywordInput.setText(keyword);
		
	}
	
}
