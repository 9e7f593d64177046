/*
 * Shows a list of HelpInfo items as rows of the common_item layout, with each row showing only the
 * item's title. It uses the same holder pattern as the other adapters: a new row is inflated once,
 * its title view is stored in a NameHolder set as the row's tag, and recycled rows reuse that
 * holder.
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
import model.HelpInfo;

public final class NameAdapter extends BaseAdapter {

	private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

   public NameAdapter(Context context,ArrayList items) {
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
        // The item is cast to HelpInfo, so any other element type throws ClassCastException, and a
        // position outside the list throws IndexOutOfBoundsException.
        return (HelpInfo)items.get(position);
    }
    

    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         NameHolder holder;
        // The title view is looked up only for newly inflated rows; after that it is read back
        // from the tag.
        if (null == convertView) {
            holder = new NameHolder(this);
            convertView =
                inflater.inflate(R.layout.common_item, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (NameHolder)convertView.getTag();
        }

        if (this.getCount() != 0) {
            // The title is reset on every call so that a reused row drops the previous item's
            // text.
            holder.titleView.setText(((HelpInfo)items.get(position)).getTitle());
        }
        return convertView;
    }

}
