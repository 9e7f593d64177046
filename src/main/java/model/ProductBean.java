/*
 * Parcels a product detail of thirty-one strings plus an attachment list so it can move between
 * Android components. writeToParcel and the Parcel constructor share one fixed order, with the
 * list written by writeList between dealStatus and amountLimit, and CREATOR rebuilds an instance
 * from that order. Two getters derive their values from stored fields rather than from fields of
 * their own. Several fields have setters but no getters, so their values travel only through the
 * Parcel.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable product detail as prod/detail sends it, with its attachments (attachList).
 * The subscription period (date) and the description (desc) are read from buyStartDate,
 * buyEndDate and remark.
 */
public class ProductBean implements Parcelable {
	
	/**
	 * The required public static CREATOR. createFromParcel hands the Parcel to the constructor,
	 * and newArray returns an array with null slots.
	 */
	public static final Parcelable.Creator<ProductBean> CREATOR = new Parcelable.Creator<ProductBean>() {

		public ProductBean createFromParcel(Parcel in) {
			return new ProductBean(in);
		}

		public ProductBean[] newArray(int size) {
			return new ProductBean[size];
		}
	};
	
	private String productCode;
	
	private String productName;
	
	/**
	 * riskLevel here and userRiskLevel below are separate strings. Nothing in this class compares
	 * them.
	 */
	private String riskLevel;
	
	private String riskLevelName;
	
	private String expectedRate;
	
	private String minAmount;
	
	private String deadline;
	
	private String status;
	
	private String mainType;
	
	private String subType;
	
	/**
	 * buyStartDate and buyEndDate have setters but no getters. Apart from writeToParcel, getDate
	 * is their only reader.
	 */
	private String buyStartDate;
	
	private String buyEndDate;
	
	private String remainAmount;
	
	private String manageStartDate;
	
	private String manageEndDate;
	
	private String payType;
	
	private String increase;
	
	private String transferIsfloat;
	
	private String discountRate;
	
	private String transferFloatBegin;
	
	private String transferFloatEnd;
	
	private String transferFloat;
	
	private String remark;
	
	private String mostHoldAmount;
	
	private String isBuy;
	
	private String isBindCard;
	
	private String userRiskLevel;
	
	private String isSetPassword;
	
	private String dealStatus;
	
	/**
	 * Declared as ArrayList because readArrayList returns that type. setAttachList copies incoming
	 * lists into a new ArrayList.
	 */
	private ArrayList<AttachBean> attachList;
	
	private String amountLimit;
	
	private String notice;
	
	/**
	 * The suppressions cover readArrayList. It is deprecated in newer Android APIs and returns a
	 * raw ArrayList, so assigning its result to ArrayList<AttachBean> is unchecked.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	public ProductBean(Parcel in) {
		productCode = in.readString();
		productName = in.readString();
		riskLevel = in.readString();
		riskLevelName = in.readString();
		expectedRate = in.readString();
		minAmount = in.readString();
		deadline = in.readString();
		status = in.readString();
		mainType = in.readString();
		subType = in.readString();
		buyStartDate = in.readString();
		buyEndDate = in.readString();
		remainAmount = in.readString();
		manageStartDate = in.readString();
		manageEndDate = in.readString();
		payType = in.readString();
		increase = in.readString();
		transferIsfloat = in.readString();
		discountRate = in.readString();
		transferFloatBegin = in.readString();
		transferFloatEnd = in.readString();
		transferFloat = in.readString();
		remark = in.readString();
		mostHoldAmount = in.readString();
		isBuy = in.readString();
		isBindCard = in.readString();
		userRiskLevel = in.readString();
		isSetPassword = in.readString();
		dealStatus = in.readString();
		// Read with AttachBean's class loader so that the elements can be instantiated. It must
		// stay in the thirtieth slot, between dealStatus and amountLimit, to match writeList in
		// writeToParcel. A list written as null comes back as null.
		attachList = in.readArrayList(AttachBean.class.getClassLoader());
		amountLimit = in.readString();
		notice = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Mirrors the constructor exactly. A new field needs its write here and its read there at the
	 * same position; otherwise every later field, the list included, is misread.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productCode);
		dest.writeString(productName);
		dest.writeString(riskLevel);
		dest.writeString(riskLevelName);
		dest.writeString(expectedRate);
		dest.writeString(minAmount);
		dest.writeString(deadline);
		dest.writeString(status);
		dest.writeString(mainType);
		dest.writeString(subType);
		dest.writeString(buyStartDate);
		dest.writeString(buyEndDate);
		dest.writeString(remainAmount);
		dest.writeString(manageStartDate);
		dest.writeString(manageEndDate);
		dest.writeString(payType);
		dest.writeString(increase);
		dest.writeString(transferIsfloat);
		dest.writeString(discountRate);
		dest.writeString(transferFloatBegin);
		dest.writeString(transferFloatEnd);
		dest.writeString(transferFloat);
		dest.writeString(remark);
		dest.writeString(mostHoldAmount);
		dest.writeString(isBuy);
		dest.writeString(isBindCard);
		dest.writeString(userRiskLevel);
		dest.writeString(isSetPassword);
		dest.writeString(dealStatus);
		// writeList stores the element count and then each element through Parcel's generic value
		// writing, or a null marker, and readArrayList decodes that format.
		dest.writeList(attachList);
		dest.writeString(amountLimit);
		dest.writeString(notice);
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

	public String getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getRiskLevelName() {
		return riskLevelName;
	}

	public void setRiskLevelName(String riskLevelName) {
		this.riskLevelName = riskLevelName;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMainType() {
		return mainType;
	}

	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public void setBuyStartDate(String buyStartDate) {
		this.buyStartDate = buyStartDate;
	}

	public void setBuyEndDate(String buyEndDate) {
		this.buyEndDate = buyEndDate;
	}

	public String getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(String remainAmount) {
		this.remainAmount = remainAmount;
	}

	public String getManageStartDate() {
		return manageStartDate;
	}

	public void setManageStartDate(String manageStartDate) {
		this.manageStartDate = manageStartDate;
	}

	public String getManageEndDate() {
		return manageEndDate;
	}

	public void setManageEndDate(String manageEndDate) {
		this.manageEndDate = manageEndDate;
	}

	/**
	 * payType has a setter but no getter, so its value is carried only through the Parcel.
	 */
	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getIncrease() {
		return increase;
	}

	public void setIncrease(String increase) {
		this.increase = increase;
	}

	public String getTransferIsfloat() {
		return transferIsfloat;
	}

	public void setTransferIsfloat(String transferIsfloat) {
		this.transferIsfloat = transferIsfloat;
	}

	public String getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(String discountRate) {
		this.discountRate = discountRate;
	}

	public String getTransferFloatBegin() {
		return transferFloatBegin;
	}

	public void setTransferFloatBegin(String transferFloatBegin) {
		this.transferFloatBegin = transferFloatBegin;
	}

	public String getTransferFloatEnd() {
		return transferFloatEnd;
	}

	public void setTransferFloatEnd(String transferFloatEnd) {
		this.transferFloatEnd = transferFloatEnd;
	}

	public String getTransferFloat() {
		return transferFloat;
	}

	public void setTransferFloat(String transferFloat) {
		this.transferFloat = transferFloat;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMostHoldAmount() {
		return mostHoldAmount;
	}

	public void setMostHoldAmount(String mostHoldAmount) {
		this.mostHoldAmount = mostHoldAmount;
	}

	public String getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(String isBuy) {
		this.isBuy = isBuy;
	}

	/**
	 * isBindCard, userRiskLevel, isSetPassword and dealStatus can only be set through these
	 * setters or read in from a Parcel. This class has no getters for them.
	 */
	public void setIsBindCard(String isBindCard) {
		this.isBindCard = isBindCard;
	}

	public void setUserRiskLevel(String userRiskLevel) {
		this.userRiskLevel = userRiskLevel;
	}

	public void setIsSetPassword(String isSetPassword) {
		this.isSetPassword = isSetPassword;
	}

	public void setDealStatus(String dealStatus) {
		this.dealStatus = dealStatus;
	}

	/**
	 * Returns the internal list, not a copy, so any change a caller makes to it also changes this
	 * bean.
	 */
	public ArrayList<AttachBean> getAttachList() {
		return attachList;
	}

	/**
	 * Copies the list into a new ArrayList, so later edits to the caller's list do not reach this
	 * bean. A null argument stays null and does not become an empty list.
	 */
	public void setAttachList(List<AttachBean> attachList) {
		this.attachList = attachList == null ? null : new ArrayList<AttachBean>(attachList);
	}

	public String getAmountLimit() {
		return amountLimit;
	}

	public void setAmountLimit(String amountLimit) {
		this.amountLimit = amountLimit;
	}

	/**
	 * Joins the start and end with the 至 character. For example, start "A" and end "B" give "A至B".
	 * A null side appears as the text "null", because string concatenation renders null that way.
	 */
	public String getDate() {
		return buyStartDate + "至" + buyEndDate;
	}

	/**
	 * Returns the same value as getRemark, with no copying or formatting.
	 */
	public String getDesc() {
		return remark;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

}
