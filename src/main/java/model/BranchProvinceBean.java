/*
 * Has the same two-string Parcelable shape as the city bean, here for a province. writeToParcel
 * writes code then name, and the Parcel constructor reads them back in that order, so a new field
 * must go in at the same position in both.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable province of the branch picker: code and name.
 */
public class BranchProvinceBean implements Parcelable {
	
	/**
	 * Android finds this public static field by its name when it unparcels the class. newArray
	 * returns an array whose slots are all null.
	 */
	public static final Parcelable.Creator<BranchProvinceBean> CREATOR = new Parcelable.Creator<BranchProvinceBean>() {

		public BranchProvinceBean createFromParcel(Parcel in) {
			return new BranchProvinceBean(in);
		}

		public BranchProvinceBean[] newArray(int size) {
			return new BranchProvinceBean[size];
		}
	};
	
	private String code;
	
	private String name;
	
	public BranchProvinceBean(Parcel in) {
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
