/*
 * Shows a list of Category items as two-line rows of the common_item layout, with the category's
 * title on the first line and its date on the second. It shares its layout with NameAdapter but
 * also fills the subname view. The usual holder pattern applies: the views are found once per
 * inflated row, stored in a TwoLineHolder set as the row's tag, and reused when the row is
 * recycled. getItem returns the Category at the given position.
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
import model.Category;

public final class TwoLineAdapter extends BaseAdapter {

	private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

   public TwoLineAdapter(Context context,ArrayList items) {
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
        // The cast means any element that is not a Category throws ClassCastException.
        return (Category)items.get(position);
    }
    

    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         TwoLineHolder holder;
        if (null == convertView) {
            holder = new TwoLineHolder(this);
            convertView =
                inflater.inflate(R.layout.common_item, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.name);
			// The subname view is kept in the holder's dateView field because this line shows the
			// category date.
			holder.dateView = (TextView)convertView.findViewById(R.id.subname);
            convertView.setTag(holder);
        } else {
            holder = (TwoLineHolder)convertView.getTag();
        }

        if (this.getCount() != 0) {
            holder.titleView.setText(((Category)items.get(position)).getTitle());
			// Both lines are set on every call so that reused rows never show stale text.
			holder.dateView.setText(((Category)items.get(position)).getDate());
        }
        return convertView;
    }

}
