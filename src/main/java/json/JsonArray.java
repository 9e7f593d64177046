package json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The app's JSON array: fastjson's JSONArray under the name the callbacks use, with getItem for
 * get and getJsonObject for getJSONObject.
 */
public class JsonArray extends JSONArray {

	private static final long serialVersionUID = 1L;

	public JsonArray() {
		super();
	}

	/** Holds the given list's items (a parsed fastjson array is such a list). */
	public JsonArray(List list) {
		super(list);
	}

	/** The item at index, as fastjson's get(int) gives it. */
	public Object getItem(int index) {
		return get(index);
	}

	/** The item at index as a JsonObject, or null when it is null. */
	public JsonObject getJsonObject(int index) {
		JSONObject object = getJSONObject(index);
		if (object == null || object instanceof JsonObject) {
			return (JsonObject) object;
		}
		return new JsonObject(object);
	}
}
