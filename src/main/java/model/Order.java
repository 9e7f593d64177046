/*
 * A Parcelable deal row of five strings. writeToParcel writes productName, dealDate, amount,
 * extraCost and saleType, and the Parcel constructor reads them back in that sequence. CREATOR
 * uses this to rebuild instances on the receiving side.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable deal record: product name, deal date, amount and extra cost in fen, sale type.
 */
public class Order implements Parcelable {
	
	public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {

		public Order createFromParcel(Parcel in) {
			return new Order(in);
		}

		public Order[] newArray(int size) {
			return new Order[size];
		}
	};
	
	private String productName;
	
	private String dealDate;
	
	private String amount;
	
	private String extraCost;
	
	private String saleType;
	
	/**
	 * This is the only constructor, so an Order can only be created from a Parcel. Its fields are
	 * then adjusted through the setters.
	 */
	public Order(Parcel in) {
		productName = in.readString();
		dealDate = in.readString();
		amount = in.readString();
		extraCost = in.readString();
		saleType = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productName);
		dest.writeString(dealDate);
		dest.writeString(amount);
		dest.writeString(extraCost);
		dest.writeString(saleType);
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getDealDate() {
		return dealDate;
	}

	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}

	/**
	 * Returned exactly as stored. No numeric conversion happens in this class.
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getExtraCost() {
		return extraCost;
	}

	public void setExtraCost(String extraCost) {
		this.extraCost = extraCost;
	}

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

}
