/*
 * Holds the signed-in user's session as strings in one lazily created store, mirrored to
 * SharedPreferences under keys prefixed "dafae.session.". load reads every field once and must run
 * before any setter, because writes go through the preferences it keeps. Each change is written
 * straight back: the session fields in one batch, the saved name on its own, and the home-key,
 * gesture and account flags each by their own setter. Clearing the session therefore leaves those
 * four values intact.
 */
package cn.com.misano.android.manager;

import android.content.SharedPreferences;

public final class SessionStore {
	private static SessionStore instance;

	private SharedPreferences preferences;

	private String homeKeyPressed;
	
	private String gestureStarted;
	
	private String accountFlag;

	private String saveName;

	private String account;

	private String riskLevel;

	private String bankCard;

	private String passwordSet;

	private String idCard;

	private String userName;

	private String mobile;

	private String userId;

	private String sessionId;

	private String token;

	private String sex;

	/**
	 * Synchronized so two threads can't each create an instance; every caller shares the one
	 * store.
	 */
	public static synchronized SessionStore getInstance() {
		if (instance == null) {
			instance = new SessionStore();
		}

		return instance;
	}

	/**
	 * A key that was never written loads as null, and the getters and isLoggedIn pass that null
	 * through unchanged.
	 */
	public final synchronized void load(SharedPreferences preferences) {
		this.preferences = preferences;

		saveName = preferences.getString("dafae.session.saveName", null);
		
		idCard = preferences.getString("dafae.session.idCard", null);
		passwordSet = preferences.getString("dafae.session.isSetPassword", null);
		bankCard = preferences.getString("dafae.session.bankCard", null);
		riskLevel = preferences.getString("dafae.session.riskLevel", null);
		account = preferences.getString("dafae.session.account", null);
		userName = preferences.getString("dafae.session.userName", null);
		mobile = preferences.getString("dafae.session.mobile", null);
		userId = preferences.getString("dafae.session.userId", null);
		sessionId = preferences.getString("dafae.session.sessionId", null);
		token = preferences.getString("dafae.session.token", null);
		accountFlag = preferences.getString("dafae.session.accountFlag", null);
		sex = preferences.getString("dafae.session.sex", null);
		gestureStarted = preferences.getString("dafae.session.isGestureStart", null);
		homeKeyPressed = preferences.getString("dafae.session.isHomeKey", null);
	}
	
	/**
	 * Kept apart from persistSession so that clearing the session doesn't touch the saved name.
	 */
	private synchronized void persistSaveName() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("dafae.session.saveName", this.saveName);
		editor.commit();
	}

	/**
	 * Writes the eleven session fields with commit(), which blocks until they are stored.
	 * accountFlag, the gesture and home-key flags and saveName are not written here.
	 */
	private synchronized void persistSession() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("dafae.session.idCard", this.idCard);
		editor.putString("dafae.session.isSetPassword", this.passwordSet);
		editor.putString("dafae.session.bankCard", this.bankCard);
		editor.putString("dafae.session.riskLevel", this.riskLevel);
		editor.putString("dafae.session.account", this.account);
		editor.putString("dafae.session.userName", this.userName);
		editor.putString("dafae.session.mobile", this.mobile);
		editor.putString("dafae.session.userId", this.userId);
		editor.putString("dafae.session.sessionId", this.sessionId);
		editor.putString("dafae.session.token", this.token);
		editor.putString("dafae.session.sex", this.sex);
		editor.commit();
	}

	/**
	 * userId and sex are not parameters, so they keep whatever value was loaded earlier and are
	 * written back unchanged.
	 */
	public final void saveSession(String account,
			String mobile, String userName, String riskLevel, String bankCard,
			String setPassword, String token, String sessionId, String idCard) {
		this.account = account;
		this.mobile = mobile;
		this.userName = userName;
		this.riskLevel = riskLevel;
		this.bankCard = bankCard;
		this.passwordSet = setPassword;
		this.sessionId = sessionId;
		this.token = token;
		this.idCard = idCard;

		persistSession();
	}

	public final void clearSaveName() {
		this.saveName = null;
		persistSaveName();
	}

	/**
	 * accountFlag, gestureStarted, homeKeyPressed and saveName keep their values through this
	 * call.
	 */
	public final void clearSession() {
		this.account = null;
		this.passwordSet = null;
		this.idCard = null;
		this.bankCard = null;
		this.riskLevel = null;
		this.userName = null;
		this.mobile = null;
		this.userId = null;
		this.sessionId = null;
		this.token = null;
		this.sex = null;
		this.idCard = null;
		persistSession();
	}

	/**
	 * sessionId and mobile must both be non-null; an empty string still counts as logged in.
	 */
	public final boolean isLoggedIn() {
		return (this.sessionId != null && this.mobile != null) ? true : false;
	}

	public final String getSaveName() {
		return this.saveName;
	}

	public final void setSaveName(String saveName) {
		this.saveName = saveName;
		persistSaveName();
	}

	public final String getIdCard() {
		return idCard;
	}


	public final String getMobile() {
		return mobile;
	}

	public final String getUserId() {
		return userId;
	}

	public final String getSessionId() {
		return sessionId;
	}

	public final String getToken() {
		return token;
	}

	public final String getRiskLevel() {
		return riskLevel;
	}
	
	public final String getAccount() {
		return account;
	}
	
	public final String getUserName() {
		return userName;
	}

	public final String getBankCard() {
		return bankCard;
	}

	public final String getPasswordSet() {
		return passwordSet;
	}
	
	public final String getHomeKeyPressed() {
		return homeKeyPressed;
	}
	
	public final String getGestureStarted() {
		return gestureStarted;
	}
	
	public final String getAccountFlag() {
		return accountFlag;
	}
	
	/**
	 * Null or empty input is stored as "", so after this call the getter returns a string rather
	 * than null. A key that was never written still loads as null.
	 */
	public final void setHomeKey(String homeKey) {
		if (homeKey == null || "".equals(homeKey)) {
			this.homeKeyPressed = "";
		} else {
			this.homeKeyPressed = homeKey;
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("dafae.session.isHomeKey", this.homeKeyPressed);
		editor.commit();
	}
	
	/**
	 * Uses the same normalisation as setHomeKey: null becomes "" before it is committed under the
	 * gesture key.
	 */
	public final void setGestureStarted(String gesture) {
		if (gesture == null || "".equals(gesture)) {
			this.gestureStarted = "";
		} else {
			this.gestureStarted = gesture;
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("dafae.session.isGestureStart", this.gestureStarted);
		editor.commit();
	}
	
	/**
	 * Null or empty input becomes "", and only this key is committed, not the rest of the session.
	 */
	public final void setAccountFlag(String accountFlag) {
		if (accountFlag == null || "".equals(accountFlag)) {
			this.accountFlag = "";
		} else {
			this.accountFlag = accountFlag;
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("dafae.session.accountFlag", this.accountFlag);
		editor.commit();
	}
}
