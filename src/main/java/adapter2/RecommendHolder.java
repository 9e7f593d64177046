/*
 * Keeps the title, badge icon and tag views of one RecommendAdapter row for reuse.
 */
package adapter2;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendHolder {
	final RecommendAdapter adapter;
	TextView title;
	ImageView icon;
	TextView tag;
	
	RecommendHolder(RecommendAdapter adapter) {
		this.adapter = adapter;
	}
}
