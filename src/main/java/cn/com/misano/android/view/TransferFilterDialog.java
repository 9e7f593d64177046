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

/**
 * Filter dialog for the transfer list. It holds the chosen sort order, category and keyword as
 * strings, and TransferFilterClickListener reads and writes them. The fields left package-private
 * are the ones that listener touches.
 */
public final class TransferFilterDialog extends Dialog{
	
	private NavigationBarView navigationBar;
	private LinearLayout closeLayout;
	
	LinearLayout sortAscTab;
	ImageView sortAscIcon;
	TextView sortAscLabel;
	LinearLayout sortDescTab;
	ImageView sortDescIcon;
	TextView sortDescLabel;
	
	private TextView firstCategoryTab;
	private TextView secondCategoryTab;
	private TextView thirdCategoryTab;
	private TextView fourthCategoryTab;
	private TextView fifthCategoryTab;
	private TextView sixthCategoryTab;
	
	EditText keywordInput;
	private Button resetButton;
	private Button confirmButton;
	/**
	 * Created at field init, before onCreate, so one listener instance serves every clickable view
	 * in the dialog.
	 */
	private View.OnClickListener clickListener = new TransferFilterClickListener(this);
	
	Context context;
	String sortOrder;
	String categoryIndex;
	String keyword;
	
	/**
	 * sortOrder, categoryIndex and keyword must be non-null, because onCreate calls equals and
	 * trim on them.
	 */
	public TransferFilterDialog(Context context, String sortOrder, String categoryIndex, String keyword) {
		super(context, 2131296258);
		this.context = context;
		this.sortOrder = sortOrder;
		this.categoryIndex = categoryIndex;
		this.keyword = keyword;
	}

	/**
	 * Each select*Tab method repaints all six category tabs so only one has the 2130837617
	 * background and white text, then stores its index, "0" to "5", in categoryIndex. Adding a tab
	 * means changing every one of these methods.
	 */
	final void selectFirstTab(){
		
		firstCategoryTab.setBackgroundResource(2130837617);
		firstCategoryTab.setTextColor(Color.WHITE);
		secondCategoryTab.setBackgroundResource(2130837618);
		secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		thirdCategoryTab.setBackgroundResource(2130837618);
		thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fourthCategoryTab.setBackgroundResource(2130837618);
		fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fifthCategoryTab.setBackgroundResource(2130837618);
		fifthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		sixthCategoryTab.setBackgroundResource(2130837618);
		sixthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		
		categoryIndex = "0";
	}
	
	final void selectSecondTab(){
		
		firstCategoryTab.setBackgroundResource(2130837618);
		firstCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		secondCategoryTab.setBackgroundResource(2130837617);
		secondCategoryTab.setTextColor(Color.WHITE);
		thirdCategoryTab.setBackgroundResource(2130837618);
		thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fourthCategoryTab.setBackgroundResource(2130837618);
		fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fifthCategoryTab.setBackgroundResource(2130837618);
		fifthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		sixthCategoryTab.setBackgroundResource(2130837618);
		sixthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		
		categoryIndex = "1";
		
	}
	
	final void selectThirdTab(){
		
		firstCategoryTab.setBackgroundResource(2130837618);
		firstCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		secondCategoryTab.setBackgroundResource(2130837618);
		secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		thirdCategoryTab.setBackgroundResource(2130837617);
		thirdCategoryTab.setTextColor(Color.WHITE);
		fourthCategoryTab.setBackgroundResource(2130837618);
		fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fifthCategoryTab.setBackgroundResource(2130837618);
		fifthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		sixthCategoryTab.setBackgroundResource(2130837618);
		sixthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		
		categoryIndex = "2";
		
	}
	
	final void selectFourthTab(){
		
		firstCategoryTab.setBackgroundResource(2130837618);
		firstCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		secondCategoryTab.setBackgroundResource(2130837618);
		secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		thirdCategoryTab.setBackgroundResource(2130837618);
		thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fourthCategoryTab.setBackgroundResource(2130837617);
		fourthCategoryTab.setTextColor(Color.WHITE);
		fifthCategoryTab.setBackgroundResource(2130837618);
		fifthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		sixthCategoryTab.setBackgroundResource(2130837618);
		sixthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		
		categoryIndex = "3";
		
	}
	
	final void selectFifthTab(){
		
		firstCategoryTab.setBackgroundResource(2130837618);
		firstCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		secondCategoryTab.setBackgroundResource(2130837618);
		secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		thirdCategoryTab.setBackgroundResource(2130837618);
		thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fourthCategoryTab.setBackgroundResource(2130837618);
		fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fifthCategoryTab.setBackgroundResource(2130837617);
		fifthCategoryTab.setTextColor(Color.WHITE);
		sixthCategoryTab.setBackgroundResource(2130837618);
		sixthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		
		categoryIndex = "4";
		
	}
	
	final void selectSixthTab(){
		
		firstCategoryTab.setBackgroundResource(2130837618);
		firstCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		secondCategoryTab.setBackgroundResource(2130837618);
		secondCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		thirdCategoryTab.setBackgroundResource(2130837618);
		thirdCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fourthCategoryTab.setBackgroundResource(2130837618);
		fourthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		fifthCategoryTab.setBackgroundResource(2130837618);
		fifthCategoryTab.setTextColor(Color.rgb(51, 51, 51));
		sixthCategoryTab.setBackgroundResource(2130837617);
		sixthCategoryTab.setTextColor(Color.WHITE);
		
		categoryIndex = "5";
		
	}
	
	/**
	 * Ascending is stored as "0" and descending as "1". Tabs, labels and icons are swapped
	 * together so the visuals always match sortOrder.
	 */
	final void selectSortAscending(){
		
		sortAscTab.setBackgroundResource(2130837617);
		sortDescTab.setBackgroundResource(2130837618);
		sortDescLabel.setTextColor(Color.rgb(51, 51, 51));
		sortAscLabel.setTextColor(Color.WHITE);
		sortAscIcon.setBackgroundResource(2130837575);
		sortDescIcon.setBackgroundResource(2130837572);
		
		sortOrder = "0";
		
	}
	
	final void selectSortDescending(){
		
		sortAscTab.setBackgroundResource(2130837618);
		sortDescTab.setBackgroundResource(2130837617);
		sortAscLabel.setTextColor(Color.rgb(51, 51, 51));
		sortDescLabel.setTextColor(Color.WHITE);
		sortAscIcon.setBackgroundResource(2130837574);
		sortDescIcon.setBackgroundResource(2130837573);
		
		sortOrder = "1";
		
	}
	
	/**
	 * The views exist only after setContentView, so none of the select* methods may run before
	 * onCreate.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(2130903103);
		
		navigationBar = (NavigationBarView) findViewById(2131099959);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("转让筛选");
		
		closeLayout = (LinearLayout) findViewById(2131099972);
		
		sortAscTab = (LinearLayout) findViewById(2131099976);
		sortDescTab = (LinearLayout) findViewById(2131099973);
		sortAscLabel = (TextView) findViewById(2131099977);
		sortDescLabel = (TextView) findViewById(2131099974);
		
		firstCategoryTab = (TextView) findViewById(2131099979);
		secondCategoryTab = (TextView) findViewById(2131099980);
		thirdCategoryTab = (TextView) findViewById(2131099981);
		fourthCategoryTab = (TextView) findViewById(2131099982);
		fifthCategoryTab = (TextView) findViewById(2131099983);
		sixthCategoryTab = (TextView) findViewById(2131099984);
		
		keywordInput = (EditText) findViewById(2131099985);
		resetButton = (Button) findViewById(2131099986);
		confirmButton = (Button) findViewById(2131099987);
		
		sortAscIcon = (ImageView) findViewById(2131099978);
		sortDescIcon = (ImageView) findViewById(2131099975);
		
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
		
		// Any value other than "1", including an empty string, shows ascending and rewrites
		// sortOrder to "0".
		if(sortOrder.equals("1")){
			selectSortDescending();
		}else{
			selectSortAscending();
		}
		
		// An index outside "0" to "5" leaves every tab unpainted and keeps categoryIndex as passed
		// in.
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
		
		// A blank or whitespace-only keyword leaves the input empty. A non-blank one is shown
		// untrimmed.
		if(keyword.trim().length()>0)
			keywordInput.setText(keyword);
		
	}
	
}
