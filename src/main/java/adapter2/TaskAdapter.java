/*
 * Renders ProductItem rows in cell_product views with a rich-text title, minimum amount in 元,
 * deadline in 天 and expected rate in %, then sets per-row badges, icon and tip box. The rate
 * string is trimmed, parsed, passed with 100 to NumberUtil.divide and formatted to 2 places. Each
 * badge visibility, icon background and tip box visibility is set on every path, so a row recycled
 * through the TaskHolder in its tag never keeps another item's state for them.
 */
package adapter2;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.view.MTextView;

import model.ProductItem;

import java.util.ArrayList;

import app.util.NumberUtil;
import app.util.StringHelper;

/**
 * Adapter for ProductItem rows. Besides the text, it sets the sold-out and new badges, icon colour
 * and the tips box for each row.
 */
public final class TaskAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public TaskAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;

		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		// Casts the element to ProductItem, so a list holding any other type throws
		// ClassCastException here.
		return (ProductItem) this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		TaskHolder holder;

		if (convertView == null) {
			holder = new TaskHolder(this);
			// The nine lookups run once per inflated row; product_forward serves as the new badge,
			// and transfer_view with transfer_tips form the tip box.
			convertView = this.inflater.inflate(R.layout.cell_product, null);

			holder.title = ((MTextView) convertView
					.findViewById(R.id.product_name));
			holder.price = ((TextView) convertView
					.findViewById(R.id.product_price));
			holder.days = ((TextView) convertView
					.findViewById(R.id.product_days));
			holder.rate = ((TextView) convertView
					.findViewById(R.id.product_rate));
			holder.soldOutBadge = ((ImageView) convertView
					.findViewById(R.id.product_badge));
			holder.newBadge = ((ImageView) convertView
					.findViewById(R.id.product_forward));
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.product_icon));
			holder.tipBox = ((LinearLayout) convertView
					.findViewById(R.id.transfer_view));
			holder.tip = ((TextView) convertView
					.findViewById(R.id.transfer_tips));

			convertView.setTag(holder);
		} else {
			holder = (TaskHolder) convertView.getTag();
		}
		// With an empty list the row is returned as inflated or recycled, unchanged.
		if (getCount() != 0) {
			//产品标题
			SpannableString text = new SpannableString(((ProductItem) this.items
					.get(position)).getProductName().toString().trim());
			holder.title.setRichText(text);

			// The minimum amount is shown as its trimmed string with commas from StringHelper and
			// no division by 100, unlike the rate below; a null amount fails at toString.
			holder.price.setText(new StringBuilder(String
					.valueOf(StringHelper.formatWithCommas(((ProductItem) this.items
							.get(position)).getMinAmount().toString().trim()))).append(
					"元").toString());

			holder.days.setText(new StringBuilder(String
					.valueOf(((ProductItem) this.items.get(position)).getDeadline()))
					.append("天").toString());

			// A blank or non-numeric expected rate makes Double.parseDouble throw
			// NumberFormatException, and a null one fails at trim, aborting this getView call.
			holder.rate.setText(new StringBuilder(String.valueOf(String
					.valueOf(NumberUtil.format(
							NumberUtil.divide(
									Double.parseDouble(((ProductItem) this.items.get(
											position)).getExpectedRate().trim()), Double
											.parseDouble("100")), Integer
											.valueOf(2)))))
					.append("%").toString());

			// The sold-out badge shows only when the trimmed sold-out flag is "1", and the flag must
			// be non-null.
			if ((!((ProductItem) this.items.get(position)).getIsSoldOut().toString()
					.trim().equals("1"))
					&& ("1" != ((ProductItem) this.items.get(position)).getIsSoldOut()
							.toString().trim()))
				holder.soldOutBadge.setVisibility(View.GONE); //不可见
			else {
				holder.soldOutBadge.setVisibility(View.VISIBLE); //可见
			}

			// The new badge shows only when the sold-out flag is not "1" and the new flag is "1", so
			// the two badges never show together.
			if ((((ProductItem) this.items.get(position)).getIsSoldOut().toString()
					.trim().equals("1"))
					|| (!((ProductItem) this.items.get(position)).getIsNew()
							.toString().trim().equals("1"))) {
				holder.newBadge.setVisibility(View.GONE); //不可见
			} else {
				holder.newBadge.setVisibility(View.VISIBLE); //可见
			}

			// A null or empty transfer flag falls straight to the green icon; otherwise only the
			// exact, untrimmed string "transfer" selects orange, and any other value gets green.
			if ((((ProductItem) this.items.get(position)).getIsTransfer() != null)
					&& (!"".equals(((ProductItem) this.items.get(position))
							.getIsTransfer()))) {
				if ("transfer".equals(((ProductItem) this.items.get(position))
						.getIsTransfer()))
					holder.icon
							.setBackgroundResource(R.drawable.list_product_l2_orange);
				else
					holder.icon
							.setBackgroundResource(R.drawable.list_product_l3_green);
			} else {
				// Setting green here as well means a recycled row never keeps an earlier orange
				// icon.
				holder.icon
						.setBackgroundResource(R.drawable.list_product_l3_green);
			}

			// A null or empty tip hides the box, and a non-empty tip shows the box with its text.
			if ((((ProductItem) this.items.get(position)).getTip() == null) || "".equals(((ProductItem) this.items.get(position)).getTip())) {
				// Only the box is hidden; the tip text from an earlier item stays in the hidden
				// view.
				holder.tipBox.setVisibility(View.GONE);
			} else if (!"".equals(((ProductItem) this.items.get(position))
					.getTip())) {
				// Any tip reaching here is non-null and non-empty, so this branch covers every
				// remaining case.
				holder.tipBox.setVisibility(View.VISIBLE);
				holder.tip.setText(((ProductItem) this.items.get(position))
						.getTip());
			}

		}

		return convertView;
	}
}
