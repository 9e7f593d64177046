/*
 * Parcelable bound card (code, number, bank name) with a list of BankChannel entries. The three
 * strings and then the list are written in a fixed order that the Parcel constructor reads back.
 * The list is parcelled through BankChannel.CREATOR.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable deposit channel reply: the bound card (bank code, card number, bank name) and its
 * channels.
 */
public class BankChannelBean implements Parcelable {
	
	public static final Parcelable.Creator<BankChannelBean> CREATOR = new Parcelable.Creator<BankChannelBean>() {

		public BankChannelBean createFromParcel(Parcel in) {
			return new BankChannelBean(in);
		}

		public BankChannelBean[] newArray(int size) {
			return new BankChannelBean[size];
		}
	};
	
	private String bankCode;
	
	private String bankCard;
	
	private String bankName;
	
	private ArrayList<BankChannel> channels;
	
	public BankChannelBean(Parcel in) {
		bankCode = in.readString();
		bankCard = in.readString();
		bankName = in.readString();
		// Read last because the list is written last. A null list written by writeTypedList comes
		// back as null here.
		channels = in.createTypedArrayList(BankChannel.CREATOR);
	}

	/**
	 * 0: no file descriptors among the contents.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bankCode);
		dest.writeString(bankCard);
		dest.writeString(bankName);
		dest.writeTypedList(channels);
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * Returns the stored list itself, so edits through it change this bean.
	 */
	public ArrayList<BankChannel> getChannels() {
		return channels;
	}

	/**
	 * Copies into a new ArrayList, so the caller's list can change afterwards without affecting
	 * this bean; null stays null.
	 */
	public void setChannels(List<BankChannel> channels) {
		this.channels = channels == null ? null : new ArrayList<BankChannel>(channels);
	}

}
