/*
 * Moves one bank entry between Android components as a Parcel of three Strings, rebuilt through
 * CREATOR. The Parcel constructor and writeToParcel must keep code, name and recommend in the same
 * order, and the recommend flag stays an unparsed String.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bank of the bank picker: code, name and the recommend flag.
 */
public class RecommendInfo implements Parcelable {
	
	public static final Parcelable.Creator<RecommendInfo> CREATOR = new Parcelable.Creator<RecommendInfo>() {

		public RecommendInfo createFromParcel(Parcel in) {
			return new RecommendInfo(in);
		}

		public RecommendInfo[] newArray(int size) {
			return new RecommendInfo[size];
		}
	};
	
	private String code;
	
	private String name;
	
	private String recommend;
	
	/**
	 * Reads code, name and recommend in the order writeToParcel writes them; a field moved in
	 * either method swaps values silently, since a parcel carries no names.
	 */
	public RecommendInfo(Parcel in) {
		code = in.readString();
		name = in.readString();
		recommend = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(name);
		dest.writeString(recommend);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

}
