/*
 * A Serializable record of seven strings with plain getters and setters. Default Java
 * serialization writes all seven fields, so renaming or retyping one breaks reading of data
 * serialized earlier.
 */
package model;

import java.io.Serializable;

/**
 * Serializable deposit or withdrawal record: business number, date, amount and balance after
 * (postAmount) in fen, memo, transaction code and status.
 */
public class GoldHisBean implements Serializable {
	
	/**
	 * Declared explicitly so that adding a field keeps old streams readable. The new field then
	 * reads back as null.
	 */
	private static final long serialVersionUID = 1L;
	
	private String bizNo;
	
	private String transDate;
	
	private String amount;
	
	private String postAmount;
	
	private String memo;
	
	private String transCode;
	
	private String status;
	
	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPostAmount() {
		return postAmount;
	}

	public void setPostAmount(String postAmount) {
		this.postAmount = postAmount;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
