/*
 * Keeps the one text view of a TagAdapter row for reuse.
 */
package adapter2;

import android.widget.TextView;

final class TagHolder 
{
	final TagAdapter adapter;

	TextView tag;
	
	TagHolder(TagAdapter adapter)
	{
		this.adapter = adapter;
	}

}
