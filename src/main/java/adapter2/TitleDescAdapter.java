/*
 * Lists Announcement rows in cell_announcements views with a title and a content text. getView
 * inflates a row and fills a TitleDescHolder only when no recycled view is given; a reused view
 * hands the holder back through its tag. Both texts are rewritten on every bind, so a recycled row
 * shows only the current announcement.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.misano.android.R;

import model.Announcement;

import java.util.ArrayList;

public final class TitleDescAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	
	public TitleDescAdapter(Context context, ArrayList items)
	{
		this.context = context;
		this.items = items;
		//接下来开始实例化Inflater
		this.inflater = LayoutInflater.from(this.context);
	}

	//相当于listView的长度
	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int position)
	{
		// Casts the element to Announcement, so a list holding any other type throws
		// ClassCastException here.
		return (Announcement)this.items.get(position);
	}
	
	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		TitleDescHolder holder;
		//没有可复用的View时新建
		if(convertView == null)
		{
			//initializing holder
			holder = new TitleDescHolder(this);
			//开始加载xml的layout
			convertView = inflater.inflate(R.layout.cell_announcements, null);
			//初始化Holder各个参数
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.description = (TextView)convertView.findViewById(R.id.description);
			//最终，将Holder类设置为Tag
			convertView.setTag(holder);
		}
		else
		{
			// Relies on each recycled view carrying the holder set when it was inflated; a view
			// tagged with anything else fails this cast.
			holder = (TitleDescHolder)convertView.getTag();
		}
        
		if(this.getCount() != 0)
		{
			holder.title.setText(((Announcement)this.items.get(position)).getTitle());
			// Content is set as returned, without toString or trimming.
			holder.description.setText((((Announcement)this.items.get(position)).getContent()));
		}
        
		return convertView;
	}
}
