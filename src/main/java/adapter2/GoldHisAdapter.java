/*
 * Fills a list view with one order_item2 row per element of a list it shares with the caller,
 * casting each element to GoldHisBean. getCount reads the size straight from that list. getView
 * inflates a row only when none is offered for reuse, keeps the row's four TextViews in a
 * GoldHisHolder stored as the view's tag, and then writes the bean's fields at that position into
 * them. Any change the caller makes to the list is seen the next time rows are requested.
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
import model.GoldHisBean;
import app.util.StringHelper;

/**
 * Adapter for GoldHisBean rows: type, code, amount and status, each trimmed before display.
 */
public final class GoldHisAdapter extends BaseAdapter {

	/**
	 * The constructor always replaces this empty list with its argument, and a null argument makes
	 * getCount throw NullPointerException.
	 */
	private ArrayList items = new ArrayList();
    private Context context;
    /**
     * Built once from the context and reused for every row this adapter inflates.
     */
    private LayoutInflater inflater;

   /**
    * Keeps the caller's list by reference; every element must be a GoldHisBean.
    */
   public GoldHisAdapter(Context context,ArrayList items) {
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
        // The id is just the position, so an id follows the slot and not the bean when the list is
        // reordered.
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         GoldHisHolder holder;
        // New rows inflate order_item2 and cache their views in the tag; recycled rows read the
        // holder back.
        if (null == convertView) {
            holder = new GoldHisHolder(this);
            convertView =
                inflater.inflate(R.layout.order_item2, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.d_type);
			holder.codeView = (TextView)convertView.findViewById(R.id.d_code);
			holder.amountView = (TextView)convertView.findViewById(R.id.d_amount);
			holder.statusView = (TextView)convertView.findViewById(R.id.d_status);
            convertView.setTag(holder);
        } else {
            holder = (GoldHisHolder)convertView.getTag();
        }

        // Each setter below casts the element to GoldHisBean and calls toString on the getter's
        // result, so a null field throws NullPointerException instead of showing blank text.
        if (this.getCount() != 0) {
            // Trimming only strips outer whitespace: a trans code of " T01 " shows as "T01".
            holder.titleView.setText(((GoldHisBean)items.get(position)).getTransCode().toString().trim());
			holder.codeView.setText(((GoldHisBean)items.get(position)).getBizNo().toString().trim());
			// Amount text is trimmed, converted by centsToYuan, comma-grouped and suffixed with 元.
			holder.amountView.setText(StringHelper.formatWithCommas(StringHelper.centsToYuan(((GoldHisBean)items.get(position)).getAmount().toString().trim()))+"元");
			holder.statusView.setText(((GoldHisBean)items.get(position)).getStatus().toString().trim());
        }
        return convertView;
    }

}
