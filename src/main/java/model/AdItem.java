/*
 * Parcelable holder for a banner's image address, link and title. The Parcel constructor and
 * writeToParcel handle the three strings in the same order, thumb, link, title, and CREATOR relies
 * on that order to rebuild an item from a Parcel.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable banner ad from the banner list reply: image address (thumb) and link. title is
 * read by the banner tap but no reply carries it, so it stays null.
 */
public class AdItem implements Parcelable {
	
	public static final Parcelable.Creator<AdItem> CREATOR = new Parcelable.Creator<AdItem>() {

		public AdItem createFromParcel(Parcel in) {
			return new AdItem(in);
		}

		public AdItem[] newArray(int size) {
			return new AdItem[size];
		}
	};
	
	private String thumb;
	
	private String link;
	
	private String title;
	
	/**
	 * The only constructor reads a Parcel. The read order here must stay in step with
	 * writeToParcel, or fields come back swapped.
	 */
	public AdItem(Parcel in) {
		thumb = in.readString();
		link = in.readString();
		title = in.readString();
	}

	/**
	 * 0 means the contents hold no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(thumb);
		dest.writeString(link);
		dest.writeString(title);
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

}
