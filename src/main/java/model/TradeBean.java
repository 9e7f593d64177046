/*
 * Carries one transfer-zone entry between Android components by writing its eleven String fields
 * to a Parcel and rebuilding them through CREATOR. Nothing is parsed: rates, day counts, dates and
 * the amount in fen all stay text, so callers convert them when they compute or display. The
 * Parcel constructor and writeToParcel are a matched pair whose field order is the only schema the
 * parcel has.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable transfer-zone entry: product and delegation code, product name, target and actual
 * rate, units (delegateNum), days left, next pay date, hold days, amount in fen and day basis
 * (yearDay).
 */
public class TradeBean implements Parcelable {
	
	/**
	 * Android looks up this static CREATOR by name when it reads a TradeBean from a Bundle, an
	 * Intent or a Parcelable array; newArray returns an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<TradeBean> CREATOR = new Parcelable.Creator<TradeBean>() {

		public TradeBean createFromParcel(Parcel in) {
			return new TradeBean(in);
		}

		public TradeBean[] newArray(int size) {
			return new TradeBean[size];
		}
	};
	
	private String productCode;
	
	private String delegationCode;
	
	private String productName;
	
	private String targetRate;
	
	private String delegateNum;
	
	private String actualRate;
	
	private String leftDays;
	
	private String nextPayDate;
	
	private String holdDayNum;
	
	private String delegateAmount;
	
	private String yearDay;
	
	/**
	 * Reads the eleven strings, productCode to yearDay, in the order writeToParcel wrote them. If
	 * writeToParcel gained a field after actualRate that this constructor did not read, leftDays
	 * would take that field's value and each later field would take the value meant for the one
	 * before it.
	 */
	public TradeBean(Parcel in) {
		productCode = in.readString();
		delegationCode = in.readString();
		productName = in.readString();
		targetRate = in.readString();
		delegateNum = in.readString();
		actualRate = in.readString();
		leftDays = in.readString();
		nextPayDate = in.readString();
		holdDayNum = in.readString();
		delegateAmount = in.readString();
		yearDay = in.readString();
	}

	/**
	 * Zero: no file descriptors are stored in this parcel.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is unused; each field goes out as a nullable String, so a null survives the round
	 * trip.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productCode);
		dest.writeString(delegationCode);
		dest.writeString(productName);
		dest.writeString(targetRate);
		dest.writeString(delegateNum);
		dest.writeString(actualRate);
		dest.writeString(leftDays);
		dest.writeString(nextPayDate);
		dest.writeString(holdDayNum);
		dest.writeString(delegateAmount);
		dest.writeString(yearDay);
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getDelegationCode() {
		return delegationCode;
	}

	public void setDelegationCode(String delegationCode) {
		this.delegationCode = delegationCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setTargetRate(String targetRate) {
		this.targetRate = targetRate;
	}

	public String getDelegateNum() {
		return delegateNum;
	}

	public void setDelegateNum(String delegateNum) {
		this.delegateNum = delegateNum;
	}

	public String getActualRate() {
		return actualRate;
	}

	public void setActualRate(String actualRate) {
		this.actualRate = actualRate;
	}

	public String getLeftDays() {
		return leftDays;
	}

	public void setLeftDays(String leftDays) {
		this.leftDays = leftDays;
	}

	public void setNextPayDate(String nextPayDate) {
		this.nextPayDate = nextPayDate;
	}

	public String getHoldDayNum() {
		return holdDayNum;
	}

	public void setHoldDayNum(String holdDayNum) {
		this.holdDayNum = holdDayNum;
	}

	public String getDelegateAmount() {
		return delegateAmount;
	}

	public void setDelegateAmount(String delegateAmount) {
		this.delegateAmount = delegateAmount;
	}

	public String getYearDay() {
		return yearDay;
	}

	public void setYearDay(String yearDay) {
		this.yearDay = yearDay;
	}

}
