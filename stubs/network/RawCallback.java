/*
 * Stand-in for the MobTools network helper's raw-response callback (network.RawCallback, not
 * served here): HttpBase.rawPost hands it the status code and the response stream.
 */
package network;

import java.io.IOException;
import java.io.InputStream;

public interface RawCallback {

	void onResponse(int statusCode, InputStream response) throws IOException;
}
