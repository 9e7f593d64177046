/*
 * Keeps a row's single text view together with the NoteAdapter passed to its constructor.
 */
package adapter2;

import android.widget.TextView;

final class ItemHolder
  {

	TextView text;
    final NoteAdapter owner;
  
     ItemHolder(NoteAdapter adapter)
   {
       this.owner = adapter;
   }
       
  }
