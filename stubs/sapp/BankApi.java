/*
 * The stand-in API server's paths for bank cards, deposits, withdrawals and branches.
 */
package sapp;

final class BankApi {

	private BankApi() {
	}

	static void register(final ApiServer server) {
	}
}
