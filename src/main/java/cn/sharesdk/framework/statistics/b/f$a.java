package cn.sharesdk.framework.statistics.b;

import java.util.ArrayList;
import java.util.HashMap;

public class f$a {
	public String a = "";
	public String b;
	public ArrayList c = new ArrayList();
	public ArrayList d = new ArrayList();
	public ArrayList e = new ArrayList();
	public ArrayList f = new ArrayList();
	public HashMap g;
	
	@Override
	public String toString() {
		HashMap temp = new HashMap();
		temp.put("text", b);
		// "url" is always written, even for an empty list. "imgs" is added only when d has
		// entries, and "attch" only when g is set.
		temp.put("url", c);
		if (d != null && d.size() > 0) {
			temp.put("imgs", d);
		}
		if (g != null) {
			temp.put("attch", new com.mob.tools.utils.g_2().a(g));
		}
		return new com.mob.tools.utils.g_2().a(temp);
	}
}
