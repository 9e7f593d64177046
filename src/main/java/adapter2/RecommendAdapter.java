/*
 * Lists RecommendInfo rows in cell_item_l1_l2 views with the name in l1_tv and a badge beside it.
 * A row whose recommend flag equals "1" gets the task_badge background and the 推荐 tag; any other
 * value, including null, clears both. A RecommendHolder in the row's tag keeps the three views
 * across recycling.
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

import model.RecommendInfo;

import java.util.ArrayList;

public final class RecommendAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public RecommendAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;

		this.inflater = LayoutInflater.from(this.context);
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
		RecommendHolder holder;

		if (convertView == null) {
			holder = new RecommendHolder(this);
			convertView = this.inflater.inflate(R.layout.cell_item_l1_l2, null);

			holder.title = ((TextView) convertView.findViewById(R.id.l1_tv));
			holder.icon = ((ImageView) convertView.findViewById(R.id.l2_iv));
			holder.tag = ((TextView) convertView.findViewById(R.id.l2_tv));

			convertView.setTag(holder);
		} else {
			holder = (RecommendHolder) convertView.getTag();
		}
		if (getCount() != 0) {
			holder.title.setText(((RecommendInfo) this.items.get(position)).getName());

			//显示推荐信息
			if ((((RecommendInfo) this.items.get(position)).getRecommend() != null)
					&& (((RecommendInfo) this.items.get(position)).getRecommend()
							.equals("1"))) {
				holder.icon.setBackgroundResource(R.drawable.task_badge);
				holder.tag.setText("推荐");
			} else {
				// Resource id 0 removes the background; both clears are needed because a recycled
				// view may still show the badge of an earlier recommended row.
				holder.icon.setBackgroundResource(0);
				holder.tag.setText("");
			}
		}

		return convertView;
	}

}
