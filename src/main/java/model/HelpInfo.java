/*
 * A Parcelable entry of three strings (id, title and content) that is carried between components.
 * writeToParcel and the Parcel constructor must keep this same order. There is no no-argument
 * constructor, so every instance is built from a Parcel.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable help entry: id, title and content.
 */
public class HelpInfo implements Parcelable {
	
	public static final Parcelable.Creator<HelpInfo> CREATOR = new Parcelable.Creator<HelpInfo>() {

		public HelpInfo createFromParcel(Parcel in) {
			return new HelpInfo(in);
		}

		public HelpInfo[] newArray(int size) {
			return new HelpInfo[size];
		}
	};
	
	private String id;
	
	private String title;
	
	private String content;
	
	/**
	 * Swapping two of these reads would put the content into the title, or the reverse, without
	 * any error, because all three fields are strings.
	 */
	public HelpInfo(Parcel in) {
		id = in.readString();
		title = in.readString();
		content = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(content);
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

}
