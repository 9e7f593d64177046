/*
 * Stand-in for the MobTools network helper's raw POST body (network.RawBody, not served here):
 * a stream sent as it is, of a known length (or -1) and content type.
 */
package network;

import java.io.InputStream;

public class RawBody {

	private final InputStream content;
	private final long length;
	private final String contentType;

	public RawBody(InputStream content, long length, String contentType) {
		this.content = content;
		this.length = length;
		this.contentType = contentType;
	}

	public InputStream getContent() {
		return content;
	}

	public long getLength() {
		return length;
	}

	public String getContentType() {
		return contentType;
	}
}
