/*
 * Parcelable notice record of four strings. The Parcel constructor reads them in the order
 * writeToParcel writes them, id, title, content, time, and CREATOR uses that constructor to
 * rebuild entries.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable notice or activity entry: id, title, content and time as the reply sends them.
 */
public class Announcement implements Parcelable {
	
	public static final Parcelable.Creator<Announcement> CREATOR = new Parcelable.Creator<Announcement>() {

		public Announcement createFromParcel(Parcel in) {
			return new Announcement(in);
		}

		public Announcement[] newArray(int size) {
			return new Announcement[size];
		}
	};
	
	private String id;
	
	private String title;
	
	private String content;
	
	private String time;
	
	/**
	 * Field order must match writeToParcel exactly. Moving one read shifts every later string into
	 * the wrong field, with no error raised.
	 */
	public Announcement(Parcel in) {
		id = in.readString();
		title = in.readString();
		content = in.readString();
		time = in.readString();
	}

	/**
	 * 0: no file descriptors among the contents.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Null fields are written as null strings and come back as null, since readString mirrors
	 * writeString.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(time);
	}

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
