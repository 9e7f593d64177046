/*
 * Parcelable asset summary of three strings. The Parcel constructor reads them in the order
 * writeToParcel writes them, total asset, today's income, accumulated income. CREATOR builds
 * instances only through that constructor.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable asset summary: total asset, today's income and accumulated income (sumIncome), as
 * trimmed strings.
 */
public class AssetInfo implements Parcelable {
	
	public static final Parcelable.Creator<AssetInfo> CREATOR = new Parcelable.Creator<AssetInfo>() {

		public AssetInfo createFromParcel(Parcel in) {
			return new AssetInfo(in);
		}

		public AssetInfo[] newArray(int size) {
			return new AssetInfo[size];
		}
	};
	
	private String totalAsset;
	
	private String todayIncome;
	
	private String sumIncome;
	
	/**
	 * Read order must match writeToParcel. All three are strings, so a mismatch silently swaps
	 * values rather than failing.
	 */
	public AssetInfo(Parcel in) {
		totalAsset = in.readString();
		todayIncome = in.readString();
		sumIncome = in.readString();
	}

	/**
	 * 0: no file descriptors among the contents.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Amounts travel as strings, so any formatting they carry is kept as is.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(totalAsset);
		dest.writeString(todayIncome);
		dest.writeString(sumIncome);
	}

	public String getTotalAsset() {
		return totalAsset;
	}

	public void setTotalAsset(String totalAsset) {
		this.totalAsset = totalAsset;
	}

	public String getTodayIncome() {
		return todayIncome;
	}

	public void setTodayIncome(String todayIncome) {
		this.todayIncome = todayIncome;
	}

	public String getSumIncome() {
		return sumIncome;
	}

	public void setSumIncome(String sumIncome) {
		this.sumIncome = sumIncome;
	}

}
