/*
 * Fills a list view with one product_item2 row per PositionBean in a list shared with the caller.
 * getView inflates a row only when none is recycled, keeps the name MTextView, three TextViews and
 * badge ImageView in a PositionHolder stored as the tag, then rewrites every view from the bean at
 * the position. Days, price and expected income each choose between the bare "--" placeholder and
 * a value with its unit. Every view is written on each call, so a recycled row never keeps an
 * earlier row's text or badge.
 */
package adapter2;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.view.MTextView;

import model.PositionBean;
import app.util.StringHelper;

import java.util.ArrayList;

/**
 * Adapter for PositionBean rows; "--" in days, price or amount is shown as is, without units.
 */
public final class PositionAdapter extends BaseAdapter {

	/**
	 * Always replaced by the constructor's argument; a null argument makes getCount throw
	 * NullPointerException.
	 */
	private ArrayList items = new ArrayList();
    private Context context;
    /**
     * Created once from the context and shared by all rows this adapter inflates.
     */
    private LayoutInflater inflater;

   public PositionAdapter(Context context,ArrayList items) {
        this.context = context;
        this.items = items;		
		this.inflater = LayoutInflater.from(this.context);
    }

        @Override
    public int getCount() {
        return this.items.size();
    }
    
	
    @Override
    public Object getItem(int position) {
        return null;
    }
    

    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         PositionHolder holder;
        // With no row to recycle, a new one is inflated and its five views are looked up once; a
        // recycled row's views come back from the holder stored in its tag.
        if (null == convertView) {
            holder = new PositionHolder(this);
            convertView =
                inflater.inflate(R.layout.product_item2, null);
            holder.nameView = (MTextView)convertView.findViewById(R.id.p_name);
			holder.daysView = (TextView)convertView.findViewById(R.id.p_days);
			holder.priceView = (TextView)convertView.findViewById(R.id.p_price);
			holder.amountView = (TextView)convertView.findViewById(R.id.p_amount);
			holder.badgeView = (ImageView)convertView.findViewById(R.id.p_icon);
            convertView.setTag(holder);
        } else {
            holder = (PositionHolder)convertView.getTag();
        }

        if (this.getCount() != 0) {
		    // The name is trimmed before wrapping; a null name throws NullPointerException.
		    SpannableString name = new SpannableString(((PositionBean)items.get(position)).getProductName().toString().trim());
			holder.nameView.setRichText(name);
			// The check uses the trimmed value, so " -- " also counts as the placeholder.
			// Otherwise 天 is appended to the untrimmed days.
			if("--".equals(((PositionBean)items.get(position)).getHoldDayNum().toString().trim()) || "--"==((PositionBean)items.get(position)).getHoldDayNum().toString().trim()){
            holder.daysView.setText("--");
			}else{
			// String concatenation with the raw value: a day count "30" displays as "30天".
			holder.daysView.setText(((PositionBean)items.get(position)).getHoldDayNum()+"天");
			}
			// The price test matches " -- " after trimming, but a non-placeholder value goes to
			// formatWithCommas untrimmed.
			if("--".equals(((PositionBean)items.get(position)).getUnit().toString().trim()) || "--".equals(((PositionBean)items.get(position)).getUnit().toString().trim())){
			holder.priceView.setText("--");
			}else{
			// Price gets comma grouping and 元 only when it is not the "--" placeholder.
			holder.priceView.setText(StringHelper.formatWithCommas(((PositionBean)items.get(position)).getUnit())+"元");
			}
			// Expected income takes the same placeholder test: "--" or " -- " shows "--", and any
			// other value is comma-formatted untrimmed and suffixed with 元.
			if("--".equals(((PositionBean)items.get(position)).getExpectIncome().toString().trim()) || "--"==((PositionBean)items.get(position)).getExpectIncome().toString().trim()){
			holder.amountView.setText("--");
			}else{
            holder.amountView.setText(StringHelper.formatWithCommas(((PositionBean)items.get(position)).getExpectIncome())+"元");
			}
			// Only type "2" shows the badge. Every other value sets GONE, which also clears a
			// badge left on a recycled row.
			if("2".equals(((PositionBean)items.get(position)).getStatus()) || "2"==((PositionBean)items.get(position)).getStatus()){
			holder.badgeView.setVisibility(View.VISIBLE);
			}else{
			holder.badgeView.setVisibility(View.GONE);
			}
        }
        return convertView;
    }

}
