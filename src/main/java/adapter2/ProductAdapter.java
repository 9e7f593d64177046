/*
 * Renders TradeBean rows in cell_product_first_screen views: a rich-text title in an MTextView, a
 * delegate amount in 元, remaining days and actual rate. The amount string is parsed, passed with
 * 100 to NumberUtil.divide, and the double result is formatted by StringHelper.formatDecimal and
 * then formatWithCommas. A ProductHolder in each row view's tag keeps the four views for recycled
 * rows.
 */
package adapter2;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.view.MTextView;

import model.TradeBean;

import java.util.ArrayList;

import app.util.NumberUtil;
import app.util.StringHelper;

public final class ProductAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public ProductAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;

		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		// Casts the element to TradeBean, so a list holding any other type throws
		// ClassCastException here.
		return (TradeBean) this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ProductHolder holder;
		if (convertView == null) {

			holder = new ProductHolder(this);
			convertView = this.inflater.inflate(
					R.layout.cell_product_first_screen, null);
			// The product_name view is cast straight to MTextView, so the layout must declare it
			// as that class.
			holder.title = ((MTextView) convertView
					.findViewById(R.id.product_name));
			holder.price = ((TextView) convertView
					.findViewById(R.id.product_price));
			holder.days = ((TextView) convertView
					.findViewById(R.id.product_days));
			holder.rate = ((TextView) convertView
					.findViewById(R.id.product_rate));
			
			convertView.setTag(holder);
		} else {
			holder = (ProductHolder) convertView.getTag();
		}
		// An empty list leaves the row as inflated or recycled; otherwise all four fields are
		// rewritten, so no text from a recycled row survives. A blank or non-numeric delegate
		// amount makes Double.parseDouble throw NumberFormatException inside this block.
		if (getCount() != 0) {
			
			//产品标题
			SpannableString text = new SpannableString(((TradeBean) this.items
					.get(position)).getProductName().toString().trim());
			holder.title.setRichText(text);
			
			//金额，将String转换为double，然后除以100
			holder.price.setText(new StringBuilder(String
					.valueOf(StringHelper.formatWithCommas(StringHelper
							.formatDecimal(NumberUtil.divide(Double.valueOf(Double
									.parseDouble(((TradeBean) this.items.get(
											position)).getDelegateAmount().toString().trim())), Double
									.valueOf(Double.parseDouble("100")))
									.doubleValue())))).append("元").toString());

			//周期（天）
			holder.days.setText(new StringBuilder(String
					.valueOf(((TradeBean) this.items.get(position)).getLeftDays()))
					.append("天").toString());

			//收益率（%）
			holder.rate.setText(new StringBuilder(String
					.valueOf(((TradeBean) this.items.get(position)).getActualRate()))
					.append("%").toString());
		}

		return convertView;
	}

}
