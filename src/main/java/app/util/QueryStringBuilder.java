/*
 * Turns a map of String keys to String arrays into one canonical string: one key=value entry per
 * value, sorted, each followed by "&".
 */
package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 将CONTENT规范化
 */
public final class QueryStringBuilder {

	public static String build(Map queryParams) {
		Set paramEntries = queryParams.entrySet();
		Iterator it = paramEntries.iterator();
		List list = new ArrayList(); 
		
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String)entry.getKey();
			String[] vals = (String[])entry.getValue();
			for(String v : vals)
				list.add(key + "=" + v);
		}
		
		// Sorting whole entries makes the order independent of map iteration, e.g. {b:[2], a:[1]}
		// gives "a=1&b=2&", and an empty map gives "".
		Collections.sort(list,
				new StringComparator());
		
		StringBuffer data = new StringBuffer();
		for (Iterator itr = list.iterator(); itr.hasNext();) {
			String pair = ((String) itr.next());
			data.append(pair).append("&");
		}
		
		return data.toString();
	}
	
}
