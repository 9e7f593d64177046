/*
 * Share payload whose toString turns it into a JSON object with fastjson. The attachment map is
 * nested as a string, and the fields a, e and f never appear in that output.
 */
package cn.sharesdk.framework.statistics.b;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareContent {
	public String a = "";
	public String text;
	public ArrayList urls = new ArrayList();
	public ArrayList images = new ArrayList();
	public ArrayList e = new ArrayList();
	public ArrayList f = new ArrayList();
	public HashMap attachment;
	
	@Override
	public String toString() {
		HashMap fields = new HashMap();
		// text is put in even when null; fastjson's default writing omits null values, so a null
		// text yields no "text" key.
		fields.put("text", text);
		// "url" is always written, even for an empty list. "imgs" is added only when images has
		// entries, and "attch" only when attachment is set.
		fields.put("url", urls);
		if (images != null && images.size() > 0) {
			fields.put("imgs", images);
		}
		if (attachment != null) {
			// The map is encoded first, so "attch" holds an escaped JSON string, not a nested
			// object.
			fields.put("attch", JSON.toJSONString(attachment));
		}
		return JSON.toJSONString(fields);
	}
}
