/*
 * The stand-in API server's paths for statements, money history and trade records.
 */
package sapp;

final class RecordApi {

	private RecordApi() {
	}

	static void register(final ApiServer server) {
	}
}
