/*
 * Renders Order rows in cell_order views with product name, deal date, amount, extra cost and sale
 * type. Amount and extra cost arrive as numeric strings; each is parsed to a double, passed with
 * 100 through NumberUtil.divide, formatted to 2 places, given thousands separators by
 * StringHelper.formatWithCommas and suffixed with 元. An OrderHolder in each view's tag carries the
 * five text views across recycling.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.misano.android.R;

import model.Order;

import java.util.ArrayList;

import app.util.NumberUtil;
import app.util.StringHelper;

public final class OrderAdapter extends BaseAdapter {
	private ArrayList items = new ArrayList();
	private Context context;
	private LayoutInflater inflater;

	public OrderAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		// Returns null for every position rather than the row's Order.
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderHolder holder;
		if (convertView == null) {
			holder = new OrderHolder(this);
			convertView = this.inflater.inflate(R.layout.cell_order, null);

			holder.name = ((TextView) convertView.findViewById(R.id.order_name));
			// The deal date is written into the view with id order_number.
			holder.date = ((TextView) convertView
					.findViewById(R.id.order_number));
			holder.amount = ((TextView) convertView
					.findViewById(R.id.order_amount));
			holder.fee = ((TextView) convertView.findViewById(R.id.order_fee));
			holder.saleType = ((TextView) convertView
					.findViewById(R.id.order_status));

			convertView.setTag(holder);
		} else {
			holder = (OrderHolder) convertView.getTag();
		}
		if (getCount() != 0) {
			holder.name.setText(((Order) this.items.get(position)).getProductName()
					.toString().trim());
			holder.date.setText(((Order) this.items.get(position)).getDealDate()
					.toString().trim());
			// Double.parseDouble throws NumberFormatException on an empty or non-numeric amount,
			// and a null amount fails at toString, so one bad row aborts this getView call.
			holder.amount.setText(new StringBuilder(String
					.valueOf(StringHelper.formatWithCommas(NumberUtil.format(NumberUtil
							.divide(
									Double.valueOf(Double
											.parseDouble(((Order) this.items
													.get(position)).getAmount()
													.toString().trim())),
									Double.valueOf(Double.parseDouble("100"))),
							Integer.valueOf(2))))).append("元").toString());
			// The extra cost goes through the same parse, divide, format and 元 steps as the
			// amount, with the same failure on bad input.
			holder.fee.setText(new StringBuilder(String
					.valueOf(StringHelper.formatWithCommas(NumberUtil.format(
							NumberUtil.divide(
									Double.valueOf(Double.parseDouble(((Order) this.items
											.get(position)).getExtraCost().toString().trim())),
									Double.valueOf(Double.parseDouble("100"))),
							Integer.valueOf(2))))).append("元").toString());
			// The sale type is shown as trimmed text; a null value fails at toString.
			holder.saleType.setText(((Order) this.items.get(position)).getSaleType()
					.toString().trim());
		}

		return convertView;
	}
}
