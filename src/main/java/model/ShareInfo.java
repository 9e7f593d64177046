/*
 * Holds the four Strings of a share request with plain getters and setters and no checks; being
 * Serializable, it can go into an Intent or Bundle as one object.
 */
package model;

import java.io.Serializable;

/**
 * Serializable share text: title, content, icon address and link.
 */
public class ShareInfo implements Serializable {
	
	/**
	 * A fixed serial version keeps passed instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private String title;
	
	private String content;
	
	private String icon;
	
	private String link;
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
