/*
 * Parcelable bank branch holding a code and a name, written and read back in that order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bank branch: code and name.
 */
public class BranchBean implements Parcelable {
	
	public static final Parcelable.Creator<BranchBean> CREATOR = new Parcelable.Creator<BranchBean>() {

		public BranchBean createFromParcel(Parcel in) {
			return new BranchBean(in);
		}

		public BranchBean[] newArray(int size) {
			return new BranchBean[size];
		}
	};
	
	private String code;
	
	private String name;
	
	/**
	 * Reads code then name, matching writeToParcel; swapping either side would exchange the two
	 * values.
	 */
	public BranchBean(Parcel in) {
		code = in.readString();
		name = in.readString();
	}

	/**
	 * 0: no file descriptors among the contents.
	 */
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
