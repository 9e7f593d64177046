package cn.com.misano.android.view;

/**
 * Receives the dot ids joined in input order, such as "12369", when the finger lifts.
 */
public interface PasswordCallback {
	/**
	 * 手势输入结束时回调
	 * @param password 本次输入的手势密码
	 */
	void onPasswordEntered(String password);
}
