/*
 * Stand-in for the MobTools network helper's response listener (network.ResponseListener, not
 * served here): HttpBase tells it the status code and body text of each answer it reads.
 */
package network;

public interface ResponseListener {

	void onResponse(int statusCode, String body);
}
