/*
 * Parcels four amount strings. It writes avlAmount, desireableAmount, myUnit and freezeAmount in
 * that order, and CREATOR reads them back in the same order through the Parcel constructor.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable fund amounts of asset/balance: available, desireable, my unit and frozen amount,
 * as trimmed strings.
 */
public class FundAmountBean implements Parcelable {
	
	public static final Parcelable.Creator<FundAmountBean> CREATOR = new Parcelable.Creator<FundAmountBean>() {

		public FundAmountBean createFromParcel(Parcel in) {
			return new FundAmountBean(in);
		}

		public FundAmountBean[] newArray(int size) {
			return new FundAmountBean[size];
		}
	};
	
	private String avlAmount;
	
	private String desireableAmount;
	
	private String myUnit;
	
	private String freezeAmount;
	
	/**
	 * This class does no trimming or parsing of its own. Values round-trip through the Parcel
	 * unchanged, nulls included.
	 */
	public FundAmountBean(Parcel in) {
		avlAmount = in.readString();
		desireableAmount = in.readString();
		myUnit = in.readString();
		freezeAmount = in.readString();
	}

	/**
	 * Returns 0 because only strings are written, with no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(avlAmount);
		dest.writeString(desireableAmount);
		dest.writeString(myUnit);
		dest.writeString(freezeAmount);
	}

	public String getAvlAmount() {
		return avlAmount;
	}

	/**
	 * Setters overwrite the field in place. A bean that has already been written to a Parcel is
	 * unaffected by later changes, because the Parcel holds its own copy of the strings.
	 */
	public void setAvlAmount(String avlAmount) {
		this.avlAmount = avlAmount;
	}

	public String getDesireableAmount() {
		return desireableAmount;
	}

	public void setDesireableAmount(String desireableAmount) {
		this.desireableAmount = desireableAmount;
	}

	public String getMyUnit() {
		return myUnit;
	}

	public void setMyUnit(String myUnit) {
		this.myUnit = myUnit;
	}

	public String getFreezeAmount() {
		return freezeAmount;
	}

	public void setFreezeAmount(String freezeAmount) {
		this.freezeAmount = freezeAmount;
	}

}
