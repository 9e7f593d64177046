/*
 * Keeps the one label view of a LabelAdapter row for reuse.
 */
package adapter2;

import android.widget.TextView;

final class LabelHolder 
{
	final LabelAdapter adapter;
	TextView label;
	
	LabelHolder(LabelAdapter adapter)
	{
		this.adapter = adapter;
	}
}
