/*
 * Parcels ten account-related strings so they can move between components. writeToParcel emits
 * account, mobile, name, idCard, riskLevel, bankCard, isSetPassword, token, userId and email in
 * that order. The Parcel constructor reads the same order, and CREATOR connects the two for the
 * framework.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable user info reply: account, mobile, name, id card, risk level, bank card, the
 * trading-password flag (isSetPassword) and token. userId and email are read but no reply
 * carries them, so they stay null.
 */
public class LoginResult implements Parcelable {
	
	public static final Parcelable.Creator<LoginResult> CREATOR = new Parcelable.Creator<LoginResult>() {

		public LoginResult createFromParcel(Parcel in) {
			return new LoginResult(in);
		}

		public LoginResult[] newArray(int size) {
			return new LoginResult[size];
		}
	};
	
	private String account;
	
	private String mobile;
	
	private String name;
	
	private String idCard;
	
	private String riskLevel;
	
	private String bankCard;
	
	/**
	 * Held as a string, not a boolean, so callers compare its text themselves.
	 */
	private String isSetPassword;
	
	private String token;
	
	/**
	 * userId and email have getters but no setters, so the Parcel constructor is the only code
	 * that assigns them. An instance keeps whatever the Parcel held in those two slots.
	 */
	private String userId;
	
	private String email;
	
	/**
	 * Each read depends on every earlier read being in order. A read for a new field placed
	 * anywhere other than its matching write position shifts token, userId and email.
	 */
	public LoginResult(Parcel in) {
		account = in.readString();
		mobile = in.readString();
		name = in.readString();
		idCard = in.readString();
		riskLevel = in.readString();
		bankCard = in.readString();
		isSetPassword = in.readString();
		token = in.readString();
		userId = in.readString();
		email = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(account);
		dest.writeString(mobile);
		dest.writeString(name);
		dest.writeString(idCard);
		dest.writeString(riskLevel);
		dest.writeString(bankCard);
		dest.writeString(isSetPassword);
		dest.writeString(token);
		dest.writeString(userId);
		dest.writeString(email);
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public String getBankCard() {
		return bankCard;
	}

	public String getIsSetPassword() {
		return isSetPassword;
	}

	public void setIsSetPassword(String isSetPassword) {
		this.isSetPassword = isSetPassword;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getEmail() {
		return email;
	}

}
