/*
 * Lists BankChannel rows in cell_item_l1_l2 views, writing each channel's name into the l1_tv
 * text. A TextHolder in each row view's tag lets recycled rows skip the lookup, and getItem hands
 * back the raw list element.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.misano.android.R;

import model.BankChannel;

import java.util.ArrayList;

public final class TextAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;

	public TextAdapter(Context context, ArrayList items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0L;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		TextHolder holder;
		if (convertView == null) {
			holder = new TextHolder(this);
			convertView = this.inflater.inflate(R.layout.cell_item_l1_l2, null);

			holder.text = ((TextView) convertView.findViewById(R.id.l1_tv));

			convertView.setTag(holder);
		} else {
			holder = (TextHolder) convertView.getTag();
		}
		if (getCount() != 0) {
			// The name is set as returned, with no toString or trim.
			holder.text.setText(((BankChannel) this.items.get(position)).getName());
		}

		return convertView;
	}
}
