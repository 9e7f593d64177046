/*
 * Parcels nine strings describing a withdrawal, including the amount and password that were
 * entered, so the data can travel between components. writeToParcel writes the fields from
 * availableBalance through password, and the Parcel constructor reads them in that same order.
 * CREATOR uses that constructor to rebuild the bean.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable withdrawal data: balances, card holder and card suffix, bank and branch, and the
 * amount and password the user typed.
 */
public class OutOfGoldBean implements Parcelable {
	
	public static final Parcelable.Creator<OutOfGoldBean> CREATOR = new Parcelable.Creator<OutOfGoldBean>() {

		public OutOfGoldBean createFromParcel(Parcel in) {
			return new OutOfGoldBean(in);
		}

		public OutOfGoldBean[] newArray(int size) {
			return new OutOfGoldBean[size];
		}
	};
	
	private String availableBalance;
	
	private String withdrawableBalance;
	
	private String holderName;
	
	private String cardSuffix;
	
	private String bankCode;
	
	private String branchCode;
	
	private String branchName;
	
	private String amount;
	
	/**
	 * Written to the Parcel like every other field, as plain text in the last slot.
	 */
	private String password;
	
	/**
	 * The nine reads must mirror the nine writes one for one. A skipped or extra read misaligns
	 * every following field, for example amount would pick up the branch name.
	 */
	public OutOfGoldBean(Parcel in) {
		availableBalance = in.readString();
		withdrawableBalance = in.readString();
		holderName = in.readString();
		cardSuffix = in.readString();
		bankCode = in.readString();
		branchCode = in.readString();
		branchName = in.readString();
		amount = in.readString();
		password = in.readString();
	}

	/**
	 * Returns 0 because the bean writes only strings.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(availableBalance);
		dest.writeString(withdrawableBalance);
		dest.writeString(holderName);
		dest.writeString(cardSuffix);
		dest.writeString(bankCode);
		dest.writeString(branchCode);
		dest.writeString(branchName);
		dest.writeString(amount);
		dest.writeString(password);
	}

	public String getAvailableBalance() {
		return availableBalance;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public String getWithdrawableBalance() {
		return withdrawableBalance;
	}

	public void setWithdrawableBalance(String withdrawableBalance) {
		this.withdrawableBalance = withdrawableBalance;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getCardSuffix() {
		return cardSuffix;
	}

	public void setCardSuffix(String cardSuffix) {
		this.cardSuffix = cardSuffix;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * The setters only overwrite values. Nothing in this class compares amount with the balances
	 * above.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
