/*
 * Parcelable bundle of a balance, one bank card's code, number and name, and a list of BankChannel
 * entries. The four strings and then the list are written in a fixed order that the Parcel
 * constructor reads back. The list goes through writeTypedList and createTypedArrayList with
 * BankChannel.CREATOR, so each channel is flattened by its own writeToParcel.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable reply to trade/channel: available balance, the bound card (bank code, card number,
 * bank name) and the pay channels in server order.
 */
public class BalanceInfoBean implements Parcelable {
	
	public static final Parcelable.Creator<BalanceInfoBean> CREATOR = new Parcelable.Creator<BalanceInfoBean>() {

		public BalanceInfoBean createFromParcel(Parcel in) {
			return new BalanceInfoBean(in);
		}

		public BalanceInfoBean[] newArray(int size) {
			return new BalanceInfoBean[size];
		}
	};
	
	private String balance;
	
	private String bankCode;
	
	private String bankCard;
	
	private String bankName;
	
	private ArrayList<BankChannel> channels;
	
	public BalanceInfoBean(Parcel in) {
		balance = in.readString();
		bankCode = in.readString();
		bankCard = in.readString();
		bankName = in.readString();
		// The list must be read last because it was written last. createTypedArrayList returns
		// null when a null list was written, so null survives the round trip.
		channels = in.createTypedArrayList(BankChannel.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(balance);
		dest.writeString(bankCode);
		dest.writeString(bankCard);
		dest.writeString(bankName);
		dest.writeTypedList(channels);
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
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

	public void setChannels(List<BankChannel> channels) {
		// Copies into a new ArrayList, so later changes to the caller's list do not reach this
		// bean. This also accepts any List type; null stays null.
		this.channels = channels == null ? null : new ArrayList<BankChannel>(channels);
	}

}
