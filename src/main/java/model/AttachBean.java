/*
 * Plain serializable pair of strings, title and link, with getters and setters and no Parcel
 * support.
 */
package model;

import java.io.Serializable;

/**
 * Serializable product attachment: title (the file name) and link (its path on the server).
 */
public class AttachBean implements Serializable {
	
	/**
	 * Fixed at 1, so serialized forms stay readable while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	private String title;
	
	private String link;
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
