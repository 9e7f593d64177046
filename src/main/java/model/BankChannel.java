/*
 * Parcelable pay channel of eight strings, written and read in one fixed order: code, name,
 * hMaxAmount, maxNum, maxAmount, mMaxAmount, memo, lastFlag. The limits and the flag stay as raw
 * strings; nothing here parses or checks them. BalanceInfoBean and BankChannelBean carry lists of
 * these through CREATOR.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pay channel: code and name, the limits as the server sends them (hMaxAmount, maxAmount
 * and mMaxAmount in fen, maxNum a count), remark (memo) and the default flag (lastFlag).
 */
public class BankChannel implements Parcelable {
	
	public static final Parcelable.Creator<BankChannel> CREATOR = new Parcelable.Creator<BankChannel>() {

		public BankChannel createFromParcel(Parcel in) {
			return new BankChannel(in);
		}

		public BankChannel[] newArray(int size) {
			return new BankChannel[size];
		}
	};
	
	private String code;
	
	private String name;
	
	/**
	 * Kept as the raw string sent, null when never set; callers must parse it before comparing
	 * amounts.
	 */
	private String hMaxAmount;
	
	private String maxNum;
	
	private String maxAmount;
	
	private String mMaxAmount;
	
	private String memo;
	
	private String lastFlag;
	
	/**
	 * Read order must match writeToParcel. Three of the limits sit side by side, so a slip would
	 * silently swap one limit for another.
	 */
	public BankChannel(Parcel in) {
		code = in.readString();
		name = in.readString();
		hMaxAmount = in.readString();
		maxNum = in.readString();
		maxAmount = in.readString();
		mMaxAmount = in.readString();
		memo = in.readString();
		lastFlag = in.readString();
	}

	/**
	 * 0: no file descriptors among the contents.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * writeTypedList in the list holders calls this once per channel, so its order decides the
	 * layout inside their parcels too.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(name);
		dest.writeString(hMaxAmount);
		dest.writeString(maxNum);
		dest.writeString(maxAmount);
		dest.writeString(mMaxAmount);
		dest.writeString(memo);
		dest.writeString(lastFlag);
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

	/**
	 * The accessor capitalises the h prefix, giving getHMaxAmount and setHMaxAmount; getMMaxAmount
	 * and setMMaxAmount follow the same pattern.
	 */
	public String getHMaxAmount() {
		return hMaxAmount;
	}

	public void setHMaxAmount(String hMaxAmount) {
		this.hMaxAmount = hMaxAmount;
	}

	public String getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(String maxNum) {
		this.maxNum = maxNum;
	}

	public String getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	public String getMMaxAmount() {
		return mMaxAmount;
	}

	public void setMMaxAmount(String mMaxAmount) {
		this.mMaxAmount = mMaxAmount;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getLastFlag() {
		return lastFlag;
	}

	public void setLastFlag(String lastFlag) {
		this.lastFlag = lastFlag;
	}

}
