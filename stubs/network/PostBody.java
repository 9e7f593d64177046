/*
 * Stand-in for the MobTools network helper's POST body (network.PostBody, not served here): the
 * bytes and content type of a POST or PUT entity, as HttpBase hands them to httpclient.
 */
package network;

public class PostBody {

	private final byte[] content;
	private final String contentType;

	public PostBody(byte[] content, String contentType) {
		this.content = content;
		this.contentType = contentType;
	}

	public byte[] getContent() {
		return content;
	}

	public String getContentType() {
		return contentType;
	}
}
