/*
 * A navigation bar built from the item_navibar layout, which is inflated into this view. The bar
 * has left, centre and right slots, and each slot holds an icon and a label. At construction the
 * navi styleable attributes give each slot its text and its image resource. Per-slot flags decide
 * whether the slot shows its icon, its label or neither. Public setters switch a slot between icon
 * and label later, expose some child views and swap the bar's background drawable.
 */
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
		// Inflating with this as root and attachToRoot true returns this view itself, so the cast
		// holds and the touch listener is set on the bar.
		NavigationBarView navbar = (NavigationBarView) inflater.inflate(R.layout.item_navibar, this, true);
		navbar.setOnTouchListener( new NavigationBarTouchListener(this) );
		// findViewById searches the children just inflated into this view.
		leftIcon     = (ImageView) findViewById( R.id.img_left);
		centerIcon   = (ImageView) findViewById( R.id.img_center);
		rightIcon    = (ImageView) findViewById( R.id.img_right);
		leftLabel    = (TextView)  findViewById( R.id.txt_left);
		centerLabel  = (TextView)  findViewById( R.id.txt_center);
		rightLabel   = (TextView)  findViewById( R.id.txt_right);
		barBackground = (LinearLayout) findViewById(R.id.navibar_background);
		
		
		// Read for all texts, flags and image ids below and recycled only at the end, after its
		// last use.
		TypedArray attributes = getContext().obtainStyledAttributes( attrs, R.styleable.navi);
		String left    = attributes.getString(R.styleable.navi_left_text);
		String center  = attributes.getString(R.styleable.navi_center_text);
		String right   = attributes.getString(R.styleable.navi_right_text);
		
		leftLabel.setText( left   );
		rightLabel.setText( right  );
		centerLabel.setText( center );
		
		// Every show flag defaults to false, so a slot with no flag set shows neither icon nor
		// label.
		boolean showLeftImage     = attributes.getBoolean(R.styleable.navi_show_left_image, false);
		boolean showCenterImage   = attributes.getBoolean(R.styleable.navi_show_center_image, false);
		boolean showRightImage    = attributes.getBoolean(R.styleable.navi_show_right_image, false);
		boolean showLeftText      = attributes.getBoolean(R.styleable.navi_show_left_text, false);
		boolean showCenterText    = attributes.getBoolean(R.styleable.navi_show_center_text, false);
		boolean showRightText     = attributes.getBoolean(R.styleable.navi_show_right_text, false);
		
		// Image ids default to 0 and are applied only when their slot shows its image.
		int leftImageRes = attributes.getResourceId(R.styleable.navi_background_left_image, 0);
		int centerImageRes = attributes.getResourceId(R.styleable.navi_background_center_image, 0);
		int rightImageRes = attributes.getResourceId(R.styleable.navi_background_right_image, 0);
		
		// Per slot, the icon shows only when the image flag is true and the text flag false, and
		// the label only in the reverse case; both flags true hides both, just like both false.
		if (showLeftImage && !showLeftText) {
			leftLabel.setVisibility( View.GONE);
			leftIcon.setBackgroundResource(leftImageRes);
			leftIcon.setVisibility(View.VISIBLE);
		}
		else if( !showLeftImage && showLeftText) {
			leftLabel.setVisibility( View.VISIBLE);
			leftIcon.setVisibility(View.GONE);
		}
		else {
			leftLabel.setVisibility( View.GONE);
			leftIcon.setVisibility(View.GONE);
		}
		
		
		if (showCenterImage && !showCenterText) {
			centerLabel.setVisibility( View.GONE);
			centerIcon.setBackgroundResource(centerImageRes);
			centerIcon.setVisibility(View.VISIBLE);
		}
		else if( !showCenterImage && showCenterText) {
			centerLabel.setVisibility( View.VISIBLE);
			centerIcon.setVisibility(View.GONE);
		}
		else {
			centerLabel.setVisibility( View.GONE);
			centerIcon.setVisibility(View.GONE);
		}
		
		if (showRightImage && !showRightText) {
			rightLabel.setVisibility( View.GONE);
			rightIcon.setBackgroundResource(rightImageRes);
			rightIcon.setVisibility(View.VISIBLE);
		}
		else if( !showRightImage && showRightText) {
			rightLabel.setVisibility( View.VISIBLE);
			rightIcon.setVisibility(View.GONE);
		}
		else {
			rightLabel.setVisibility( View.GONE);
			rightIcon.setVisibility(View.GONE);
		}
		
		attributes.recycle();
		
	}
	
	/**
	 * Each setter below that shows one view of a slot hides the other one, keeping the one-of-two
	 * rule from the constructor.
	 */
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
	 * The plain visibility setters change one view only, so a slot can end up with both or neither
	 * of its views visible.
	 */
	public final void setCenterLabelVisibility(int visibility) {
		centerLabel.setVisibility(visibility);
	}

	public final void setRightText( String text) {
		rightLabel.setText( text);
		rightLabel.setVisibility( View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
	}
	
	/**
	 * Leaves the right label's visibility as it is.
	 */
	public final void hideRightIcon() {
		rightIcon.setVisibility(View.GONE);
	}
	
	public final void setRightLabelVisibility( int visibility) {
		rightLabel.setVisibility(visibility);
	}

	/**
	 * Exposed so callers can attach their own listeners or change the icon directly.
	 */
	public final ImageView getLeftIcon() {
		return leftIcon;
	}

	
	public final void setLeftIconVisibility( int visibility) {
		leftIcon.setVisibility(visibility);
	}
	
	public final ImageView getRightIcon() {
		return rightIcon;
	}
	
	public final void setCenterIconVisibility( int visibility) {
		centerIcon.setVisibility(visibility);
	}
	
	public final TextView getRightLabel() {
		return rightLabel;
	}
	
	/**
	 * Changes the background of the inner navibar_background layout, not of this view.
	 */
	public final void setBarBackgroundOn() {
		barBackground.setBackgroundResource(R.drawable.bg_navi);
	}
	
	public final void setBarBackgroundOff() {
		barBackground.setBackgroundResource(R.drawable.bg_list_header);
	}

}
