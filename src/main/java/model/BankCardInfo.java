/*
 * Parcelable bound bank card of six strings. The Parcel constructor reads them in exactly the
 * order writeToParcel writes them: bank code, bank name, card number, holder name, channel name,
 * channel code. CREATOR builds instances only through that constructor.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bound bank card: bank code and name, card number, holder name, channel name and code.
 */
public class BankCardInfo implements Parcelable {
	
	public static final Parcelable.Creator<BankCardInfo> CREATOR = new Parcelable.Creator<BankCardInfo>() {

		public BankCardInfo createFromParcel(Parcel in) {
			return new BankCardInfo(in);
		}

		public BankCardInfo[] newArray(int size) {
			return new BankCardInfo[size];
		}
	};
	
	private String bankCode;
	
	private String bankName;
	
	private String cardNo;
	
	private String name;
	
	private String channelName;
	
	private String channelCode;
	
	/**
	 * Six consecutive strings with no tags. Reordering any read or write moves values between
	 * fields, for example a card number into the holder name, without an error.
	 */
	public BankCardInfo(Parcel in) {
		bankCode = in.readString();
		bankName = in.readString();
		cardNo = in.readString();
		name = in.readString();
		channelName = in.readString();
		channelCode = in.readString();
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
		dest.writeString(bankCode);
		dest.writeString(bankName);
		dest.writeString(cardNo);
		dest.writeString(name);
		dest.writeString(channelName);
		dest.writeString(channelCode);
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

}
