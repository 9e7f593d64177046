/*
 * Plain data holder for a user's id, name, mobile number, gesture and ID card number, with no
 * validation or logic in its getters and setters.
 */
package cn.com.misano.android.user;

public class User {
	/**
	 * Defaults to 0 until setId is called.
	 */
	private int id;
	private String name;
	private String mobile;
	private String gesture;
	private String idcard;

	public String getGesture() {
		return gesture;
	}

	public int getId() {
		return id;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public void setGesture(String gesture) {
		this.gesture = gesture;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}
}
