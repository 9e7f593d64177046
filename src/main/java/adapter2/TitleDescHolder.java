/*
 * Keeps the title and description views of one TitleDescAdapter row for reuse.
 */
package adapter2;

import android.widget.TextView;

final class TitleDescHolder
{
	final TitleDescAdapter adapter;
	TextView title;
	TextView description;
	
	TitleDescHolder(TitleDescAdapter adapter)
	{
		this.adapter = adapter;
	}
}
