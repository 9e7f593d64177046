/*
 * Shows a list of BranchCityBean rows in cell_item_l1 views, one trimmed name per row. getView
 * inflates a row only when no recycled view is offered, keeps a TagHolder in the view's tag, and
 * on reuse reads it back to set the text.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.misano.android.R;

import model.BranchCityBean;

import java.util.ArrayList;

public final class TagAdapter extends BaseAdapter 			
{		
	private Context context;
	private ArrayList items;
	
	private LayoutInflater inflater;
	
	public TagAdapter(Context context, ArrayList items)
	{
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}
	
	
	public final int getCount() {
				return items.size();		
	}


	public final Object getItem(int position) {
		// Returns null for every position rather than the row's BranchCityBean.
		return null;
	}


	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		TagHolder holder;
		if(convertView == null)
		{
			holder = new TagHolder(this);
			convertView = inflater.inflate(R.layout.cell_item_l1, null);
			
			holder.tag = (TextView) convertView.findViewById(R.id.item_l1_tv);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (TagHolder)convertView.getTag();
		}
		
		if(getCount() != 0)
		{
			// A null name throws NullPointerException at toString; trim strips surrounding
			// whitespace before display.
			holder.tag.setText(((BranchCityBean)items.get(position)).getName().toString().trim());
		}
		return convertView;
	}

}
