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
 * Product filter dialog built like TransferFilterDialog, but with four category tabs indexed "0"
 * to "3".
 */
public final class WaresFilterDialog extends Dialog{
	
	private NavigationBarView navigationBar;
	private LinearLayout closeLayout;
	
	LinearLayout sortAscTab;
	ImageView sortAscIcon;
	TextView sortAscLabel;
	LinearLayout sortDescTab;
	ImageView sortDescIcon;
	TextView sortDescLabel;
	
	TextView firstCategoryTab;
	TextView secondCategoryTab;
	TextView thirdCategoryTab;
	TextView fourthCategoryTab;
	
	EditText keywordInput;
	private Button resetButton;
	private Button confirmButton;
	private View.OnClickListener clickListener = new WaresFilterClickListener(this);
	
	Context context;
	String sortOrder;
	String categoryIndex;
	String keyword;
	
	/**
	 * All three strings must be non-null, since onCreate calls equals and trim on them.
	 */
	public WaresFilterDialog(Context context, String sortOrder, String categoryIndex, String keyword){
		super(context, 2131296258);
		this.context = context;
		this.sortOrder = sortOrder;
		this.categoryIndex = categoryIndex;
		this.keyword = keyword;
	}
	
	/**
	 * Each select*Tab repaints all four tabs so only one is highlighted, then stores its index in
	 * categoryIndex.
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
		categoryIndex = "3";
	}
	
	/**
	 * Ascending is "0" and descending is "1". Icons, labels and tabs must change together with
	 * sortOrder.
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
	 * The select* methods rely on views found here, so they must not run before onCreate.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(2130903104);
		
		navigationBar = (NavigationBarView) findViewById(2131099988);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("产品筛选");
		
		closeLayout = (LinearLayout) findViewById(2131099989);
		
		sortAscTab = (LinearLayout) findViewById(2131099993);
		sortDescTab = (LinearLayout) findViewById(2131099990);
		sortAscLabel = (TextView) findViewById(2131099994);
		sortDescLabel = (TextView) findViewById(2131099991);
		
		firstCategoryTab = (TextView) findViewById(2131099996);
		secondCategoryTab = (TextView) findViewById(2131099997);
		thirdCategoryTab = (TextView) findViewById(2131099998);
		fourthCategoryTab = (TextView) findViewById(2131099999);
		
		keywordInput = (EditText) findViewById(2131100000);
		resetButton = (Button) findViewById(2131100001);
		confirmButton = (Button) findViewById(2131100002);
		
		sortAscIcon = (ImageView) findViewById(2131099995);
		sortDescIcon = (ImageView) findViewById(2131099992);
		
		closeLayout.setOnClickListener(clickListener);
		resetButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		sortAscTab.setOnClickListener(clickListener);
		sortDescTab.setOnClickListener(clickListener);
		firstCategoryTab.setOnClickListener(clickListener);
		secondCategoryTab.setOnClickListener(clickListener);
		thirdCategoryTab.setOnClickListener(clickListener);
		fourthCategoryTab.setOnClickListener(clickListener);
		
		// Anything other than "1" shows ascending and rewrites sortOrder to "0".
		if(sortOrder.equals("1")){
			selectSortDescending();
		}else{
			selectSortAscending();
		}
		
		// An index outside "0" to "3" leaves the tabs unpainted and categoryIndex unchanged.
		if(categoryIndex.equals("0")){
			selectFirstTab();
		}else if(categoryIndex.equals("1")){
			selectSecondTab();
		}else if(categoryIndex.equals("2")){
			selectThirdTab();
		}else if(categoryIndex.equals("3")){
			selectFourthTab();
		}
		
		// A blank keyword leaves the input empty.
		if(keyword.trim().length()>0){
			keywordInput.setText(keyword);
		}
	}
	
}
