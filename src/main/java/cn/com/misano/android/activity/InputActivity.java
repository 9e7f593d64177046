/*
 * Single-field entry screen whose title, hint and input rules depend on the integer fromFlag
 * passed in the launching intent: 0 attaches a text watcher, while 1 and 2 restrict entry to a
 * number keyboard and at most 10 characters. onCreate sets up the navigation bar, whose left icon
 * and right label get separate click listeners, and then the field. onKeyDown handles the back key
 * by returning an empty value, with fromFlag as the result code.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

public class InputActivity extends BaseActivity {
	/**
	 * 导航条
	 */
	private NavigationBarView navBar;
	/**
	 * 金额输入框
	 */
	EditText amountInput;
	/**
	 * 来源标识：0转让利率，1转让本金，2购买本金
	 */
	int fromFlag = -1;
	String beginString = "";
	String endString = "";
	String transferFloat = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// Bundle.getInt yields 0 when the key is absent, so extras without fromFlag select the
			// case 0 setup; fromFlag stays -1 only when there are no extras at all, and then no
			// case of the switch below matches.
			fromFlag = extras.getInt("fromFlag");
			beginString = extras.getString("beginString");
			endString = extras.getString("endString");
			transferFloat = extras.getString("transferFloat");
		}

		navBar = (NavigationBarView) super
				.findViewById(R.id.view_nav_bar_input);
		navBar.setLeftIconVisibility(View.VISIBLE);
		navBar.setLeftIconResource(R.drawable.back);
		navBar.setCenterLabelVisibility(View.VISIBLE);
		navBar.setRightLabelVisibility(View.VISIBLE);
		navBar.setRightText("确定");
		navBar.getLeftIcon().setOnClickListener(
				new InputEmptyConfirmClickListener(this));
		navBar.getRightLabel()
				.setOnClickListener(new InputConfirmClickListener(this));

		amountInput = (EditText) super
				.findViewById(R.id.input_edit_text_amount_input);

		switch (fromFlag) {
		case 0:
			navBar.setCenterText("转让利率");
			amountInput.setHint("点击输入转让利率（单位：%）");
			amountInput.addTextChangedListener(new DecimalInputTextWatcher(
					InputActivity.this));
			break;
		case 1:
			navBar.setCenterText("转让本金");
			amountInput.setHint("点击输入转让本金（单位：元）");
			// Number keyboard plus a 10-character cap, so the longest accepted entry is something
			// like 9999999999.
			amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			InputFilter[] filters1 = new InputFilter[] { new InputFilter.LengthFilter(
					10) };
			amountInput.setFilters(filters1);
			break;
		case 2:
			navBar.setCenterText("购买本金");
			amountInput.setHint("请输入购买金额");
			amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			InputFilter[] filters2 = new InputFilter[] { new InputFilter.LengthFilter(
					10) };
			amountInput.setFilters(filters2);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The launching intent is reused, so putExtras adds "value" next to the extras it
			// already carries (fromFlag and the strings) before it is handed back.
			Intent intent = getIntent();
			Bundle bundle = new Bundle();
			switch (fromFlag) {
			case 0:
				bundle.putString("value", "");
				intent.putExtras(bundle);
				// The result code mirrors fromFlag; 0 is also the numeric value of
				// Activity.RESULT_CANCELED.
				setResult(0, intent);
				finish();
				break;
			case 1:
				bundle.putString("value", "");
				intent.putExtras(bundle);
				setResult(1, intent);
				finish();
				break;
			case 2:
				bundle.putString("value", "");
				intent.putExtras(bundle);
				setResult(2, intent);
				finish();
				break;
			default:
				break;
			}
		}
		// false is returned for every key, back included after finish(), so no key event is
		// reported as consumed here.
		return false;
	}
}
