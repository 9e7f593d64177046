/*
 * Parcelable fund-flow entry of five strings. The Parcel constructor reads them in the order
 * writeToParcel writes them, name, date, amount, balance, remark. Date and amounts stay as raw
 * strings, unparsed and unformatted.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable fund-flow entry: name, date (yyyyMMdd), amount and balance in fen, remark.
 */
public class Bill implements Parcelable {
	
	public static final Parcelable.Creator<Bill> CREATOR = new Parcelable.Creator<Bill>() {

		public Bill createFromParcel(Parcel in) {
			return new Bill(in);
		}

		public Bill[] newArray(int size) {
			return new Bill[size];
		}
	};
	
	private String name;
	
	private String date;
	
	private String amount;
	
	private String balance;
	
	private String remark;
	
	/**
	 * Read order must match writeToParcel. amount and balance are adjacent strings, so swapping
	 * them would go unnoticed.
	 */
	public Bill(Parcel in) {
		name = in.readString();
		date = in.readString();
		amount = in.readString();
		balance = in.readString();
		remark = in.readString();
	}

	/**
	 * 0: no file descriptors among the contents.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Null fields are written as null strings and read back as null.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(date);
		dest.writeString(amount);
		dest.writeString(balance);
		dest.writeString(remark);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
