/*
 * Binds a list of CheckableItem rows to cell_option_list views, showing each item's answer text, a
 * check mark when it is checked, and a divider under every row except the last. getView reuses
 * recycled row views through a CheckableHolder kept in the view's tag, so the three child lookups
 * run only when a row is first inflated.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.misano.android.R;

import model.CheckableItem;

import java.util.ArrayList;

public final class CheckableAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public CheckableAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		// Casts the element to CheckableItem, so a list holding any other type throws
		// ClassCastException here.
		return (CheckableItem) this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CheckableHolder holder;
		if (convertView == null) {
			holder = new CheckableHolder(this);
			convertView = this.inflater
					.inflate(R.layout.cell_option_list, null);

			holder.label = ((TextView) convertView
					.findViewById(R.id.option_label));
			holder.check = ((ImageView) convertView
					.findViewById(R.id.checkbtn_check));
			holder.divider = ((ImageView) convertView
					.findViewById(R.id.option_divider));

			convertView.setTag(holder);
		} else {
			holder = (CheckableHolder) convertView.getTag();
		}
		if (getCount() != 0) {
			holder.label.setText(((CheckableItem) this.items.get(position))
					.getAnswer());

			if (((CheckableItem) this.items.get(position)).isChecked())
				holder.check.setVisibility(View.VISIBLE);
			else {
				// INVISIBLE keeps the check's space in the layout, unlike GONE; setting it on
				// every bind clears a check left over from the recycled row's previous item.
				holder.check.setVisibility(View.INVISIBLE);
			}
			// Positions run from 0 to size - 1, so the modulo leaves them unchanged and only the
			// last row matches: with 5 items, position 4 gives 4 % 5 == 4 and hides the divider.
			if (position % this.items.size() == this.items.size() - 1)
				holder.divider.setVisibility(View.GONE);
			else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}
}
