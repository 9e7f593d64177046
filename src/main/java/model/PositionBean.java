/*
 * Carries one holding row of thirteen strings between Android components through a Parcel.
 * writeToParcel emits the fields from delegationCode to yearDay in declaration order, and the
 * Parcel constructor reads them back in the same order. That order is the only thing tying each
 * value to its field. Every value, including units, day counts, income and rate, stays a string
 * here, so callers do any parsing and income or rate arithmetic.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding: delegation and product code, product name, units (total, available,
 * frozen), hold days, expected income, end date, expected rate (a fraction), status, operation
 * and day basis (yearDay).
 */
public class PositionBean implements Parcelable {
	
	/**
	 * Must be public, static and named CREATOR, as Android's Parcelable lookup requires. newArray
	 * returns an array whose slots are all null.
	 */
	public static final Parcelable.Creator<PositionBean> CREATOR = new Parcelable.Creator<PositionBean>() {

		public PositionBean createFromParcel(Parcel in) {
			return new PositionBean(in);
		}

		public PositionBean[] newArray(int size) {
			return new PositionBean[size];
		}
	};
	
	private String delegationCode;
	
	private String productCode;
	
	private String productName;
	
	/**
	 * unit, avlUnit and freezeUnit are independent strings. Nothing here enforces any relation
	 * between them, such as available plus frozen equalling the total.
	 */
	private String unit;
	
	private String avlUnit;
	
	private String freezeUnit;
	
	private String holdDayNum;
	
	private String expectIncome;
	
	private String endDate;
	
	private String expectRate;
	
	private String status;
	
	private String operation;
	
	private String yearDay;
	
	/**
	 * Thirteen reads in sequence. A new field needs its read here and its write in writeToParcel
	 * at the same position; otherwise, for example, status would receive operation's value.
	 */
	public PositionBean(Parcel in) {
		delegationCode = in.readString();
		productCode = in.readString();
		productName = in.readString();
		unit = in.readString();
		avlUnit = in.readString();
		freezeUnit = in.readString();
		holdDayNum = in.readString();
		expectIncome = in.readString();
		endDate = in.readString();
		expectRate = in.readString();
		status = in.readString();
		operation = in.readString();
		yearDay = in.readString();
	}

	/**
	 * Returns 0 because only strings are written, with no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(delegationCode);
		dest.writeString(productCode);
		dest.writeString(productName);
		dest.writeString(unit);
		dest.writeString(avlUnit);
		dest.writeString(freezeUnit);
		dest.writeString(holdDayNum);
		dest.writeString(expectIncome);
		dest.writeString(endDate);
		dest.writeString(expectRate);
		dest.writeString(status);
		dest.writeString(operation);
		dest.writeString(yearDay);
	}

	public String getDelegationCode() {
		return delegationCode;
	}

	public void setDelegationCode(String delegationCode) {
		this.delegationCode = delegationCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getAvlUnit() {
		return avlUnit;
	}

	public void setAvlUnit(String avlUnit) {
		this.avlUnit = avlUnit;
	}

	public String getFreezeUnit() {
		return freezeUnit;
	}

	public void setFreezeUnit(String freezeUnit) {
		this.freezeUnit = freezeUnit;
	}

	public String getHoldDayNum() {
		return holdDayNum;
	}

	public void setHoldDayNum(String holdDayNum) {
		this.holdDayNum = holdDayNum;
	}

	public String getExpectIncome() {
		return expectIncome;
	}

	public void setExpectIncome(String expectIncome) {
		this.expectIncome = expectIncome;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getExpectRate() {
		return expectRate;
	}

	public void setExpectRate(String expectRate) {
		this.expectRate = expectRate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	/**
	 * Returned as stored, so a null read from the Parcel comes back as null.
	 */
	public String getYearDay() {
		return yearDay;
	}

	public void setYearDay(String yearDay) {
		this.yearDay = yearDay;
	}

}
