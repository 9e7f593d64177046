/*
 * The stand-in API server's paths for holdings, sales, transfers and delegations.
 */
package sapp;

final class HoldingApi {

	private HoldingApi() {
	}

	static void register(final ApiServer server) {
	}
}
