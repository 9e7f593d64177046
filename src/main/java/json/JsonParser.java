package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The app's JSON entry point: fastjson's JSON.parseObject / parseArray, giving the app's own
 * JsonObject and JsonArray.
 */
public final class JsonParser {

	private JsonParser() {
	}

	/** The object the text holds, or null for empty text. */
	public static JsonObject parseObject(String text) {
		JSONObject object = JSON.parseObject(text);
		return object == null ? null : new JsonObject(object);
	}

	/** The array the text holds, or null for empty text. */
	public static JsonArray parseArray(String text) {
		JSONArray array = JSON.parseArray(text);
		return array == null ? null : new JsonArray(array);
	}

	/** The text bound to a bean of the given class, as fastjson binds it. */
	public static <T> T parseObject(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}
}
