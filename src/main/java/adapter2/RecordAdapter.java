/*
 * Shows a list of DelegateBean records as rows of the record_item layout, with the product name,
 * delegate type, delegate time and two money fields. Both money fields go through the same steps:
 * parse, pass to divide together with 100, format to two places, group with commas, then add the
 * currency suffix. A new row is inflated once, and its five text views are stored in a
 * RecordHolder set as the row's tag. Recycled rows reuse the holder, and every field is reset on
 * each call.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.com.misano.android.R;
import model.DelegateBean;
import app.util.NumberUtil;
import app.util.StringHelper;

public final class RecordAdapter extends BaseAdapter {

	/**
	 * The constructor always replaces this empty list with the caller's list, so the adapter reads
	 * the caller's list directly.
	 */
	private ArrayList items = new ArrayList();
    private Context context;
    private LayoutInflater inflater;

   public RecordAdapter(Context context,ArrayList items) {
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
         RecordHolder holder;
        // The five text views are looked up only when a row is first inflated.
        if (null == convertView) {
            holder = new RecordHolder(this);
            convertView =
                inflater.inflate(R.layout.record_item, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView)convertView.findViewById(R.id.subtitle);
			holder.dateView = (TextView)convertView.findViewById(R.id.d_date);
			holder.priceView = (TextView)convertView.findViewById(R.id.d_price);
			holder.totalView = (TextView)convertView.findViewById(R.id.d_total);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder)convertView.getTag();
        }

        // Each element is cast to DelegateBean, so another element type throws ClassCastException.
        if (this.getCount() != 0) {
            holder.titleView.setText(((DelegateBean)items.get(position)).getProductName());
			holder.subtitleView.setText(((DelegateBean)items.get(position)).getDelegateType());
			holder.dateView.setText(((DelegateBean)items.get(position)).getDelegateTime());
			// Price is text holding cents. It is parsed as a double and passed with 100.0 to
			// divide, so "12345" goes in as 12345.0. The result is formatted to two places,
			// comma-grouped and suffixed with 元. Non-numeric text throws NumberFormatException.
			holder.priceView.setText(StringHelper.formatWithCommas(NumberUtil.format(NumberUtil.divide(Double.valueOf(Double.parseDouble(((DelegateBean)items.get(position)).getTransactionAmount().toString().trim())), Double.valueOf(Double.parseDouble("100"))),Integer.valueOf(2)))+"元");
			// The total uses the same conversion as the price but takes the delegate amount.
			// toString and trim let surrounding spaces pass, but a null amount throws
			// NullPointerException.
			holder.totalView.setText(StringHelper.formatWithCommas(NumberUtil.format(NumberUtil.divide(Double.valueOf(Double.parseDouble(((DelegateBean)items.get(position)).getDelegateAmount().toString().trim())), Double.valueOf(Double.parseDouble("100"))),Integer.valueOf(2)))+"元");
	        }
        return convertView;
    }

}
