package app.json;

import java.util.Map;

/**
 * The reply envelope's JSON object as NetworkTask reads it ("status", "result"): the same
 * fastjson-backed object as json.JsonObject.
 */
public class JsonObject extends json.JsonObject {

	private static final long serialVersionUID = 1L;

	public JsonObject() {
		super();
	}

	/** Holds the given map's entries, e.g. json.JsonParser.parseObject(body). */
	public JsonObject(Map<String, Object> map) {
		super(map);
	}
}
