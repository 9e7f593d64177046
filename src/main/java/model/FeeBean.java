/*
 * Parcels five fee-related strings so they can be passed between components. The constructor reads
 * totalFee, tradeIncome, incomeFee, costFee and targetRate in exactly the order that writeToParcel
 * writes them.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable trade fee reply: total fee, trade income, income fee and cost fee in fen, and the
 * target rate.
 */
public class FeeBean implements Parcelable {
	
	public static final Parcelable.Creator<FeeBean> CREATOR = new Parcelable.Creator<FeeBean>() {

		public FeeBean createFromParcel(Parcel in) {
			return new FeeBean(in);
		}

		public FeeBean[] newArray(int size) {
			return new FeeBean[size];
		}
	};
	
	private String totalFee;
	
	private String tradeIncome;
	
	private String incomeFee;
	
	private String costFee;
	
	private String targetRate;
	
	/**
	 * A mismatch in read order would swap values without any error, for example putting
	 * incomeFee's value into tradeIncome, because every slot is a string and nothing checks it.
	 */
	public FeeBean(Parcel in) {
		totalFee = in.readString();
		tradeIncome = in.readString();
		incomeFee = in.readString();
		costFee = in.readString();
		targetRate = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(totalFee);
		dest.writeString(tradeIncome);
		dest.writeString(incomeFee);
		dest.writeString(costFee);
		dest.writeString(targetRate);
	}

	/**
	 * Values are kept exactly as received. Any arithmetic on them is left to callers.
	 */
	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getTradeIncome() {
		return tradeIncome;
	}

	public void setTradeIncome(String tradeIncome) {
		this.tradeIncome = tradeIncome;
	}

	public String getIncomeFee() {
		return incomeFee;
	}

	public void setIncomeFee(String incomeFee) {
		this.incomeFee = incomeFee;
	}

	public String getCostFee() {
		return costFee;
	}

	public void setCostFee(String costFee) {
		this.costFee = costFee;
	}

	public String getTargetRate() {
		return targetRate;
	}

	public void setTargetRate(String targetRate) {
		this.targetRate = targetRate;
	}

}
