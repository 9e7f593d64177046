/*
 * The stand-in API server's paths for products, buying, pay channels and fees.
 */
package sapp;

final class ProductApi {

	private ProductApi() {
	}

	static void register(final ApiServer server) {
	}
}
