/*
 * A plain Serializable holder of four strings with getters and setters. Every field is null until
 * it is set.
 */
package model;

import java.io.Serializable;

/**
 * Serializable notice: id, title, date and content.
 */
public class Category implements Serializable {
	
	/**
	 * Fixed at 1L so that serialized instances stay readable after compatible changes to the
	 * class. Changing it makes older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private String id;
	
	private String title;
	
	private String date;
	
	private String content;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
