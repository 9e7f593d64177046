/*
 * Moves one delegation row of ten strings between Android components through a Parcel.
 * writeToParcel and the Parcel constructor share one fixed field order, with delegationCode first
 * and cancelFlag last, and that order is the whole wire format. Reordering or inserting a field in
 * only one of them shifts every later value into the wrong field. All values are strings, so
 * callers parse or compare the amounts, counts and cancel flag; this class does not.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable delegation record: code, product name, type, status, traded and delegated amount
 * in fen, time, delegated and traded number, cancel flag.
 */
public class DelegateBean implements Parcelable {
	
	/**
	 * The Parcelable contract requires this field under exactly this name. createFromParcel only
	 * hands the Parcel to the constructor.
	 */
	public static final Parcelable.Creator<DelegateBean> CREATOR = new Parcelable.Creator<DelegateBean>() {

		public DelegateBean createFromParcel(Parcel in) {
			return new DelegateBean(in);
		}

		public DelegateBean[] newArray(int size) {
			return new DelegateBean[size];
		}
	};
	
	private String delegationCode;
	
	private String productName;
	
	private String delegateType;
	
	private String delegateStatus;
	
	private String transactionAmount;
	
	private String delegateAmount;
	
	private String delegateTime;
	
	private String delegateNum;
	
	private String transactionNum;
	
	private String cancelFlag;
	
	/**
	 * Reads ten strings in writeToParcel order. readString returns null wherever a null was
	 * written, so any field can come back null.
	 */
	public DelegateBean(Parcel in) {
		delegationCode = in.readString();
		productName = in.readString();
		delegateType = in.readString();
		delegateStatus = in.readString();
		transactionAmount = in.readString();
		delegateAmount = in.readString();
		delegateTime = in.readString();
		delegateNum = in.readString();
		transactionNum = in.readString();
		cancelFlag = in.readString();
	}

	/**
	 * Only strings are written and no file descriptors, so no content flags are reported.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(delegationCode);
		dest.writeString(productName);
		dest.writeString(delegateType);
		dest.writeString(delegateStatus);
		dest.writeString(transactionAmount);
		dest.writeString(delegateAmount);
		dest.writeString(delegateTime);
		dest.writeString(delegateNum);
		dest.writeString(transactionNum);
		dest.writeString(cancelFlag);
	}

	/**
	 * The setters and getters only store and return values. There is no parsing or checking, so
	 * empty or non-numeric amounts pass through unchanged.
	 */
	public void setDelegationCode(String delegationCode) {
		this.delegationCode = delegationCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getDelegateType() {
		return delegateType;
	}

	public void setDelegateType(String delegateType) {
		this.delegateType = delegateType;
	}

	public String getDelegateStatus() {
		return delegateStatus;
	}

	public void setDelegateStatus(String delegateStatus) {
		this.delegateStatus = delegateStatus;
	}

	public String getTransactionAmount() {
		return transactionAmount;
	}

	public void setTransactionAmount(String transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public String getDelegateAmount() {
		return delegateAmount;
	}

	public void setDelegateAmount(String delegateAmount) {
		this.delegateAmount = delegateAmount;
	}

	public String getDelegateTime() {
		return delegateTime;
	}

	public void setDelegateTime(String delegateTime) {
		this.delegateTime = delegateTime;
	}

	public String getDelegateNum() {
		return delegateNum;
	}

	public void setDelegateNum(String delegateNum) {
		this.delegateNum = delegateNum;
	}

	public String getTransactionNum() {
		return transactionNum;
	}

	public void setTransactionNum(String transactionNum) {
		this.transactionNum = transactionNum;
	}

	public void setCancelFlag(String cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public String getDelegationCode() {
		return delegationCode;
	}

	public String getCancelFlag() {
		return cancelFlag;
	}

}
