package cn.com.misano.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.misano.android.R;

/**
 * Each slot (left, centre, right) shows either an icon or a label; the setters below show one and
 * hide the other.
 */
public class NavigationBarView extends LinearLayout {

	private ImageView leftIcon;
	private ImageView centerIcon;
	private ImageView rightIcon;
	private TextView leftLabel;
	private TextView centerLabel;
	private TextView rightLabel;
	private LinearLayout barBackground;
	
	
	public NavigationBarView(Context context, AttributeSet attrs) {
		super( context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, inflate returns the root, which is this view, so the cast holds.
		NavigationBarView navbar = (NavigationBarView) inflater.inflate(R.layout.item_navibar, this, true);
		navbar.setOnTouchListener( new NavigationBarTouchListener(this) );
		leftIcon     = (ImageView) findViewById( R.id.img_left);
		centerIcon   = (ImageView) findViewById( R.id.img_center);
		rightIcon    = (ImageView) findViewById( R.id.img_right);
		leftLabel    = (TextView)  findViewById( R.id.txt_left);
		centerLabel  = (TextView)  findViewById( R.id.txt_center);
		rightLabel   = (TextView)  findViewById( R.id.txt_right);
		barBackground = (LinearLayout) findViewById(R.id.navibar_background);
		
		
		// Attributes are read by index into R.styleable.navi; the indices must stay in step with
		// that styleable's order.
		TypedArray typ = getContext().obtainStyledAttributes( attrs, R.styleable.navi);
		String left    = typ.getString(6);
		String center  = typ.getString(7);
		String right   = typ.getString(8);
		
		leftLabel.setText( left   );
		rightLabel.setText( right  );
		centerLabel.setText( center );
		
		boolean visible_txt_left     = typ.getBoolean(3, false);
		boolean visible_img_center   = typ.getBoolean(4, false);
		boolean visible_img_right    = typ.getBoolean(5, false);
		boolean visible_img_left     = typ.getBoolean(0, false);
		boolean visible_txt_center   = typ.getBoolean(1, false);
		boolean visible_txt_right    = typ.getBoolean(2, false);
		
		// A missing attribute gives 0, and setBackgroundResource(0) removes the background.
		int resId_img_left = typ.getResourceId(9, 0);
		int resId_img_center = typ.getResourceId(11, 0);
		int resId_img_right = typ.getResourceId(10, 0);
		
		// The txt flag alone shows the icon and the img flag alone shows the label; both set or
		// neither set hides both views.
		if (visible_txt_left && !visible_img_left) {
			leftLabel.setVisibility( View.GONE);
			leftIcon.setBackgroundResource(resId_img_left);
			leftIcon.setVisibility(View.VISIBLE);
		}
		else if( !visible_txt_left && visible_img_left) {
			leftLabel.setVisibility( View.VISIBLE);
			leftIcon.setVisibility(View.GONE);
		}
		else {
			leftLabel.setVisibility( View.GONE);
			leftIcon.setVisibility(View.GONE);
		}
		
		
		// Exactly one flag set picks that view; both set or neither set hides both views.
		if (visible_img_center && !visible_txt_center) {
			centerLabel.setVisibility( View.GONE);
			centerIcon.setBackgroundResource(resId_img_center);
			centerIcon.setVisibility(View.VISIBLE);
		}
		else if( !visible_img_center && visible_txt_center) {
			centerLabel.setVisibility( View.VISIBLE);
			centerIcon.setVisibility(View.GONE);
		}
		else {
			centerLabel.setVisibility( View.GONE);
			centerIcon.setVisibility(View.GONE);
		}
		
		if (visible_img_right && !visible_txt_right) {
			rightLabel.setVisibility( View.GONE);
			rightIcon.setBackgroundResource(resId_img_right);
			rightIcon.setVisibility(View.VISIBLE);
		}
		else if( !visible_img_right && visible_txt_right) {
			rightLabel.setVisibility( View.VISIBLE);
			rightIcon.setVisibility(View.GONE);
		}
		else {
			rightLabel.setVisibility( View.GONE);
			rightIcon.setVisibility(View.GONE);
		}
		
		// The TypedArray must not be read after recycle.
		typ.recycle();
		
	}
	
	public final void setCenterIconDefault() {
		centerIcon.setBackgroundResource(R.drawable.ic_back);
		centerLabel.setVisibility( View.GONE);
		centerIcon.setVisibility(View.VISIBLE);
	}
	
	public final void setLeftIconResource( int resId) {
		leftIcon.setBackgroundResource(resId);
		leftLabel.setVisibility( View.GONE);
		leftIcon.setVisibility(View.VISIBLE);
	}
	
	public final void setCenterText( String text) {
		centerLabel.setText( text);
		centerLabel.setVisibility( View.VISIBLE);
		centerIcon.setVisibility(View.GONE);
	}
	
	
	public final void setRightIconDefault() {
		rightIcon.setBackgroundResource(R.drawable.ic_more);
		rightLabel.setVisibility( View.GONE);
		rightIcon.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	public final void setCenterLabelVisibility(int status) {
		centerLabel.setVisibility(status);
	}

	public final void setRightText( String text) {
		rightLabel.setText( text);
		rightLabel.setVisibility( View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
	}
	
	public final void hideRightIcon() {
		rightIcon.setVisibility(View.GONE);
	}
	
	public final void setRightLabelVisibility( int statu) {
		rightLabel.setVisibility(statu);
	}

	public final ImageView getLeftIcon() {
		return leftIcon;
	}

	
	public final void setLeftIconVisibility( int visibility) {
		leftIcon.setVisibility(visibility);
	}
	
	public final ImageView getRightIcon() {
		return rightIcon;
	}
	
	public final void setCenterIconVisibility( int status) {
		centerIcon.setVisibility(status);
	}
	
	public final TextView getRightLabel() {
		return rightLabel;
	}
	
	public final void setBarBackgroundOn() {
		barBackground.setBackgroundResource(R.drawable.bg_navi);
	}
	
	public final void setBarBackgroundOff() {
		barBackground.setBackgroundResource(R.drawable.bg_list_header);
	}

}
