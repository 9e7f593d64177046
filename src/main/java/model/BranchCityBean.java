/*
 * Carries one city entry between Android components by flattening its two strings into a Parcel
 * and rebuilding it through CREATOR. The constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable city of the branch picker: code and name.
 */
public class BranchCityBean implements Parcelable {
	
	public static final Parcelable.Creator<BranchCityBean> CREATOR = new Parcelable.Creator<BranchCityBean>() {

		public BranchCityBean createFromParcel(Parcel in) {
			return new BranchCityBean(in);
		}

		public BranchCityBean[] newArray(int size) {
			return new BranchCityBean[size];
		}
	};
	
	private String code;
	
	private String name;
	
	/**
	 * This is the only constructor, so instances come from CREATOR or a hand-filled Parcel. The
	 * setters adjust them afterwards.
	 */
	public BranchCityBean(Parcel in) {
		code = in.readString();
		name = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(name);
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

}
