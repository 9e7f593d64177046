package json;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The app's JSON object: fastjson's JSONObject under the name the callbacks use.
 */
public class JsonObject extends JSONObject {

	private static final long serialVersionUID = 1L;

	public JsonObject() {
		super();
	}

	/** Holds the given map's entries (a parsed fastjson object is such a map). */
	public JsonObject(Map<String, Object> map) {
		super(map);
	}
}
