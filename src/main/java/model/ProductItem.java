/*
 * Carries one product row between Android components by flattening its nine String fields into a
 * Parcel and rebuilding them through CREATOR. A Parcel has no field names, so writeToParcel and
 * the Parcel constructor must keep the same field order. Every value, flags and amounts included,
 * stays a String here with no parsing or checks.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable row of the product list: code, name, new-user flag, expected rate, minimum amount,
 * deadline, sold-out and transfer flags, and tip.
 */
public class ProductItem implements Parcelable {
	
	/**
	 * Android finds this static field by name when it unmarshals a ProductItem, for example from
	 * an Intent extra or a Parcelable list; newArray only allocates an array of the requested
	 * size.
	 */
	public static final Parcelable.Creator<ProductItem> CREATOR = new Parcelable.Creator<ProductItem>() {

		public ProductItem createFromParcel(Parcel in) {
			return new ProductItem(in);
		}

		public ProductItem[] newArray(int size) {
			return new ProductItem[size];
		}
	};
	
	private String productCode;
	
	private String productName;
	
	private String isNew;
	
	private String expectedRate;
	
	private String minAmount;
	
	private String deadline;
	
	private String isSoldOut;
	
	private String isTransfer;
	
	private String tip;
	
	/**
	 * Reads the fields back in exactly the order writeToParcel wrote them. Adding, removing or
	 * moving a field in one method but not the other shifts every later value into the wrong
	 * field. readString gives back null for a field written as null, so nulls survive the round
	 * trip.
	 */
	public ProductItem(Parcel in) {
		productCode = in.readString();
		productName = in.readString();
		isNew = in.readString();
		expectedRate = in.readString();
		minAmount = in.readString();
		deadline = in.readString();
		isSoldOut = in.readString();
		isTransfer = in.readString();
		tip = in.readString();
	}

	/**
	 * Zero tells Android the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is ignored; each field is written as a nullable String, in the order the Parcel
	 * constructor reads them.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productCode);
		dest.writeString(productName);
		dest.writeString(isNew);
		dest.writeString(expectedRate);
		dest.writeString(minAmount);
		dest.writeString(deadline);
		dest.writeString(isSoldOut);
		dest.writeString(isTransfer);
		dest.writeString(tip);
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

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public String getExpectedRate() {
		return expectedRate;
	}

	public void setExpectedRate(String expectedRate) {
		this.expectedRate = expectedRate;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getIsSoldOut() {
		return isSoldOut;
	}

	public void setIsSoldOut(String isSoldOut) {
		this.isSoldOut = isSoldOut;
	}

	public String getIsTransfer() {
		return isTransfer;
	}

	public void setIsTransfer(String isTransfer) {
		this.isTransfer = isTransfer;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

}
