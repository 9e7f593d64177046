/*
 * Shows a list of Bill records as rows of the detail_item layout, one row per bill, with the
 * bill's date, its amount and its remark. The list view asks getCount for the row count and then
 * calls getView for each visible position. On the first call for a row, getView inflates the
 * layout, finds its three text views and stores them in a DetailHolder kept as the row's tag. When
 * a row is recycled, getView reads that tag back and only resets the text.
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
import model.Bill;
import app.util.NumberUtil;
import app.util.StringHelper;

public final class DetailAdapter extends BaseAdapter {

	/**
	 * The constructor always replaces this empty list with the caller's list, so the adapter reads
	 * the caller's list directly, and later changes to it show up on the next refresh.
	 */
	private ArrayList items = new ArrayList();
    private Context context;
    private LayoutInflater inflater;

   public DetailAdapter(Context context,ArrayList items) {
        this.context = context;
        this.items = items;		
		this.inflater = LayoutInflater.from(this.context);
    }

        @Override
    public int getCount() {
        // The row count is the list's current size; a null list passed to the constructor makes
        // this throw NullPointerException.
        return this.items.size();
    }
    
	
    @Override
    public Object getItem(int position) {
        return null;
    }
    

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         DetailHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // views are looked up once.
        if (null == convertView) {
            holder = new DetailHolder(this);
            convertView =
                inflater.inflate(R.layout.detail_item, null);
            holder.dateView = (TextView)convertView.findViewById(R.id.detail_date);
			holder.amountView = (TextView)convertView.findViewById(R.id.detail_amount);
			holder.noteView = (TextView)convertView.findViewById(R.id.d_notes);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the DetailHolder set as its tag when it was first
            // inflated.
            holder = (DetailHolder)convertView.getTag();
        }

        // The stored date must be at least six characters long or substring throws; eight digits
        // such as 12345678 display as 1234-56-78.
        if (this.getCount() != 0) {
            // yyyyMMdd -> yyyy-MM-dd
            holder.dateView.setText(((Bill)items.get(position)).getDate().substring(0,4)+"-"+((Bill)items.get(position)).getDate().substring(4,6)+"-"+((Bill)items.get(position)).getDate().substring(6));
			// Amount is parsed as a double and passed with 100.0 to divide, formatted to two
			// places, then suffixed with 元. Non-numeric text throws NumberFormatException.
			holder.amountView.setText(StringHelper.formatWithCommas(NumberUtil.format(NumberUtil.divide(Double.valueOf(Double.parseDouble(((Bill)items.get(position)).getAmount())), Double.valueOf(Double.parseDouble("100"))),Integer.valueOf(2)))+"元");
			// Every field is set on each call so that a recycled row never keeps text from the
			// bill it showed before.
			holder.noteView.setText(((Bill)items.get(position)).getRemark());
        }
        return convertView;
    }

}
